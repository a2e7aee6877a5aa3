/*
 * Holds the fixed weapon catalogue as parallel maps that all share the same id as key, and the
 * constructor fills them all at once. The market lists one row per id with that id's price. Buying
 * or selling a weapon adds or removes its passive on the player's stats. The tutorial's gear panel
 * shows each starter's name with its min - max attack taken from these maps.
 */
package com.melnemex.adventure.rpg;

import android.content.Context;

import java.util.HashMap;

/**
 * Ids 0 to 11 key every map, and id i is row i of the market's weapon list. Ids 0 and 1 are the
 * starter weapons.
 */
public class Weapons {

    public HashMap<Integer, String> names = new HashMap<>();
    public HashMap<Integer, Integer[]> attacks = new HashMap<>();
    /**
     * MarketTest expects id 4, { 1, 1 }, to take player_attack from 1 to 2 when bought, and id 6,
     * { 3, 1 }, to leave player_speed back at 1 once it is sold.
     */
    public HashMap<Integer, Integer[]> passives = new HashMap<>();
    public HashMap<Integer, Integer> counts = new HashMap<>();
    /**
     * Charged on purchase. A sale pays floor(price / 2 * durability / 10), so Swift Rapier at 65
     * with durability 7 of 10 sells for floor(22.75) = 22.
     */
    public HashMap<Integer, Integer> prices = new HashMap<>();
    public HashMap<Integer, Integer> signs = new HashMap<>();

    private Context context;

    /**
     * All maps are filled before the constructor returns, so reading any id from 0 to 11 right
     * after creation finds its entry.
     */
    public Weapons(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        names.put(0, "Rusty Sword");
        names.put(1, "Hunting Knife");
        names.put(2, "Oak Cudgel");
        names.put(3, "Iron Mace");
        names.put(4, "Steel Sword");
        names.put(5, "War Axe");
        names.put(6, "Swift Rapier");
        names.put(7, "Elven Saber");
        names.put(8, "Great Axe");
        names.put(9, "Paladin Hammer");
        names.put(10, "Dragonslayer");
        names.put(11, "Stormblade");

        // { min, max }. A hit rolls in this range and loses the monster's armor; player_attack is
        // not added, it only counts for the unarmed attack.
        attacks.put(0, new Integer[] { 2, 4 });
        attacks.put(1, new Integer[] { 2, 3 });
        attacks.put(2, new Integer[] { 3, 5 });
        attacks.put(3, new Integer[] { 5, 7 });
        // Example: a Steel Sword hit rolls 4 to 6, so against monster armor 2 it deals 2 to 4.
        attacks.put(4, new Integer[] { 4, 6 });
        attacks.put(5, new Integer[] { 6, 8 });
        attacks.put(6, new Integer[] { 3, 5 });
        attacks.put(7, new Integer[] { 5, 7 });
        attacks.put(8, new Integer[] { 8, 11 });
        attacks.put(9, new Integer[] { 8, 10 });
        attacks.put(10, new Integer[] { 10, 13 });
        attacks.put(11, new Integer[] { 9, 12 });

        // { type, amount }: type 0 none, 1 attack, 2 armor, 3 speed, held while the weapon is.
        passives.put(0, new Integer[] { 0, 0 });
        passives.put(1, new Integer[] { 0, 0 });
        passives.put(2, new Integer[] { 2, 1 });
        passives.put(3, new Integer[] { 2, 1 });
        passives.put(4, new Integer[] { 1, 1 });
        passives.put(5, new Integer[] { 1, 2 });
        passives.put(6, new Integer[] { 3, 1 });
        passives.put(7, new Integer[] { 3, 1 });
        passives.put(8, new Integer[] { 0, 0 });
        passives.put(9, new Integer[] { 2, 2 });
        passives.put(10, new Integer[] { 1, 2 });
        passives.put(11, new Integer[] { 3, 2 });

        counts.put(0, 8);
        counts.put(1, 10);
        counts.put(2, 9);
        counts.put(3, 10);
        counts.put(4, 10);
        counts.put(5, 9);
        counts.put(6, 10);
        counts.put(7, 10);
        counts.put(8, 8);
        counts.put(9, 9);
        counts.put(10, 9);
        counts.put(11, 9);

        prices.put(0, 30);
        // The tutorial shows the starters as "name\nmin - max", so this one reads "Hunting
        // Knife\n2 - 3".
        prices.put(1, 24);
        prices.put(2, 55);
        prices.put(3, 120);
        prices.put(4, 70);
        prices.put(5, 140);
        prices.put(6, 65);
        prices.put(7, 130);
        prices.put(8, 190);
        prices.put(9, 230);
        prices.put(10, 290);
        prices.put(11, 270);

        // Values run from 1 to 5: Hunting Knife has the fewest at 1, and Dragonslayer and
        // Stormblade have the most at 5.
        signs.put(0, 2);
        signs.put(1, 1);
        signs.put(2, 2);
        signs.put(3, 3);
        signs.put(4, 2);
        signs.put(5, 3);
        signs.put(6, 2);
        signs.put(7, 3);
        signs.put(8, 4);
        signs.put(9, 4);
        signs.put(10, 5);
        signs.put(11, 5);

    }

}
