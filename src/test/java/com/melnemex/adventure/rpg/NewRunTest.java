/*
 * Follows a class-1 run from the tutorial to its first portal page, then checks the main screen's
 * tabs and market lists. The tutorial has nine sections: each of the first six Next taps reveals
 * one, the seventh shows the gear and potion sections together, and the eighth closes it. The
 * three tabs stay disabled until that last tap, which is why playedRun taps eight times.
 */
package com.melnemex.adventure.rpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewRunTest extends GameTestBase {

    /**
     * The tabs in page order, matching the character, market and portal pages used below.
     */
    private static final int[] TABS = {R.id.btn_character, R.id.btn_market, R.id.btn_portal};

    @Test
    public void tutorialRevealsItsSectionsThenStartsTheRun() {
        MainActivity main = newRun();
        LinearLayout intro = (LinearLayout) ((ScrollView) main.findViewById(R.id.lr_intro)).getChildAt(0);
        assertTrue(shown(main, R.id.lr_intro));
        assertTrue(intro.getChildAt(0).isShown());
        for (int i = 1; i <= 8; i++) {
            assertFalse(intro.getChildAt(i).isShown());
        }
        for (int tab : TABS) {
            assertFalse(main.findViewById(tab).isEnabled());
            assertEquals(Color.RED, ((TextView) main.findViewById(tab)).getCurrentTextColor());
        }

        for (int section = 1; section <= 6; section++) {
            click(main, R.id.btn_progress);
            assertTrue(intro.getChildAt(section).isShown());
            // Each tap dims the section before it to alpha 0.1 as the next one appears.
            assertEquals(0.1f, intro.getChildAt(section - 1).getAlpha(), 0.001f);
        }

        // Each starter button reads name, newline, min - max from the catalogue, for example
        // "Rusty Sword\n2 - 4". Either starter is accepted on either button.
        click(main, R.id.btn_progress);
        Weapons weapons = new Weapons(main);
        List<String> starters = Arrays.asList(
                weapons.names.get(0) + "\n" + weapons.attacks.get(0)[0] + " - " + weapons.attacks.get(0)[1],
                weapons.names.get(1) + "\n" + weapons.attacks.get(1)[0] + " - " + weapons.attacks.get(1)[1]);
        LinearLayout gear = (LinearLayout) intro.getChildAt(7);
        LinearLayout potions = (LinearLayout) intro.getChildAt(8);
        assertTrue(gear.isShown());
        assertTrue(starters.contains(((TextView) gear.getChildAt(0)).getText().toString()));
        assertTrue(starters.contains(((TextView) gear.getChildAt(1)).getText().toString()));
        assertTrue(((TextView) potions.getChildAt(0)).getText().toString().startsWith("Heal Potion I\n"));
        assertTrue(((TextView) potions.getChildAt(1)).getText().toString().startsWith("Heal Potion II\n"));

        // The last tap closes the intro and enables the tabs. The run starts at 15/15 hp, 1
        // attack, 1 defence, 1 speed and 50 gold.
        click(main, R.id.btn_progress);
        assertFalse(shown(main, R.id.lr_intro));
        assertTrue(shown(main, R.id.lr_character));
        assertEquals("15/15", text(main, R.id.tv_hp));
        assertEquals("1", text(main, R.id.tv_attack));
        assertEquals("1", text(main, R.id.tv_defense));
        assertEquals("1", text(main, R.id.tv_speed));
        assertEquals("50", text(main, R.id.tv_gold));
        assertTrue(text(main, R.id.tv_weapon1).equals("1. " + weapons.names.get(0)) || text(main, R.id.tv_weapon1).equals("1. " + weapons.names.get(1)));
        assertTrue(text(main, R.id.tv_weapon2).startsWith("2. "));
        // Durability is shown out of 10, and the sell label is floor(price / 2 * durability / 10):
        // a price of 30 at durability 8 gives "Sell ( +12 )".
        assertEquals(main.weapon1[5] + "/10", text(main, R.id.tv_weapon1_c));
        assertEquals("Sell ( +" + (int) Math.floor(main.weapon1[6] / 2d * main.weapon1[5] / 10d) + " )", text(main, R.id.tv_weapon1_sell));
        assertEquals("3. none", text(main, R.id.tv_weapon3));
        assertEquals("4. none", text(main, R.id.tv_weapon4));
        assertEquals("1. Heal Potion I", text(main, R.id.tv_item1));
        assertEquals("2. Heal Potion II", text(main, R.id.tv_item2));
        assertEquals("3. none", text(main, R.id.tv_item3));
        for (int tab : TABS) {
            assertTrue(main.findViewById(tab).isEnabled());
            assertEquals(Color.BLACK, ((TextView) main.findViewById(tab)).getCurrentTextColor());
        }
        // The portal opens at stage 0 of level 1, the fightless intro, with Explore offered.
        assertEquals("Level 1 Stage 0/5", stageLine(main));
        assertTrue(text(main, R.id.tv_info).startsWith("You are taking your steps carefully through the woods"));
        assertEquals("Explore", text(main, R.id.btn_explore));
    }

    @Test
    public void tabsShowTheirPageAndTheMarketListsArePricedFromTheCatalogues() {
        MainActivity main = playedRun();
        int[] pages = {R.id.lr_character, R.id.lr_market, R.id.lr_portal};
        // Each tab shows its own page and hides the other two.
        for (int t = 0; t < 3; t++) {
            click(main, TABS[t]);
            for (int p = 0; p < 3; p++) {
                assertEquals(p == t, shown(main, pages[p]));
            }
        }

        click(main, R.id.btn_market);
        int[] subTabs = {R.id.btn_weapon_list, R.id.btn_shield_list, R.id.btn_item_list};
        int[] lists = {R.id.weapon_list, R.id.shield_list, R.id.item_list};
        List<java.util.Map<Integer, Integer>> prices = Arrays.asList(
                new Weapons(main).prices, new Shields(main).prices, new Items(main).prices);
        for (int t = 0; t < 3; t++) {
            click(main, subTabs[t]);
            for (int l = 0; l < 3; l++) {
                assertEquals(l == t, shown(main, lists[l]));
            }
            LinearLayout list = main.findViewById(lists[t]);
            // Weapons and shields list 12 rows each and items list 7. Each row's buy label must
            // equal the catalogue price of the same id, so row i has to stay id i.
            assertEquals(t == 2 ? 7 : 12, list.getChildCount());
            for (int row = 0; row < list.getChildCount(); row++) {
                assertEquals(String.valueOf(prices.get(t).get(row)), buyButton(list, row).getText().toString());
            }
        }
    }
}
