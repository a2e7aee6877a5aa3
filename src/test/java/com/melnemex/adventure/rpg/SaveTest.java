/*
 * Robolectric tests of a run being saved to savedFile1.txt when the player leaves by home or back,
 * and of resume() reopening it. Between fights the run reopens on the character page, with a
 * monster waiting it reopens on the portal with Fight, and mid-fight it reopens on the same turn.
 * Values such as hp and monster_hp are changed just before leaving, so the restored ones show they
 * came from the file. No save is written during the tutorial or after the run has ended.
 */
package com.melnemex.adventure.rpg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveTest extends GameTestBase {

    /** A played run in the Forest at stage 1 with its monster waiting behind Fight. */
    private MainActivity atMonster() {
        MainActivity main = playedRun();
        explore(main);
        return main;
    }

    @Test
    public void aRunSavedBetweenFightsReopensOnTheCharacterPage() {
        MainActivity main = atMonster();
        fight(main, 1, 0);
        killBareHanded(main);
        // 11 differs from the full 15, so the 11/15 line after resume shows hp came from the save.
        main.player_hp = 11;
        String log = text(main, R.id.tv_info);
        int gold = main.player_gold;
        int[] weapon1 = main.weapon1.clone();

        // Home writes the save, starts MenuActivity and finishes this activity.
        Intent menu = clickAndTakeStarted(main, R.id.btn_home);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(file("savedFile1.txt").exists());

        MainActivity resumed = resume();
        assertTrue(shown(resumed, R.id.lr_character));
        assertFalse(shown(resumed, R.id.lr_intro));
        // The log text comes back word for word.
        assertEquals(log, text(resumed, R.id.tv_info));
        assertEquals("Explore", text(resumed, R.id.btn_explore));
        assertEquals("Level 1 Stage 1/5", stageLine(resumed));
        assertEquals("11/15", text(resumed, R.id.tv_hp));
        assertEquals(gold, resumed.player_gold);
        assertArrayEquals(weapon1, resumed.weapon1);
        assertEquals(main.wName1, resumed.wName1);
        assertEquals("1. Heal Potion I", text(resumed, R.id.tv_item1));
        // Stage 1 was cleared before saving, so exploring after resume goes on to stage 2.
        explore(resumed);
        assertEquals("Level 1 Stage 2/5", stageLine(resumed));
    }

    @Test
    public void aRunWithAMonsterWaitingReopensOnThePortalWithFight() {
        MainActivity main = atMonster();
        String name = main.monster_name;
        // Back saves in the same way as home.
        main.onBackPressed();
        assertTrue(main.isFinishing());

        MainActivity resumed = resume();
        assertTrue(shown(resumed, R.id.lr_portal));
        assertEquals("Fight", text(resumed, R.id.btn_explore));
        assertEquals(name, resumed.monster_name);
    }

    @Test
    public void aRunSavedMidFightReopensOnTheSameTurn() {
        MainActivity main = atMonster();
        fight(main, 1, 0);
        // 40 is set just before saving, so the resumed monster_hp shows it was stored.
        main.monster_hp = 40;
        String log = text(main, R.id.tv_info);
        main.onBackPressed();
        assertTrue(file("savedFile1.txt").exists());

        MainActivity resumed = resume();
        assertTrue(shown(resumed, R.id.lr_portal));
        assertFalse(shown(resumed, R.id.layout_explore));
        assertEquals(log, text(resumed, R.id.tv_info));
        assertTrue(text(resumed, R.id.text_btn_weapon5).startsWith("Unarmed Attack"));
        assertEquals(40, resumed.monster_hp);
        assertEquals(resumed.weapon1[7], resumed.sign1.length);

        resumed.monster_armor = 0;
        click(resumed, R.id.btn_weapon5);
        // The restored turn still works: with armor 0, an unarmed hit takes exactly player_attack
        // off 40.
        assertEquals(40 - resumed.player_attack, resumed.monster_hp);
    }

    @Test
    public void nothingIsSavedDuringTheTutorialOrAfterTheRunHasEnded() {
        // newRun gives a tutorial run, and neither home nor back writes a save there.
        MainActivity tutorial = newRun();
        Intent menu = clickAndTakeStarted(tutorial, R.id.btn_home);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertFalse(file("savedFile1.txt").exists());
        newRun().onBackPressed();
        assertFalse(file("savedFile1.txt").exists());

        MainActivity dead = atMonster();
        // A 9-point blow against 1 hp kills the player even after the one-point unarmed block.
        fight(dead, 0, 5);
        dead.player_hp = 1;
        dead.monster_attack_min = 9;
        dead.monster_attack_max = 9;
        click(dead, R.id.btn_weapon5);
        assertEquals("End", text(dead, R.id.btn_explore));
        // Once End shows, back and home both leave without writing a save.
        dead.onBackPressed();
        assertTrue(dead.isFinishing());
        assertFalse(file("savedFile1.txt").exists());
        clickAndTakeStarted(dead, R.id.btn_home);
        assertFalse(file("savedFile1.txt").exists());
    }
}
