package com.melnemex.adventure.rpg;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import java.io.File;

/**
 * Screen for one run of the game: the tutorial pages, the home console (character, market, portal)
 * and the battle flow. All clicks go through onClick, and the state lives in the public fields
 * below.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    // variables
    private boolean isPlayerTurn = false;
    /**
     * Becomes true when a fight starts from the explore button.
     */
    private boolean inBattle = false;

    private TextView tv_info, tv_hp, tv_attack, tv_defense, tv_speed;
    private TextView tv_weapon1_c, tv_weapon2_c, tv_weapon3_c, tv_weapon4_c;
    private TextView btn_item1, btn_item2, btn_item3, btn_item4;
    private ProgressBar progress_horizontal;
    private TextView btn_home, btn_explore, btn_progress;
    private TextView tv_item1_sell, tv_item2_sell, tv_item3_sell, tv_item4_sell;

    // home console
    private ScrollView lr_intro;
    private LinearLayout lr_part1, lr_character, lr_market, lr_portal;
    private TextView btn_character, btn_market, btn_portal;

    // character
    private TextView btn_item_list, btn_weapon_list, btn_shield_list;
    private LinearLayout item_list, weapon_list, shield_list;
    private TextView btn_container_weapons, btn_container_items;
    private LinearLayout container_weapons, container_items;

    private LinearLayout btn_weapon1, btn_weapon2, btn_weapon3, btn_weapon4, btn_weapon5;
    private TextView tv_weapon1_sell, tv_weapon2_sell, tv_weapon3_sell, tv_weapon4_sell;

    // debuff state
    private boolean onHeat = false, onDisease = false, onFreeze = false, onCurse = false;

    public String monster_name = "";
    public int monster_speed;
    public int player_hp, player_attack, player_armor, player_speed;
    /**
     * Starting gold for a new run. Selling weapons adds to it.
     */
    public int player_gold = 1000;
    public int progress = 0;
    /**
     * level runs 1..5 and stage 0..5 within a level.
     */
    public int level = 1, stage = 0;
    public String wName1 = "", wName2 = "", wName3 = "", wName4 = "", iName1 = "", iName2 = "", iName3 = "", iName4 = "";
    /**
     * w1..w4 and i1..i4 are type codes for the slots. Items use 0 small heal, 1 large heal, 2
     * repair, 3 strength, 4 defense, 5 speed, 6 cleanse. An item code becomes -1 when the slot
     * runs out, and then no item branch matches.
     */
    public int w1 = 0, w2 = 0, w3 = 0, w4 = 0, i1 = 0, i2 = 0, i3 = 0, i4 = 0;

    /**
     * Weapon layout as read here: index 3 is the bonus kind, 4 the bonus amount, 5 the durability
     * (repair caps it at 10), and 6 the value that selling halves. Index 0 is the slot number,
     * matching the {n} array a sold weapon leaves behind.
     */
    public int[] weapon1 = new int[7];
    public int[] weapon2 = new int[7];
    public int[] weapon3 = new int[7];
    public int[] weapon4 = new int[7];

    public int[] sign1 = new int[] {};
    public int[] sign2 = new int[] {};
    public int[] sign3 = new int[] {};
    public int[] sign4 = new int[] {};

    /**
     * Item layout as read here: index 1 is the remaining count. Once the count reaches 0, the
     * array is replaced by {slot number}, so a length of 1 means the slot is empty.
     */
    public int[] item1 = new int[7];
    public int[] item2 = new int[7];
    public int[] item3 = new int[7];
    public int[] item4 = new int[7];

    // max hp and potion enhancements
    public int hp_gap = 10;
    /**
     * Potion bonuses of 2 and how many rounds each has left. Items set the round counts to 3.
     */
    public int attack_enhanced = 0, armor_enhanced = 0, speed_enhanced = 0;
    public int attack_enhanced_round = 0, armor_enhanced_round = 0, speed_enhanced_round = 0;

    /**
     * Each branch tests the view id on its own rather than through else-if. A view has only one
     * id, so at most one branch does work per click. A new branch must not change state that a
     * later branch tests on the same click.
     */
    @Override
    public void onClick(View v){
        // home console
        if (v.getId() == R.id.btn_home) {
            // Saves only during a live run. "Continue" and "End" mark a finished tutorial or a
            // finished game, and a visible intro means the tutorial is still running. None of
            // these write a save.
            if (!btn_explore.getText().toString().equals("Continue") && !btn_explore.getText().toString().equals("End") && lr_intro.getVisibility() != View.VISIBLE) {
                createSaved();
            }
            startActivity(new Intent(MainActivity.this, MenuActivity.class));
            overridePendingTransition(R.anim.show, R.anim.hide);
            finish();
        }

        // change page
        if (v.getId() == R.id.btn_character) {
            setPage(lr_character, lr_market, lr_portal, btn_character, btn_market, btn_portal);
            displayPlayarStatus();
        }
        if (v.getId() == R.id.btn_market) {
            // The market list is rebuilt before the page is shown. The other pages refresh after
            // switching.
            displayAvailable();
            setPage(lr_market, lr_character, lr_portal, btn_market, btn_character, btn_portal);
        }
        if (v.getId() == R.id.btn_portal) {
            setPage(lr_portal, lr_market, lr_character, btn_portal, btn_market, btn_character);
            displayBattleStatusForPlayer();
        }

        // character
        if (v.getId() == R.id.btn_item_list)
            setSubPage(item_list, weapon_list, shield_list, btn_item_list, btn_shield_list, btn_weapon_list);
        if (v.getId() == R.id.btn_shield_list)
            setSubPage(shield_list, weapon_list, item_list, btn_shield_list, btn_item_list, btn_weapon_list);
        if (v.getId() == R.id.btn_weapon_list)
            setSubPage(weapon_list, item_list, shield_list, btn_weapon_list, btn_shield_list, btn_item_list);

        // Acts only when the target tab is hidden, so tapping the tab already open does nothing.
        if (v.getId() == R.id.btn_container_weapons && container_weapons.getVisibility() == View.GONE)
            toggleContainer(container_weapons, container_items, btn_container_weapons, btn_container_items);
        if (v.getId() == R.id.btn_container_items && container_items.getVisibility() == View.GONE)
            toggleContainer(container_items, container_weapons, btn_container_items, btn_container_weapons);

        // battle
        if (v.getId() == R.id.btn_weapon1){

            // Children 8 and 9 of lr_part1 are hidden as soon as any weapon is picked, before the
            // attack runs.
            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);

            // Each weapon slot passes its own sign array. The arrays start empty.
            generateSign_Player(btn_weapon1, sign1);
        }
        if (v.getId() == R.id.btn_weapon2){

            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);

            generateSign_Player(btn_weapon2, sign2);
        }
        if (v.getId() == R.id.btn_weapon3){

            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);

            generateSign_Player(btn_weapon3, sign3);
        }
        if (v.getId() == R.id.btn_weapon4){

            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);

            generateSign_Player(btn_weapon4, sign4);
        }
        if (v.getId() == R.id.btn_weapon5){

            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);

            // The fifth weapon button has no slot array and calls attackButton5 with zeros.
            attackButton5(0, 0);
        }

        if (v.getId() == R.id.btn_item1){
            // start animation
            startAninmation(tv_info, R.anim.show);

            // Runs before the item changes any enhancement, so it sees only the values left from
            // earlier turns.
            checkPotionEffects();

            // condition: current item array > 0

            if (isPlayerTurn == true && item1.length > 0) {
                if (i1 == 0) {
                    // diff is taken before healing, so the message shows the HP actually gained
                    // once the cap applies. With hp_gap 10 and 7 HP, +5 would reach 12, so HP is
                    // set to 10 and 3 is reported.
                    int diff = hp_gap - player_hp;
                    if (player_hp + 5 <= hp_gap) {
                        player_hp += 5;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(5) + "</font> hp."));
                    } else {
                        player_hp = hp_gap;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(diff) + "</font> hp."));
                    }
                } else if (i1 == 1) {
                    int diff = hp_gap - player_hp;
                    if (player_hp + 10 <= hp_gap) {
                        player_hp += 10;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(10) + "</font> hp."));
                    } else {
                        player_hp = hp_gap;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(diff) + "</font> hp."));
                    }
                } else if (i1 == 2) {
                    // Repair touches only occupied weapon slots (length > 1). Indexing [5] on an
                    // emptied 1-element slot would throw.
                    if (weapon1.length > 1) {
                        // Durability gains 3 up to a ceiling of 10: 8 becomes 10, not 11.
                        if (weapon1[5] + 3 <= 10) {
                            weapon1[5] += 3;
                        } else if (weapon1[5] + 3 > 10) {
                            weapon1[5] = 10;
                        }
                    }
                    if (weapon2.length > 1) {
                        if (weapon2[5] + 3 <= 10) {
                            weapon2[5] += 3;
                        } else if (weapon2[5] + 3 > 10) {
                            weapon2[5] = 10;
                        }
                    }
                    if (weapon3.length > 1) {
                        if (weapon3[5] + 3 <= 10) {
                            weapon3[5] += 3;
                        } else if (weapon3[5] + 3 > 10) {
                            weapon3[5] = 10;
                        }
                    }
                    if (weapon4.length > 1) {
                        if (weapon4[5] + 3 <= 10) {
                            weapon4[5] += 3;
                        } else if (weapon4[5] + 3 > 10) {
                            weapon4[5] = 10;
                        }
                    }
                    tv_info.setText(Html.fromHtml("You repaired all of your weapons by<font color='#FF0000'>" + String.valueOf(3) + "</font> durability."));
                } else if (i1 == 3) {
                    // trigger damage enhanced
                    attack_enhanced_round = 3;
                    // The potion sets the bonus and resets the countdown to 3 rounds. Drinking
                    // another one while active restarts the timer; the bonus stays at 2 and does
                    // not stack.
                    attack_enhanced = 2;

                    // update info
                    tv_info.setText(Html.fromHtml("You've used strength potion. Your <font color='#FF0000'>attack power </font> increased by <font color='#FF0000'>2</font>."));
                } else if (i1 == 4) {
                    // trigger armor enhanced
                    armor_enhanced_round = 3;
                    armor_enhanced = 2;

                    // update info
                    tv_info.setText(Html.fromHtml("You've used defense potion. Your <font color='#FF0000'>armor </font> increased by <font color='#FF0000'>2</font>."));
                } else if (i1 == 5) {
                    // trigger speed enhanced
                    speed_enhanced_round = 3;
                    speed_enhanced = 2;

                    // update info
                    tv_info.setText(Html.fromHtml("You've used speed potion. Your <font color='#FF0000'>speed </font> increased by <font color='#FF0000'>2</font>."));
                } else if (i1 == 6) {
                    // Cleanse undoes each active debuff by giving back what it removes: heat
                    // returns 1 armor, disease 1 attack, freeze 1 speed, and curse 2 max HP. It
                    // also hides that debuff's icon. Debuffs that are not active are left alone.
                    if (onHeat == true) {
                        onHeat = false;
                        player_armor++;
                        findViewById(R.id.img_heat).setVisibility(View.GONE);
                    }

                    if (onDisease == true) {
                        onDisease = false;
                        player_attack++;
                        findViewById(R.id.img_disease).setVisibility(View.GONE);
                    }

                    if (onFreeze == true) {
                        onFreeze = false;
                        player_speed++;
                        findViewById(R.id.img_freeze).setVisibility(View.GONE);
                    }

                    if (onCurse == true) {
                        onCurse = false;
                        // hp_gap is the maximum HP that heals clamp to, so lifting a curse raises
                        // the ceiling, not current HP.
                        hp_gap += 2;
                        findViewById(R.id.img_curse).setVisibility(View.GONE);
                    }

                    tv_info.append("\n\n");
                    tv_info.setText(Html.fromHtml("You used cleanse potion."));
                    tv_info.append("\n");
                    tv_info.append(Html.fromHtml("Your constitution has <font color='#ff0000'>restored.</font>"));
                }

                // amount reduce
                item1[1]--;

                // reset item array when amount equals 0
                if (item1[1] == 0) {
                    // -1 matches no item branch, so the spent slot has no effect until a new item
                    // is stored in it.
                    i1 = -1;

                    iName1 = "";
                    // Replacing the array marks the slot as empty. Code that needs the count must
                    // check length > 1 before reading index 1.
                    item1 = new int[]{1};
                }

                // switch to enemy's turn
                isPlayerTurn = false;

                // response from monster
                tv_info.append("\n"); // 换行
                // Using an item costs the turn. The enemy's turn is flagged before the monster
                // text is added, and setTurn then hands control back.
                tv_info.append(Html.fromHtml(" The creature charges forward and <font color='#FF0000'>attack</font> you."));
                tv_info.append("\n\n");
                tv_info.append(Html.fromHtml("You have decided to <font color='#ff0000'>block</font> with ..."));
                displayBattleStatusForPlayer();
                displayPlayarStatus();

                // switch to player's turn
                setTurn();
                // Returns to the weapons tab after an item is used, so the next action starts from
                // the weapon list.
                toggleContainer(container_weapons, container_items, btn_container_weapons, btn_container_items);
            }
        }

        // Same flow as item slot 1, but reads item2 and i2. A change to one slot's rules must be
        // repeated in all four.
        if (v.getId() == R.id.btn_item2){
            // start animation
            tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));

            checkPotionEffects();

            // condition: current item array > 0

            if (isPlayerTurn == true && item2.length > 0) {
                if (i2 == 0) {
                    int diff = hp_gap - player_hp;
                    if (player_hp + 5 <= hp_gap) {
                        player_hp += 5;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(5) + "</font> hp."));
                    } else {
                        player_hp = hp_gap;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(diff) + "</font> hp."));
                    }
                } else if (i2 == 1) {
                    int diff = hp_gap - player_hp;
                    if (player_hp + 10 <= hp_gap) {
                        player_hp += 10;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(10) + "</font> hp."));
                    } else {
                        player_hp = hp_gap;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(diff) + "</font> hp."));
                    }
                } else if (i2 == 2) {
                    if (weapon1.length > 1) {
                        if (weapon1[5] + 3 <= 10) {
                            weapon1[5] += 3;
                        } else if (weapon1[5] + 3 > 10) {
                            weapon1[5] = 10;
                        }
                    }
                    if (weapon2.length > 1) {
                        if (weapon2[5] + 3 <= 10) {
                            weapon2[5] += 3;
                        } else if (weapon2[5] + 3 > 10) {
                            weapon2[5] = 10;
                        }
                    }
                    if (weapon3.length > 1) {
                        if (weapon3[5] + 3 <= 10) {
                            weapon3[5] += 3;
                        } else if (weapon3[5] + 3 > 10) {
                            weapon3[5] = 10;
                        }
                    }
                    if (weapon4.length > 1) {
                        if (weapon4[5] + 3 <= 10) {
                            weapon4[5] += 3;
                        } else if (weapon4[5] + 3 > 10) {
                            weapon4[5] = 10;
                        }
                    }
                    tv_info.setText(Html.fromHtml("You repaired all of your weapons by<font color='#FF0000'>" + String.valueOf(3) + "</font> durability."));
                } else if (i2 == 3) {
                    // trigger damage enhanced
                    attack_enhanced_round = 3;
                    attack_enhanced = 2;

                    // update info
                    tv_info.setText(Html.fromHtml("You've used strength potion. Your <font color='#FF0000'>attack power </font> increased by <font color='#FF0000'>2</font>."));
                } else if (i2 == 4) {
                    // trigger armor enhanced
                    armor_enhanced_round = 3;
                    armor_enhanced = 2;

                    // update info
                    tv_info.setText(Html.fromHtml("You've used defense potion. Your <font color='#FF0000'>armor </font> increased by <font color='#FF0000'>2</font>."));
                } else if (i2 == 5) {
                    // trigger speed enhanced
                    speed_enhanced_round = 3;
                    speed_enhanced = 2;

                    // update info
                    tv_info.setText(Html.fromHtml("You've used speed potion. Your <font color='#FF0000'>speed </font> increased by <font color='#FF0000'>2</font>."));
                } else if (i2 == 6) {
                    if (onHeat == true) {
                        onHeat = false;
                        player_armor++;
                        findViewById(R.id.img_heat).setVisibility(View.GONE);
                    }

                    if (onDisease == true) {
                        onDisease = false;
                        player_attack++;
                        findViewById(R.id.img_disease).setVisibility(View.GONE);
                    }

                    if (onFreeze == true) {
                        onFreeze = false;
                        player_speed++;
                        findViewById(R.id.img_freeze).setVisibility(View.GONE);
                    }

                    if (onCurse == true) {
                        onCurse = false;
                        hp_gap += 2;
                        findViewById(R.id.img_curse).setVisibility(View.GONE);
                    }

                    tv_info.append("\n\n");
                    tv_info.setText(Html.fromHtml("You used cleanse potion."));
                    tv_info.append("\n");
                    tv_info.append(Html.fromHtml("Your constitution has <font color='#ff0000'>restored.</font>"));
                }

                // amount reduce
                item2[1]--;

                // reset item array when amount equals 0
                if (item2[1] == 0) {
                    i2 = -1;

                    iName2 = "";
                    item2 = new int[]{2};
                }

                // switch to enemy's turn
                isPlayerTurn = false;

                // response from monster
                tv_info.append("\n"); // 换行
                tv_info.append(Html.fromHtml(" The creature charges forward and <font color='#FF0000'>attack</font> you."));
                tv_info.append("\n\n");
                tv_info.append(Html.fromHtml("You have decided to <font color='#ff0000'>block</font> with ..."));
                displayBattleStatusForPlayer();
                displayPlayarStatus();

                // switch to player's turn
                setTurn();
                toggleContainer(container_weapons, container_items, btn_container_weapons, btn_container_items);
            }
        }

        // Same flow as item slot 1 for item3 and i3.
        if (v.getId() == R.id.btn_item3){
            // start animation
            tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));

            checkPotionEffects();

            // condition: current item array > 0

            if (isPlayerTurn == true && item3.length > 0) {
                if (i3 == 0) {
                    int diff = hp_gap - player_hp;
                    if (player_hp + 5 <= hp_gap) {
                        player_hp += 5;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(5) + "</font> hp."));
                    } else {
                        player_hp = hp_gap;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(diff) + "</font> hp."));
                    }
                } else if (i3 == 1) {
                    int diff = hp_gap - player_hp;
                    if (player_hp + 10 <= hp_gap) {
                        player_hp += 10;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(10) + "</font> hp."));
                    } else {
                        player_hp = hp_gap;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(diff) + "</font> hp."));
                    }
                } else if (i3 == 2) {
                    if (weapon1.length > 1) {
                        if (weapon1[5] + 3 <= 10) {
                            weapon1[5] += 3;
                        } else if (weapon1[5] + 3 > 10) {
                            weapon1[5] = 10;
                        }
                    }
                    if (weapon2.length > 1) {
                        if (weapon2[5] + 3 <= 10) {
                            weapon2[5] += 3;
                        } else if (weapon2[5] + 3 > 10) {
                            weapon2[5] = 10;
                        }
                    }
                    if (weapon3.length > 1) {
                        if (weapon3[5] + 3 <= 10) {
                            weapon3[5] += 3;
                        } else if (weapon3[5] + 3 > 10) {
                            weapon3[5] = 10;
                        }
                    }
                    if (weapon4.length > 1) {
                        if (weapon4[5] + 3 <= 10) {
                            weapon4[5] += 3;
                        } else if (weapon4[5] + 3 > 10) {
                            weapon4[5] = 10;
                        }
                    }
                    tv_info.setText(Html.fromHtml("You repaired all of your weapons by<font color='#FF0000'>" + String.valueOf(3) + "</font> durability."));
                } else if (i3 == 3) {
                    // trigger damage enhanced
                    attack_enhanced_round = 3;
                    attack_enhanced = 2;

                    // update info
                    tv_info.setText(Html.fromHtml("You've used strength potion. Your <font color='#FF0000'>attack power </font> increased by <font color='#FF0000'>2</font>."));
                } else if (i3 == 4) {
                    // trigger armor enhanced
                    armor_enhanced_round = 3;
                    armor_enhanced = 2;

                    // update info
                    tv_info.setText(Html.fromHtml("You've used defense potion. Your <font color='#FF0000'>armor </font> increased by <font color='#FF0000'>2</font>."));
                } else if (i3 == 5) {
                    // trigger speed enhanced
                    speed_enhanced_round = 3;
                    speed_enhanced = 2;

                    // update info
                    tv_info.setText(Html.fromHtml("You've used speed potion. Your <font color='#FF0000'>speed </font> increased by <font color='#FF0000'>2</font>."));
                } else if (i3 == 6) {
                    if (onHeat == true) {
                        onHeat = false;
                        player_armor++;
                        findViewById(R.id.img_heat).setVisibility(View.GONE);
                    }

                    if (onDisease == true) {
                        onDisease = false;
                        player_attack++;
                        findViewById(R.id.img_disease).setVisibility(View.GONE);
                    }

                    if (onFreeze == true) {
                        onFreeze = false;
                        player_speed++;
                        findViewById(R.id.img_freeze).setVisibility(View.GONE);
                    }

                    if (onCurse == true) {
                        onCurse = false;
                        hp_gap += 2;
                        findViewById(R.id.img_curse).setVisibility(View.GONE);
                    }

                    tv_info.append("\n\n");
                    tv_info.setText(Html.fromHtml("You used cleanse potion."));
                    tv_info.append("\n");
                    tv_info.append(Html.fromHtml("Your constitution has <font color='#ff0000'>restored.</font>"));
                }

                // amount reduce
                item3[1]--;

                // reset item array when amount equals 0
                if (item3[1] == 0) {
                    i3 = -1;

                    iName3 = "";
                    item3 = new int[]{3};
                }

                // switch to enemy's turn
                isPlayerTurn = false;

                // response from monster
                tv_info.append("\n"); // 换行
                tv_info.append(Html.fromHtml(" The creature charges forward and <font color='#FF0000'>attack</font> you."));
                tv_info.append("\n\n");
                tv_info.append(Html.fromHtml("You have decided to <font color='#ff0000'>block</font> with ..."));
                displayBattleStatusForPlayer();
                displayPlayarStatus();

                // switch to player's turn
                setTurn();
                toggleContainer(container_weapons, container_items, btn_container_weapons, btn_container_items);
            }
        }

        // Same flow as item slot 1 for item4 and i4.
        if (v.getId() == R.id.btn_item4){
            // start animation
            tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));

            checkPotionEffects();

            // condition: current item array > 0

            if (isPlayerTurn == true && item4.length > 0) {
                if (i4 == 0) {
                    int diff = hp_gap - player_hp;
                    if (player_hp + 5 <= hp_gap) {
                        player_hp += 5;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(5) + "</font> hp."));
                    } else {
                        player_hp = hp_gap;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(diff) + "</font> hp."));
                    }
                } else if (i4 == 1) {
                    int diff = hp_gap - player_hp;
                    if (player_hp + 10 <= hp_gap) {
                        player_hp += 10;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(10) + "</font> hp."));
                    } else {
                        player_hp = hp_gap;
                        tv_info.setText(Html.fromHtml("You restored <font color='#FF0000'>" + String.valueOf(diff) + "</font> hp."));
                    }
                } else if (i4 == 2) {
                    if (weapon1.length > 1) {
                        if (weapon1[5] + 3 <= 10) {
                            weapon1[5] += 3;
                        } else if (weapon1[5] + 3 > 10) {
                            weapon1[5] = 10;
                        }
                    }
                    if (weapon2.length > 1) {
                        if (weapon2[5] + 3 <= 10) {
                            weapon2[5] += 3;
                        } else if (weapon2[5] + 3 > 10) {
                            weapon2[5] = 10;
                        }
                    }
                    if (weapon3.length > 1) {
                        if (weapon3[5] + 3 <= 10) {
                            weapon3[5] += 3;
                        } else if (weapon3[5] + 3 > 10) {
                            weapon3[5] = 10;
                        }
                    }
                    if (weapon4.length > 1) {
                        if (weapon4[5] + 3 <= 10) {
                            weapon4[5] += 3;
                        } else if (weapon4[5] + 3 > 10) {
                            weapon4[5] = 10;
                        }
                    }
                    tv_info.setText(Html.fromHtml("You repaired all of your weapons by<font color='#FF0000'>" + String.valueOf(3) + "</font> durability."));
                } else if (i4 == 3) {
                    // trigger damage enhanced
                    attack_enhanced_round = 3;
                    attack_enhanced = 2;

                    // update info
                    tv_info.setText(Html.fromHtml("You've used strength potion. Your <font color='#FF0000'>attack power </font> increased by <font color='#FF0000'>2</font>."));
                } else if (i4 == 4) {
                    // trigger armor enhanced
                    armor_enhanced_round = 3;
                    armor_enhanced = 2;

                    // update info
                    tv_info.setText(Html.fromHtml("You've used defense potion. Your <font color='#FF0000'>armor </font> increased by <font color='#FF0000'>2</font>."));
                } else if (i4 == 5) {
                    // trigger speed enhanced
                    speed_enhanced_round = 3;
                    speed_enhanced = 2;

                    // update info
                    tv_info.setText(Html.fromHtml("You've used speed potion. Your <font color='#FF0000'>speed </font> increased by <font color='#FF0000'>2</font>."));
                } else if (i4 == 6) {
                    if (onHeat == true) {
                        onHeat = false;
                        player_armor++;
                        findViewById(R.id.img_heat).setVisibility(View.GONE);
                    }

                    if (onDisease == true) {
                        onDisease = false;
                        player_attack++;
                        findViewById(R.id.img_disease).setVisibility(View.GONE);
                    }

                    if (onFreeze == true) {
                        onFreeze = false;
                        player_speed++;
                        findViewById(R.id.img_freeze).setVisibility(View.GONE);
                    }

                    if (onCurse == true) {
                        onCurse = false;
                        hp_gap += 2;
                        findViewById(R.id.img_curse).setVisibility(View.GONE);
                    }

                    tv_info.append("\n\n");
                    tv_info.setText(Html.fromHtml("You used cleanse potion."));
                    tv_info.append("\n");
                    tv_info.append(Html.fromHtml("Your constitution has <font color='#ff0000'>restored.</font>"));
                }

                // amount reduce
                item4[1]--;

                // reset item array when amount equals 0
                if (item4[1] == 0) {
                    i4 = -1;

                    iName4 = "";
                    item4 = new int[]{4};
                }

                // switch to enemy's turn
                isPlayerTurn = false;

                // response from monster
                tv_info.append("\n"); // 换行
                tv_info.append(Html.fromHtml(" The creature charges forward and <font color='#FF0000'>attack</font> you."));
                tv_info.append("\n\n");
                tv_info.append(Html.fromHtml("You have decided to <font color='#ff0000'>block</font> with ..."));
                displayBattleStatusForPlayer();
                displayPlayarStatus();

                // switch to player's turn
                setTurn();
                toggleContainer(container_weapons, container_items, btn_container_weapons, btn_container_items);
            }
        }

        if (v.getId() == R.id.tv_weapon1_sell){
            // A held weapon is a 7-element array, and an emptied slot is a 1-element array holding
            // its slot number, so length > 1 means the slot is occupied. Sale value is floor(price
            // / 2 × durability / 10), using index 6 as price and index 5 as durability: 40 at
            // durability 7 gives floor(20 × 0.7) = 14. The compound += narrows the double result
            // back to int on its own.
            if (weapon1.length > 1) {
                // calculate
                player_gold += Math.floor(weapon1[6] / 2d * (weapon1[5] / 10d));

                // remove the weapon's bonus
                if (weapon1[3] == 1) {
                    // Index 3 selects which stat the weapon raised (1 attack, 2 armor, 3 speed)
                    // and index 4 is the amount. It is subtracted here so the stat goes back to
                    // its value without the weapon. Any other index 3 value leaves the stats
                    // unchanged.
                    player_attack -= weapon1[4];
                } else if (weapon1[3] == 2) {
                    player_armor -= weapon1[4];
                } else if (weapon1[3] == 3) {
                    player_speed -= weapon1[4];
                }

                // recover 1st weapon to default
                weapon1 = new int[]{1};
                // w1 and wName1 are cleared together with the array, so all three agree that the
                // slot is empty.
                w1 = 0;
                wName1 = "";

                // display current player status
                displayPlayarStatus();
            }
        }
        if (v.getId() == R.id.tv_weapon2_sell){
            if (weapon2.length > 1) {
                // calculate
                player_gold += Math.floor(weapon2[6] / 2d * (weapon2[5] / 10d));

                // remove the weapon's bonus
                if (weapon2[3] == 1) {
                    player_attack -= weapon2[4];
                } else if (weapon2[3] == 2) {
                    player_armor -= weapon2[4];
                } else if (weapon2[3] == 3) {
                    player_speed -= weapon2[4];
                }

                // recover 2nd weapon to default
                weapon2 = new int[]{2};
                w2 = 0;
                wName2 = "";

                // display current player status
                displayPlayarStatus();
            }
        }
        if (v.getId() == R.id.tv_weapon3_sell){
            if (weapon3.length > 1) {
                // calculate
                player_gold += (int) Math.floor(weapon3[6] / 2d * (weapon3[5] / 10d));

                // remove the weapon's bonus
                if (weapon3[3] == 1) {
                    player_attack -= weapon3[4];
                } else if (weapon3[3] == 2) {
                    player_armor -= weapon3[4];
                } else if (weapon3[3] == 3) {
                    player_speed -= weapon3[4];
                }

                // recover 3rd weapon to default
                weapon3 = new int[]{3};
                w3 = 0;
                wName3 = "";

                // display current player status
                displayPlayarStatus();
            }
        }
        if (v.getId() == R.id.tv_weapon4_sell){
            if (weapon4.length > 1) {
                // calculate
                player_gold += Math.floor(weapon4[6] / 2d * (weapon4[5] / 10d));

                // remove the weapon's bonus
                if (weapon4[3] == 1) {
                    player_attack -= weapon4[4];
                } else if (weapon4[3] == 2) {
                    player_armor -= weapon4[4];
                } else if (weapon4[3] == 3) {
                    player_speed -= weapon4[4];
                }

                // recover 4th weapon to default
                weapon4 = new int[]{4};
                w4 = 0;
                wName4 = "";

                // display current player status
                displayPlayarStatus();
            }
        }

        // Applies the item outside the turn flow. There is no turn switch or monster reply; the
        // affected stat labels get a highlight color instead of a message, and the count still
        // drops by one.
        if (v.getId() == R.id.tv_item1_sell){
            // Requires both an occupied slot (length > 1) and a positive count, so an emptied slot
            // does nothing here.
            if (item1.length > 1 && item1[1] > 0) {
                if (i1 == 0) {
                    // Same 5-point heal capped at hp_gap as in battle, but without a message.
                    if (player_hp + 5 <= hp_gap) {
                        player_hp += 5;
                    } else {
                        player_hp = hp_gap;
                    }

                    // use for visual effect only
                    tv_hp.setTextColor(Color.parseColor("#029400"));
                } else if (i1 == 1) {
                    if (player_hp + 10 <= hp_gap) {
                        player_hp += 10;
                    } else {
                        player_hp = hp_gap;
                    }

                    // use for visual effect only
                    tv_hp.setTextColor(Color.parseColor("#029400"));
                } else if (i1 == 2) {
                    if (weapon1.length > 1) {
                        if (weapon1[5] + 3 <= 10) {
                            weapon1[5] += 3;
                        } else if (weapon1[5] + 3 > 10) {
                            weapon1[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon1_c.setTextColor(Color.parseColor("#029400"));
                    }
                    if (weapon2.length > 1) {
                        if (weapon2[5] + 3 <= 10) {
                            weapon2[5] += 3;
                        } else if (weapon2[5] + 3 > 10) {
                            weapon2[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon2_c.setTextColor(Color.parseColor("#029400"));
                    }
                    if (weapon3.length > 1) {
                        if (weapon3[5] + 3 <= 10) {
                            weapon3[5] += 3;
                        } else if (weapon3[5] + 3 > 10) {
                            weapon3[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon3_c.setTextColor(Color.parseColor("#029400"));
                    }
                    if (weapon4.length > 1) {
                        if (weapon4[5] + 3 <= 10) {
                            weapon4[5] += 3;
                        } else if (weapon4[5] + 3 > 10) {
                            weapon4[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon4_c.setTextColor(Color.parseColor("#029400"));
                    }
                } else if (i1 == 3) {
                    // trigger damage enhanced
                    attack_enhanced_round = 3;
                    attack_enhanced = 2;

                    // use for visual effect only
                    tv_attack.setTextColor(Color.parseColor("#029400"));
                } else if (i1 == 4) {
                    // trigger armor enhanced
                    armor_enhanced_round = 3;
                    armor_enhanced = 2;

                    // use for visual effect only
                    tv_defense.setTextColor(Color.parseColor("#029400"));
                } else if (i1 == 5) {
                    // trigger speed enhanced
                    speed_enhanced_round = 3;
                    speed_enhanced = 2;

                    // use for visual effect only
                    tv_speed.setTextColor(Color.parseColor("#029400"));
                } else if (i1 == 6) {
                    if (onHeat == true) {
                        onHeat = false;
                        player_armor++;
                        findViewById(R.id.img_heat).setVisibility(View.GONE);
                    }

                    if (onDisease == true) {
                        onDisease = false;
                        player_attack++;
                        findViewById(R.id.img_disease).setVisibility(View.GONE);
                    }

                    if (onFreeze == true) {
                        onFreeze = false;
                        player_speed++;
                        findViewById(R.id.img_freeze).setVisibility(View.GONE);
                    }

                    if (onCurse == true) {
                        onCurse = false;
                        hp_gap += 2;
                        findViewById(R.id.img_curse).setVisibility(View.GONE);
                    }

                    // In this path cleanse appends its text instead of replacing tv_info, so
                    // earlier text stays above it.
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You used cleanse potion."));
                    tv_info.append("\n");
                    tv_info.append(Html.fromHtml("Your constitution has <font color='#ff0000'>restored.</font>"));
                }

                // amount reduce
                item1[1]--;

                // reset item array when amount equals 0
                if (item1[1] == 0) {
                    i1 = -1;

                    iName1 = "";
                    item1 = new int[]{1};
                }

                // reset item status
                displayPlayarStatus();
                // Redraws the slot's button after a possible reset, so an emptied slot stops
                // showing the old name.
                setItemButton(btn_item1, item1, iName1);
            }
        }
        if (v.getId() == R.id.tv_item2_sell){
            if (item2.length > 1 && item2[1] > 0) {
                if (i2 == 0) {
                    if (player_hp + 5 <= hp_gap) {
                        player_hp += 5;
                    } else {
                        player_hp = hp_gap;
                    }

                    // use for visual effect only
                    tv_hp.setTextColor(Color.parseColor("#029400"));
                } else if (i2 == 1) {
                    if (player_hp + 10 <= hp_gap) {
                        player_hp += 10;
                    } else {
                        player_hp = hp_gap;
                    }

                    // use for visual effect only
                    tv_hp.setTextColor(Color.parseColor("#029400"));
                } else if (i2 == 2) {
                    if (weapon1.length > 1) {
                        if (weapon1[5] + 3 <= 10) {
                            weapon1[5] += 3;
                        } else if (weapon1[5] + 3 > 10) {
                            weapon1[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon1_c.setTextColor(Color.parseColor("#029400"));
                    }
                    if (weapon2.length > 1) {
                        if (weapon2[5] + 3 <= 10) {
                            weapon2[5] += 3;
                        } else if (weapon2[5] + 3 > 10) {
                            weapon2[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon2_c.setTextColor(Color.parseColor("#029400"));
                    }
                    if (weapon3.length > 1) {
                        if (weapon3[5] + 3 <= 10) {
                            weapon3[5] += 3;
                        } else if (weapon3[5] + 3 > 10) {
                            weapon3[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon3_c.setTextColor(Color.parseColor("#029400"));
                    }
                    if (weapon4.length > 1) {
                        if (weapon4[5] + 3 <= 10) {
                            weapon4[5] += 3;
                        } else if (weapon4[5] + 3 > 10) {
                            weapon4[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon4_c.setTextColor(Color.parseColor("#029400"));
                    }
                } else if (i2 == 3) {
                    // trigger damage enhanced
                    attack_enhanced_round = 3;
                    attack_enhanced = 2;

                    // use for visual effect only
                    tv_attack.setTextColor(Color.parseColor("#029400"));
                } else if (i2 == 4) {
                    // trigger armor enhanced
                    armor_enhanced_round = 3;
                    armor_enhanced = 2;

                    // use for visual effect only
                    tv_defense.setTextColor(Color.parseColor("#029400"));
                } else if (i2 == 5) {
                    // trigger speed enhanced
                    speed_enhanced_round = 3;
                    speed_enhanced = 2;

                    // use for visual effect only
                    tv_speed.setTextColor(Color.parseColor("#029400"));
                } else if (i2 == 6) {
                    if (onHeat == true) {
                        onHeat = false;
                        player_armor++;
                        findViewById(R.id.img_heat).setVisibility(View.GONE);
                    }

                    if (onDisease == true) {
                        onDisease = false;
                        player_attack++;
                        findViewById(R.id.img_disease).setVisibility(View.GONE);
                    }

                    if (onFreeze == true) {
                        onFreeze = false;
                        player_speed++;
                        findViewById(R.id.img_freeze).setVisibility(View.GONE);
                    }

                    if (onCurse == true) {
                        onCurse = false;
                        hp_gap += 2;
                        findViewById(R.id.img_curse).setVisibility(View.GONE);
                    }

                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You used cleanse potion."));
                    tv_info.append("\n");
                    tv_info.append(Html.fromHtml("Your constitution has <font color='#ff0000'>restored.</font>"));
                }

                // amount reduce
                item2[1]--;

                // reset item array when amount equals 0
                if (item2[1] == 0) {
                    i2 = -1;

                    iName2 = "";
                    item2 = new int[]{2};
                }

                // reset item status
                displayPlayarStatus();
                setItemButton(btn_item2, item2, iName2);
            }
        }
        if (v.getId() == R.id.tv_item3_sell){
            if (item3.length > 1 && item3[1] > 0) {
                if (i3 == 0) {
                    if (player_hp + 5 <= hp_gap) {
                        player_hp += 5;
                    } else {
                        player_hp = hp_gap;
                    }

                    // use for visual effect only
                    tv_hp.setTextColor(Color.parseColor("#029400"));
                } else if (i3 == 1) {
                    if (player_hp + 10 <= hp_gap) {
                        player_hp += 10;
                    } else {
                        player_hp = hp_gap;
                    }

                    // use for visual effect only
                    tv_hp.setTextColor(Color.parseColor("#029400"));
                } else if (i3 == 2) {
                    if (weapon1.length > 1) {
                        if (weapon1[5] + 3 <= 10) {
                            weapon1[5] += 3;
                        } else if (weapon1[5] + 3 > 10) {
                            weapon1[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon1_c.setTextColor(Color.parseColor("#029400"));
                    }
                    if (weapon2.length > 1) {
                        if (weapon2[5] + 3 <= 10) {
                            weapon2[5] += 3;
                        } else if (weapon2[5] + 3 > 10) {
                            weapon2[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon2_c.setTextColor(Color.parseColor("#029400"));
                    }
                    if (weapon3.length > 1) {
                        if (weapon3[5] + 3 <= 10) {
                            weapon3[5] += 3;
                        } else if (weapon3[5] + 3 > 10) {
                            weapon3[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon3_c.setTextColor(Color.parseColor("#029400"));
                    }
                    if (weapon4.length > 1) {
                        if (weapon4[5] + 3 <= 10) {
                            weapon4[5] += 3;
                        } else if (weapon4[5] + 3 > 10) {
                            weapon4[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon4_c.setTextColor(Color.parseColor("#029400"));
                    }
                } else if (i3 == 3) {
                    // trigger damage enhanced
                    attack_enhanced_round = 3;
                    attack_enhanced = 2;

                    // use for visual effect only
                    tv_attack.setTextColor(Color.parseColor("#029400"));
                } else if (i3 == 4) {
                    // trigger armor enhanced
                    armor_enhanced_round = 3;
                    armor_enhanced = 2;

                    // use for visual effect only
                    tv_defense.setTextColor(Color.parseColor("#029400"));
                } else if (i3 == 5) {
                    // trigger speed enhanced
                    speed_enhanced_round = 3;
                    speed_enhanced = 2;

                    // use for visual effect only
                    tv_speed.setTextColor(Color.parseColor("#029400"));
                } else if (i3 == 6) {
                    if (onHeat == true) {
                        onHeat = false;
                        player_armor++;
                        findViewById(R.id.img_heat).setVisibility(View.GONE);
                    }

                    if (onDisease == true) {
                        onDisease = false;
                        player_attack++;
                        findViewById(R.id.img_disease).setVisibility(View.GONE);
                    }

                    if (onFreeze == true) {
                        onFreeze = false;
                        player_speed++;
                        findViewById(R.id.img_freeze).setVisibility(View.GONE);
                    }

                    if (onCurse == true) {
                        onCurse = false;
                        hp_gap += 2;
                        findViewById(R.id.img_curse).setVisibility(View.GONE);
                    }

                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You used cleanse potion."));
                    tv_info.append("\n");
                    tv_info.append(Html.fromHtml("Your constitution has <font color='#ff0000'>restored.</font>"));
                }

                // amount reduce
                item3[1]--;

                // reset item array when amount equals 0
                if (item3[1] == 0) {
                    i3 = -1;

                    iName3 = "";
                    item3 = new int[]{3};
                }

                // reset item status
                displayPlayarStatus();
                setItemButton(btn_item3, item3, iName3);
            }
        }
        if (v.getId() == R.id.tv_item4_sell){
            if (item4.length > 1 && item4[1] > 0) {
                if (i4 == 0) {
                    if (player_hp + 5 <= hp_gap) {
                        player_hp += 5;
                    } else {
                        player_hp = hp_gap;
                    }

                    // use for visual effect only
                    tv_hp.setTextColor(Color.parseColor("#029400"));
                } else if (i4 == 1) {
                    if (player_hp + 10 <= hp_gap) {
                        player_hp += 10;
                    } else {
                        player_hp = hp_gap;
                    }

                    // use for visual effect only
                    tv_hp.setTextColor(Color.parseColor("#029400"));
                } else if (i4 == 2) {
                    if (weapon1.length > 1) {
                        if (weapon1[5] + 3 <= 10) {
                            weapon1[5] += 3;
                        } else if (weapon1[5] + 3 > 10) {
                            weapon1[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon1_c.setTextColor(Color.parseColor("#029400"));
                    }
                    if (weapon2.length > 1) {
                        if (weapon2[5] + 3 <= 10) {
                            weapon2[5] += 3;
                        } else if (weapon2[5] + 3 > 10) {
                            weapon2[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon2_c.setTextColor(Color.parseColor("#029400"));
                    }
                    if (weapon3.length > 1) {
                        if (weapon3[5] + 3 <= 10) {
                            weapon3[5] += 3;
                        } else if (weapon3[5] + 3 > 10) {
                            weapon3[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon3_c.setTextColor(Color.parseColor("#029400"));
                    }
                    if (weapon4.length > 1) {
                        if (weapon4[5] + 3 <= 10) {
                            weapon4[5] += 3;
                        } else if (weapon4[5] + 3 > 10) {
                            weapon4[5] = 10;
                        }
                        // use for visual effect only
                        tv_weapon4_c.setTextColor(Color.parseColor("#029400"));
                    }
                } else if (i4 == 3) {
                    // trigger damage enhanced
                    attack_enhanced_round = 3;
                    attack_enhanced = 2;

                    // use for visual effect only
                    tv_attack.setTextColor(Color.parseColor("#029400"));
                } else if (i4 == 4) {
                    // trigger armor enhanced
                    armor_enhanced_round = 3;
                    armor_enhanced = 2;

                    // use for visual effect only
                    tv_defense.setTextColor(Color.parseColor("#029400"));
                } else if (i4 == 5) {
                    // trigger speed enhanced
                    speed_enhanced_round = 3;
                    speed_enhanced = 2;

                    // use for visual effect only
                    tv_speed.setTextColor(Color.parseColor("#029400"));
                } else if (i4 == 6) {
                    if (onHeat == true) {
                        onHeat = false;
                        player_armor++;
                        findViewById(R.id.img_heat).setVisibility(View.GONE);
                    }

                    if (onDisease == true) {
                        onDisease = false;
                        player_attack++;
                        findViewById(R.id.img_disease).setVisibility(View.GONE);
                    }

                    if (onFreeze == true) {
                        onFreeze = false;
                        player_speed++;
                        findViewById(R.id.img_freeze).setVisibility(View.GONE);
                    }

                    if (onCurse == true) {
                        onCurse = false;
                        hp_gap += 2;
                        findViewById(R.id.img_curse).setVisibility(View.GONE);
                    }

                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You used cleanse potion."));
                    tv_info.append("\n");
                    tv_info.append(Html.fromHtml("Your constitution has <font color='#ff0000'>restored.</font>"));
                }

                // amount reduce
                item4[1]--;

                // reset item array when amount equals 0
                if (item4[1] == 0) {
                    i4 = -1;

                    iName4 = "";
                    item4 = new int[]{4};
                }

                // reset item status
                displayPlayarStatus();
                setItemButton(btn_item4, item4, iName4);
            }
        }

        if (v.getId() == R.id.btn_explore) {
            if (btn_explore.getText().toString().equals("End")) {
                // A finished game removes the save file, so the menu cannot resume the ended run.
                // If the file is already absent, the step is skipped.
                File file = new File(getFilesDir(), "savedFile1.txt");
                if (file.exists()) {
                    file.delete();
                }

                startActivity(new Intent(MainActivity.this, MenuActivity.class));
                finish();
                overridePendingTransition(R.anim.show, R.anim.hide);
            }
            
            // attack
            if (btn_explore.getText().toString().equals("Fight") && stage <= 5) {
                tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));

                // Equal speed goes to the player, so a tie gives the player the first attack.
                if (player_speed >= monster_speed) {
                    isPlayerTurn = true;
                    tv_info.setText(Html.fromHtml("<font color='#ff0000'>You </font>charge forward and land the <font color='#ff0000'>first attack</font> with..."));
                } else if (player_speed < monster_speed) {
                    isPlayerTurn = false;
                    tv_info.setText(Html.fromHtml("<font color='#ff0000'>" + monster_name + "</font> charge forward and land the <font color='#ff0000'>first</font> strike."));
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You decided to <font color='#ff0000'>Block</font> with..."));

                }

                // Set after isPlayerTurn is decided, so setTurn sees both the battle flag and who
                // moves first.
                inBattle = true;
                setTurn();
            }

            // explore; condition: lower than top stage button [Travel]
            if (btn_explore.getText().toString().equals("Explore") && stage <= 5) {
                // Explore moves one stage forward and setProgress refreshes the stage display.
                tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));
                btn_explore.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));
                stage++;
                setProgress();
            }

            // travel; next stage below 5, next section from stage 5
            if (btn_explore.getText().toString().equals("Travel")) {
                // Below stage 5, Travel advances one stage like Explore. At stage 5 it moves to
                // the next level instead.
                if (stage < 5) {
                    tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));
                    btn_explore.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));

                    stage++;
                    setProgress();
                } else if (stage >= 5) {
                    tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));
                    btn_explore.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));

                    // Levels stop at 5. At level 5, stage 5, Travel changes nothing.
                    if (level < 5) {
                        level++;
                        // A new level starts at stage 0. The bar and the "Level X Stage Y/5"
                        // header are reset to match before the text changes.
                        stage = 0;

                        progress_horizontal.setProgress(stage);
                        ((TextView) lr_part1.getChildAt(0)).setText(Html.fromHtml("Level <font color='#FF0000'>" + level + "</font> Stage <font color='#FF0000'>" + stage + "</font>/5"));

                        btn_explore.setText("Explore");
                        // level is 2..5 here after the increment, so setSectionName always returns
                        // a non-empty name.
                        tv_info.setText("After sometimes, you have eventually reached " + setSectionName(level) + "\nAs you are standing next to the entrance of path and wondering what lies within this mysterious place..");
                    }
                }
            }

            // continue to game menu after passing tutorial
            if (btn_explore.getText().toString().equals("Continue")) {
                // "Continue" appears only after the tutorial. It leaves without saving, matching
                // the guard on the home button.
                startActivity(new Intent(MainActivity.this, MenuActivity.class));
                overridePendingTransition(R.anim.show, R.anim.hide);
                finish();
            }
        }

        // tutorial progress
        if (v.getId() == R.id.btn_progress) {
            // Tutorial steps run from 0 to 7. The press after step 7 ends the tutorial instead of
            // advancing it.
            if (progress < 7) {
                progress++;
                updateProgress(progress);
            } else if (progress >= 7) {
                // update player status
                updatePlayer();

                // reset state
                lr_intro.setVisibility(View.GONE);

                // The first three children of the character page are revealed when the tutorial
                // ends, before the page is shown.
                lr_character.getChildAt(0).setVisibility(View.VISIBLE);
                lr_character.getChildAt(1).setVisibility(View.VISIBLE);
                lr_character.getChildAt(2).setVisibility(View.VISIBLE);
                setPage(lr_character, lr_market, lr_portal, btn_character, btn_market, btn_portal);
            }

            // scroll to bottom
            lr_intro.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the scroll runs after the new tutorial text is laid out. Scrolling
                    // at once would stop short of the bottom.
                    lr_intro.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Back saves only during a live run, with the same conditions as the home button. Tutorial and
     * post-tutorial screens close without saving.
     */
    @Override
    public void onBackPressed(){
        // tutorial mode
        if (lr_intro.getVisibility() == View.VISIBLE || btn_explore.getText().toString().equals("Continue"))
            finish();
        // formal game
        else if (lr_intro.getVisibility() != View.VISIBLE && !btn_explore.getText().toString().equals("Continue")) {
            // The save is written before finish, so the run is stored before the screen closes.
            createSaved();
            finish();
        }
    }

    // convert integer to section name
    private String setSectionName(int i) {
        // Any value outside 1..5 returns an empty string.
        String section = "";
        if (i == 1)
            section = "Forest";
        else if (i == 2)
            section = "Outskirts";
        else if (i == 3)
            section = "Swamp";
        else if (i == 4)
            section = "Mountain";
        else if (i == 5)
            section = "Dungeon";
        return section;
    }

}
