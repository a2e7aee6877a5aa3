/*
 * Robolectric tests of the portal screen: exploring draws a stage's monster, turn order sets which
 * actions the weapon buttons offer, signs decide attacks and blocks, weapons break, items cost a
 * turn, conditions come and go, and kills lead to loot, travel, death or completing the game. Each
 * test builds a run with the GameTestBase helpers and then writes fields such as monster_hp,
 * monster_armor and the attack range straight into MainActivity. Fixing those values removes the
 * random rolls, so each expected hp or gold figure can be worked out exactly.
 */
package com.melnemex.adventure.rpg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortalTest extends GameTestBase {

    /** A played run at the given stage with its monster drawn, before Fight is tapped. */
    private MainActivity atMonster(int level, int stageBefore) {
        // The explore below moves the stage on by one, so stageBefore 4 lands on stage 5, as
        // aKillPaysTheLootAndTheBossOpensTheNextArea asserts.
        MainActivity main = playedRun();
        main.level = level;
        main.stage = stageBefore;
        explore(main);
        // Checking the label here makes every caller stop early if exploring did not draw a
        // monster.
        assertEquals("Fight", text(main, R.id.btn_explore));
        return main;
    }

    /** Full hp, and a monster whose every blow deals the given damage. */
    private void monsterHits(MainActivity main, int damage) {
        // 15 is the full hp the later figures start from, matching the 11/15 hp line SaveTest
        // checks.
        main.player_hp = 15;
        // Equal min and max take the random roll out of the monster's blow.
        main.monster_attack_min = damage;
        main.monster_attack_max = damage;
    }

    private boolean playersTurn(MainActivity main) {
        // The fifth button reads Unarmed Attack on the player's turn and Unarmed Defense on the
        // monster's, so its label tells whose turn it is.
        return text(main, R.id.text_btn_weapon5).startsWith("Unarmed Attack");
    }

    @Test
    public void exploreDrawsTheStagesMonster() {
        MainActivity main = playedRun();
        Monsters monsters = new Monsters(main);
        explore(main);
        assertEquals(1, main.stage);
        assertEquals("Level 1 Stage 1/5", stageLine(main));
        // Both indices are 1 here, matching level 1 and stage 1, and the name, hp, armor and speed
        // must all come from that same entry.
        assertEquals(monsters.names.get(1)[1], main.monster_name);
        assertTrue(text(main, R.id.tv_info).contains(main.monster_name));
        assertEquals("Fight", text(main, R.id.btn_explore));
        assertEquals((int) monsters.hp.get(1)[1], main.monster_hp);
        assertEquals((int) monsters.armor.get(1)[1], main.monster_armor);
        assertEquals((int) monsters.speed.get(1)[1], main.monster_speed);
        // The fourth child of the portal's first part is the monster stat row, and its second cell
        // must show the drawn hp.
        LinearLayout stats = (LinearLayout) part1(main).getChildAt(3);
        assertEquals(String.valueOf(main.monster_hp), ((TextView) stats.getChildAt(1)).getText().toString());
    }

    @Test
    public void theFasterSideMovesFirstAndTheButtonsFollowTheTurn() {
        // fight is called with 1, 1 here and 1, 2 below; the first leaves the player to act and
        // the second gives the monster the first move.
        MainActivity main = fight(atMonster(1, 0), 1, 1);
        assertTrue(playersTurn(main));
        assertFalse(shown(main, R.id.layout_explore));
        assertEquals(android.view.View.VISIBLE, part1(main).getChildAt(2).getVisibility());
        // Each weapon button holds one sign view for each entry in sign1.
        assertEquals(main.sign1.length, ((LinearLayout) main.findViewById(R.id.sign_container_weapon1)).getChildCount());
        assertTrue(text(main, R.id.text_btn_weapon1).startsWith(main.wName1));
        assertFalse(shown(main, R.id.container_items));
        // The item list stays hidden until its toggle is tapped.
        click(main, R.id.btn_container_items);
        assertTrue(shown(main, R.id.container_items));
        assertTrue(text(main, R.id.btn_item1).startsWith("Heal Potion I"));

        main = fight(atMonster(1, 0), 1, 2);
        assertFalse(playersTurn(main));
        // On the monster's turn the same button offers Unarmed Defense with a block of 1.
        assertEquals("Unarmed Defense\n[1]", text(main, R.id.text_btn_weapon5));
        assertTrue(text(main, R.id.text_btn_weapon1).startsWith(main.wName1));
    }

    @Test
    public void theRightSignsHitAndAStreakOfFiveAddsDamage() {
        MainActivity main = fight(atMonster(1, 0), 1, 0);
        main.monster_hp = 50;
        main.monster_armor = 1;
        // Indices 1 and 2 are both set to 3, so the hit comes out as 3, as the expected hp below
        // shows.
        main.weapon1[1] = 3;
        main.weapon1[2] = 3;
        // With a streak of 4, the correct entry below is the fifth in a row.
        main.streak = 4;
        int durability = main.weapon1[5];
        click(main, R.id.btn_weapon1);
        assertTrue(shown(main, R.id.lr_sign));
        assertEquals(main.sign1.length, ((LinearLayout) main.findViewById(R.id.lr_sign_display)).getChildCount());

        // A clone of sign1 replays the required sequence exactly.
        enterSigns(main, main.sign1.clone());
        assertFalse(shown(main, R.id.lr_sign));
        assertEquals(5, main.streak);
        // 50 - (3 + 1 - 1) = 47: the weapon's 3, one extra for the streak of five, less the
        // monster's armor of 1.
        assertEquals(50 - (3 + 1 - 1), main.monster_hp);
        // Each landed hit costs one point of the durability held at index 5.
        assertEquals(durability - 1, main.weapon1[5]);
        assertFalse(playersTurn(main));
    }

    @Test
    public void aWrongSignOrSkipMissesAndResetsTheStreak() {
        MainActivity main = fight(atMonster(1, 0), 1, 0);
        main.monster_hp = 50;
        main.streak = 3;
        click(main, R.id.btn_weapon1);
        // For a sign in 1..4 this picks the next one round, e.g. 2 gives 3 and 4 gives 1, so the
        // tap never matches.
        int wrong = main.sign1[0] % 4 + 1;
        int[] buttons = {R.id.btn_sign1, R.id.btn_sign2, R.id.btn_sign3, R.id.btn_sign4};
        click(main, buttons[wrong - 1]);
        TextView cell = (TextView) ((LinearLayout) main.findViewById(R.id.lr_sign_display)).getChildAt(0);
        // A wrong entry marks the first display cell with the red stroke at once; the miss only
        // takes effect after a delay, hence idle(400).
        assertEquals(R.drawable.c_stroke_red_rect_1dp, shadowOf(cell.getBackground()).getCreatedFromResId());
        idle(400);
        assertEquals(50, main.monster_hp);
        assertEquals(0, main.streak);
        assertFalse(playersTurn(main));

        main = fight(atMonster(1, 0), 1, 0);
        main.monster_hp = 50;
        main.streak = 3;
        // Tapping Skip after choosing weapon 2 counts as a miss in the same way.
        click(main, R.id.btn_weapon2);
        click(main, R.id.btn_skip);
        assertEquals(50, main.monster_hp);
        assertEquals(0, main.streak);
        assertFalse(playersTurn(main));
    }

    @Test
    public void aWeaponBreaksAtZeroDurabilityAndUnarmedHitsWithAttack() {
        MainActivity main = fight(atMonster(1, 0), 1, 0);
        main.monster_hp = 50;
        // With durability 1, this hit takes it to zero.
        main.weapon1[5] = 1;
        click(main, R.id.btn_weapon1);
        enterSigns(main, main.sign1.clone());
        // A broken weapon shrinks to the single-element array {1}, and both of its labels read
        // none.
        assertArrayEquals(new int[]{1}, main.weapon1);
        assertEquals("1. none", text(main, R.id.tv_weapon1));
        assertEquals("none", text(main, R.id.text_btn_weapon1));

        main = fight(atMonster(1, 0), 1, 0);
        main.monster_hp = 50;
        // With armor 0 a bare-handed hit deals exactly player_attack, so 50 - 4 = 46.
        main.monster_armor = 0;
        main.player_attack = 4;
        click(main, R.id.btn_weapon5);
        assertEquals(46, main.monster_hp);
        assertFalse(playersTurn(main));
    }

    @Test
    public void blocksTakeTheBlowReducedByArmorOnlyWithTheRightSigns() {
        // Here the monster moves first, so tapping a weapon blocks instead of attacking.
        MainActivity main = fight(atMonster(1, 0), 1, 2);
        monsterHits(main, 6);
        click(main, R.id.btn_weapon1);
        enterSigns(main, main.sign1.clone());
        // 15 - (6 - 1) = 10: the right signs take one point off the 6-point blow, and the turn
        // then passes to the player.
        assertEquals(15 - (6 - 1), main.player_hp);
        assertTrue(playersTurn(main));

        main = fight(atMonster(1, 0), 1, 2);
        monsterHits(main, 6);
        click(main, R.id.btn_weapon1);
        // Skipping the block takes the full 6, leaving 9.
        click(main, R.id.btn_skip);
        assertEquals(15 - 6, main.player_hp);

        main = fight(atMonster(1, 0), 1, 2);
        monsterHits(main, 6);
        click(main, R.id.btn_weapon5);
        // Unarmed Defense needs no signs and blocks the same one point, leaving 10.
        assertEquals(15 - (6 - 1), main.player_hp);
        assertTrue(playersTurn(main));
    }

    @Test
    public void aShieldAddsItsRatingToTheBlock() {
        MainActivity main = playedRun();
        Shields shields = new Shields(main);
        main.player_gold = 1000;
        click(main, R.id.btn_market);
        buy(main, R.id.shield_list, 0);
        assertEquals(2, main.w3);
        explore(main);
        fight(main, 1, 2);
        monsterHits(main, 9);
        // The shield button shows the shield's name and a block of 1 plus its rating.
        assertEquals(shields.names.get(0) + " \n[" + (1 + shields.rating.get(0)) + "]", text(main, R.id.text_btn_weapon3));
        click(main, R.id.btn_weapon3);
        enterSigns(main, main.sign3.clone());
        // Math.max keeps the damage from going below zero when the rating covers the rest of the
        // 9-point blow; e.g. a rating of 3 gives 15 - 5 = 10.
        assertEquals(15 - Math.max(0, 9 - 1 - shields.rating.get(0)), main.player_hp);
    }

    @Test
    public void anItemInAFightCostsTheTurnAndReturnsToTheWeapons() {
        MainActivity main = fight(atMonster(1, 0), 1, 0);
        main.player_hp = 5;
        click(main, R.id.btn_container_items);
        click(main, R.id.btn_item1);
        // From 5 hp the first potion brings hp to 10, and the used slot shrinks to {1}.
        assertEquals(10, main.player_hp);
        assertArrayEquals(new int[]{1}, main.item1);
        // Using an item passes the turn to the monster, switches back to the weapon list and
        // leaves btn_item2 disabled.
        assertFalse(playersTurn(main));
        assertTrue(shown(main, R.id.container_weapons));
        assertFalse(shown(main, R.id.container_items));
        assertFalse(main.findViewById(R.id.btn_item2).isEnabled());
    }

    @Test
    public void conditionsComeOnLaterLevelsAndCleanseLiftsThem() {
        MainActivity main = playedRun();
        main.level = 2;
        TextView explore = main.findViewById(R.id.btn_explore);
        // Conditions are drawn at random, so this retries up to 200 explores, resetting the stage
        // and the button label each time; the cap keeps the test from running forever.
        for (int i = 0; i < 200 && !shown(main, R.id.img_heat); i++) {
            main.stage = 0;
            explore.setText("Explore");
            explore.performClick();
        }
        assertTrue(shown(main, R.id.img_heat));
        // The heat condition shows img_heat and drops player_armor to 0.
        assertEquals(0, main.player_armor);

        main.player_gold = 1000;
        click(main, R.id.btn_market);
        // This buys the seventh entry of the market's item list; tapping tv_item3_sell then puts
        // armor back to 1 and clears the heat icon.
        buy(main, R.id.item_list, 6);
        click(main, R.id.tv_item3_sell);
        assertEquals(1, main.player_armor);
        assertFalse(shown(main, R.id.img_heat));

        main.level = 5;
        main.player_hp = 15;
        // The same retry loop runs on level 5 until the curse icon shows; hp is reset to 15 first
        // so the drop can be measured.
        for (int i = 0; i < 200 && !shown(main, R.id.img_curse); i++) {
            main.stage = 0;
            explore.setText("Explore");
            explore.performClick();
        }
        // The curse lowers both hp_gap and hp from 15 to 13.
        assertEquals(13, main.hp_gap);
        assertEquals(13, main.player_hp);
    }

    @Test
    public void aKillPaysTheLootAndTheBossOpensTheNextArea() {
        MainActivity main = fight(atMonster(1, 0), 1, 0);
        // The expected gold is worked out before the kill, from the current monster's loot.
        int gold = main.player_gold + main.monster_loot;
        killBareHanded(main);
        assertEquals(gold, main.player_gold);
        assertEquals("Explore", text(main, R.id.btn_explore));
        // After a kill the monster stat row is hidden, and the next explore moves on to stage 2.
        assertFalse(part1(main).getChildAt(3).isShown());
        explore(main);
        assertEquals("Level 1 Stage 2/5", stageLine(main));

        // Exploring from stage 4 reaches stage 5, the last of five, and killing that monster
        // offers Travel instead of Explore.
        main = fight(atMonster(1, 4), 1, 0);
        assertEquals(5, main.stage);
        killBareHanded(main);
        assertEquals("Travel", text(main, R.id.btn_explore));
        click(main, R.id.btn_explore);
        // Travel moves to level 2 at stage 0 and names the new area in the log.
        assertEquals("Level 2 Stage 0/5", stageLine(main));
        assertTrue(text(main, R.id.tv_info).contains("Outskirts"));
        assertEquals("Explore", text(main, R.id.btn_explore));
    }

    @Test
    public void deathEndsTheRunAndReturnsToTheMenu() throws Exception {
        // A save file is written first so the test can show that death deletes it.
        write("savedFile1.txt", "{}");
        MainActivity main = fight(atMonster(1, 0), 1, 2);
        main.player_hp = 2;
        main.monster_attack_min = 6;
        main.monster_attack_max = 6;
        click(main, R.id.btn_weapon5);
        // 2 hp against a 6-point blow, less the one-point unarmed block, leaves -3.
        assertTrue(main.player_hp <= 0);
        assertEquals("End", text(main, R.id.btn_explore));
        Intent menu = clickAndTakeStarted(main, R.id.btn_explore);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // Tapping End opens the menu, deletes the save and finishes the activity.
        assertFalse(file("savedFile1.txt").exists());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theLastBossKilledBareHandedCompletesTheGameAndUnlocksAClass() throws Exception {
        write("savedFile1.txt", "{}");
        // Level 5, stage 4, plus one explore reaches the final boss.
        MainActivity main = fight(atMonster(5, 4), 1, 0);
        killBareHanded(main);
        assertEquals("Continue", text(main, R.id.btn_explore));
        assertTrue(shown(main, R.id.layout_explore));
        // The win writes {"completed":1} to resultFile.txt and removes the save, and the menu
        // opened next shows btn_class2 enabled.
        assertEquals("{\"completed\":1}", read("resultFile.txt"));
        assertFalse(file("savedFile1.txt").exists());

        Intent next = clickAndTakeStarted(main, R.id.btn_explore);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(menu().findViewById(R.id.btn_class2).isEnabled());
    }
}
