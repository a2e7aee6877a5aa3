/*
 * Drives the market and the inventory slots of a played run through real clicks and checks the
 * player's fields after each one. Prices, names and passive amounts come from fresh catalogue
 * instances, so those checks follow catalogue edits. Hit points, durability counts and potion
 * effects are written as fixed numbers and do not follow them.
 */
package com.melnemex.adventure.rpg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketTest extends GameTestBase {

    @Test
    public void buyingFillsTheFirstEmptySlotAndPaysThePrice() {
        MainActivity main = playedRun();
        Weapons weapons = new Weapons(main);
        Shields shields = new Shields(main);
        Items items = new Items(main);
        main.player_gold = 1000;
        click(main, R.id.btn_market);

        buy(main, R.id.weapon_list, 4);
        // Slots 1 and 2 hold the starters, so the first purchase lands in slot 3. After a weapon
        // w3 becomes 1, and after a shield w4 becomes 2.
        assertEquals(1, main.w3);
        assertEquals(weapons.names.get(4), main.wName3);
        // Attack starts at 1, so Steel Sword's { 1, 1 } passive makes it 2.
        assertEquals(1 + weapons.passives.get(4)[1], main.player_attack);
        assertEquals(1000 - weapons.prices.get(4), main.player_gold);

        buy(main, R.id.shield_list, 10);
        assertEquals(2, main.w4);
        assertEquals(shields.names.get(10), main.wName4);
        assertEquals(1 + shields.passives.get(10)[1], main.player_armor);
        assertEquals("4. " + shields.names.get(10), text(main, R.id.tv_weapon4));
        int gold = 1000 - weapons.prices.get(4) - shields.prices.get(10);
        assertEquals(gold, main.player_gold);

        buy(main, R.id.item_list, 0);
        assertEquals(2, main.item1[1]);
        buy(main, R.id.item_list, 3);
        // Row 3 has no potion to stack with, so it takes the first empty item slot, slot 3.
        assertEquals(3, main.i3);
        assertEquals("3. " + items.names.get(3), text(main, R.id.tv_item3));
        assertEquals(gold - items.prices.get(0) - items.prices.get(3), main.player_gold);
    }

    @Test
    public void rowsThePlayerCannotTakeAreDisabled() {
        MainActivity main = playedRun();
        Weapons weapons = new Weapons(main);
        // The test relies on 20 gold lying between the prices of item rows 0 and 1: the row the
        // player can afford is enabled and black, the other disabled and red.
        main.player_gold = 20;
        click(main, R.id.btn_market);
        TextView heal = buyButton(main.findViewById(R.id.item_list), 0);
        TextView bigHeal = buyButton(main.findViewById(R.id.item_list), 1);
        assertTrue(heal.isEnabled());
        assertEquals(Color.BLACK, heal.getCurrentTextColor());
        assertFalse(bigHeal.isEnabled());
        assertEquals(Color.RED, bigHeal.getCurrentTextColor());

        // A direct click on a disabled row must change nothing, neither the gold nor Heal Potion
        // II's count.
        bigHeal.performClick();
        assertEquals(20, main.player_gold);
        assertEquals(1, main.item2[1]);

        main.player_gold = 1000;
        buy(main, R.id.weapon_list, 0);
        buy(main, R.id.weapon_list, 1);
        int gold = 1000 - weapons.prices.get(0) - weapons.prices.get(1);
        assertEquals(gold, main.player_gold);
        // With slots 3 and 4 both holding weapons, a third weapon has no slot: its button ends up
        // disabled and no gold is taken, while shield row 0 is still expected to be enabled.
        TextView full = buy(main, R.id.weapon_list, 2);
        assertFalse(full.isEnabled());
        assertEquals(gold, main.player_gold);
        assertTrue(buyButton(main.findViewById(R.id.shield_list), 0).isEnabled());
    }

    @Test
    public void aTapBeforeTheTutorialEndsBuysNothing() {
        // Without the eight Next taps the tutorial is still open, so market taps must take no
        // gold, and weapon slot 3 must keep its 7-entry array.
        MainActivity main = newRun();
        int gold = main.player_gold;
        buy(main, R.id.weapon_list, 0);
        buy(main, R.id.item_list, 0);
        assertEquals(gold, main.player_gold);
        assertEquals(7, main.weapon3.length);
    }

    @Test
    public void sellingPaysHalfThePriceByDurabilityAndTakesTheBonusAway() {
        MainActivity main = playedRun();
        Weapons weapons = new Weapons(main);
        main.player_gold = 1000;
        click(main, R.id.btn_market);
        buy(main, R.id.weapon_list, 6);
        // Durability is set to 7 of 10 so the sale is scaled: floor(65 / 2 * 0.7) = 22 at the
        // current Rapier price.
        main.weapon3[5] = 7;
        int gold = main.player_gold;

        click(main, R.id.tv_weapon3_sell);
        assertEquals(gold + (int) Math.floor(weapons.prices.get(6) / 2d * 0.7), main.player_gold);
        // The Rapier's speed bonus goes with it, speed returns to 1, and the slot shrinks to the
        // one-entry array {3} with "none" in both labels.
        assertEquals(1, main.player_speed);
        assertArrayEquals(new int[]{3}, main.weapon3);
        assertEquals("3. none", text(main, R.id.tv_weapon3));
        assertEquals("none", text(main, R.id.tv_weapon3_sell));
    }

    @Test
    public void healsAreCappedAtTheMaxHpAndTheSlotEmptiesWhenSpent() {
        MainActivity main = playedRun();
        main.player_hp = 12;
        click(main, R.id.tv_item1_sell);
        assertEquals(15, main.player_hp);
        assertArrayEquals(new int[]{1}, main.item1);
        assertEquals("1. none", text(main, R.id.tv_item1));

        main.player_hp = 3;
        // From 3 hp Heal Potion II lands at 13, still under the cap, and the hp label follows.
        click(main, R.id.tv_item2_sell);
        assertEquals(13, main.player_hp);
        assertEquals("13/15", text(main, R.id.tv_hp));
    }

    @Test
    public void repairAndPotionsWorkOutsideAFight() {
        MainActivity main = playedRun();
        main.player_gold = 1000;
        click(main, R.id.btn_market);
        buy(main, R.id.item_list, 2);
        buy(main, R.id.item_list, 2);
        buy(main, R.id.item_list, 4);
        assertEquals(2, main.item3[1]);

        // Item row 2 bought twice stacks to a count of 2. One use lifts durabilities of 9 and 2 to
        // 10 and 5, adding 3 each with a cap at 10, and leaves a count of 1.
        main.weapon1[5] = 9;
        main.weapon2[5] = 2;
        click(main, R.id.tv_item3_sell);
        assertEquals(10, main.weapon1[5]);
        assertEquals(5, main.weapon2[5]);
        assertEquals(1, main.item3[1]);

        // Item row 4 went into slot 4. Using it sets armor_enhanced to 2 and armor_enhanced_round
        // to 3, shows defence as 1 + 2 = 3, and empties the slot.
        click(main, R.id.tv_item4_sell);
        assertEquals(2, main.armor_enhanced);
        assertEquals(3, main.armor_enhanced_round);
        assertEquals("3", text(main, R.id.tv_defense));
        assertEquals("4. none", text(main, R.id.tv_item4));
    }
}
