package com.melnemex.adventure.rpg;

import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.security.SecureRandom;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout layout_explore, lr_part1;
    private TextView btn_explore, tv_info;
    public int player_attack, player_armor, player_hp, monster_speed, player_speed;
    public int monster_attack_min, monster_attack_max, monster_armor, monster_hp, monster_loot;
    private boolean isPlayerTurn = false, inBattle = false;
    public String monster_name = "";
    /**
     * w2 to w4 pick each slot's mode: 1 attacks and defends, 2 only defends.
     */
    public int w2 = 0, w3 = 0, w4 = 0, i2 = 0, i3 = 0, i4 = 0;
    /**
     * In each slot, index 0 goes to checkWeapons, index 1 to 2 is the damage range, index 1 is
     * also the block value in mode 2, and index 5 must stay positive for the slot to act.
     */
    public int[] weapon2 = new int[7], weapon3 = new int[7], weapon4 = new int[7];
    /**
     * Gold starts at 1000 and grows by monster_loot on every kill.
     */
    public int level = 1, stage = 0, armor_enhanced = 0, player_gold = 1000;

    /**
     * Returns a value from min to max inclusive; random(1, 10) yields 1 to 10. If max is less than
     * min, nextInt gets a bound of 0 or less and throws.
     */
    private int random(int min, int max) {
        return new SecureRandom().nextInt(max - min + 1) + min;
    }

    /**
     * Resolves one battle press with the second weapon slot. In mode w2 == 1 the slot both attacks
     * on the player's turn and defends on the monster's turn. In mode 2 it only defends.
     */
    private void attackButton2(int critAcc, int critDmg) {
        startAninmation(tv_info, R.anim.show);

        //player turn
        if (weapon2.length > 1 && w2 == 1 && isPlayerTurn) {
            // The slot can act only while its index 5 is above 0. The monster-turn branches test
            // the same value.
            if (weapon2[5] > 0) {
                if (player_hp > 0 && monster_hp > 0) {
                    // The damage range comes from weapon2[1] to weapon2[2] inclusive, so index 1
                    // must not exceed index 2.
                    int player_damage = random(weapon2[1], weapon2[2]);
                    checkHitPercentage_Player(player_speed, monster_speed, critAcc, critDmg, player_damage, weapon2);

                    //check if player wins or loses
                    if (monster_hp <= 0) {
                        // Loot is added before setAfterMonsterDies, so that step already sees the
                        // new gold total.
                        player_gold += monster_loot;
                        setAfterMonsterDies();
                    } else if (monster_hp > 0) {
                        tv_info.append("\n\n");
                        tv_info.append(Html.fromHtml(" The creature charges forward and <font color='#FF0000'>attack</font> you."));
                        tv_info.append("\n\n");
                        tv_info.append(Html.fromHtml("You have decided to <font color='#ff0000'>block</font> with ..."));

                        //switch to monster's turn
                        setTurn();
                    }
                }

                //check if the attack gonna break the weapon
                checkWeapons(weapon2[0], weapon2);
            }

        //monster turn
        } else if (weapon2.length > 1 && w2 == 1 && !isPlayerTurn && weapon2[5] > 0) {
            if (player_hp > 0 && monster_hp > 0) {
                int monster_damage = random(monster_attack_min, monster_attack_max);
                // In mode 1 the weapon gives no shield; only armor and armor_enhanced reduce
                // damage.
                int player_shield = player_armor + armor_enhanced;
                checkHitPercentage_Monster(player_speed, monster_speed, monster_damage, weapon2, player_shield, critDmg);

                if (player_hp <= 0) {
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You <font color='#ff0000'>Died</font> due to the wound! Press the<font color='#ff0000'> End </font>button to return to main menu."));

                    // Children 8 and 9 of lr_part1 are hidden by position, so reordering that
                    // layout changes which views disappear on death.
                    lr_part1.getChildAt(8).setVisibility(View.GONE);
                    lr_part1.getChildAt(9).setVisibility(View.GONE);

                    btn_explore.setText("End");
                    layout_explore.setVisibility(View.VISIBLE);
                } else {
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You are about to <font color='#ff0000'>attack</font> with ..."));

                    //switch to player's turn
                    setTurn();
                }
            }

            //check if the defence gonna break the armors
            checkWeapons(weapon2[0], weapon2);
        }

        // This is a separate if, not an else-if, but it needs w2 == 2 while the chain above needs
        // w2 == 1. So at most one branch acts per press.
        if (weapon2.length > 1 && w2 == 2 && !isPlayerTurn && weapon2[5] > 0) {
            if (player_hp > 0 && monster_hp > 0) {
                int monster_damage = random(monster_attack_min, monster_attack_max);
                // In mode 2 the slot's index 1 value adds to the shield. Example: armor 5,
                // weapon2[1] 3 and armor_enhanced 2 give a shield of 10, so a 12-point hit deals
                // 2.
                int player_shield = player_armor + weapon2[1] + armor_enhanced;
                checkHitPercentage_Monster(player_speed, monster_speed, monster_damage, weapon2, player_shield, critDmg);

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

                    //switch to player's turn
                    setTurn();
                }
            }

            //check if the defence gonna break the armors
            checkWeapons(weapon2[0], weapon2);
        }

        // Potion effects and the status refresh run once per press, whichever turn branch ran or
        // whether any ran at all.
        checkPotionEffects();

        //display changes
        displayPlayarStatus();
    }

    /**
     * Same flow as attackButton2, using weapon3 and w3.
     */
    private void attackButton3(int critAcc, int critDmg) {
        startAninmation(tv_info, R.anim.show);

        //player turn
        if (weapon3.length > 1 && w3 == 1 && isPlayerTurn) {
            if (weapon3[5] > 0) {
                if (player_hp > 0 && monster_hp > 0) {
                    int player_damage = random(weapon3[1], weapon3[2]);
                    checkHitPercentage_Player(player_speed, monster_speed, critAcc, critDmg, player_damage, weapon3);

                    //check if player wins or loses
                    if (monster_hp <= 0) {
                        player_gold += monster_loot;
                        setAfterMonsterDies();
                    } else if (monster_hp > 0) {
                        tv_info.append("\n\n");
                        tv_info.append(Html.fromHtml(" The creature charges forward and <font color='#FF0000'>attack</font> you."));
                        tv_info.append("\n\n");
                        tv_info.append(Html.fromHtml("You have decided to <font color='#ff0000'>block</font> with ..."));

                        //switch to monster's turn
                        setTurn();
                    }
                }

                //check if the attack gonna break the weapon
                checkWeapons(weapon3[0], weapon3);
            }

            //monster turn
        } else if (weapon3.length > 1 && w3 == 1 && !isPlayerTurn && weapon3[5] > 0) {
            if (player_hp > 0 && monster_hp > 0) {
                int monster_damage = random(monster_attack_min, monster_attack_max);
                int player_shield = player_armor + armor_enhanced;
                checkHitPercentage_Monster(player_speed, monster_speed, monster_damage, weapon3, player_shield, critDmg);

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

                    //switch to player's turn
                    setTurn();
                }
            }

            //check if the defence gonna break the armors
            checkWeapons(weapon3[0], weapon3);
        }

        if (weapon3.length > 1 && w3 == 2 && !isPlayerTurn && weapon3[5] > 0) {
            if (player_hp > 0 && monster_hp > 0) {
                int monster_damage = random(monster_attack_min, monster_attack_max);
                int player_shield = player_armor + weapon3[1] + armor_enhanced;
                checkHitPercentage_Monster(player_speed, monster_speed, monster_damage, weapon3, player_shield, critDmg);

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

                    //switch to player's turn
                    setTurn();
                }
            }

            //check if the defence gonna break the armors
            checkWeapons(weapon3[0], weapon3);
        }

        checkPotionEffects();

        //display changes
        displayPlayarStatus();
    }

    /**
     * Same flow as attackButton2, using weapon4 and w4.
     */
    private void attackButton4(int critAcc, int critDmg) {
        startAninmation(tv_info, R.anim.show);

        //player turn
        if (weapon4.length > 1 && w4 == 1 && isPlayerTurn) {
            if (weapon4[5] > 0) {
                if (player_hp > 0 && monster_hp > 0) {
                    int player_damage = random(weapon4[1], weapon4[2]);
                    checkHitPercentage_Player(player_speed, monster_speed, critAcc, critDmg, player_damage, weapon4);

                    //check if player wins or loses
                    if (monster_hp <= 0) {
                        player_gold += monster_loot;
                        setAfterMonsterDies();
                    } else if (monster_hp > 0) {
                        tv_info.append("\n\n");
                        tv_info.append(Html.fromHtml(" The creature charges forward and <font color='#FF0000'>attack</font> you."));
                        tv_info.append("\n\n");
                        tv_info.append(Html.fromHtml("You have decided to <font color='#ff0000'>block</font> with ..."));

                        //switch to monster's turn
                        setTurn();
                    }
                }

                //check if the attack gonna break the weapon
                checkWeapons(weapon4[0], weapon4);
            }

        //monster turn
        } else if (weapon4.length > 1 && w4 == 1 && !isPlayerTurn && weapon4[5] > 0) {
            if (player_hp > 0 && monster_hp > 0) {
                int monster_damage = random(monster_attack_min, monster_attack_max);
                int player_shield = player_armor + armor_enhanced;
                checkHitPercentage_Monster(player_speed, monster_speed, monster_damage, weapon4, player_shield, critDmg);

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

                    //switch to player's turn
                    setTurn();
                }
            }

            //check if the defence gonna break the armors
            checkWeapons(weapon4[0], weapon4);
        }

        if (weapon4.length > 1 && w4 == 2 && !isPlayerTurn && weapon4[5] > 0) {
            if (player_hp > 0 && monster_hp > 0) {
                int monster_damage = random(monster_attack_min, monster_attack_max);
                int player_shield = player_armor + weapon4[1] + armor_enhanced;
                checkHitPercentage_Monster(player_speed, monster_speed, monster_damage, weapon4, player_shield, critDmg);

                if (player_hp <= 0) {
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You <font color='#ff0000'>Died</font> due to the wound! Press the<font color='#ff0000'> End</font> button to return to main menu."));

                    lr_part1.getChildAt(8).setVisibility(View.GONE);
                    lr_part1.getChildAt(9).setVisibility(View.GONE);

                    btn_explore.setText("End");
                    layout_explore.setVisibility(View.VISIBLE);
                } else {
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You are about to <font color='#ff0000'>attack</font> with ..."));

                    //switch to player's turn
                    setTurn();
                }
            }

            //check if the defence gonna break the armors
            checkWeapons(weapon4[0], weapon4);
        }

        checkPotionEffects();

        //display changes
        displayPlayarStatus();
    }

    /**
     * Note the parameter order is (critDmg, critAcc), the reverse of attackButton2 to
     * attackButton4, so callers must swap their arguments. This attack uses player_attack directly
     * rather than a weapon array.
     */
    private void attackButton5(int critDmg, int critAcc) {
        startAninmation(tv_info, R.anim.show);

        if (isPlayerTurn) {
            if (player_hp > 0 && monster_hp > 0) {
                int original_player_damage = player_attack;
                int intentional_miss = random(1, 10);

                //if player hits
                if (intentional_miss > critAcc) {
                    //calculate damage
                    int m_pl_damage = original_player_damage + critDmg;

                    // When the attack does not beat the monster's armor, the player takes 1 recoil
                    // damage. Example: attack 4 plus critDmg 2 is 6 against armor 6, so the
                    // monster takes 0 and the player loses 1 hp. The monster side has no such
                    // recoil.
                    if ((m_pl_damage - monster_armor > 0)) {
                        //do damage towards monster
                        monster_hp -= m_pl_damage - monster_armor;
                        tv_info.setText(Html.fromHtml("You deal <font color='#ff0000'>" + original_player_damage + "</font> damage with extra <font color='#ff0000'>" + critDmg + "</font> damage, inflicting  <font color='#ff0000'>" + (m_pl_damage - monster_armor) + "</font> damage."));
                        // The turn flag is set directly here, and setTurn is still called after
                        // the hp checks below.
                        isPlayerTurn = false;
                    } else {
                        tv_info.setText(Html.fromHtml("You deal <font color='#ff0000'>" + original_player_damage + "</font> damage with extra <font color='#ff0000'>" + critDmg + "</font> damage, inflicting  <font color='#ff0000'>0</font> damage."));
                        isPlayerTurn = false;

                        player_hp--;
                        tv_info.append("\n\n");
                        tv_info.append(Html.fromHtml("You took <font color='#ff0000'>1</font> damage due to enemy's defense!"));

                        // The recoil alone can kill the player, so the death screen is shown here.
                        // The win and next-turn branches below then both skip, because player_hp
                        // is no longer above 0.
                        if (player_hp <= 0) {
                            tv_info.append("\n\n");
                            tv_info.append(Html.fromHtml("You <font color='#ff0000'>Died</font> due to the wound! Press the<font color='#ff0000'> End </font>button to return to main menu."));

                            lr_part1.getChildAt(8).setVisibility(View.GONE);
                            lr_part1.getChildAt(9).setVisibility(View.GONE);

                            btn_explore.setText("End");
                            layout_explore.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tv_info.setText(Html.fromHtml("You try to land the hit but <font color='#ff0000'>missed!</font>"));
                    isPlayerTurn = false;
                }

                // The monster status is refreshed before the win check, so it shows the hp after
                // this hit.
                displayBattleStatusForMonster();
                //check if monster is still alive
                if (monster_hp <= 0 && player_hp > 0) {
                    //check if this is the last boss, the stage 5
                    player_gold += monster_loot;

                    // Stage text and button changes happen only below level 5 and for stages 1 to
                    // 5. Stages 1 to 4 keep exploring. Stage 5 offers travel to the section for
                    // level+1.
                    if (level < 5) {
                        if (stage >= 1 && stage < 5) {
                            resetMonster();
                            tv_info.append("\n\nYou have slain the monster." + "\n" + "After rest, you stood on your feet and keep moving...");
                            btn_explore.setText("Explore");
                            inBattle = false;
                            displayBattleStatusForPlayer();
                        } else if (stage == 5) {
                            resetMonster();
                            tv_info.append("\n\n");
                            tv_info.append(Html.fromHtml("You have slain the monster." + "\n" + "After rest, you stood on your feet and keep moving. Soon, you are leaving <font color='#ff0000'>" + setSectionName(level) + "</font> and towards <font color='#ff0000'>" + setSectionName(level+1) + "</font>"));
                            btn_explore.setText("Travel");
                            inBattle = false;
                            displayBattleStatusForPlayer();
                        }
                    }

                    // This runs on every kill, including level 5 and stages outside 1 to 5, where
                    // only the loot is added.
                    setAfterBattle();
                } else if (monster_hp > 0 && player_hp > 0) {
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("The creature charges forward and attacks you.\nYou have decided to <font color='#ff0000'>block</font> with ..."));
                    setTurn();
                }
            }
        } else if (!isPlayerTurn && player_hp > 0 && monster_hp > 0) {
            int monster_damage = random(monster_attack_min, monster_attack_max);
            int player_shield = player_armor + armor_enhanced;

            //if monster hits
            if (monster_speed < player_speed) {
                int mnspdif = player_speed - monster_speed;
                if (mnspdif > 8) {
                    mnspdif = 8;
                }

                int intentional_miss = random(1, 10);
                if (intentional_miss > mnspdif) {

                    //calculate damage
                    if (monster_damage - player_shield > 0) {
                        //do damage towards player
                        player_hp -= monster_damage - player_shield;
                        tv_info.setText(Html.fromHtml(monster_name + " deals <font color='#ff0000'>" + monster_damage + "</font> damage, inflicting  <font color='#ff0000'>" + (monster_damage - player_shield) + "</font> damage."));
                        isPlayerTurn = true;
                    } else if (monster_damage - player_shield <= 0) {
                        tv_info.setText(Html.fromHtml(monster_name + " deals <font color='#ff0000'>" + monster_damage + "</font> damage, inflicting  <font color='#ff0000'>0 damage.</font>"));
                        isPlayerTurn = true;
                    }
                } else {
                    tv_info.setText(Html.fromHtml(monster_name + " tries to land the hit but <font color='#ff0000'>missed!</font>"));
                    isPlayerTurn = true;
                }
            } else if (monster_speed >= player_speed) {
                if ((monster_damage - player_shield > 0)) {
                    //do damage towards player
                    player_hp -= monster_damage - player_shield;
                    tv_info.setText(Html.fromHtml(monster_name + " deals <font color='#ff0000'>" + monster_damage + "</font> damage, inflicting  <font color='#ff0000'>" + (monster_damage - player_shield) + "</font> damage."));
                    isPlayerTurn = true;
                } else if (monster_damage - player_shield <= 0) {
                    tv_info.setText(Html.fromHtml(monster_name + " deals <font color='#ff0000'>" + monster_damage + "</font> damage, inflicting  <font color='#ff0000'>0</font> damage."));
                    isPlayerTurn = true;
                }
            }

            // The death screen replaces the explore button text with End and shows its layout; the
            // turn is not handed back.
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
        }

        checkPotionEffects();

        //display changes
        displayPlayarStatus();
    }

    /**
     * Shows the first panel with the inset tab background. The other two panels are hidden, and
     * their tabs lose any background because resource 0 clears it.
     */
    private void setPage(LinearLayout lr1, LinearLayout lr2, LinearLayout lr3, TextView tv1, TextView tv2, TextView tv3) {
        lr1.setVisibility(View.VISIBLE);
        tv1.setBackgroundResource(R.drawable.i_btn_stroke_inset);

        lr2.setVisibility(View.GONE);
        tv2.setBackgroundResource(0);
        lr3.setVisibility(View.GONE);
        tv3.setBackgroundResource(0);
    }

    /**
     * Same as setPage, but the selected tab gets the bottom-line background.
     */
    private void setSubPage(LinearLayout lr1, LinearLayout lr2, LinearLayout lr3, TextView tv1, TextView tv2, TextView tv3) {
        lr1.setVisibility(View.VISIBLE);
        tv1.setBackgroundResource(R.drawable.i_line_bottom);

        lr2.setVisibility(View.GONE);
        tv2.setBackgroundResource(0);
        lr3.setVisibility(View.GONE);
        tv3.setBackgroundResource(0);
    }


    /**
     * Cancels any animation still attached to the root container or either panel, so an earlier
     * transition does not keep running over the new visibility state.
     */
    private void toggleContainer(LinearLayout lr1, LinearLayout lr2, TextView tv1, TextView tv2){
        lr1.setVisibility(View.VISIBLE);
        lr2.setVisibility(View.GONE);
        tv1.setBackgroundResource(R.drawable.i_btn_stroke_rect_pressed);
        tv2.setBackgroundResource(R.drawable.i_btn_stroke_rect);

        if(findViewById(R.id.root_container).getAnimation() != null){
            findViewById(R.id.root_container).getAnimation().cancel();
        }

        if(lr1.getAnimation() != null){
            lr1.getAnimation().cancel();
        }

        if(lr2.getAnimation() != null){
            lr2.getAnimation().cancel();
        }
    }

    /**
     * Any running animation is cancelled first, and a fresh Animation is loaded on every call.
     * Repeated presses therefore restart the effect from the beginning.
     */
    private void startAninmation(View txt, int anim){
        if(txt.getAnimation() != null){
            txt.getAnimation().cancel();
            Animation fadeInAnimation;
            fadeInAnimation = AnimationUtils.loadAnimation(this, anim);
            txt.startAnimation(fadeInAnimation);
        } else {
            Animation fadeInAnimation;
            fadeInAnimation = AnimationUtils.loadAnimation(this, anim);
            txt.startAnimation(fadeInAnimation);
        }
    }

}
