/*
 * Builds a fixed catalogue of seven items with ids 0 to 6. It fills three public maps, all keyed
 * by the same ids: a name, a two-value count pair and a price.
 */
package com.melnemex.adventure.rpg;

import android.content.Context;

import java.util.HashMap;

public class Items {

    /**
     * A lookup with an id outside 0 to 6 returns null from any of these maps, not a default.
     */
    public HashMap<Integer, String> names = new HashMap<>();
    public HashMap<Integer, Integer[]> counts = new HashMap<>();
    public HashMap<Integer, Integer> prices = new HashMap<>();

    private Context context;

    public Items(Context context) {
        this.context = context;
        // The maps are filled inside the constructor, so any Items a caller holds already has the
        // full catalogue.
        init();
    }

    private void init() {
        names.put(0, "Heal Potion I");
        names.put(1, "Heal Potion II");
        names.put(2, "Repair Kit");
        names.put(3, "Strength Potion");
        names.put(4, "Defense Potion");
        names.put(5, "Speed Potion");
        names.put(6, "Cleanse Potion");

        // Each count entry is a pair; ids 3, 4 and 5 differ from the others only in their second
        // value, 3 instead of 1.
        counts.put(0, new Integer[] { 1, 1 });
        counts.put(1, new Integer[] { 1, 1 });
        counts.put(2, new Integer[] { 1, 1 });
        counts.put(3, new Integer[] { 1, 3 });
        counts.put(4, new Integer[] { 1, 3 });
        counts.put(5, new Integer[] { 1, 3 });
        counts.put(6, new Integer[] { 1, 1 });

        prices.put(0, 16);
        prices.put(1, 28);
        prices.put(2, 22);
        prices.put(3, 18);
        prices.put(4, 18);
        prices.put(5, 18);
        prices.put(6, 18);

    }

}
