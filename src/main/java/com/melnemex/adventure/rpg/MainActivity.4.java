package com.melnemex.adventure.rpg;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Single game screen holding all player, monster and inventory state as fields. It implements
 * View.OnClickListener, so click handling lives on the activity itself.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_info, btn_character, btn_explore, btn_market, btn_portal;
    private ScrollView lr_intro;

    /**
     * Reveals intro sections one at a time. Position 0 does nothing. Positions 1–6 dim and shrink
     * section pos-1 and fade in section pos. Position 7 or more shows the starter gear rows and
     * builds the starting character.
     */
    private void updateProgress(int get_sec_position) {

        // Child indexes assume the ScrollView's only child is a LinearLayout whose children are
        // the sections in order.
        if (get_sec_position < 7 && get_sec_position != 0) {

            // Dim previous section

            ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(get_sec_position - 1).setAlpha((float) 0.1);

            ((TextView) ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(get_sec_position - 1)).setTextSize((float) (5.5 * widthDP));

            // Show current progress with animation
            ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(get_sec_position).setVisibility(View.VISIBLE);
            Animation blink = AnimationUtils.loadAnimation(this.getApplicationContext(),R.anim.show_duration_500);
            ((TextView) ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(get_sec_position)).startAnimation(blink);

        } else if (get_sec_position >= 7) {

            ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 3).setVisibility(View.VISIBLE);
            ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 2).setVisibility(View.VISIBLE);

            ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 3).startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(),R.anim.show_duration_500));
            ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 2).startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(),R.anim.show_duration_500));

            // Starting HP is whatever hp_gap holds, 10 by default.
            player_hp = hp_gap;
            player_exp = 0;
            w1 = 1;
            w2 = 1;
            w3 = 0;
            w4 = 0;
            i1 = 0;
            i2 = 1;
            i3 = -1;
            i4 = -1;
            // A single-entry array {n} marks slot n as empty. setWeapon and setItem fill only such
            // markers, so these resets must come before the calls below or they change nothing.
            weapon1 = new int[]{1};
            weapon2 = new int[]{2};
            weapon3 = new int[]{3};
            weapon4 = new int[]{4};
            item1 = new int[]{1};
            item2 = new int[]{2};
            item3 = new int[]{3};
            item4 = new int[]{4};

            // wType 1 means weapon. The catalog index for each starting slot is drawn by random(0,
            // 1).
            setWeapon(w1, weapon1, random(0, 1));
            setWeapon(w2, weapon2, random(0, 1));
            // wType 0 matches neither branch in setWeapon, so slots 3 and 4 stay empty markers.
            setWeapon(w3, weapon3, 0);
            setWeapon(w4, weapon4, 0);

            // item_id -2 never equals a valid index, so nothing stacks here. i1 = 0 and i2 = 1
            // fill slots 1 and 2 from catalog items 0 and 1. The -1 values leave slots 3 and 4
            // empty.
            setItem(i1, -2, item1);
            setItem(i2, -2, item2);
            setItem(i3, -2, item3);
            // The row labels set next read names and the "min - max" range from these arrays, such
            // as "2 - 4". The heal amounts are fixed text, not taken from the item catalog.
            setItem(i4, -2, item4);

            ((TextView) ((LinearLayout) ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 3)).getChildAt(0)).setText(wName1 + "\n" + String.valueOf(weapon1[1] + " - ") + String.valueOf(weapon1[2]));
            ((TextView) ((LinearLayout) ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 3)).getChildAt(1)).setText(wName2 + "\n" + String.valueOf(weapon2[1] + " - ") + String.valueOf(weapon2[2]));
            ((TextView) ((LinearLayout) ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 2)).getChildAt(0)).setText(iName1 + "\n" + "heals 5 hp");
            ((TextView) ((LinearLayout) ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 2)).getChildAt(1)).setText(iName2 + "\n" + "heals 10 hp");


        }
    }


    private LinearLayout weapon_list, shield_list, item_list, layout_explore, lr_part1;

    private Weapons weapons;
    private Shields shields;
    private Monsters monsters;
    private Items items;

    /**
     * Scales the text size of a dimmed intro section: 5.5 × widthDP.
     */
    private float widthDP;

    /**
     * Enters play mode. It turns on the character, market and portal buttons but leaves the
     * explore button as it was.
     */
    private void updatePlayer() {

        inGame = true;

        btn_character.setEnabled(true);
        btn_market.setEnabled(true);
        btn_portal.setEnabled(true);

        btn_character.setTextColor(Color.BLACK);
        btn_market.setTextColor(Color.BLACK);
        btn_portal.setTextColor(Color.BLACK);

        displayPlayarStatus();

        setProgress();

    }

    /**
     * inGame is set by updatePlayer. inBattle is cleared after an ordinary or section-boss kill.
     */
    private boolean inGame = false;
    private boolean inBattle = false;


    public String monster_name = "";
    /**
     * Filled by setMonster and zeroed by resetMonster between fights.
     */
    public int monster_hp, monster_armor, monster_loot, monster_speed, monster_attack_min, monster_attack_max, monster_exp;


    // Weapon and item names
    public String wName1 = "", wName2 = "", wName3 = "", wName4 = "";
    public String iName1 = "", iName2 = "", iName3 = "", iName4 = "";


    /*
        0 empty
        1 weapon
        2 shield
     */
    public int w1 = 0;
    public int w2 = 0;
    public int w3 = 0;
    public int w4 = 0;


    /*
        index of the item in the slot, -1 empty
     */
    public int i1 = 0;
    public int i2 = 0;
    public int i3 = 0;
    public int i4 = 0;

    /**
     * The seven-entry defaults count as occupied, because setWeapon and buyWeapon act only on
     * single-entry arrays. Nothing can be placed here until updateProgress installs the {1}..{4}
     * markers.
     */
    public int[] weapon1 = new int[7]; // slot, attack min, attack max, passive type, passive amount, count, price, signs; a single entry means empty
    public int[] weapon2 = new int[7];
    public int[] weapon3 = new int[7];
    public int[] weapon4 = new int[7];

    /**
     * Each slot's array length equals the signs count of the piece equipped there, and is 0 when
     * there is none.
     */
    public int[] sign1 = new int[0];
    public int[] sign2 = new int[0];
    public int[] sign3 = new int[0];
    public int[] sign4 = new int[0];

    public int[] item1 = new int[7]; // slot, count min, count max, price; a single entry means empty
    public int[] item2 = new int[7];
    public int[] item3 = new int[7];
    public int[] item4 = new int[7];

    /**
     * stage runs 1–5 within a level, and stage 5 is the boss. level runs 1–5, and level 5's boss
     * ends the game.
     */
    public int stage = 0;
    public int level = 1;
    public int hp_gap = 10;
    public int player_exp;


    public int player_hp;
    public int player_attack;
    public int player_armor;
    public int player_speed;
    public int player_gold = 1000;

    /**
     * Monster tables are indexed by level, then stage. Both must exist in every table or get() or
     * the array access throws.
     */
    private void setMonster(int level, int stage){
        monster_name = monsters.names.get(level)[stage];
        monster_hp = monsters.hp.get(level)[stage];
        monster_armor = monsters.armor.get(level)[stage];
        monster_speed = monsters.speed.get(level)[stage];
        // Loot is drawn between the pair's first and second values, so it differs per encounter.
        monster_loot = random(monsters.loots.get(level)[stage][0], monsters.loots.get(level)[stage][1]);
        monster_attack_min = monsters.attacks.get(level)[stage][0];
        monster_attack_max = monsters.attacks.get(level)[stage][1];
        monster_exp = monsters.exps.get(level)[stage];
    }

    /**
     * Clears every monster stat so nothing carries into the next encounter.
     */
    private void resetMonster(){
        monster_hp = 0;
        monster_name = "";
        monster_speed = 0;
        monster_attack_min = 0;
        monster_attack_max = 0;
        monster_loot = 0;
        monster_armor = 0;
        monster_exp = 0;
    }

    /**
     * Outcome depends on stage and level. Stages 1–4 continue exploring. Stage 5 below level 5
     * moves to the next section. Stage 5 at level 5 finishes the game.
     */
    private void setAfterMonsterDies() {

        if (stage >= 1 && stage < 5) {

            resetMonster();

            tv_info.append("\n\n");
            tv_info.append(("You have slain the monster." + "\n".concat("After rest, you stood on your feet and keep moving...")));

            btn_explore.setText("Explore");
            inBattle = false;

        } else if (stage == 5 && level != 5) {

            resetMonster();

            tv_info.append("\n\n");
            // Inside Html.fromHtml the "\n" is treated as whitespace, so this message shows no
            // line break.
            tv_info.append(Html.fromHtml("You have slain the monster." + "\n".concat("After rest, you stood on your feet and keep moving. Soon, you are leaving " + "<font color=\"#ff0000\">" + setSectionName(level) + "</font>" + " and towards " + "<font color=\"#ff0000\">" + setSectionName(level + 1) + "</font>")));

            btn_explore.setText("Travel");
            inBattle = false;

        } else if (stage == 5 && level == 5)  {
            // Of children 0–9, only 4 and 7 stay visible after the final boss.
            lr_part1.getChildAt(0).setVisibility(View.GONE);
            lr_part1.getChildAt(1).setVisibility(View.GONE);
            lr_part1.getChildAt(2).setVisibility(View.GONE);
            lr_part1.getChildAt(3).setVisibility(View.GONE);

            lr_part1.getChildAt(5).setVisibility(View.GONE);
            lr_part1.getChildAt(6).setVisibility(View.GONE);
            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);

            tv_info.append("\n\n");
            tv_info.append(Html.fromHtml("You have slain the boss!" + "\n".concat("After the battle, you have noticed the barrier not far from here, has lifted. Without wasting no time, you walk toward the exit and leave this place for good.")));
            tv_info.append("\n");
            tv_info.append("Congraturation, you have completed the game! You can replay the game with new difficulty level");

            btn_explore.setText("Continue");

            // This branch does not call resetMonster or clear inBattle, unlike the others.
            createSavedAfterFinal();
        }


        // Runs for every stage, including 0 or above 5, which get no message.
        setAfterBattle();
    }

    /**
     * Hides the battle views (children 2, 3, 8, 9) and reopens exploring, the market and the
     * character screen. The portal button is left as it was.
     */
    private void setAfterBattle() {
        if (level <= 5) {
            lr_part1.getChildAt(2).setVisibility(View.GONE);
            lr_part1.getChildAt(3).setVisibility(View.GONE);

            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);

            layout_explore.setVisibility(View.VISIBLE);

            btn_market.setEnabled(true);
            btn_market.setTextColor(Color.BLACK);

            btn_character.setEnabled(true);
            btn_character.setTextColor(Color.BLACK);
        }
    }

    /**
     * Equips catalog entry rand into the slot named by weaponSelected[0], not by which field was
     * passed. wType 1 reads Weapons, 2 reads Shields, and anything else does nothing.
     */
    private void setWeapon(int wType, int[] weaponSelected, int rand) {
        if (weaponSelected[0] == 1 && weaponSelected.length == 1) {

            if (wType == 1) {
                weapon1 = new int[]{1, weapons.attacks.get(rand)[0], weapons.attacks.get(rand)[1], weapons.passives.get(rand)[0], weapons.passives.get(rand)[1], weapons.counts.get(rand), weapons.prices.get(rand), weapons.signs.get(rand)};
                wName1 = weapons.names.get(rand);
                sign1 = new int[weapons.signs.get(rand)];

                // Passive type 1 adds to attack, 2 to armor, 3 to speed, and any other type adds
                // nothing. The bonus is added on each equip.
                if (weapon1[3] == 1)
                    player_attack += weapon1[4];
                else if (weapon1[3] == 2)
                    player_armor += weapon1[4];
                else if (weapon1[3] == 3)
                    player_speed += weapon1[4];

            } else if (wType == 2) {
                // A shield uses its rating as both min and max, so its range reads as, for
                // example, "3 - 3".
                weapon1 = new int[]{1, shields.rating.get(rand), shields.rating.get(rand), shields.passives.get(rand)[0], shields.passives.get(rand)[1], shields.counts.get(rand), shields.prices.get(rand), shields.signs.get(rand)};
                wName1 = shields.names.get(rand);
                sign1 = new int[shields.signs.get(rand)];

                if (weapon1[3] == 1)
                    player_attack += weapon1[4];
                else if (weapon1[3] == 2)
                    player_armor += weapon1[4];
                else if (weapon1[3] == 3)
                    player_speed += weapon1[4];
            }

        } else if (weaponSelected[0] == 2 && weaponSelected.length == 1) {

            if (wType == 1) {
                weapon2 = new int[]{2, weapons.attacks.get(rand)[0], weapons.attacks.get(rand)[1], weapons.passives.get(rand)[0], weapons.passives.get(rand)[1], weapons.counts.get(rand), weapons.prices.get(rand), weapons.signs.get(rand)};
                wName2 = weapons.names.get(rand);
                sign2 = new int[weapons.signs.get(rand)];

                if (weapon2[3] == 1)
                    player_attack += weapon2[4];
                else if (weapon2[3] == 2)
                    player_armor += weapon2[4];
                else if (weapon2[3] == 3)
                    player_speed += weapon2[4];

            } else if (wType == 2) {
                weapon2 = new int[]{2, shields.rating.get(rand), shields.rating.get(rand), shields.passives.get(rand)[0], shields.passives.get(rand)[1], shields.counts.get(rand), shields.prices.get(rand), shields.signs.get(rand)};
                wName2 = shields.names.get(rand);
                sign2 = new int[shields.signs.get(rand)];

                if (weapon2[3] == 1)
                    player_attack += weapon2[4];
                else if (weapon2[3] == 2)
                    player_armor += weapon2[4];
                else if (weapon2[3] == 3)
                    player_speed += weapon2[4];
            }

        } else if (weaponSelected[0] == 3 && weaponSelected.length == 1) {

            if (wType == 1) {
                weapon3 = new int[]{3, weapons.attacks.get(rand)[0], weapons.attacks.get(rand)[1], weapons.passives.get(rand)[0], weapons.passives.get(rand)[1], weapons.counts.get(rand), weapons.prices.get(rand), weapons.signs.get(rand)};
                wName3 = weapons.names.get(rand);
                sign3 = new int[weapons.signs.get(rand)];

                if (weapon3[3] == 1)
                    player_attack += weapon3[4];
                else if (weapon3[3] == 2)
                    player_armor += weapon3[4];
                else if (weapon3[3] == 3)
                    player_speed += weapon3[4];

            } else if (wType == 2) {
                weapon3 = new int[]{3, shields.rating.get(rand), shields.rating.get(rand), shields.passives.get(rand)[0], shields.passives.get(rand)[1], shields.counts.get(rand), shields.prices.get(rand), shields.signs.get(rand)};
                wName3 = shields.names.get(rand);
                sign3 = new int[shields.signs.get(rand)];

                if (weapon3[3] == 1)
                    player_attack += weapon3[4];
                else if (weapon3[3] == 2)
                    player_armor += weapon3[4];
                else if (weapon3[3] == 3)
                    player_speed += weapon3[4];
            }

        } else if (weaponSelected[0] == 4 && weaponSelected.length == 1) {

            if (wType == 1) {

                weapon4 = new int[]{4, weapons.attacks.get(rand)[0], weapons.attacks.get(rand)[1], weapons.passives.get(rand)[0], weapons.passives.get(rand)[1], weapons.counts.get(rand), weapons.prices.get(rand), weapons.signs.get(rand)};
                wName4 = weapons.names.get(rand);
                sign4 = new int[weapons.signs.get(rand)];

                if (weapon4[3] == 1)
                    player_attack += weapon4[4];
                else if (weapon4[3] == 2)
                    player_armor += weapon4[4];
                else if (weapon4[3] == 3)
                    player_speed += weapon4[4];

            } else if (wType == 2) {
                weapon4 = new int[]{4, shields.rating.get(rand), shields.rating.get(rand), shields.passives.get(rand)[0], shields.passives.get(rand)[1], shields.counts.get(rand), shields.prices.get(rand), shields.signs.get(rand)};
                wName4 = shields.names.get(rand);
                sign4 = new int[shields.signs.get(rand)];

                if (weapon4[3] == 1)
                    player_attack += weapon4[4];
                else if (weapon4[3] == 2)
                    player_armor += weapon4[4];
                else if (weapon4[3] == 3)
                    player_speed += weapon4[4];
            }

        }
    }

    /**
     * index is the catalog entry for the slot, and -1 leaves it untouched. A filled srcItem gains
     * one count only when item_id equals index. An empty marker {n} is filled as {n, count min,
     * count max, price}.
     */
    private void setItem(int index, int item_id, int[] srcItem) {

        if (srcItem.length > 1 && index >= 0) {

            // The slot is picked by srcItem[0]. index == item_id confirms the purchase is the item
            // already held there.
            if (srcItem[0] == 1 && index == item_id) {
                item1[1]++;
            } else if (srcItem[0] == 2 && index == item_id) {
                item2[1]++;
            } else if (srcItem[0] == 3 && index == item_id) {
                item3[1]++;
            } else if (srcItem[0] == 4 && index == item_id) {
                item4[1]++;
            }

            displayPlayarStatus();
        } else if (srcItem.length == 1 && index >= 0) {

            if (srcItem[0] == 1) {
                item1 = new int[]{1, items.counts.get(index)[0], items.counts.get(index)[1], items.prices.get(index)};
                iName1 = items.names.get(index);
            } else if (srcItem[0] == 2) {
                item2 = new int[]{2, items.counts.get(index)[0], items.counts.get(index)[1], items.prices.get(index)};
                iName2 = items.names.get(index);
            } else if (srcItem[0] == 3) {
                item3 = new int[]{3, items.counts.get(index)[0], items.counts.get(index)[1], items.prices.get(index)};
                iName3 = items.names.get(index);
            } else if (srcItem[0] == 4) {
                item4 = new int[]{4, items.counts.get(index)[0], items.counts.get(index)[1], items.prices.get(index)};
                iName4 = items.names.get(index);
            }
        }

    }


    /**
     * Buys the weapon or shield whose row was tapped. The row's position in its list is the
     * catalog index.
     */
    private void buyWeapon(View view) {

        int rand = -1;

        // Expected nesting: tapped view, then its row container, then the row, then weapon_list or
        // shield_list.
        if (view.getParent() instanceof LinearLayout) {
            LinearLayout r_layout = (LinearLayout) view.getParent();
            r_layout = (LinearLayout) r_layout.getParent();
            LinearLayout parent_list = (LinearLayout) r_layout.getParent();


            int item_list_size = 0;

            // Any other list leaves the size at 0, so the loop is skipped and nothing is bought.
            if (parent_list == weapon_list)
                item_list_size = weapon_list.getChildCount();
            else if (parent_list == shield_list)
                item_list_size = shield_list.getChildCount();


            for (int i = 0; i < item_list_size; i++) {
                if (parent_list.getChildAt(i) == r_layout) {
                    rand = i;


                    // The purchase goes into the first empty slot
                    if (parent_list == weapon_list) {
                        // Only the first empty slot is tried. If its price is too high, no other
                        // slot is tried and nothing is bought.
                        if (weapon1.length == 1) {

                            if (player_gold >= weapons.prices.get(rand)) {
                                w1 = 1;
                                player_gold -= weapons.prices.get(rand);
                                setWeapon(w1, weapon1, rand);
                            }
                        } else if (weapon2.length == 1) {
                            if (player_gold >= weapons.prices.get(rand)) {
                                w2 = 1;
                                player_gold -= weapons.prices.get(rand);
                                setWeapon(w2, weapon2, rand);
                            }
                        } else if (weapon3.length == 1) {
                            if (player_gold >= weapons.prices.get(rand)) {
                                w3 = 1;
                                player_gold -= weapons.prices.get(rand);
                                setWeapon(w3, weapon3, rand);
                            }
                        } else if (weapon4.length == 1) {
                            if (player_gold >= weapons.prices.get(rand)) {
                                w4 = 1;
                                player_gold -= weapons.prices.get(rand);
                                setWeapon(w4, weapon4, rand);
                            }
                        }

                    } else if (parent_list == shield_list) {
                        if (weapon1.length == 1) {
                            if (player_gold >= shields.prices.get(rand)) {
                                // Slot type 2 marks a shield so setWeapon reads the Shields
                                // tables.
                                w1 = 2;
                                player_gold -= shields.prices.get(rand);
                                setWeapon(w1, weapon1, rand);
                            }
                        } else if (weapon2.length == 1) {
                            if (player_gold >= shields.prices.get(rand)) {
                                w2 = 2;
                                player_gold -= shields.prices.get(rand);
                                setWeapon(w2, weapon2, rand);
                            }
                        } else if (weapon3.length == 1) {
                            if (player_gold >= shields.prices.get(rand)) {
                                w3 = 2;
                                player_gold -= shields.prices.get(rand);
                                setWeapon(w3, weapon3, rand);
                            }
                        } else if (weapon4.length == 1) {
                            if (player_gold >= shields.prices.get(rand)) {
                                w4 = 2;
                                player_gold -= shields.prices.get(rand);
                                setWeapon(w4, weapon4, rand);
                            }
                        }
                    }


                    // The display refreshes and the method returns even when nothing was bought.
                    displayPlayarStatus();
                    displayAvailable();
                    return;
                }
            }
        }

    }

    /**
     * Buys the tapped item. A slot already holding the same catalog index stacks it. Otherwise the
     * first empty slot takes it, and the price is charged either way.
     */
    private void buyItem(View view) {

        int rand = -1;

        if (view.getParent() instanceof LinearLayout) {
            LinearLayout r_layout = (LinearLayout) view.getParent();
            r_layout = (LinearLayout) r_layout.getParent();
            LinearLayout parent_list = (LinearLayout) r_layout.getParent();

            if (parent_list == item_list) {
                for (int i = 0; i < item_list.getChildCount(); i++) {
                    if (parent_list.getChildAt(i) == r_layout) {
                        rand = i;


                        // All four stacking checks come before any empty-slot check, so a held
                        // item never takes a second slot.
                        if (item1.length > 1 && i1 == rand && (player_gold >= items.prices.get(rand))) {
                            player_gold -= items.prices.get(rand);
                            setItem(i1, rand, item1);
                        } else if (item2.length > 1 && i2 == rand && (player_gold >= items.prices.get(rand))) {
                            player_gold -= items.prices.get(rand);
                            setItem(i2, rand, item2);
                        } else if (item3.length > 1 && i3 == rand && (player_gold >= items.prices.get(rand))) {
                            player_gold -= items.prices.get(rand);
                            setItem(i3, rand, item3);
                        } else if (item4.length > 1 && i4 == rand && (player_gold >= items.prices.get(rand))) {
                            player_gold -= items.prices.get(rand);
                            setItem(i4, rand, item4);
                        } else if (item1.length == 1 && (player_gold >= items.prices.get(rand))) {
                            // Records the catalog index so later purchases of the same item stack
                            // here.
                            i1 = rand;
                            player_gold -= items.prices.get(rand);
                            setItem(i1, rand, item1);
                        } else if (item2.length == 1 && (player_gold >= items.prices.get(rand))) {
                            i2 = rand;
                            player_gold -= items.prices.get(rand);
                            setItem(i2, rand, item2);
                        } else if (item3.length == 1 && (player_gold >= items.prices.get(rand))) {
                            i3 = rand;
                            player_gold -= items.prices.get(rand);
                            setItem(i3, rand, item3);
                        } else if (item4.length == 1 && (player_gold >= items.prices.get(rand))) {
                            i4 = rand;
                            player_gold -= items.prices.get(rand);
                            setItem(i4, rand, item4);
                        }

                        displayPlayarStatus();
                        displayAvailable();
                        return;
                    }
                }
            }
        }

    }

}
