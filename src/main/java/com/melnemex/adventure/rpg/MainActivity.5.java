package com.melnemex.adventure.rpg;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout relative_power_toggle;
    private LinearLayout sign_container_weapon1;
    private LinearLayout sign_container_weapon2;
    private LinearLayout sign_container_weapon3;
    private LinearLayout sign_container_weapon4;
    private LinearLayout btn_weapon1;
    private LinearLayout btn_weapon2;
    private LinearLayout btn_weapon3;
    private LinearLayout btn_weapon4;
    private LinearLayout btn_weapon5;
    private LinearLayout lr_part1;
    private LinearLayout lr_sign;
    private LinearLayout lr_sign_display;
    private TextView tv_info;
    private TextView text_btn_weapon1;
    private TextView text_btn_weapon2;
    private TextView text_btn_weapon3;
    private TextView text_btn_weapon4;
    private TextView btn_explore;
    private TextView btn_skip;
    private TextView btn_sign1;
    private TextView btn_sign2;
    private TextView btn_sign3;
    private TextView btn_sign4;

    private LinearLayout layout_explore;
    private ProgressBar progress_horizontal;
    /**
     * True while the player may attack. It is set false after each player attack and true after a
     * monster hit.
     */
    private boolean isPlayerTurn = false;

    private TextView btn_head;
    private TextView btn_arm;
    private TextView btn_body;
    private TextView btn_leg;

    //Player
    public int player_attack;
    public int player_armor;
    public int player_hp;
    public int player_speed;


    //Monster
    public int monster_hp;
    public int monster_armor;
    public String monster_name = "";

    //Weapon stats information
    //[3-power type 1 = attack, 2 = armor, 3 = speed]
    //[4-power amount]
    //[5-durability]
    public String wName1 = "";
    public String wName2 = "";
    public String wName3 = "";
    public String wName4 = "";
    public int w1 = 0;
    public int w2 = 0;
    public int w3 = 0;
    public int w4 = 0;
    /**
     * Indexes used: 3 is the power type (1 attack, 2 armor, 3 speed), 4 the power amount and 5 the
     * durability.
     */
    public int[] weapon1 = new int[7];
    public int[] weapon2 = new int[7];
    public int[] weapon3 = new int[7];
    public int[] weapon4 = new int[7];

    //Sign
    public int[] sign1 = new int[0];
    public int[] sign2 = new int[0];
    public int[] sign3 = new int[0];
    public int[] sign4 = new int[0];
    private Typeface typeface;
    private float widthPixel;
    private Drawable star;
    public int level = 1;
    public int stage = 0;
    public int streak = 0;
    public int extra = 0;
    public int attack_enhanced = 0;
    public int armor_enhanced = 0;
    public int speed_enhanced = 0;
    public int attack_enhanced_round = 0;
    public int armor_enhanced_round = 0;
    public int speed_enhanced_round = 0;

    /**
     * Stage 0 shows Explore and stages 1 to 5 show Fight. For a stage outside 0-5 no view changes,
     * but onProgressEvent and displayBattleStatusForPlayer still run.
     */
    private void setProgress() {
        if (stage == 0) {
            tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));
            // Child indexes 0, 2, 3, 8 and 9 of lr_part1 follow its layout order. Reordering the
            // layout breaks these lookups and casts.
            TextView text = (TextView) lr_part1.getChildAt(0);
            text.setText(Html.fromHtml("Level <font color='#FF0000'>"
                    + level + "</font> Stage <font color='#FF0000'>"
                    + stage + "</font>/5"));
            progress_horizontal.setProgress(stage);

            lr_part1.getChildAt(2).setVisibility(View.GONE);
            lr_part1.getChildAt(3).setVisibility(View.GONE);

            tv_info.setText(Html.fromHtml(setDialogue(level, stage)));

            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);
            relative_power_toggle.setVisibility(View.GONE);

            layout_explore.setVisibility(View.VISIBLE);
            btn_explore.setText("Explore");
        } else if (stage >= 1 && stage < 5) {

            // A new monster is made only when the current one is dead, so a wounded monster stays
            // across calls.
            if (monster_hp <= 0) {
                setMonster(level, stage);
            }
            TextView text1 = (TextView) lr_part1.getChildAt(0);
            text1.setText(Html.fromHtml("Level <font color='#FF0000'>"
                    + level + "</font> Stage <font color='#FF0000'>"
                    + stage + "</font>/5"));
            progress_horizontal.setProgress(stage);

            lr_part1.getChildAt(2).setVisibility(View.GONE);
            ((TextView) lr_part1.getChildAt(2)).setCompoundDrawables(null, null, null, null);
            lr_part1.getChildAt(3).setVisibility(View.GONE);

            tv_info.setText(Html.fromHtml(setDialogue(level, stage)));

            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);
            displayBattleStatusForMonster();

            relative_power_toggle.setVisibility(View.GONE);

            layout_explore.setVisibility(View.VISIBLE);
            btn_explore.setText("Fight");
        } else if (stage == 5) {
            if (monster_hp <= 0) {
                setMonster(level, stage);
            }
            TextView text1 = (TextView) lr_part1.getChildAt(0);
            text1.setText(Html.fromHtml("Level <font color='#FF0000'>"
                    + level + "</font> Stage <font color='#FF0000'>"
                    + stage + "</font>/5"));
            progress_horizontal.setProgress(stage);

            lr_part1.getChildAt(2).setVisibility(View.GONE);
            ((TextView) lr_part1.getChildAt(2)).setCompoundDrawables(star, null, null, null);
            lr_part1.getChildAt(3).setVisibility(View.GONE);

            tv_info.setText(Html.fromHtml(setDialogue(level, stage)));
            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);
            displayBattleStatusForMonster();
            relative_power_toggle.setVisibility(View.GONE);

            layout_explore.setVisibility(View.VISIBLE);
            btn_explore.setText("Fight");
        }

        onProgressEvent();
        displayBattleStatusForPlayer();
    }

    private void checkHitPercentage_Player(int weaponType, int attackType, int extraDamage, int attackCount, int baseDamage, int[] weaponDetails) {


        // The attack lands only when the roll exceeds attackCount, so the count acts as a
        // threshold. Durability drops only on a landed hit.
        int random1 = random(1, 10); // success condition
        if (random1 > attackCount) {
            weaponDetails[5] -= 1;
            // Example: base 5, attack_enhanced 2 and extra 3 against armor 4 inflicts 6. A landed
            // hit that does not get past armor costs the player 1 hp instead.
            if (baseDamage + attack_enhanced + extraDamage - monster_armor > 0) {
                monster_hp -= (baseDamage + extraDamage + attack_enhanced - monster_armor);
                displayBattleStatusForMonster();

                tv_info.setText(Html.fromHtml("You deal <font color='#ff0000'>" +
                        (baseDamage + attack_enhanced) + "</font> damage with extra " +
                        "<font color='#ff0000'>" + extraDamage + "</font> damage, " +
                        "inflicting  <font color='#ff0000'>" + (baseDamage + attack_enhanced + extraDamage - monster_armor) + "</font> damage."));

                tv_info.append("\n");
                tv_info.append(Html.fromHtml("Streak: <font color='#ff0000'>" + streak + "</font>"));
                // Every outcome of a player attack hands the turn to the monster.
                isPlayerTurn = false;
            } else {
                tv_info.setText(Html.fromHtml("You deal <font color='#ff0000'>" + (baseDamage + attack_enhanced) + "</font> damage with extra " + "<font color='#ff0000'>" + extraDamage + "</font> , inflicting  <font color='#ff0000'>0</font> damage."));
                tv_info.append("\n");
                tv_info.append(Html.fromHtml("Streak: <font color='#ff0000'>" + streak + "</font>"));

                isPlayerTurn = false;

                player_hp -= 1;
                tv_info.append("\n\n");
                tv_info.append(Html.fromHtml("You took <font color='#ff0000'>" + 1 + "</font> damage due to enemy's defense!"));
                if (player_hp <= 0) {
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You <font color='#ff0000'>" + "Died" + "</font> due to the wound!" + " Press the<font color='#ff0000'> End </font>button to return to main menu."));
                    lr_part1.getChildAt(8).setVisibility(View.GONE);
                    lr_part1.getChildAt(9).setVisibility(View.GONE);
                    btn_explore.setText("End");
                    layout_explore.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tv_info.setText(Html.fromHtml("You try to land the attack but <font color='#ff0000'>" + "failed!" + "</font>"));
            isPlayerTurn = false;
            tv_info.append("\n");
            tv_info.append(Html.fromHtml("Streak: <font color='#ff0000'>" + streak + "</font>"));
        }
    }

    private void checkHitPercentage_Monster(int monsterdamage, int armor, int original_monster_attack, int[] original_weapon1, int playerArmor, int attackCount) {
        //for monster

        int random1 = random(1, 5);// success condition
        // The monster's damage is reduced by player armor. Example: attack 6 against armor 2
        // inflicts 4, and at or below 0 it inflicts nothing.
        if (random1 > attackCount) {
            // Any monster hit, even one for 0 damage, wears the durability of the passed array.
            original_weapon1[5] -= 1;

            int damage = original_monster_attack - playerArmor;
            if (damage > 0) {
                player_hp -= damage;
                tv_info.setText(Html.fromHtml(monster_name + " deals <font color='#ff0000'>" + (original_monster_attack) + "</font> damage, " + "inflicting"
                        + "  <font color='#ff0000'>" + (damage) + "</font> damage."));

                isPlayerTurn = true;
                tv_info.append("\n");
                tv_info.append(Html.fromHtml("Streak: <font color='#ff0000'>" + streak + "</font>"));

            } else {
                if (damage <= 0) {
                    tv_info.setText(Html.fromHtml(monster_name + " deals <font color='#ff0000'>" + (original_monster_attack) + "</font> damage, " + "inflicting  <font color='#ff0000'>" + 0 + " damage.</font>"));
                    isPlayerTurn = true;
                    tv_info.append("\n");
                    tv_info.append(Html.fromHtml("Streak: <font color='#ff0000'>" + streak + "</font>"));

                }
            }
        } else {

            // After a failed first roll, a second roll below attackCount deals the full attack
            // with no armor reduction. If this roll fails too, nothing is shown and isPlayerTurn
            // keeps its value.
            if (random(1, 5) < attackCount) {
                original_weapon1[5] -= 1;
                player_hp -= original_monster_attack;
                tv_info.setText(Html.fromHtml(monster_name + " deals <font color='#ff0000'>" + (original_monster_attack) + "</font> damage, " + "inflicting"
                        + "  <font color='#ff0000'>" + (original_monster_attack) + "</font> damage."));
                isPlayerTurn = true;
                tv_info.append("\n");
                tv_info.append(Html.fromHtml("Streak: <font color='#ff0000'>" + streak + "</font>"));
            }
        }

    }

    private void checkHit_Player(int difficulty, int attackCount, final TextView textView) {

        HashMap<Integer, Integer> difficulty_Percentage = new HashMap<>();
        HashMap<Integer, Integer> difficulty_Damage = new HashMap<>();
        // Each point of difficulty_int adds 10% to every shown chance, from (10 - (percentage +
        // armor - difficulty_int)) * 10. With difficulty 0 and attackCount 0 the labels read Head
        // 30%, Arms 70%, Torso 100%, Legs 50%.
        int difficulty_int = difficulty - attackCount;
        int armor = 0;
        // The local part numbers also serve as map values. Head gets body (3) extra damage, arm
        // gets head (1), body gets armor (0) and leg gets arm (2), so renumbering one part changes
        // another part's bonus.
        int head = 1;
        int body = 3;
        difficulty_Damage.put(head, body);

        int arm = 2;
        difficulty_Damage.put(arm, head);
        difficulty_Damage.put(body, armor);

        int leg = 4;
        difficulty_Damage.put(leg, arm);
        difficulty_Percentage.put(head, 7);
        difficulty_Percentage.put(arm, body);
        difficulty_Percentage.put(body, 0);
        difficulty_Percentage.put(leg, 5);

        // The panel is only filled and wired while isPlayerTurn is true; otherwise the views are
        // left as they are.
        if (isPlayerTurn) {
            if (findViewById(R.id.root_container).getVisibility() == View.VISIBLE) {
                findViewById(R.id.root_container).setVisibility(View.GONE);
            }

            if (findViewById(R.id.linear_check_hit).getVisibility() == View.GONE) {
                findViewById(R.id.linear_check_hit).setVisibility(View.VISIBLE);
            }
            ((TextView) findViewById(R.id.tv_head)).setText(Html.fromHtml("Head - <font color='#ff0000'>" + String.valueOf((10 - (difficulty_Percentage.get(head) + armor - difficulty_int)) * 10).concat("%") + "</font> + <font color='#ff0000'>" + String.valueOf(difficulty_Damage.get(head)) + "</font>" + " extra dmg"));
            ((TextView) findViewById(R.id.tv_arm)).setText(Html.fromHtml("Arms - <font color='#ff0000'>" + String.valueOf((10 - (difficulty_Percentage.get(arm) + armor - difficulty_int)) * 10).concat("%") + "</font> + <font color='#ff0000'>" + String.valueOf(difficulty_Damage.get(arm)) + "</font>" + " extra dmg"));
            ((TextView) findViewById(R.id.tv_body)).setText(Html.fromHtml("Torso - <font color='#ff0000'>" + String.valueOf((10 - (difficulty_Percentage.get(body) + armor - difficulty_int)) * 10).concat("%") + "</font> + <font color='#ff0000'>" + String.valueOf(difficulty_Damage.get(body)) + "</font>" + " extra dmg"));
            ((TextView) findViewById(R.id.tv_leg)).setText(Html.fromHtml("Legs - <font color='#ff0000'>" + String.valueOf((10 - (difficulty_Percentage.get(leg) + armor - difficulty_int)) * 10).concat("%") + "</font> + <font color='#ff0000'>" + String.valueOf(difficulty_Damage.get(leg)) + "</font>" + " extra dmg"));

            // These listeners only hide the panel and apply no damage.
            btn_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.linear_check_hit).setVisibility(View.GONE);
                }
            });
            btn_arm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.linear_check_hit).setVisibility(View.GONE);
                }
            });
            btn_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.linear_check_hit).setVisibility(View.GONE);

                }
            });
            btn_leg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.linear_check_hit).setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Listeners are replaced on each call so the sign buttons act on this weapon's button, sign
     * and signCheck. signCheck starts all zero, meaning no slot has been entered.
     */
    private void generateSign_Player(final LinearLayout button, final int[] sign) {
        btn_sign1.setEnabled(true);
        btn_sign2.setEnabled(true);
        btn_sign3.setEnabled(true);
        btn_sign4.setEnabled(true);
        btn_skip.setEnabled(true);
        final int[] signCheck = new int[sign.length];

        lr_sign.setVisibility(View.VISIBLE);
        lr_sign.bringToFront();


        lr_sign_display.removeAllViews();
        for (int i = 0; i < sign.length; i++) {

            TextView textView = new TextView(this);
            lr_sign_display.addView(textView);
            // Each cell is a square 15% of widthPixel wide; 1080 px gives 162 px.
            textView.getLayoutParams().width = (int) (widthPixel * 0.15);
            textView.getLayoutParams().height = (int) (widthPixel * 0.15);
            textView.setTypeface(typeface);
            textView.setBackgroundResource(R.drawable.c_stroke_black_rect_1dp);
            signCheck[i] = 0;

        }
        btn_sign1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSign(button, lr_sign_display, sign.length, 1, sign, signCheck);
            }
        });

        btn_sign2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSign(button, lr_sign_display, sign.length, 2, sign, signCheck);
            }
        });

        btn_sign3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSign(button, lr_sign_display, sign.length, 3, sign, signCheck);
            }
        });

        btn_sign4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSign(button, lr_sign_display, sign.length, 4, sign, signCheck);
            }
        });

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                streak = 0;
                extra = 0;
                // A one-element weapon array is the empty-slot marker set by checkWeapons, so only
                // equipped slots get a fresh sign array sized from index 7.
                if (weapon1.length > 1) {
                    sign1 = new int[weapon1[7]];
                }
                if (weapon2.length > 1) {
                    sign2 = new int[weapon2[7]];
                }
                if (weapon3.length > 1) {
                    sign3 = new int[weapon3[7]];
                }
                if (weapon4.length > 1) {
                    sign4 = new int[weapon4[7]];
                }
                lr_sign.setVisibility(View.GONE);
                // Skipping attacks with attackCount 11 and no streak bonus.
                checkAttack(button, extra, 11);
            }
        });

    }

    /**
     * A zero in sign_check marks a slot not yet entered, so sign values must be 1 to 4 for the
     * scan to find the next slot. Once every slot is filled, further taps do nothing.
     */
    private void checkSign(final LinearLayout button, LinearLayout view, final int length, int attackDifficulty, final int[] sign, final int[] sign_check) {
        // find the first sign slot not yet entered
        int i = 0;
        while (i < sign.length && sign_check[i] != 0) {
            i++;
        }
        if (i < sign.length) {
            sign_check[i] = attackDifficulty;
            int x = i;
            if (sign_check[x] == sign[x]) {
                if (sign[x] == 1) {
                    lr_sign_display.getChildAt(x).setBackgroundResource(R.drawable.i_btn_sign5);
                } else {
                    if (sign[x] == 2) {
                        lr_sign_display.getChildAt(x).setBackgroundResource(R.drawable.i_btn_sign6);
                    } else {
                        if (sign[x] == 3) {
                            lr_sign_display.getChildAt(x).setBackgroundResource(R.drawable.i_btn_sign7);
                        } else {
                            if (sign[x] == 4) {
                                lr_sign_display.getChildAt(x).setBackgroundResource(R.drawable.i_btn_sign8);
                            }
                        }
                    }
                }
                // The last slot matched. Inputs are disabled so that no tap during the 300 ms
                // pause can start a second attack.
                if (x == sign.length - 1) {
                    btn_sign1.setEnabled(false);
                    btn_sign2.setEnabled(false);
                    btn_sign3.setEnabled(false);
                    btn_sign4.setEnabled(false);
                    btn_skip.setEnabled(false);
                    new CountDownTimer(300, 300) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // Streak bonus: 5-9 gives 1 extra damage, 10-14 gives 3, 15-19 gives
                            // 5, and 20 or more gives 7. Below 5, extra keeps its current value,
                            // which a skip or a wrong sign has set to 0.
                            streak += 1;
                            if (streak >= 5 && streak < 10) {
                                extra = 1;
                            } else if (streak >= 10 && streak < 15) {
                                extra = 3;
                            } else if (streak >= 15 && streak < 20) {
                                extra = 5;
                            } else if (streak >= 20) {
                                extra = 7;
                            }
                            lr_sign.setVisibility(View.GONE);
                            // attackCount 0 marks a completed sequence; 11 marks a skip or a wrong
                            // sign.
                            checkAttack(button, extra, 0);
                        }
                    }.start();
                }

            } else {
                // A wrong sign ends input at once. Streak and bonus reset and the wrong cell is
                // outlined red before the attack runs with attackCount 11.
                btn_sign1.setEnabled(false);
                btn_sign2.setEnabled(false);
                btn_sign3.setEnabled(false);
                btn_sign4.setEnabled(false);
                btn_skip.setEnabled(false);
                streak = 0;
                extra = 0;
                int[] emptySign = new int[length];

                lr_sign_display.getChildAt(x).setBackgroundResource(R.drawable.c_stroke_red_rect_1dp);
                new CountDownTimer(300, 300) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        lr_sign.setVisibility(View.GONE);
                        checkAttack(button, extra, 11);
                    }
                }.start();
            }
        }
    }

    private void checkAttack(final LinearLayout button, int extra, int attackCount) {
        // Buttons are matched by reference; any other view makes this call do nothing.
        if (button == btn_weapon1) {
            attackButton1(extra, attackCount);
        } else if (button == btn_weapon2) {
            attackButton2(extra, attackCount);
        } else if (button == btn_weapon3) {
            attackButton3(extra, attackCount);
        } else if (button == btn_weapon4) {
            attackButton4(extra, attackCount);
        } else if (button == btn_weapon5) {
            attackButton5(extra, attackCount);
        }

    }

    /**
     * Each call spends one round of every active effect, and a bonus is cleared on the call that
     * brings its counter to 0. A counter already at 0 leaves its bonus alone. With 2 rounds, the
     * bonus is cleared on the second call.
     */
    private void checkPotionEffects() {
        if (attack_enhanced_round > 0) {
            attack_enhanced_round--;
            if (attack_enhanced_round == 0) {
                attack_enhanced = 0;
            }
        }
        if (armor_enhanced_round > 0) {
            armor_enhanced_round--;
            if (armor_enhanced_round == 0) {
                armor_enhanced = 0;
            }
        }
        if (speed_enhanced_round > 0) {
            speed_enhanced_round--;
            if (speed_enhanced_round == 0) {
                speed_enhanced = 0;
            }
        }
    }

    /**
     * A slot is emptied only when durability (index 5) is 0 or below. The stat chosen by index 3
     * loses the amount at index 4; type 2 with amount 3 takes 3 off player_armor. Type values
     * outside 1-3 remove no stat.
     */
    private void checkWeapons(int weapon, int[] ori_weapon) {
        if (weapon == 1) {
            if (ori_weapon[5] <= 0) {
                if (ori_weapon[3] == 1) {
                    player_attack -= ori_weapon[4];
                } else if (ori_weapon[3] == 2) {
                    player_armor -= ori_weapon[4];
                } else if (ori_weapon[3] == 3) {
                    player_speed -= ori_weapon[4];
                }
                // A one-element array holding the slot number marks the slot empty; the skip
                // handler tests length > 1 for this.
                weapon1 = new int[]{weapon};
                w1 = 0;
                wName1 = "";
                sign1 = new int[0];

                setAttackButton(sign_container_weapon1, btn_weapon1, text_btn_weapon1, weapon1, sign1, wName1, w1);
            }
        } else if (weapon == 2) {
            if (ori_weapon[5] <= 0) {
                if (ori_weapon[3] == 1) {
                    player_attack -= ori_weapon[4];
                } else if (ori_weapon[3] == 2) {
                    player_armor -= ori_weapon[4];
                } else if (ori_weapon[3] == 3) {
                    player_speed -= ori_weapon[4];
                }
                weapon2 = new int[]{weapon};
                w2 = 0;
                wName2 = "";
                sign2 = new int[0];

                setAttackButton(sign_container_weapon2, btn_weapon2, text_btn_weapon2, weapon2, sign2, wName2, w2);
            }
        } else if (weapon == 3) {
            if (ori_weapon[5] <= 0) {
                if (ori_weapon[3] == 1) {
                    player_attack -= ori_weapon[4];
                } else if (ori_weapon[3] == 2) {
                    player_armor -= ori_weapon[4];
                } else if (ori_weapon[3] == 3) {
                    player_speed -= ori_weapon[4];
                }
                weapon3 = new int[]{weapon};
                w3 = 0;
                wName3 = "";
                sign3 = new int[0];

                setAttackButton(sign_container_weapon3, btn_weapon3, text_btn_weapon3, weapon3, sign3, wName3, w3);
            }
        } else if (weapon == 4) {
            if (ori_weapon[5] <= 0) {
                if (ori_weapon[3] == 1) {
                    player_attack -= ori_weapon[4];
                } else if (ori_weapon[3] == 2) {
                    player_armor -= ori_weapon[4];
                } else if (ori_weapon[3] == 3) {
                    player_speed -= ori_weapon[4];
                }
                weapon4 = new int[]{weapon};
                w4 = 0;
                wName4 = "";
                sign4 = new int[0];

                setAttackButton(sign_container_weapon4, btn_weapon4, text_btn_weapon4, weapon4, sign4, wName4, w4);
            }
        }
    }


}
