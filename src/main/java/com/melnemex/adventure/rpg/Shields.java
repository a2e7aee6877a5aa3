/*
 * Holds the fixed shield catalogue as parallel maps that all share the same id as key, and the
 * constructor fills every one of them at once, so an instance is complete as soon as it exists.
 * Callers read the public maps directly. The tests build their own instance and compare the
 * market's prices, slot names and stat bonuses against it, so a changed value here shows up in
 * those checks without further edits.
 */
package com.melnemex.adventure.rpg;

import android.content.Context;

import java.util.HashMap;

/**
 * Ids 0 to 11 key every map, and id i is row i of the market's shield list. Only ids 9 to 11
 * carry a passive bonus.
 */
public class Shields {

    /**
     * Shown in the character slot once bought: buying id 10 into slot 4 makes that slot read "4.
     * Guardian Aegis".
     */
    public HashMap<Integer, String> names = new HashMap<>();
    public HashMap<Integer, Integer> rating = new HashMap<>();
    /**
     * MarketTest expects buying id 10, { 2, 1 }, to raise player_armor from its starting 1 to 2.
     */
    public HashMap<Integer, Integer[]> passives = new HashMap<>();
    public HashMap<Integer, Integer> counts = new HashMap<>();
    /**
     * Gold taken on purchase and also the label of row id's buy button in the market list.
     */
    public HashMap<Integer, Integer> prices = new HashMap<>();
    public HashMap<Integer, Integer> signs = new HashMap<>();

    private Context context;

    /**
     * Everything is built here rather than on demand, so the maps are never seen half filled.
     */
    public Shields(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        names.put(0, "Wooden Buckler");
        names.put(1, "Leather Shield");
        names.put(2, "Round Shield");
        names.put(3, "Bronze Shield");
        names.put(4, "Iron Shield");
        names.put(5, "Kite Shield");
        names.put(6, "Steel Heater");
        names.put(7, "Tower Shield");
        names.put(8, "Mithril Shield");
        names.put(9, "Spiked Shield");
        names.put(10, "Guardian Aegis");
        names.put(11, "Feather Shield");

        // Added to armor on a block whose signs are all matched; a missed block takes the full hit.
        rating.put(0, 1);
        rating.put(1, 1);
        rating.put(2, 2);
        rating.put(3, 2);
        rating.put(4, 3);
        rating.put(5, 3);
        rating.put(6, 4);
        rating.put(7, 5);
        rating.put(8, 6);
        // Example with the monster comment's rule: a hit of 7 against player armor 1 becomes 3
        // with this rating-3 shield on a matched block, and stays 6 on a missed one.
        rating.put(9, 3);
        rating.put(10, 5);
        rating.put(11, 2);

        // { type, amount }: type 0 none, 1 attack, 2 armor, 3 speed.
        passives.put(0, new Integer[] { 0, 0 });
        passives.put(1, new Integer[] { 0, 0 });
        passives.put(2, new Integer[] { 0, 0 });
        passives.put(3, new Integer[] { 0, 0 });
        passives.put(4, new Integer[] { 0, 0 });
        passives.put(5, new Integer[] { 0, 0 });
        passives.put(6, new Integer[] { 0, 0 });
        passives.put(7, new Integer[] { 0, 0 });
        passives.put(8, new Integer[] { 0, 0 });
        passives.put(9, new Integer[] { 1, 2 });
        passives.put(10, new Integer[] { 2, 1 });
        passives.put(11, new Integer[] { 3, 2 });

        counts.put(0, 7);
        counts.put(1, 10);
        counts.put(2, 8);
        counts.put(3, 10);
        counts.put(4, 9);
        counts.put(5, 10);
        counts.put(6, 9);
        counts.put(7, 10);
        counts.put(8, 9);
        counts.put(9, 9);
        counts.put(10, 10);
        counts.put(11, 9);

        prices.put(0, 18);
        prices.put(1, 26);
        prices.put(2, 45);
        prices.put(3, 60);
        prices.put(4, 85);
        prices.put(5, 105);
        prices.put(6, 140);
        prices.put(7, 185);
        prices.put(8, 240);
        prices.put(9, 150);
        prices.put(10, 280);
        prices.put(11, 160);

        // Values run from 1 to 5; the single 5 belongs to Guardian Aegis, and the two cheapest
        // shields have 1.
        signs.put(0, 1);
        signs.put(1, 1);
        signs.put(2, 2);
        signs.put(3, 2);
        signs.put(4, 2);
        signs.put(5, 3);
        signs.put(6, 3);
        signs.put(7, 4);
        signs.put(8, 4);
        signs.put(9, 3);
        signs.put(10, 5);
        signs.put(11, 3);

    }

}
