package com.melnemex.adventure.rpg;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    // Layout for the battle box
    private LinearLayout lr_part1;

    // Layout holding the explore button
    private LinearLayout layout_explore;

    // Shows the status of the player
    private TextView tv_hp, tv_attack, tv_defense, tv_speed, tv_gold;

    // Shows the information of battle/exploration/shop
    private TextView tv_info;

    // Explore button
    private TextView btn_explore;

    // Shows the information about the weapons and items
    private TextView tv_weapon1, tv_weapon1_a, tv_weapon1_b, tv_weapon1_c, tv_weapon1_sell;
    private TextView tv_weapon2, tv_weapon2_a, tv_weapon2_b, tv_weapon2_c, tv_weapon2_sell;
    private TextView tv_weapon3, tv_weapon3_a, tv_weapon3_b, tv_weapon3_c, tv_weapon3_sell;
    private TextView tv_weapon4, tv_weapon4_a, tv_weapon4_b, tv_weapon4_c, tv_weapon4_sell;
    private TextView tv_item1, tv_item1_a, tv_item1_sell;
    private TextView tv_item2, tv_item2_a, tv_item2_sell;
    private TextView tv_item3, tv_item3_a, tv_item3_sell;
    private TextView tv_item4, tv_item4_a, tv_item4_sell;

    // Buttons for spending bonus points
    private ImageView vw_hp, vw_attack, vw_defence, vw_speed;

    // Weapons, items and shields
    private Weapons weapons;
    private Items items;
    private Shields shields;
    private Monsters monsters;

    // List of weapons, shiends, and items
    private LinearLayout weapon_list;
    private LinearLayout shield_list;
    private LinearLayout item_list;

    // Status of the player
    public int player_attack, player_armor, player_speed, player_hp, player_exp;

    // Status of the monster
    public int monster_attack_max, monster_attack_min, monster_armor, monster_speed, monster_hp, monster_loot;

    // Currently held weapons
    //   weapon 1 = {weapon index, weapon min, weapon max, potential type, potential value, durability, price}
    public int[] weapon1 = new int[7];
    public int[] weapon2 = new int[7];
    public int[] weapon3 = new int[7];
    public int[] weapon4 = new int[7];
    public int[] item1 = new int[7];
    public int[] item2 = new int[7];
    public int[] item3 = new int[7];
    public int[] item4 = new int[7];

    // Names for wuepon 1, 2, 3, 4, item 1, 2, 3, 4, and the monster
    public String wName1 = "";
    public String wName2 = "";
    public String wName3 = "";
    public String wName4 = "";
    public String iName1 = "";
    public String iName2 = "";
    public String iName3 = "";
    public String iName4 = "";
    public String monster_name = "";

    // Bonus points, stage and level
    public int point = 0;
    public int stage = 0;
    public int level = 1;

    /**
     * Shown as the denominator of the HP display.
     */
    public int hp_gap = 10;

    // Temporary stat bonuses
    public int attack_enhanced = 0;
    public int armor_enhanced = 0;
    public int speed_enhanced = 0;
    /**
     * Starting gold for a new game.
     */
    public int player_gold = 1000;

    // Type of weapon 1
    // 1 = offensive
    // 2 = defensive
    public int w1 = 0;

    // Types of items
    // 0 = hp + 5
    // 1 = hp + 10
    // 2 = dura + 3
    // 3 = atk + 2
    // 4 = arm + 2
    // 5 = spd + 2
    // 6 = cleanse
    public int i1 = 0;
    public int i2 = 0;
    public int i3 = 0;
    public int i4 = 0;

    // Icons for weapon stats
    private Drawable shield, speed, sword, count;
    /**
     * Starts false, so the first press on weapon 1 takes the monster-turn branch.
     */
    private boolean isPlayerTurn = false;

    private void displayStats(final int hp, final int attack, final int armor,
                              final int speed, final int gold, final int exp) {
        // Shows the stats in black by default
        tv_hp.setText(String.valueOf(hp).concat("/".concat(String.valueOf(hp_gap))));
        tv_hp.setTextColor(Color.BLACK);
        tv_attack.setText(String.valueOf(attack + attack_enhanced));
        tv_attack.setTextColor(Color.BLACK);
        tv_defense.setText(String.valueOf(armor + armor_enhanced));
        tv_defense.setTextColor(Color.BLACK);
        tv_speed.setText(String.valueOf(speed + speed_enhanced));
        tv_speed.setTextColor(Color.BLACK);
        tv_gold.setText(String.valueOf(gold));
        tv_gold.setTextColor(Color.BLACK);

        // If the player has any remaining point, the add buttons are shown and enabled
        if (point > 0) {
            vw_hp.setBackgroundResource(R.drawable.ic_add_red_50dp);
            vw_attack.setBackgroundResource(R.drawable.ic_add_red_50dp);
            vw_defence.setBackgroundResource(R.drawable.ic_add_red_50dp);
            vw_speed.setBackgroundResource(R.drawable.ic_add_red_50dp);
            vw_hp.setEnabled(true);
            vw_attack.setEnabled(true);
            vw_defence.setEnabled(true);
            vw_speed.setEnabled(true);
        } else {
            vw_hp.setBackgroundResource(0);
            vw_attack.setBackgroundResource(0);
            vw_defence.setBackgroundResource(0);
            vw_speed.setBackgroundResource(0);
            vw_hp.setEnabled(false);
            vw_attack.setEnabled(false);
            vw_defence.setEnabled(false);
            vw_speed.setEnabled(false);
        }

        // Green marks a stat that currently carries a temporary bonus. The value shown already
        // includes that bonus.
        if (attack_enhanced > 0) {
            tv_attack.setTextColor(Color.parseColor("#03c200"));
        } else {
            tv_attack.setTextColor(Color.BLACK);
        }

        if (armor_enhanced > 0) {
            tv_defense.setTextColor(Color.parseColor("#03c200"));
        } else {
            tv_defense.setTextColor(Color.BLACK);
        }

        if (speed_enhanced > 0) {
            tv_speed.setTextColor(Color.parseColor("#03c200"));
        } else {
            tv_speed.setTextColor(Color.BLACK);
        }

        // Low HP is shown in red
        if (player_hp <= 5) {
            tv_hp.setTextColor(Color.RED);
        } else {
            tv_hp.setTextColor(Color.BLACK);
        }
    }

    private void displayWeapon(int[] weapon, TextView tv_weapon, TextView tv_weapon_a, TextView tv_weapon_b,
                               TextView tv_weapon_c, TextView tv_weapon_sell, String wName) {
        // A slot counts as held only while its array has more than one entry. An empty slot is a
        // one-entry array holding just its slot number, which is handled below.
        if (weapon.length > 1) {
            tv_weapon.setText(String.valueOf(weapon[0]) + ". " + wName);
            tv_weapon_c.setText(String.valueOf(weapon[5]).concat("/10"));
            tv_weapon_c.setTextColor(Color.BLACK);
            tv_weapon_c.setCompoundDrawables(count, null, null, null);
            // Sell value is half the price scaled by remaining durability out of 10, rounded down.
            // For example, price 100 at durability 7 gives floor(50 * 0.7) = 35.
            tv_weapon_sell.setText("Sell" + " ( +" + String.format("%.0f", Math.floor((((double) weapon[6] / 2) * ((double) weapon[5] / 10)))) + " )");
            // Unequal min and max means an offensive range, shown with a sword. Equal values mean
            // a single defensive value, shown with a shield.
            if (weapon[1] != weapon[2]) {
                tv_weapon_a.setText(String.valueOf(weapon[1]).concat(" - ").concat(String.valueOf(weapon[2])));
                tv_weapon_a.setCompoundDrawables(sword, null, null, null);
            } else if (weapon[1] == weapon[2]) {
                tv_weapon_a.setText(String.valueOf(weapon[1]));
                tv_weapon_a.setCompoundDrawables(shield, null, null, null);
            }
            // Potential type 0 means none, 1 means attack, 2 means armor and 3 means speed. Any
            // other value leaves this field unchanged.
            if (weapon[3] == 0) {
                tv_weapon_b.setText("-");
                tv_weapon_b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_empty_20dp, 0, 0, 0);
            } else if (weapon[3] == 1) {
                tv_weapon_b.setCompoundDrawables(sword, null, null, null);
                tv_weapon_b.setText(String.valueOf(weapon[4]));
            } else if (weapon[3] == 2) {
                tv_weapon_b.setCompoundDrawables(shield, null, null, null);
                tv_weapon_b.setText(String.valueOf(weapon[4]));
            } else if (weapon[3] == 3) {
                tv_weapon_b.setCompoundDrawables(speed, null, null, null);
                tv_weapon_b.setText(String.valueOf(weapon[4]));
            }
        } else if (weapon.length == 1) {
            tv_weapon.setText(String.valueOf(weapon[0]) + ". none");
            tv_weapon_a.setText("-");
            tv_weapon_a.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_empty_20dp, 0, 0, 0);
            tv_weapon_b.setText("-");
            tv_weapon_b.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_empty_20dp, 0, 0, 0);
            tv_weapon_c.setText("-");
            tv_weapon_c.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_empty_20dp, 0, 0, 0);
            tv_weapon_sell.setText("none");
            tv_weapon_sell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * i picks the description and follows the item type codes listed with i1 to i4. item[1] is
     * shown in red on the Use button.
     */
    private void displayItem(int[] item, int i, TextView tv_item, TextView tv_item_a, TextView tv_item_sell, String iName) {
        if (item.length > 1) {
            tv_item.setText(String.valueOf(item[0]) + ". " + iName);
            tv_item_sell.setText(Html.fromHtml("Use " + " (<font color='#ff0000'>" + String.valueOf(item[1]) + "</font>)"));
            if (i == 0) {
                tv_item_a.setText(Html.fromHtml("A Potion that heals <font color='#ff0000'>5</font> HP"));
            } else if (i == 1) {
                tv_item_a.setText(Html.fromHtml("A Potion that heals <font color='#ff0000'>10</font> HP"));
            } else if (i == 2) {
                tv_item_a.setText(Html.fromHtml("A tool that repairs all existing weapon + <font color='#ff0000'>3</font> Durability"));
            } else if (i == 3) {
                tv_item_a.setText(Html.fromHtml("A Potion that grants user <font color='#ff0000'>2</font> Att for 3 turns"));
            } else if (i == 4) {
                tv_item_a.setText(Html.fromHtml("A Potion that grants user <font color='#ff0000'>2</font> Armor for 3 turns"));
            } else if (i == 5) {
                tv_item_a.setText(Html.fromHtml("A Potion that grants user <font color='#ff0000'>2</font> Speed for 3 turns"));
            } else if (i == 6) {
                tv_item_a.setText(Html.fromHtml("A Potion that cleanse negative effects"));
            }
        } else {
            tv_item.setText(String.valueOf(item[0]) + ". none");
            tv_item_a.setText("-");
            tv_item_a.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_empty_20dp, 0, 0, 0);
            tv_item_sell.setText("none");
            tv_item_sell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void displayPlayarStatus() {
        displayStats(player_hp, player_attack, player_armor, player_speed, player_gold, player_exp);
        displayWeapon(weapon1, tv_weapon1, tv_weapon1_a, tv_weapon1_b, tv_weapon1_c, tv_weapon1_sell, wName1);
        displayWeapon(weapon2, tv_weapon2, tv_weapon2_a, tv_weapon2_b, tv_weapon2_c, tv_weapon2_sell, wName2);
        displayWeapon(weapon3, tv_weapon3, tv_weapon3_a, tv_weapon3_b, tv_weapon3_c, tv_weapon3_sell, wName3);
        displayWeapon(weapon4, tv_weapon4, tv_weapon4_a, tv_weapon4_b, tv_weapon4_c, tv_weapon4_sell, wName4);
        displayItem(item1, i1, tv_item1, tv_item1_a, tv_item1_sell, iName1);
        displayItem(item2, i2, tv_item2, tv_item2_a, tv_item2_sell, iName2);
        displayItem(item3, i3, tv_item3, tv_item3_a, tv_item3_sell, iName3);
        displayItem(item4, i4, tv_item4, tv_item4_a, tv_item4_sell, iName4);
        displayBattleStatusForPlayer();
    }

    /**
     * Values are read by child position: row 6 of the battle box, with values at odd indices 1, 3,
     * 5, 7 and 9. Reordering the layout breaks these casts.
     */
    private void displayBattleStatusForPlayer() {
        ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(1)).setText(String.valueOf(player_hp).concat("/").concat(String.valueOf(hp_gap)));
        ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(3)).setText(String.valueOf(player_attack + attack_enhanced));
        ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(5)).setText(String.valueOf(player_armor + armor_enhanced));
        ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(7)).setText(String.valueOf(player_speed + speed_enhanced));
        ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(9)).setText(String.valueOf(player_gold));

        if (attack_enhanced > 0) {
            ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(3)).setTextColor(Color.parseColor("#03c200"));
        } else {
            ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(3)).setTextColor(Color.BLACK);
        }

        if (armor_enhanced > 0) {
            ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(5)).setTextColor(Color.parseColor("#03c200"));
        } else {
            ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(5)).setTextColor(Color.BLACK);
        }

        if (speed_enhanced > 0) {
            ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(7)).setTextColor(Color.parseColor("#03c200"));
        } else {
            ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(7)).setTextColor(Color.BLACK);
        }

        if (player_hp <= 5) {
            ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(1)).setTextColor(Color.RED);
        } else {
            ((TextView) ((LinearLayout) lr_part1.getChildAt(6)).getChildAt(1)).setTextColor(Color.BLACK);
        }
    }

    private void displayBattleStatusForMonster() {
        ((TextView) lr_part1.getChildAt(2)).setText(monster_name);
        ((TextView) lr_part1.getChildAt(2)).setCompoundDrawablePadding(10);
        // Stage 5 is marked with a red star next to the monster's name.
        if (stage == 5) {
            ((TextView) lr_part1.getChildAt(2)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_red_24dp, 0, 0, 0);
        }
        ((TextView) ((LinearLayout) lr_part1.getChildAt(3)).getChildAt(1)).setText(String.valueOf(monster_hp));
        ((TextView) ((LinearLayout) lr_part1.getChildAt(3)).getChildAt(3)).setText(String.valueOf(monsters.attacks.get(level)[stage][0]).concat(" - ")
                .concat(String.valueOf(monsters.attacks.get(level)[stage][1])));
        ((TextView) ((LinearLayout) lr_part1.getChildAt(3)).getChildAt(5)).setText(String.valueOf(monster_armor));
        ((TextView) ((LinearLayout) lr_part1.getChildAt(3)).getChildAt(7)).setText(String.valueOf(monster_speed));
    }

    /**
     * Each shop row keeps its buy button as the first child of its fifth child. Every button is
     * reset to enabled and black first, then disabled for the conditions below. The row index must
     * match the index into the matching price list.
     */
    private void displayAvailable() {
        for (int i = 0; i < weapon_list.getChildCount(); i++) {
            LinearLayout temp = (LinearLayout) weapon_list.getChildAt(i);
            LinearLayout temp1 = (LinearLayout) temp.getChildAt(4);
            temp1.getChildAt(0).setEnabled(true);
            temp1.getChildAt(0).setBackgroundResource(R.drawable.s_btn_rect);
            ((TextView) temp1.getChildAt(0)).setTextColor(Color.BLACK);
            if (player_gold < weapons.prices.get(i)) {
                temp1.getChildAt(0).setEnabled(false);
                ((TextView) temp1.getChildAt(0)).setTextColor(Color.RED);
            }
            // Weapons cannot be bought while all four weapon slots are held, even when affordable.
            // The text stays black in that case, unlike the red used for unaffordable rows.
            if (weapon1.length > 1 && weapon2.length > 1 && weapon3.length > 1 && weapon4.length > 1) {
                temp1.getChildAt(0).setEnabled(false);
            }
        }

        for (int i = 0; i < shield_list.getChildCount(); i++) {
            LinearLayout temp = (LinearLayout) shield_list.getChildAt(i);
            LinearLayout temp1 = (LinearLayout) temp.getChildAt(4);
            temp1.getChildAt(0).setEnabled(true);
            temp1.getChildAt(0).setBackgroundResource(R.drawable.s_btn_rect);
            ((TextView) temp1.getChildAt(0)).setTextColor(Color.BLACK);
            if (player_gold < shields.prices.get(i)) {
                temp1.getChildAt(0).setEnabled(false);
                ((TextView) temp1.getChildAt(0)).setTextColor(Color.RED);
            }
        }

        for (int i = 0; i < item_list.getChildCount(); i++) {
            LinearLayout temp = (LinearLayout) item_list.getChildAt(i);
            LinearLayout temp1 = (LinearLayout) temp.getChildAt(4);
            temp1.getChildAt(0).setEnabled(true);
            temp1.getChildAt(0).setBackgroundResource(R.drawable.s_btn_rect);
            ((TextView) temp1.getChildAt(0)).setTextColor(Color.BLACK);
            if (player_gold < items.prices.get(i)) {
                temp1.getChildAt(0).setEnabled(false);
                ((TextView) temp1.getChildAt(0)).setTextColor(Color.RED);
            }
        }
    }

    /**
     * Each press resolves one half of a round, chosen by isPlayerTurn. If the weapon is offensive
     * (w1 == 1), the player's turn attacks and the monster's turn blocks. If it is defensive (w1
     * == 2), it acts only on the monster's turn. Because w1 takes one value, at most one of the
     * blocks below runs, even though setTurn() flips the turn inside the first one.
     */
    private void attackButton1(int p1, int m1) {
        startAninmation(tv_info, R.anim.show);
        if (weapon1.length > 1 && w1 == 1 && isPlayerTurn) {
            // Nothing happens once durability is 0 or either side is dead. This keeps a dead fight
            // or a broken weapon from taking further turns.
            if (weapon1[5] > 0 && player_hp > 0 && monster_hp > 0) {
                int d1 = random(weapon1[1], weapon1[2]);

                checkHitPercentage_Player(player_speed, monster_speed, p1, m1, d1, weapon1);

                // Loot is added before setAfterMonsterDies so the reward is already counted when
                // the post-fight state is built.
                if (monster_hp <= 0) {
                    player_gold += monster_loot;
                    setAfterMonsterDies();
                } else if (monster_hp > 0) {
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml(" The creature charges forward and <font color='#FF0000'>attack</font> you."));
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You have decided to <font color='#ff0000'>block</font> with ..."));
                    setTurn();
                }

                // Runs after the turn, whether the monster died or not, so the weapon's slot is
                // checked with its updated state.
                checkWeapons(weapon1[0], weapon1);
            }
        } else if (weapon1.length > 1 && w1 == 1 && isPlayerTurn == false) {
            if (weapon1[5] > 0 && player_hp > 0 && monster_hp > 0) {
                // Blocking costs one durability point, taken before the hit is resolved.
                weapon1[5]--;
                int d2 = random(monster_attack_min, monster_attack_max);
                // Blocking with an offensive weapon uses only base armor plus the temporary bonus.
                // The weapon itself adds nothing here.
                int dd1 = (player_armor + armor_enhanced);

                checkHitPercentage_Monster(player_speed, monster_speed, d2, weapon1, dd1, m1);

                if (player_hp <= 0) {
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You <font color='#ff0000'>Died</font> due to the wound! Press the<font color='#ff0000'> End </font>button to return to main menu."));
                    // On death, battle rows 8 and 9 are hidden and the explore button is reused as
                    // the End button.
                    lr_part1.getChildAt(8).setVisibility(View.GONE);
                    lr_part1.getChildAt(9).setVisibility(View.GONE);
                    btn_explore.setText("End");
                    layout_explore.setVisibility(View.VISIBLE);
                } else {
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You are about to <font color='#ff0000'>attack</font> with ..."));
                    setTurn();
                }

                checkWeapons(weapon1[0], weapon1);
            }
        }

        // This is a separate if rather than an else. It cannot double-run after the block above,
        // because that block needs w1 == 1.
        if (weapon1.length > 1 && w1 == 2 && !isPlayerTurn) {
            if (weapon1[5] > 0 && player_hp > 0 && monster_hp > 0) {
                weapon1[5]--;

                int d2 = random(monster_attack_min, monster_attack_max);
                // A defensive weapon adds weapon[1] to armor. Defensive weapons store equal min
                // and max, so weapon[1] is their single value.
                int dd1 = (player_armor + weapon1[1] + armor_enhanced);
                checkHitPercentage_Monster(player_speed, monster_speed, d2, weapon1, dd1, m1);

                if (player_hp <= 0) {
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You <font color='#ff0000'>Died</font> due to the wound! Press the<font color='#ff0000'> End </font>button to return to main menu."));
                    lr_part1.getChildAt(8).setVisibility(View.GONE);
                    lr_part1.getChildAt(9).setVisibility(View.GONE);
                    btn_explore.setText("End");
                    layout_explore.setVisibility(View.VISIBLE);
                } else {
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You are about to <font color='#ff0000'>attack</font> with ..."));
                    setTurn();
                }

                checkWeapons(weapon1[0], weapon1);
            }
        }

        // Potion effects are checked after every press, before the screen is redrawn, so bonus
        // colors and totals reflect the new turn.
        checkPotionEffects();
        displayPlayarStatus();
    }
}
