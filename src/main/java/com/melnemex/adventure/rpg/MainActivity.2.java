package com.melnemex.adventure.rpg;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView btn_home, btn_character, btn_portal, btn_market, btn_explore;
    private TextView btn_item_list, btn_weapon_list, btn_shield_list;
    private LinearLayout item_list, weapon_list, shield_list;
    private LinearLayout btn_weapon1, btn_weapon2, btn_weapon3, btn_weapon4, btn_weapon5;
    private boolean inGame = false;
    private RelativeLayout relative_power_toggle;
    private TextView btn_body, btn_head, btn_arm, btn_leg;
    private ProgressBar progress_horizontal;
    private TextView btn_power_toggle, btn_item1, btn_item2, btn_item3, btn_item4;
    private TextView btn_skip;
    private TextView btn_sign1, btn_sign2, btn_sign3, btn_sign4;
    private TextView btn_container_weapons, btn_container_items;
    private LinearLayout lr_sign, lr_part1, lr_character, lr_market, lr_portal;
    private TextView tv_hp, tv_attack, tv_defense, tv_speed, tv_gold;
    private TextView text_btn_weapon1, text_btn_weapon2, text_btn_weapon3, text_btn_weapon4, text_btn_weapon5;
    private TextView tv_item1_sell, tv_item2_sell, tv_item3_sell, tv_item4_sell;
    private TextView tv_weapon1_sell, tv_weapon2_sell, tv_weapon3_sell, tv_weapon4_sell;
    private float widthPixel, widthDP;
    private Drawable heart, sword, shield, speed, gold, count, hourglass, experience, star;
    private Shields shields;
    private Weapons weapons;
    private Items items;
    private TextView range;
    private TextView tv_info;
    private Typeface typeface;

    /**
     * Sizes every view as a fraction of widthPixel and scales text by widthDP, so the layout keeps
     * its proportions on any screen width. Every field read here must be assigned before the call,
     * including typeface, weapons, shields and items. Each view must already sit in a parent,
     * because getLayoutParams() returns null otherwise and the writes below would throw.
     * lr_market's first child and the first child of lr_part1's sixth child must be TextViews, or
     * the casts near the end throw ClassCastException.
     */
    private void setParameter() {
        // Worked example for widthPixel = 1080: hxw = 108, hxw_midsmall = 162, hxw_mid = 216,
        // hxw_smaller = 129.6, hxw_ic = 36 and hxw_btnSell = 97.2. The (int) casts below truncate
        // toward zero, so 129.6 becomes 129 and 97.2 becomes 97. setTextSize(float) takes sp, so
        // the two text sizes are 5 and 6 times widthDP in sp.
        float textSizeSmall = 5.0f * widthDP,
                textSizeLarge = 6.0f * widthDP,
                hxw = (float) (widthPixel * 0.1), // height x width
                hxw_midsmall = (float) (widthPixel * 0.15),
                hxw_mid = (float) (widthPixel * 0.2),
                hxw_smaller = (float) (widthPixel * 0.12),
                hxw_ic = hxw / 3,
                hxw_btnSell = (float) (widthPixel * 0.09);

        // Sell labels are 20% by 10% of width, 216 x 108 px at 1080. Their text size is set at the
        // end of the method.
        tv_weapon1_sell.getLayoutParams().width = (int) (widthPixel * 0.2);
        tv_weapon1_sell.getLayoutParams().height = (int) (widthPixel * 0.1);
        tv_weapon2_sell.getLayoutParams().width = (int) (widthPixel * 0.2);
        tv_weapon2_sell.getLayoutParams().height = (int) (widthPixel * 0.1);
        tv_weapon3_sell.getLayoutParams().width = (int) (widthPixel * 0.2);
        tv_weapon3_sell.getLayoutParams().height = (int) (widthPixel * 0.1);
        tv_weapon4_sell.getLayoutParams().width = (int) (widthPixel * 0.2);
        tv_weapon4_sell.getLayoutParams().height = (int) (widthPixel * 0.1);
        tv_item1_sell.getLayoutParams().width = (int) (widthPixel * 0.2);
        tv_item1_sell.getLayoutParams().height = (int) (widthPixel * 0.1);
        tv_item2_sell.getLayoutParams().width = (int) (widthPixel * 0.2);
        tv_item2_sell.getLayoutParams().height = (int) (widthPixel * 0.1);
        tv_item3_sell.getLayoutParams().width = (int) (widthPixel * 0.2);
        tv_item3_sell.getLayoutParams().height = (int) (widthPixel * 0.1);
        tv_item4_sell.getLayoutParams().width = (int) (widthPixel * 0.2);
        tv_item4_sell.getLayoutParams().height = (int) (widthPixel * 0.1);

        // ubah ukuran tombol utama
        btn_home.setTypeface(typeface);
        btn_home.setTextSize(textSizeLarge);
        btn_character.setTypeface(typeface);
        btn_character.setTextSize(textSizeLarge);
        btn_portal.setTypeface(typeface);
        btn_portal.setTextSize(textSizeLarge);
        btn_market.setTypeface(typeface);
        btn_market.setTextSize(textSizeLarge);

        // ubah ukuran tombol utama di market
        btn_weapon_list.setTypeface(typeface);
        btn_weapon_list.setTextSize(textSizeSmall);
        btn_shield_list.setTypeface(typeface);
        btn_shield_list.setTextSize(textSizeSmall);
        btn_item_list.setTypeface(typeface);
        btn_item_list.setTextSize(textSizeSmall);

        // ubah ukuran text skip
        btn_skip.setTypeface(typeface);
        btn_skip.setTextSize(textSizeLarge);

        // ubah ukuran text latar papan petunjuk
        ((TextView)lr_sign.getChildAt(0)).setTextSize((float) (widthPixel * 0.015));
        ((TextView)lr_sign.getChildAt(0)).setTypeface(typeface);

        // ubah tinggi progress horizontal
        progress_horizontal.getLayoutParams().height = (int) (hxw / 5);

        // ubah lebar kontainer senjata di shop
        btn_container_weapons.getLayoutParams().width = (int) (hxw_midsmall + hxw_mid);
        // Height is hxw, 108 px at 1080; the width above is hxw_midsmall + hxw_mid, 35% of width
        // or 378 px.
        btn_container_weapons.getLayoutParams().height = (int) (hxw);

        // ubah lebar kontainer item di shop
        btn_container_items.getLayoutParams().width = (int) (hxw_midsmall + hxw_mid);
        btn_container_items.getLayoutParams().height = (int) (hxw);

        // ubah ukuran lr_sign (papan petunjuk)
        lr_sign.getLayoutParams().width = (int) (widthPixel * 0.9);
        // The sign board keeps a 1 : 1.4 width-to-height ratio, 972 x 1360 px at 1080 (1360.8
        // truncated).
        lr_sign.getLayoutParams().height = (int) (widthPixel * 0.9 * 1.4);

        // ubah ukuran relative_power_toggle (tombol power toggle)
        relative_power_toggle.getLayoutParams().height = (int) (widthPixel * 0.3);

        // ubah ukuran btn_power_toggle (tombol power toggle)
        btn_power_toggle.getLayoutParams().width = (int) (widthPixel * 0.05);
        // The power toggle is a square 5% of width, 54 px at 1080, inside a container 324 px tall.
        btn_power_toggle.getLayoutParams().height = (int) (widthPixel * 0.05);

        // ubah ukuran root1
        findViewById(R.id.root1).getLayoutParams().width = (int) (widthPixel * 0.8);
        // root1 and root2 are 80% by 15% of width, 864 x 162 px at 1080.
        findViewById(R.id.root1).getLayoutParams().height = (int) (widthPixel * 0.15);

        // ubah ukuran root2
        findViewById(R.id.root2).getLayoutParams().width = (int) (widthPixel * 0.8);
        findViewById(R.id.root2).getLayoutParams().height = (int) (widthPixel * 0.15);

        // ubah ukuran range
        range.getLayoutParams().width = (int) (widthPixel * 0.05);
        range.getLayoutParams().height = (int) (widthPixel * 0.05);
        range.setTypeface(typeface);
        // The same size as textSizeSmall.
        range.setTextSize(5.0f * widthDP);

        // ubah ukuran trigger
        findViewById(R.id.trigger).getLayoutParams().width = (int) (widthPixel * 0.5);
        // trigger is 540 x 135 px at 1080. It must be a TextView, because the next lines cast it.
        findViewById(R.id.trigger).getLayoutParams().height = (int) (widthPixel * 0.125);
        ((TextView)findViewById(R.id.trigger)).setTextSize(6.0f * widthDP);
        ((TextView)findViewById(R.id.trigger)).setTypeface(typeface);

        // ubah tinggi dari linear_check_hit
        findViewById(R.id.linear_check_hit).getLayoutParams().height = (int) (widthPixel * 0.5);

        // ubah btn_sign1
        btn_sign1.getLayoutParams().width = (int) (widthPixel * 0.15);
        btn_sign1.getLayoutParams().height = (int) (widthPixel * 0.15);

        // ubah btn_sign2
        btn_sign2.getLayoutParams().width = (int) (widthPixel * 0.15);
        btn_sign2.getLayoutParams().height = (int) (widthPixel * 0.15);

        // ubah btn_sign3
        btn_sign3.getLayoutParams().width = (int) (widthPixel * 0.15);
        btn_sign3.getLayoutParams().height = (int) (widthPixel * 0.15);

        // ubah btn_sign4
        btn_sign4.getLayoutParams().width = (int) (widthPixel * 0.15);
        btn_sign4.getLayoutParams().height = (int) (widthPixel * 0.15);

        // ubah btn_skip
        btn_skip.getLayoutParams().width = (int) (widthPixel * 0.4);
        btn_skip.getLayoutParams().height = (int) (widthPixel * 0.125);

        // Weapon rows are 70% of width by hxw_smaller, 756 x 129 px at 1080.
        btn_weapon1.getLayoutParams().width = (int) (widthPixel * 0.7);
        btn_weapon1.getLayoutParams().height = (int) hxw_smaller;

        // ubah atau inisialisasi btn_weapon2
        btn_weapon2.getLayoutParams().width = (int) (widthPixel * 0.7);
        btn_weapon2.getLayoutParams().height = (int) hxw_smaller;

        // ubah atau inisialisasi btn_weapon3
        btn_weapon3.getLayoutParams().width = (int) (widthPixel * 0.7);
        btn_weapon3.getLayoutParams().height = (int) hxw_smaller;

        // ubah atau inisialisasi btn_weapon4
        btn_weapon4.getLayoutParams().width = (int) (widthPixel * 0.7);
        btn_weapon4.getLayoutParams().height = (int) hxw_smaller;

        // ubah atau inisialisasi btn_weapon5
        btn_weapon5.getLayoutParams().width = (int) (widthPixel * 0.7);
        btn_weapon5.getLayoutParams().height = (int) hxw_smaller;

        // Weapon row labels 1 to 4 are 32.5% of width, 351 px at 1080.
        text_btn_weapon1.getLayoutParams().width = (int) (widthPixel * 0.325);
        text_btn_weapon1.getLayoutParams().height = (int) hxw_smaller;
        text_btn_weapon1.setTypeface(typeface);
        text_btn_weapon1.setTextSize(textSizeSmall);

        text_btn_weapon2.getLayoutParams().width = (int) (widthPixel * 0.325);
        text_btn_weapon2.getLayoutParams().height = (int) hxw_smaller;
        text_btn_weapon2.setTypeface(typeface);
        text_btn_weapon2.setTextSize(textSizeSmall);

        // ubah text_btn_weapon3
        text_btn_weapon3.getLayoutParams().width = (int) (widthPixel * 0.325);
        text_btn_weapon3.getLayoutParams().height = (int) hxw_smaller;
        text_btn_weapon3.setTypeface(typeface);
        text_btn_weapon3.setTextSize(textSizeSmall);

        // ubah text_btn_weapon4
        text_btn_weapon4.getLayoutParams().width = (int) (widthPixel * 0.325);
        text_btn_weapon4.getLayoutParams().height = (int) hxw_smaller;
        text_btn_weapon4.setTypeface(typeface);
        text_btn_weapon4.setTextSize(textSizeSmall);

        // ubah text_btn_weapon5
        text_btn_weapon5.getLayoutParams().width = (int) (widthPixel * 0.7);
        text_btn_weapon5.getLayoutParams().height = (int) hxw_smaller;
        text_btn_weapon5.setTypeface(typeface);
        text_btn_weapon5.setTextSize(textSizeSmall);

        // ubah btn_item1
        btn_item1.getLayoutParams().width = (int) (hxw_midsmall + hxw_mid);
        // Item buttons match the shop containers' 35% width (378 px at 1080) but use the shorter
        // hxw_smaller height of 129 px.
        btn_item1.getLayoutParams().height = (int) hxw_smaller;
        btn_item1.setTypeface(typeface);
        btn_item1.setTextSize(textSizeSmall);

        // ubah btn_item2
        btn_item2.getLayoutParams().width = (int) (hxw_midsmall + hxw_mid);
        btn_item2.getLayoutParams().height = (int) hxw_smaller;
        btn_item2.setTypeface(typeface);
        btn_item2.setTextSize(textSizeSmall);

        // ubah btn_item3
        btn_item3.getLayoutParams().width = (int) (hxw_midsmall + hxw_mid);
        btn_item3.getLayoutParams().height = (int) hxw_smaller;
        btn_item3.setTypeface(typeface);
        btn_item3.setTextSize(textSizeSmall);

        // ubah btn_item4
        btn_item4.getLayoutParams().width = (int) (hxw_midsmall + hxw_mid);
        btn_item4.getLayoutParams().height = (int) hxw_smaller;
        btn_item4.setTypeface(typeface);
        btn_item4.setTextSize(textSizeSmall);

        // ubah ukuran tombol explore
        btn_explore.getLayoutParams().width = (int) (widthPixel * 0.4);
        btn_explore.getLayoutParams().height = (int) (widthPixel * 0.125);

        // ubah ukuran tombol kepala
        btn_head.getLayoutParams().width = (int) hxw_mid;
        // Body-part buttons are hxw_mid by hxw_smaller, 216 x 129 px at 1080.
        btn_head.getLayoutParams().height = (int) hxw_smaller;

        // ubah ukuran tombol tangan
        btn_arm.getLayoutParams().width = (int) hxw_mid;
        btn_arm.getLayoutParams().height = (int) hxw_smaller;

        // ubah ukuran tombol badan
        btn_body.getLayoutParams().width = (int) hxw_mid;
        btn_body.getLayoutParams().height = (int) hxw_smaller;

        // ubah ukuran tombol kaki
        btn_leg.getLayoutParams().width = (int) hxw_mid;
        btn_leg.getLayoutParams().height = (int) hxw_smaller;

        setPage(lr_character, lr_market, lr_portal, btn_character, btn_market, btn_portal);
        setSubPage(weapon_list, item_list, shield_list, btn_weapon_list, btn_shield_list, btn_item_list);

        // inisialisasi drawable ikon
        heart      = getResources().getDrawable(R.drawable.ic_heart_100dp);
        sword      = getResources().getDrawable(R.drawable.ic_sword_100dp);
        shield     = getResources().getDrawable(R.drawable.ic_shield_100dp);
        speed      = getResources().getDrawable(R.drawable.ic_speed_100dp);
        gold       = getResources().getDrawable(R.drawable.ic_gold_100dp);
        count      = getResources().getDrawable(R.drawable.ic_useability_100dp);
        hourglass  = getResources().getDrawable(R.drawable.ic_hourglass_full_black_100dp);
        experience = getResources().getDrawable(R.drawable.ic_exp_100dp);
        star       = getResources().getDrawable(R.drawable.ic_star_red_100dp);
        // setCompoundDrawables draws with the bounds already on the drawable, so setBounds has to
        // run first or the icons show at zero size. Each icon instance is shared by many TextViews
        // below, so all of them draw hxw_ic square (36 px at 1080). Changing the bounds later
        // would resize the icon in every view that shows it.
        heart.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        sword.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        shield.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        speed.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        gold.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        count.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        hourglass.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        experience.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        star.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        // Stat labels get their icon on the left at the shared hxw_ic bounds.
        tv_hp.setCompoundDrawables(heart, null, null, null);
        tv_attack.setCompoundDrawables(sword, null, null, null);
        tv_defense.setCompoundDrawables(shield, null, null, null);
        tv_speed.setCompoundDrawables(speed, null, null, null);
        tv_gold.setCompoundDrawables(gold, null, null, null);

        // Walks lr_character up to five levels deep, descending only through LinearLayouts.
        // TextViews on the first four levels get textSizeLarge and those on the fifth get
        // textSizeSmall. Buttons and other TextView subclasses also pass the instanceof check and
        // are styled; children of any other ViewGroup type are left untouched.
        for (int i = 0; i < lr_character.getChildCount(); i++) {// layout terluar di tab character
            if (lr_character.getChildAt(i) instanceof TextView) {
                ((TextView) lr_character.getChildAt(i)).setTypeface(typeface);
                ((TextView) lr_character.getChildAt(i)).setTextSize(textSizeLarge);
            } else if (lr_character.getChildAt(i) instanceof LinearLayout) {
                LinearLayout vertical = ((LinearLayout) lr_character.getChildAt(i));
                for (int j = 0; j < vertical.getChildCount(); j++) {
                    if (vertical.getChildAt(j) instanceof TextView) {
                        ((TextView) vertical.getChildAt(j)).setTypeface(typeface);
                        ((TextView) vertical.getChildAt(j)).setTextSize(textSizeLarge);
                    } else if (vertical.getChildAt(j) instanceof LinearLayout) {
                        LinearLayout horizontal = ((LinearLayout) vertical.getChildAt(j));
                        for (int k = 0; k < horizontal.getChildCount(); k++) {
                            if (horizontal.getChildAt(k) instanceof TextView) {
                                ((TextView) horizontal.getChildAt(k)).setTypeface(typeface);
                                ((TextView) horizontal.getChildAt(k)).setTextSize(textSizeLarge);
                            } else if (horizontal.getChildAt(k) instanceof LinearLayout) {
                                LinearLayout horizontal7 = ((LinearLayout) horizontal.getChildAt(k));
                                for (int m = 0; m < horizontal7.getChildCount(); m++) {
                                    if (horizontal7.getChildAt(m) instanceof TextView) {
                                        ((TextView) horizontal7.getChildAt(m)).setTypeface(typeface);
                                        ((TextView) horizontal7.getChildAt(m)).setTextSize(textSizeLarge);
                                    } else if (horizontal7.getChildAt(m) instanceof LinearLayout) {
                                        LinearLayout horizontal2 = ((LinearLayout) horizontal7.getChildAt(m));
                                        for (int n = 0; n < horizontal2.getChildCount(); n++) {
                                            if (horizontal2.getChildAt(n) instanceof TextView) {
                                                ((TextView) horizontal2.getChildAt(n)).setTypeface(typeface);
                                                ((TextView) horizontal2.getChildAt(n)).setTextSize(textSizeSmall);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }for (int i = 0 ; i < lr_part1.getChildCount() ; i++) {// layout terluar dibawahnya
            // In lr_part1, direct TextViews get the small size, while TextViews one level down get
            // the large size. ImageViews one level down become squares 5% of width, 54 px at 1080.
            if (lr_part1.getChildAt(i) instanceof TextView) {
                ((TextView) lr_part1.getChildAt(i)).setTypeface(typeface);
                ((TextView) lr_part1.getChildAt(i)).setTextSize(textSizeSmall);
            }else if (lr_part1.getChildAt(i) instanceof LinearLayout) {
                LinearLayout vertical = ((LinearLayout) lr_part1.getChildAt(i));
                for (int j = 0; j < vertical.getChildCount(); j++) {
                    if (vertical.getChildAt(j) instanceof TextView) {
                        ((TextView) vertical.getChildAt(j)).setTypeface(typeface);
                        ((TextView) vertical.getChildAt(j)).setTextSize(textSizeLarge);
                    }else if (vertical.getChildAt(j) instanceof ImageView) {
                        ((ImageView) vertical.getChildAt(j)).getLayoutParams().width = (int) (widthPixel * 0.05);
                        ((ImageView) vertical.getChildAt(j)).getLayoutParams().height = (int) (widthPixel * 0.05);
                    }
                }
            }
        }for (int i = 0; i < weapon_list.getChildCount(); i++) {// main market
            if (weapon_list.getChildAt(i) instanceof TextView) {
                ((TextView) weapon_list.getChildAt(i)).setTypeface(typeface);
                ((TextView) weapon_list.getChildAt(i)).setTextSize(textSizeSmall);
            } else if (weapon_list.getChildAt(i) instanceof LinearLayout) {
                // i is the row's child index in weapon_list and is used directly as the index into
                // weapons.passives, attacks and prices. The row order in the layout must therefore
                // match the data order, and any plain TextView child still counts toward i. Every
                // LinearLayout row needs an attacks entry with at least two elements.
                LinearLayout vertical = ((LinearLayout) weapon_list.getChildAt(i));
                for (int j = 0; j < vertical.getChildCount(); j++) {
                    if (vertical.getChildAt(j) instanceof TextView) {
                        ((TextView) vertical.getChildAt(j)).setTypeface(typeface);
                        ((TextView) vertical.getChildAt(j)).setTextSize(textSizeSmall);
                        // Rows 2-3 and 9 show a defense bonus, 4-5 and 10 an attack bonus, and 6-7
                        // and 11 a speed bonus, all on the third child and read from
                        // passives.get(i)[1]. These checks are separate ifs, not else-if, so when
                        // two match the same child the later one wins. In a four-child row, j == 2
                        // is also childCount-2, so the count icon replaces the bonus icon while
                        // the "+ n" text stays. In a three-child row the count icon also replaces
                        // the attack icon on j == 1.
                        if ((i >= 2 && i <= 3 || i == 9) && j == 2) {
                            // shield
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(shield, null, null, null);
                            ((TextView) vertical.getChildAt(j)).setText("+ " + weapons.passives.get(i)[1]);
                        } if ((i >= 4 && i <= 5 || i == 10) && j == 2) {
                            // sword
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(sword, null, null, null);
                            ((TextView) vertical.getChildAt(j)).setText("+ " + weapons.passives.get(i)[1]);
                        } if ((i >= 6 && i <= 7 || i == 11) && j == 2) {
                            // speed
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(speed, null, null, null);
                            ((TextView) vertical.getChildAt(j)).setText("+ " + weapons.passives.get(i)[1]);
                        } if (j == 1) {
                            // attack
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(sword, null, null, null);
                            ((TextView) vertical.getChildAt(j)).setText(weapons.attacks.get(i)[0] + " - " + weapons.attacks.get(i)[1]);
                        } if (j == vertical.getChildCount()-2) {
                            // useability item
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(count, null, null, null);
                        }
                    } else if (vertical.getChildAt(j) instanceof LinearLayout) {
                        LinearLayout new_vertical = (LinearLayout) vertical.getChildAt(j);
                        // Only the first child of a nested row layout becomes the price button,
                        // and it is skipped unless it is a TextView. At 1080 it is 205 x 97 px,
                        // padded 27 px on the left and 54 px on the right, and priced from the
                        // list entry at the outer row index i.
                        if (new_vertical.getChildAt(0) instanceof TextView) {
                            new_vertical.getChildAt(0).getLayoutParams().width = (int) (widthPixel * 0.19);
                            new_vertical.getChildAt(0).getLayoutParams().height = (int) (widthPixel * 0.09);
                            ((TextView) new_vertical.getChildAt(0)).setTextSize(5.0f * widthDP);
                            ((TextView) new_vertical.getChildAt(0)).setTypeface(typeface);
                            ((TextView) new_vertical.getChildAt(0)).setCompoundDrawables(gold, null, null, null);
                            ((TextView) new_vertical.getChildAt(0)).setText(String.valueOf(weapons.prices.get(i)));
                            ((TextView) new_vertical.getChildAt(0)).setPadding((int)(widthPixel * 0.025), 0, (int)(widthPixel * 0.05), 0);
                            // inGame is read at tap time, not at setup, so taps do nothing until
                            // it becomes true and then start working without re-registering. Every
                            // tap calls buyWeapon and then buyItem with the same view, whichever
                            // list the button came from.
                            new_vertical.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (inGame) {
                                        buyWeapon(view);
                                        buyItem(view);
                                    }
                                }

                            });
                        }
                    }
                }
            }
        }for (int i = 0; i < shield_list.getChildCount(); i++) {// main market shield
            if (shield_list.getChildAt(i) instanceof TextView) {
                ((TextView) shield_list.getChildAt(i)).setTypeface(typeface);
                ((TextView) shield_list.getChildAt(i)).setTextSize(textSizeSmall);
            } else if (shield_list.getChildAt(i) instanceof LinearLayout) {
                LinearLayout vertical = ((LinearLayout) shield_list.getChildAt(i));
                for (int j = 0; j < vertical.getChildCount(); j++) {
                    if (vertical.getChildAt(j) instanceof TextView) {
                        ((TextView) vertical.getChildAt(j)).setTypeface(typeface);
                        ((TextView) vertical.getChildAt(j)).setTextSize(textSizeSmall);
                        // The second child always gets the shield icon, but in a three-child row
                        // it is also childCount-2, so the count icon replaces it.
                        if (j == 1)
                            // shield
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(shield, null, null, null);
                        if (j == vertical.getChildCount()-2)
                            // useability item
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(count, null, null, null);
                        // In the shield list only rows 9 to 11 show a bonus, read from
                        // shields.passives.get(i)[1]. Those rows need a passives entry with at
                        // least two elements.
                        if (i == 9 && j == 2) {
                            // sword
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(sword, null, null, null);
                            ((TextView) vertical.getChildAt(j)).setText("+ " + shields.passives.get(i)[1]);
                        } if (i == 10 && j == 2) {
                            // shield
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(shield, null, null, null);
                            ((TextView) vertical.getChildAt(j)).setText("+ " + shields.passives.get(i)[1]);
                        } if (i == 11 && j == 2) {
                            // speed
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(speed, null, null, null);
                            ((TextView) vertical.getChildAt(j)).setText("+ " + shields.passives.get(i)[1]);
                        } if (j == vertical.getChildCount() - 1) {
                            // The last TextView in a shield row becomes its price button. At 1080
                            // it is 97 px tall, its clicks go to this activity's onClick, and its
                            // label is shields.prices.get(i). Because it is the last check, its
                            // gold icon overrides any icon set above for the same child.
                            vertical.getChildAt(j).getLayoutParams().height = (int) hxw_btnSell;
                            vertical.getChildAt(j).setOnClickListener(this);
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(gold, null, null, null);
                            ((TextView) vertical.getChildAt(j)).setText(String.valueOf(shields.prices.get(i)));
                        }
                    } else if (vertical.getChildAt(j) instanceof LinearLayout) {
                        LinearLayout new_vertical = (LinearLayout) vertical.getChildAt(j);
                        if (new_vertical.getChildAt(0) instanceof TextView) {
                            new_vertical.getChildAt(0).getLayoutParams().width = (int) (widthPixel * 0.19);
                            new_vertical.getChildAt(0).getLayoutParams().height = (int) (widthPixel * 0.09);
                            ((TextView) new_vertical.getChildAt(0)).setTextSize(5.0f * widthDP);
                            ((TextView) new_vertical.getChildAt(0)).setTypeface(typeface);
                            ((TextView) new_vertical.getChildAt(0)).setCompoundDrawables(gold, null, null, null);
                            ((TextView) new_vertical.getChildAt(0)).setText(String.valueOf(shields.prices.get(i)));
                            ((TextView) new_vertical.getChildAt(0)).setPadding((int) (widthPixel * 0.025), 0, (int) (widthPixel * 0.05), 0);
                            new_vertical.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (inGame) {
                                        buyWeapon(view);
                                        buyItem(view);
                                    }
                                }

                            });
                        }
                    }
                }
            }
        }for (int i = 0; i < item_list.getChildCount(); i++) {// main market item
            if (item_list.getChildAt(i) instanceof TextView) {
                ((TextView) item_list.getChildAt(i)).setTypeface(typeface);
                ((TextView) item_list.getChildAt(i)).setTextSize(textSizeSmall);
            } else if (item_list.getChildAt(i) instanceof LinearLayout) {
                LinearLayout vertical = ((LinearLayout) item_list.getChildAt(i));
                for (int j = 0; j < vertical.getChildCount(); j++) {
                    if (vertical.getChildAt(j) instanceof TextView) {
                        ((TextView) vertical.getChildAt(j)).setTypeface(typeface);
                        ((TextView) vertical.getChildAt(j)).setTextSize(textSizeSmall);
                        // The icon on the second child depends on the row: rows 0-1 get heart, 2
                        // count, 3 sword, 4 shield and 5 speed. Rows from 6 on get no icon there.
                        // The third child of every row gets the hourglass, unless it is also the
                        // last child, in which case the gold icon wins.
                        if (i >= 0 && i <= 1 && j == 1) {
                            // heart
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(heart, null, null, null);
                        } if (i == 2 && j == 1) {
                            // count
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(count, null, null, null);
                        } if (i == 3 && j == 1) {
                            // sword
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(sword, null, null, null);
                        } if (i == 4 && j == 1) {
                            // shield
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(shield, null, null, null);
                        } if (i == 5 && j == 1) {
                            // speed
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(speed, null, null, null);
                        } if (j == 2) {
                            // hourglass
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(hourglass, null, null, null);
                        } if (j == vertical.getChildCount() - 1) {
                            // Same price-button rule as the shield list, priced from
                            // items.prices.get(i). Every item row therefore needs a prices entry
                            // at its index.
                            vertical.getChildAt(j).getLayoutParams().height = (int) hxw_btnSell;
                            vertical.getChildAt(j).setOnClickListener(this);
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(gold, null, null, null);
                            ((TextView) vertical.getChildAt(j)).setText(String.valueOf(items.prices.get(i)));
                        }
                    } else if (vertical.getChildAt(j) instanceof LinearLayout) {
                        LinearLayout new_vertical = (LinearLayout) vertical.getChildAt(j);
                        if (new_vertical.getChildAt(0) instanceof TextView) {
                            new_vertical.getChildAt(0).getLayoutParams().width = (int) (widthPixel * 0.19);
                            new_vertical.getChildAt(0).getLayoutParams().height = (int) (widthPixel * 0.09);
                            ((TextView) new_vertical.getChildAt(0)).setTextSize(5.0f * widthDP);
                            ((TextView) new_vertical.getChildAt(0)).setTypeface(typeface);
                            ((TextView) new_vertical.getChildAt(0)).setCompoundDrawables(gold, null, null, null);
                            ((TextView) new_vertical.getChildAt(0)).setText(String.valueOf(items.prices.get(i)));
                            ((TextView) new_vertical.getChildAt(0)).setPadding((int)(widthPixel * 0.025), 0, (int)(widthPixel * 0.05), 0);
                            new_vertical.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (inGame) {
                                        buyWeapon(view);
                                        buyItem(view);
                                    }
                                }

                            });
                        }
                    }
                }
            }
        }for (int i = 0 ; i < ((LinearLayout)findViewById(R.id.linear_check_hit)).getChildCount(); i++) {
            // linear_check_hit is looked up again on every pass. Only its direct TextViews and the
            // TextViews inside its direct RelativeLayout children are styled, all at 6 * widthDP.
            if (((LinearLayout)findViewById(R.id.linear_check_hit)).getChildAt(i) instanceof TextView) {
                TextView textV = (TextView) ((LinearLayout) findViewById(R.id.linear_check_hit)).getChildAt(i);
                textV.setTextSize(6.0f * widthDP);
                textV.setTypeface(typeface);
            }else if (((LinearLayout)findViewById(R.id.linear_check_hit)).getChildAt(i) instanceof RelativeLayout) {
                RelativeLayout relative = (RelativeLayout) ((LinearLayout) findViewById(R.id.linear_check_hit)).getChildAt(i);
                for (int j = 0; j < relative.getChildCount(); j++) {
                    if (relative.getChildAt(j) instanceof TextView) {
                        TextView textV = (TextView) relative.getChildAt(j);
                        textV.setTypeface(typeface);
                        textV.setTextSize(6.0f * widthDP);
                    }
                }
            }
        }
        ((TextView) lr_market.getChildAt(0)).setTextSize(textSizeLarge);
        ((TextView) lr_market.getChildAt(0)).setTypeface(typeface);
        ((TextView) ((LinearLayout)lr_part1.getChildAt(5)).getChildAt(0)).setTextSize(textSizeLarge);
        tv_info.setTextSize(textSizeLarge);
        // tv_info gets the same padding on all four sides, 1.5% of width or 16 px at 1080.
        tv_info.setPadding((int)(widthPixel * 0.015), (int)(widthPixel * 0.015), (int)(widthPixel * 0.015), (int)(widthPixel * 0.015));
        btn_explore.setTextSize(textSizeLarge);
        tv_weapon1_sell.setTextSize(textSizeSmall);
        tv_weapon2_sell.setTextSize(textSizeSmall);
        tv_weapon3_sell.setTextSize(textSizeSmall);
        tv_weapon4_sell.setTextSize(textSizeSmall);
        tv_item1_sell.setTextSize(textSizeSmall);
        tv_item2_sell.setTextSize(textSizeSmall);
        tv_item3_sell.setTextSize(textSizeSmall);
        tv_item4_sell.setTextSize(textSizeSmall);
    }

}
