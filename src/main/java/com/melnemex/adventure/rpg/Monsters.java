package com.melnemex.adventure.rpg;

import android.content.Context;

import java.util.HashMap;

/**
 * Levels 1 to 5 (Forest, Outskirts, Swamp, Mountain, Dungeon) key every map, and each array is
 * indexed by stage 0 to 5. Stage 0 is the area's intro with no fight, so its entries are
 * placeholders; stage 5 is the boss.
 */
public class Monsters {

    public HashMap<Integer, String[]> names = new HashMap<>();
    public HashMap<Integer, Integer[]> hp = new HashMap<>();
    public HashMap<Integer, Integer[]> armor = new HashMap<>();
    public HashMap<Integer, Integer[]> speed = new HashMap<>();
    public HashMap<Integer, Integer[]> exps = new HashMap<>();
    public HashMap<Integer, Integer[][]> attacks = new HashMap<>();
    public HashMap<Integer, Integer[][]> loots = new HashMap<>();

    private Context context;

    public Monsters(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        names.put(1, new String[] { "", "Grey Wolf", "Giant Spider", "Goblin Thief", "Wild Boar", "Forest Troll" });
        names.put(2, new String[] { "", "Werewolf", "Elder Treant", "Harpy", "Gnoll Hunter", "Hobgoblin Warlord" });
        names.put(3, new String[] { "", "Swamp Serpent", "Lizardman", "Dark Slime", "Bog Crocodile", "Swamp Hag" });
        names.put(4, new String[] { "", "Griffin", "Wind Wraith", "Yeti", "Wyvern", "Frost Dragon" });
        names.put(5, new String[] { "", "Skeleton Knight", "Stone Golem", "Gargoyle", "Lich", "Abyssal Wyrm" });

        // Level 1 has no armor, so the starter weapons and a bare attack of 1 always get through.
        hp.put(1, new Integer[] { 0, 4, 5, 5, 7, 10 });
        hp.put(2, new Integer[] { 0, 8, 11, 8, 10, 16 });
        hp.put(3, new Integer[] { 0, 12, 13, 15, 14, 20 });
        hp.put(4, new Integer[] { 0, 16, 14, 18, 18, 26 });
        hp.put(5, new Integer[] { 0, 20, 24, 20, 20, 34 });

        armor.put(1, new Integer[] { 0, 0, 0, 0, 0, 0 });
        armor.put(2, new Integer[] { 0, 0, 1, 0, 1, 1 });
        armor.put(3, new Integer[] { 0, 1, 2, 2, 2, 2 });
        armor.put(4, new Integer[] { 0, 2, 2, 3, 3, 3 });
        armor.put(5, new Integer[] { 0, 3, 4, 4, 3, 4 });

        // A monster faster than the player strikes first.
        speed.put(1, new Integer[] { 0, 0, 0, 1, 0, 0 });
        speed.put(2, new Integer[] { 0, 1, 0, 2, 1, 1 });
        speed.put(3, new Integer[] { 0, 2, 1, 0, 1, 2 });
        speed.put(4, new Integer[] { 0, 3, 4, 1, 2, 3 });
        speed.put(5, new Integer[] { 0, 2, 0, 3, 3, 3 });

        exps.put(1, new Integer[] { 0, 2, 2, 3, 3, 8 });
        exps.put(2, new Integer[] { 0, 4, 5, 5, 6, 14 });
        exps.put(3, new Integer[] { 0, 7, 8, 8, 9, 20 });
        exps.put(4, new Integer[] { 0, 11, 11, 12, 13, 28 });
        exps.put(5, new Integer[] { 0, 15, 16, 16, 17, 40 });

        // { min, max } per stage. Armor, and a shield's rating on a matched block, come off each hit.
        attacks.put(1, new Integer[][] { { 0, 0 }, { 1, 2 }, { 1, 2 }, { 1, 2 }, { 1, 3 }, { 1, 3 } });
        attacks.put(2, new Integer[][] { { 0, 0 }, { 1, 3 }, { 1, 3 }, { 2, 3 }, { 2, 3 }, { 2, 4 } });
        attacks.put(3, new Integer[][] { { 0, 0 }, { 2, 4 }, { 2, 4 }, { 2, 4 }, { 3, 5 }, { 3, 5 } });
        attacks.put(4, new Integer[][] { { 0, 0 }, { 3, 5 }, { 3, 6 }, { 4, 6 }, { 4, 6 }, { 4, 7 } });
        attacks.put(5, new Integer[][] { { 0, 0 }, { 4, 6 }, { 4, 7 }, { 4, 7 }, { 5, 7 }, { 5, 8 } });

        // { min, max } gold per kill. Potions cost 16 to 28, so level 1 pays for one every two fights.
        loots.put(1, new Integer[][] { { 0, 0 }, { 8, 12 }, { 9, 13 }, { 12, 18 }, { 10, 15 }, { 30, 40 } });
        loots.put(2, new Integer[][] { { 0, 0 }, { 18, 24 }, { 20, 26 }, { 20, 26 }, { 22, 28 }, { 55, 70 } });
        loots.put(3, new Integer[][] { { 0, 0 }, { 40, 50 }, { 42, 52 }, { 44, 54 }, { 46, 56 }, { 100, 120 } });
        loots.put(4, new Integer[][] { { 0, 0 }, { 62, 74 }, { 64, 76 }, { 66, 80 }, { 68, 82 }, { 140, 170 } });
        loots.put(5, new Integer[][] { { 0, 0 }, { 78, 92 }, { 80, 96 }, { 82, 98 }, { 84, 100 }, { 200, 250 } });

    }

}
