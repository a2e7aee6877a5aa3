/*
 * Runs one play-through of a turn-based dungeon game: tutorial pages, a home console with
 * character, market and battle tabs, and the fight loop. onCreate binds and sizes the views, then
 * retrieveSaved either rebuilds a JSON save or starts the tutorial, depending on the mode extra.
 * The label on btn_explore serves as the stage state and cycles through Explore, Fight, Travel,
 * Continue and End. A weapon press opens a sign puzzle, and checkSign and checkAttack pass its
 * result to attackButton1 to attackButton5, which resolve the hit and hand over the turn through
 * setTurn. createSaved writes the field state to a file when leaving.
 */
package com.melnemex.adventure.rpg;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single activity that holds the game's screens and views and handles every click itself through
 * the one shared onClick listener.
 *
 * Single game screen holding all player, monster and inventory state as fields. It implements
 * View.OnClickListener, so click handling lives on the activity itself.
 *
 * This class runs battle turns, rebuilding the weapon, unarmed and item buttons for either attack
 * or defense. It also applies the per-level conditions and supplies the story text for each level
 * and stage.
 *
 * Screen for one run of the game: the tutorial pages, the home console (character, market, portal)
 * and the battle flow. All clicks go through onClick, and the state lives in the public fields
 * below.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Page and panel containers. lr_character, lr_market and lr_portal are the three tabs that
     * setPage switches between. The children of lr_part1 are reached by fixed index throughout the
     * class, so its child order in the layout must not change. lr_sign is the sign puzzle board,
     * and lr_sign_display holds one box per sign being entered. The sign_container_weapon views
     * hold the sign icons drawn beside each of the four slot buttons.
     */
    private LinearLayout
            lr_character,
            lr_market,
            lr_portal,
            // Layout for the battle box
            lr_part1,
            lr_sign,
            lr_sign_display,
            sign_container_weapon1,
            sign_container_weapon2,
            sign_container_weapon3,
            sign_container_weapon4,
            container_weapons,
            container_items,
            // List of weapons, shiends, and items
            weapon_list,
            shield_list,
            item_list,
            // Layout holding the explore button
            layout_explore;

    /**
     * The five battle action rows. The first four are bound to slots weapon1 to weapon4 and are
     * rebuilt each turn by setAttackButton or setDefenseButton. btn_weapon5 is the unarmed action
     * and never opens the sign board. checkAttack tells them apart by object identity.
     */
    private LinearLayout
            btn_weapon1,
            btn_weapon2,
            btn_weapon3,
            btn_weapon4,
            btn_weapon5;

    /**
     * setProgress hides this on every stage change, and setParameter fixes its height at 30% of
     * the screen width.
     */
    private RelativeLayout
     relative_power_toggle;

    // home console
    private ScrollView lr_intro;

    private TextView
            // Shows the status of the player
            tv_hp,
            tv_attack,
            tv_defense,
            tv_speed,
            tv_gold,
            tv_exp,
            // Shows the information of battle/exploration/shop
            tv_info;

    /**
     * Shows the current stage, 0 to 5. setProgress(stage) is called wherever the stage changes or
     * is restored.
     */
    private ProgressBar progress_horizontal;
    /**
     * displayStats gives these an add icon and enables them only while point is above zero.
     * Otherwise it clears their background and disables clicks.
     */
    private ImageView
            // Buttons for spending bonus points
            vw_hp,
            vw_attack,
            vw_defense,
            vw_speed;

    /**
     * Shared icon drawables, loaded once in setParameter and given square bounds of a third of
     * hxw, a thirtieth of the screen width, so that setCompoundDrawables can draw them. The same
     * instance is attached to many TextViews at once.
     */
    private Drawable
            heart,
            sword,
            // Icons for weapon stats
            shield,
            gold,
            experience,
            star,
            hourglass,
            count,
            speed;

    /**
     * The text of btn_explore doubles as the stage state that onClick reads (Explore, Fight,
     * Travel, Continue, End). btn_sign1 to btn_sign4 enter signs 1 to 4 on the puzzle board, and
     * each generateSign_Player call replaces their listeners.
     */
    private TextView
            btn_home,
            btn_character,
            btn_market,
            btn_portal,
            // Explore button
            btn_explore,
            btn_progress,
            btn_skip,
            btn_sign1,
            btn_sign2,
            btn_sign3,
            btn_sign4;

    /**
     * Labels inside the five action rows. Each holds the slot's name with its attack range or
     * armor value, or "none" when the slot cannot act this turn.
     */
    private TextView
            text_btn_weapon1,
            text_btn_weapon2,
            text_btn_weapon3,
            text_btn_weapon4,
            text_btn_weapon5;

    /**
     * Per-slot rows on the character tab. The plain view shows the slot number and name, _a the
     * attack range or shield rating, _b the passive bonus, _c the durability out of 10, and _sell
     * the sell button with its gold value.
     */
    private TextView
            // Shows the information about the weapons and items
            tv_weapon1,
            tv_weapon1_a,
            tv_weapon1_b,
            tv_weapon1_c,
            tv_weapon1_sell,
            tv_weapon2,
            tv_weapon2_a,
            tv_weapon2_b,
            tv_weapon2_c,
            tv_weapon2_sell,
            tv_weapon3,
            tv_weapon3_a,
            tv_weapon3_b,
            tv_weapon3_c,
            tv_weapon3_sell,
            tv_weapon4,
            tv_weapon4_a,
            tv_weapon4_b,
            tv_weapon4_c,
            tv_weapon4_sell;


    /**
     * Per-slot item rows: the name, a description chosen by catalog index, and a button labelled
     * Use with the remaining count. Clicking that button applies the item outside the turn flow.
     */
    private TextView
            tv_item1,
            tv_item1_a,
            tv_item1_sell,
            tv_item2,
            tv_item2_a,
            tv_item2_sell,
            tv_item3,
            tv_item3_a,
            tv_item3_sell,
            tv_item4,
            tv_item4_a,
            tv_item4_sell;

    /**
     * btn_container_weapons and btn_container_items switch the battle panel between the weapon
     * list and the item list through toggleContainer. btn_head to btn_leg carry tags 1 to 4, and
     * checkHit_Player replaces their listeners.
     */
    private TextView
            btn_weapon_list,
            btn_shield_list,
            // character
            btn_item_list,
            btn_container_weapons,
            btn_container_items,
            btn_power_toggle,
            range,
            btn_head,
            btn_arm,
            btn_body,
            btn_leg;

    /**
     * Battle item buttons for slots item1 to item4. setItemButton labels and enables them, and
     * they are disabled during the monster's turn.
     */
    private TextView
            btn_item1,
            btn_item2,
            btn_item3,
            btn_item4;

    /**
     * Screen size is read in init. widthDP and heightDP are pixels divided by densityDpi, which is
     * roughly the size in inches. Text sizes throughout are multiples of widthDP, while view sizes
     * are fractions of widthPixel.
     */
    private float
            widthPixel,
            heightPixel,
            widthDP,
            heightDP;

    /**
     * inGame blocks market purchases until the tutorial ends or a save is restored. inBattle
     * records whether a Fight has started at the current stage, so a restore knows whether to
     * rebuild the turn buttons. The condition flags mark which level condition is active.
     * onProgressEvent sets each one at most once, and a cleanse item clears it and undoes its
     * penalty.
     */
    private boolean
            inGame = false,
            /**
             * Starts false, so the first press on weapon 1 takes the monster-turn branch.
             */
            // variables
            isPlayerTurn = false,
            inBattle = false,
            // debuff state
            onHeat = false,
            onDisease = false,
            onFreeze = false,
            onCurse = false;

    private int
            heat_penalty,
            disease_penalty,
            freeze_penalty,
            curse_penalty;

    /**
     * Extras from the launching intent, kept for onCreate. This is null when the activity starts
     * without extras, and then neither the save nor the tutorial setup runs.
     */
    private Bundle bundle;

    /**
     * Display names for the current monster, the four equipment slots and the four item slots. An
     * empty string marks a slot emptied by selling, breaking or using up.
     */
    public String monster_name = "",
            // Weapon and item names
            //Weapon stats information
            //[3-power type 1 = attack, 2 = armor, 3 = speed]
            //[4-power amount]
            //[5-durability]
            // Names for wuepon 1, 2, 3, 4, item 1, 2, 3, 4, and the monster
            wName1 = "",
            wName2 = "",
            wName3 = "",
            //name of weapon
            wName4 = "",
            iName1 = "",
            iName2 = "",
            iName3 = "",
            //name of item
            iName4 = "";

    /**
     * input is the save JSON passed in under the output extra. savedText and btnText hold the info
     * text and the explore label read back from that save, and they are applied once the screen is
     * rebuilt.
     */
    public String
            input = "",
            savedText = "",
            btnText = "";

    /**
     * mode comes from the intent: 1 with an empty input starts the tutorial, 2 with a save
     * restores it, and any other combination leaves the screen as init built it. progress counts
     * tutorial pages from 0 to 7. completed is the number of finished runs, which
     * createSavedAfterFinal raises up to 4.
     */
    public int
            mode = 0,
            // Bonus points, stage and level
            point = 0,
            progress = 0,
            completed = 0;

    /**
     * buyWeapon and the tutorial set the slot kinds, and checkWeapons returns a broken slot to 0.
     * setAttackButton only lets kind 1 attack, while setDefenseButton lets either filled kind
     * block. The i fields hold each slot's catalog index, which selects the effect branch in
     * onClick and the description in displayItem. -1 marks a slot that has been used up.
     */
    public int
            /*
            0 empty
            1 weapon
            2 shield
             */
            // Type of weapon 1
            // 1 = offensive
            // 2 = defensive
            w1 = 0,
            w2 = 0,
            w3 = 0,
            //the status of weapon
            w4 = 0,
            /*
            index of the item in the slot, -1 empty
             */
            // Types of items
            // 0 = hp + 5
            // 1 = hp + 10
            // 2 = dura + 3
            // 3 = atk + 2
            // 4 = arm + 2
            // 5 = spd + 2
            // 6 = cleanse
            i1 = 0,
            i2 = 0,
            i3 = 0,
            //the status of item
            i4 = 0;

    /**
     * The hp_gap default of 10 only lasts until onCreate reads a bundle, which replaces it with
     * the passed value.
     */
    //the current level
    public int level = 1,
            //the current stage of the level
            stage = 0,
            exp_gap = 10,
            /**
             * Shown as the denominator of the HP display.
             */
            // max hp and potion enhancements
            hp_gap = 10,
            streak = 0,
            extra = 0;

    // Temporary stat bonuses
    public int attack_enhanced = 0,
            armor_enhanced = 0,
            speed_enhanced = 0,
            attack_enhanced_round = 0,
            armor_enhanced_round = 0,
            speed_enhanced_round = 0;

    /**
     * Player stats are base values that include equipment passives. Temporary potion bonuses stay
     * in the enhanced fields and are added only where each is used. Monster stats are copied from
     * the Monsters catalog for the current level and stage. A monster_hp at or below zero means
     * there is no live monster.
     */
    public int
            player_hp,
            player_exp,
            player_gold = 1000,
            player_speed,
            player_armor,
            //Player
            // Status of the player
            player_attack,
            /**
             * Filled by setMonster and zeroed by resetMonster between fights.
             */
            //Monster
            monster_hp,
            monster_exp,
            monster_loot,
            monster_speed,
            monster_armor,
            monster_attack_min,
            // Status of the monster
            monster_attack_max;

    /**
     * Once setWeapon fills a slot, its array holds: 0 the slot number, 1 and 2 the attack min and
     * max (a shield repeats its rating in both), 3 the passive type, 4 the passive amount, 5 the
     * durability, 6 the price and 7 the sign count. An empty slot is the one-entry array {n}
     * holding only its slot number, and setWeapon, buyWeapon and the display methods detect it by
     * length.
     */
    public int[]
            /**
             * The seven-entry defaults count as occupied, because setWeapon and buyWeapon act only on
             * single-entry arrays. Nothing can be placed here until updateProgress installs the {1}..{4}
             * markers.
             */
            // slot, attack min, attack max, passive type, passive amount, count, price, signs; a single entry means empty
            /**
             * Indexes used: 3 is the power type (1 attack, 2 armor, 3 speed), 4 the power amount and 5 the
             * durability.
             */
            // Currently held weapons
            //   weapon 1 = {weapon index, weapon min, weapon max, potential type, potential value, durability, price}
            weapon1 = new int[7],
            //the store of weapons
            weapon2 = new int[7],
            weapon3 = new int[7],
            weapon4 = new int[7],
            /**
             * Each slot's array length equals the signs count of the piece equipped there, and is 0 when
             * there is none.
             */
            //Sign
            sign1 = new int[0],
            sign2 = new int[0],
            sign3 = new int[0],
            sign4 = new int[0],
            // slot, count min, count max, price; a single entry means empty
            item1 = new int[7],
            //the store of items
            item2 = new int[7],
            item3 = new int[7],
            item4 = new int[7];

    /**
     * Font loaded from assets in init and applied to the text views styled in setParameter and in
     * the tutorial setup.
     */
    private Typeface typeface;
    /**
     * Catalogs built in init with this activity. Monsters lists are indexed by level and then
     * stage; the other catalogs are indexed by market row. The market's row order in the layout
     * must therefore match catalog order, because buyWeapon and buyItem use the row index as the
     * catalog index.
     */
    private Monsters monsters;
    // Weapons, items and shields
    private Weapons weapons;
    private Shields shields;
    private Items items;



    /**
     * Views are set up before the extras are read because retrieveSaved writes into them. Bundle
     * values overwrite the field defaults, and in mode 2 retrieveSaved overwrites several of them
     * again from the save, including hp_gap, attack, armor, speed and gold.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bundle = getIntent().getExtras();

        init();

        if(bundle != null) {
            // completed comes only from the intent. retrieveSaved does not read the copy stored in
            // the save's stats.
            completed = bundle.getInt("completed");
            mode = bundle.getInt("mode");
            input = bundle.getString("output");
            hp_gap = bundle.getInt("hp_gap");
            player_attack = bundle.getInt("attack");
            player_speed = bundle.getInt("speed");
            player_armor = bundle.getInt("armor");
            player_gold = bundle.getInt("gold");
            System.out.println(input);
            retrieveSaved(input);
        }

    }


    /**
     * Binds every view field and points the clickable ones at this activity's onClick. It then
     * builds the four catalogs and reads the screen metrics. setParameter has to come last because
     * it reads widthPixel, the typeface, and catalog prices and passives.
     */
    private void init(){

        lr_character = findViewById(R.id.lr_character);
        lr_market = findViewById(R.id.lr_market);
        lr_portal = findViewById(R.id.lr_portal);
        lr_part1 = findViewById(R.id.lr_part1);
        lr_intro = findViewById(R.id.lr_intro);
        lr_sign = findViewById(R.id.lr_sign);
        lr_sign_display = findViewById(R.id.lr_sign_display);

        sign_container_weapon1 = findViewById(R.id.sign_container_weapon1);
        sign_container_weapon2 = findViewById(R.id.sign_container_weapon2);
        sign_container_weapon3 = findViewById(R.id.sign_container_weapon3);
        sign_container_weapon4 = findViewById(R.id.sign_container_weapon4);

        container_weapons = findViewById(R.id.container_weapons);
        container_items = findViewById(R.id.container_items);
        weapon_list = findViewById(R.id.weapon_list);
        shield_list = findViewById(R.id.shield_list);
        item_list = findViewById(R.id.item_list);
        layout_explore = findViewById(R.id.layout_explore);
        relative_power_toggle = findViewById(R.id.relative_power_toggle);
        progress_horizontal = findViewById(R.id.progress_horizontal);

        btn_sign1 = findViewById(R.id.btn_sign1);
        btn_sign2 = findViewById(R.id.btn_sign2);
        btn_sign3 = findViewById(R.id.btn_sign3);
        btn_sign4 = findViewById(R.id.btn_sign4);

        btn_home = findViewById(R.id.btn_home);
        btn_character = findViewById(R.id.btn_character);
        btn_market = findViewById(R.id.btn_market);
        btn_portal = findViewById(R.id.btn_portal);
        btn_explore = findViewById(R.id.btn_explore);
        btn_progress = findViewById(R.id.btn_progress);
        btn_skip = findViewById(R.id.btn_skip);
        btn_weapon_list = findViewById(R.id.btn_weapon_list);
        btn_shield_list = findViewById(R.id.btn_shield_list);
        btn_item_list = findViewById(R.id.btn_item_list);
        btn_container_weapons = findViewById(R.id.btn_container_weapons);
        btn_container_items = findViewById(R.id.btn_container_items);
        btn_power_toggle = findViewById(R.id.btn_power_toggle);
        range = findViewById(R.id.range);
        btn_head = findViewById(R.id.btn_head);
        btn_arm = findViewById(R.id.btn_arm);
        btn_body = findViewById(R.id.btn_body);
        btn_leg = findViewById(R.id.btn_leg);

        btn_weapon1 = findViewById(R.id.btn_weapon1);
        btn_weapon2 = findViewById(R.id.btn_weapon2);
        btn_weapon3 = findViewById(R.id.btn_weapon3);
        btn_weapon4 = findViewById(R.id.btn_weapon4);
        btn_weapon5 = findViewById(R.id.btn_weapon5);

        sign_container_weapon1 = findViewById(R.id.sign_container_weapon1);
        sign_container_weapon2 = findViewById(R.id.sign_container_weapon2);
        sign_container_weapon3 = findViewById(R.id.sign_container_weapon3);
        sign_container_weapon4 = findViewById(R.id.sign_container_weapon4);

        text_btn_weapon1 = findViewById(R.id.text_btn_weapon1);
        text_btn_weapon2 = findViewById(R.id.text_btn_weapon2);
        text_btn_weapon3 = findViewById(R.id.text_btn_weapon3);
        text_btn_weapon4 = findViewById(R.id.text_btn_weapon4);
        text_btn_weapon5 = findViewById(R.id.text_btn_weapon5);

        btn_item1 = findViewById(R.id.btn_item1);
        btn_item2 = findViewById(R.id.btn_item2);
        btn_item3 = findViewById(R.id.btn_item3);
        btn_item4 = findViewById(R.id.btn_item4);

        vw_hp = findViewById(R.id.vw_hp);
        vw_attack = findViewById(R.id.vw_attack);
        vw_defense = findViewById(R.id.vw_defense);
        vw_speed = findViewById(R.id.vw_speed);
        tv_hp = findViewById(R.id.tv_hp);
        tv_attack = findViewById(R.id.tv_attack);
        tv_defense = findViewById(R.id.tv_defense);
        tv_speed = findViewById(R.id.tv_speed);
        tv_gold = findViewById(R.id.tv_gold);
        tv_exp = findViewById(R.id.tv_exp);
        tv_info = findViewById(R.id.tv_info);

        tv_weapon1 = findViewById(R.id.tv_weapon1);
        tv_weapon1_a = findViewById(R.id.tv_weapon1_a);
        tv_weapon1_b = findViewById(R.id.tv_weapon1_b);
        tv_weapon1_c = findViewById(R.id.tv_weapon1_c);
        tv_weapon1_sell = findViewById(R.id.tv_weapon1_sell);
        tv_weapon2 = findViewById(R.id.tv_weapon2);
        tv_weapon2_a = findViewById(R.id.tv_weapon2_a);
        tv_weapon2_b = findViewById(R.id.tv_weapon2_b);
        tv_weapon2_c = findViewById(R.id.tv_weapon2_c);
        tv_weapon2_sell = findViewById(R.id.tv_weapon2_sell);
        tv_weapon3 = findViewById(R.id.tv_weapon3);
        tv_weapon3_a = findViewById(R.id.tv_weapon3_a);
        tv_weapon3_b = findViewById(R.id.tv_weapon3_b);
        tv_weapon3_c = findViewById(R.id.tv_weapon3_c);
        tv_weapon3_sell = findViewById(R.id.tv_weapon3_sell);
        tv_weapon4 = findViewById(R.id.tv_weapon4);
        tv_weapon4_a = findViewById(R.id.tv_weapon4_a);
        tv_weapon4_b = findViewById(R.id.tv_weapon4_b);
        tv_weapon4_c = findViewById(R.id.tv_weapon4_c);
        tv_weapon4_sell = findViewById(R.id.tv_weapon4_sell);

        tv_item1 = findViewById(R.id.tv_item1);
        tv_item1_a = findViewById(R.id.tv_item1_a);
        tv_item1_sell = findViewById(R.id.tv_item1_sell);
        tv_item2 = findViewById(R.id.tv_item2);
        tv_item2_a = findViewById(R.id.tv_item2_a);
        tv_item2_sell = findViewById(R.id.tv_item2_sell);
        tv_item3 = findViewById(R.id.tv_item3);
        tv_item3_a = findViewById(R.id.tv_item3_a);
        tv_item3_sell = findViewById(R.id.tv_item3_sell);
        tv_item4 = findViewById(R.id.tv_item4);
        tv_item4_a = findViewById(R.id.tv_item4_a);
        tv_item4_sell = findViewById(R.id.tv_item4_sell);

        btn_home.setOnClickListener(this);
        btn_character.setOnClickListener(this);
        btn_portal.setOnClickListener(this);
        btn_market.setOnClickListener(this);

        btn_item_list.setOnClickListener(this);
        btn_shield_list.setOnClickListener(this);
        btn_weapon_list.setOnClickListener(this);

        btn_explore.setOnClickListener(this);
        btn_progress.setOnClickListener(this);
        btn_skip.setOnClickListener(this);

        btn_sign1.setOnClickListener(this);
        btn_sign2.setOnClickListener(this);
        btn_sign3.setOnClickListener(this);
        btn_sign4.setOnClickListener(this);

        btn_weapon1.setOnClickListener(this);
        btn_weapon2.setOnClickListener(this);
        btn_weapon3.setOnClickListener(this);
        btn_weapon4.setOnClickListener(this);
        btn_weapon5.setOnClickListener(this);


        btn_item1.setOnClickListener(this);
        btn_item2.setOnClickListener(this);
        btn_item3.setOnClickListener(this);
        btn_item4.setOnClickListener(this);

        btn_container_weapons.setOnClickListener(this);
        btn_container_items.setOnClickListener(this);

        tv_weapon1_sell.setOnClickListener(this);
        tv_weapon2_sell.setOnClickListener(this);
        tv_weapon3_sell.setOnClickListener(this);
        tv_weapon4_sell.setOnClickListener(this);

        tv_item1_sell.setOnClickListener(this);
        tv_item2_sell.setOnClickListener(this);
        tv_item3_sell.setOnClickListener(this);
        tv_item4_sell.setOnClickListener(this);

        vw_hp.setOnClickListener(this);
        vw_attack.setOnClickListener(this);
        vw_speed.setOnClickListener(this);
        vw_defense.setOnClickListener(this);

        btn_head.setOnClickListener(this);
        btn_arm.setOnClickListener(this);
        btn_body.setOnClickListener(this);
        btn_leg.setOnClickListener(this);

        // The catalogs must exist before setParameter, which writes their prices, attack ranges
        // and passives into the market rows.
        monsters = new Monsters(this);
        weapons = new Weapons(this);
        shields = new Shields(this);
        items = new Items(this);

        AssetManager assets = getResources().getAssets();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        typeface = Typeface.createFromAsset(assets, "font/font4.otf");

        widthPixel = displayMetrics.widthPixels;
        heightPixel = displayMetrics.heightPixels;
        // Example: 1080 pixels at 420 dpi gives a widthDP of about 2.57.
        widthDP = widthPixel / displayMetrics.densityDpi;
        heightDP = heightPixel / displayMetrics.densityDpi;

        // Tags 1 to 4 identify head, arm, body and leg, in the same numbering checkHit_Player uses
        // for its maps.
        btn_head.setTag(1);
        btn_arm.setTag(2);
        btn_body.setTag(3);
        btn_leg.setTag(4);

        setParameter();

    }

    private void setParameter() {
        // Example on a 1080-pixel-wide screen at 420 dpi: textSizeSmall is about 12.9 and
        // textSizeLarge about 15.4, in scaled pixels, the unit setTextSize(float) takes. hxw is
        // 108, hxw_midsmall 162, hxw_mid 216, hxw_smaller 129.6, hxw_ic 36 and hxw_btnSell 97.2
        // pixels.
        float textSizeSmall = 5.0f * widthDP,
                textSizeLarge = 6.0f * widthDP,
                hxw = (float) (widthPixel * 0.1), // height x width
                hxw_midsmall = (float) (widthPixel * 0.15),
                hxw_mid = (float) (widthPixel * 0.2),
                hxw_smaller = (float) (widthPixel * 0.12),
                hxw_ic = hxw / 3,
                hxw_btnSell = (float) (widthPixel * 0.09);

        // Each sell or use button is a fifth of the screen wide and a tenth high, 216 by 108
        // pixels on a 1080-pixel screen.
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
        // The container switch buttons are hxw_midsmall plus hxw_mid wide, 35% of the width, and
        // hxw high.
        btn_container_weapons.getLayoutParams().height = (int) (hxw);

        // ubah lebar kontainer item di shop
        btn_container_items.getLayoutParams().width = (int) (hxw_midsmall + hxw_mid);
        btn_container_items.getLayoutParams().height = (int) (hxw);

        // ubah ukuran lr_sign (papan petunjuk)
        lr_sign.getLayoutParams().width = (int) (widthPixel * 0.9);
        // The sign board is 90% of the width and 1.4 times as tall as it is wide: 972 by 1360
        // pixels on a 1080-pixel screen, after the int cast drops the fraction.
        lr_sign.getLayoutParams().height = (int) (widthPixel * 0.9 * 1.4);

        // ubah ukuran relative_power_toggle (tombol power toggle)
        relative_power_toggle.getLayoutParams().height = (int) (widthPixel * 0.3);

        // ubah ukuran btn_power_toggle (tombol power toggle)
        btn_power_toggle.getLayoutParams().width = (int) (widthPixel * 0.05);
        // The power toggle button and the range label are squares, each 5% of the width.
        btn_power_toggle.getLayoutParams().height = (int) (widthPixel * 0.05);

        // ubah ukuran root1
        findViewById(R.id.root1).getLayoutParams().width = (int) (widthPixel * 0.8);
        findViewById(R.id.root1).getLayoutParams().height = (int) (widthPixel * 0.15);

        // ubah ukuran root2
        findViewById(R.id.root2).getLayoutParams().width = (int) (widthPixel * 0.8);
        findViewById(R.id.root2).getLayoutParams().height = (int) (widthPixel * 0.15);

        // ubah ukuran range
        range.getLayoutParams().width = (int) (widthPixel * 0.05);
        range.getLayoutParams().height = (int) (widthPixel * 0.05);
        range.setTypeface(typeface);
        range.setTextSize(5.0f * widthDP);

        // ubah ukuran trigger
        findViewById(R.id.trigger).getLayoutParams().width = (int) (widthPixel * 0.5);
        // The trigger view is half the width and an eighth of the width high.
        findViewById(R.id.trigger).getLayoutParams().height = (int) (widthPixel * 0.125);
        ((TextView)findViewById(R.id.trigger)).setTextSize(6.0f * widthDP);
        ((TextView)findViewById(R.id.trigger)).setTypeface(typeface);

        // ubah tinggi dari linear_check_hit
        findViewById(R.id.linear_check_hit).getLayoutParams().height = (int) (widthPixel * 0.5);

        // ubah btn_sign1
        btn_sign1.getLayoutParams().width = (int) (widthPixel * 0.15);
        // Sign buttons are squares 15% of the width. The entry boxes that generateSign_Player adds
        // to the board use the same size.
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

        // The four slot rows and the unarmed row are each 70% of the width and hxw_smaller high.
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

        // Slot labels take 32.5% of the width. The unarmed label takes the full 70%, since no sign
        // icons are drawn for it.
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
        // The explore button and the skip button share a size: 40% of the width by 12.5%.
        btn_explore.getLayoutParams().height = (int) (widthPixel * 0.125);

        // ubah ukuran tombol kepala
        btn_head.getLayoutParams().width = (int) hxw_mid;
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

        // Start on the character tab with the weapon list showing.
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
        // setCompoundDrawables draws a drawable at its current bounds, so every icon needs bounds
        // before it is used. The calls that use setCompoundDrawablesWithIntrinsicBounds size from
        // the resource instead.
        heart.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        sword.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        shield.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        speed.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        gold.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        count.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        hourglass.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        experience.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        star.setBounds(0, 0, (int) hxw_ic, (int) hxw_ic);
        tv_hp.setCompoundDrawables(heart, null, null, null);
        tv_attack.setCompoundDrawables(sword, null, null, null);
        tv_defense.setCompoundDrawables(shield, null, null, null);
        tv_speed.setCompoundDrawables(speed, null, null, null);
        tv_gold.setCompoundDrawables(gold, null, null, null);

        // Walks up to five levels under the character tab and gives TextViews the font and the
        // large text size. Only TextViews at the deepest level get the small size. Deeper nesting
        // and other container types are not visited.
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
                LinearLayout vertical = ((LinearLayout) weapon_list.getChildAt(i));
                for (int j = 0; j < vertical.getChildCount(); j++) {
                    if (vertical.getChildAt(j) instanceof TextView) {
                        ((TextView) vertical.getChildAt(j)).setTypeface(typeface);
                        ((TextView) vertical.getChildAt(j)).setTextSize(textSizeSmall);
                        // Rows 2 and 3 and row 9 get the armor icon, rows 4 and 5 and row 10 the
                        // attack icon, and rows 6 and 7 and row 11 the speed icon, each with the
                        // passive amount from passives.get(i)[1]. Because && binds tighter than
                        // ||, each test reads as a row range or a single row. Other rows keep the
                        // layout's text.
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
                        // The nested layout's first child is the buy button. It is sized to 19% by
                        // 9% of the width, labelled with the price, and wired to both buy methods.
                        LinearLayout new_vertical = (LinearLayout) vertical.getChildAt(j);
                        if (new_vertical.getChildAt(0) instanceof TextView) {
                            new_vertical.getChildAt(0).getLayoutParams().width = (int) (widthPixel * 0.19);
                            new_vertical.getChildAt(0).getLayoutParams().height = (int) (widthPixel * 0.09);
                            ((TextView) new_vertical.getChildAt(0)).setTextSize(5.0f * widthDP);
                            ((TextView) new_vertical.getChildAt(0)).setTypeface(typeface);
                            ((TextView) new_vertical.getChildAt(0)).setCompoundDrawables(gold, null, null, null);
                            ((TextView) new_vertical.getChildAt(0)).setText(String.valueOf(weapons.prices.get(i)));
                            ((TextView) new_vertical.getChildAt(0)).setPadding((int)(widthPixel * 0.025), 0, (int)(widthPixel * 0.05), 0);
                            // Both buyWeapon and buyItem run on each press. Each checks which list
                            // the pressed row belongs to, so only one of them acts. inGame is
                            // false during the tutorial, which keeps the tutorial from spending
                            // gold.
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
                        if (j == 1)
                            // shield
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(shield, null, null, null);
                        if (j == vertical.getChildCount()-2)
                            // useability item
                            ((TextView) vertical.getChildAt(j)).setCompoundDrawables(count, null, null, null);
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
                            // A direct last child is sized as a sell button, labelled with the
                            // shield price, and routed to onClick.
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
        // The info text gets padding of 1.5% of the width on every side.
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

    /**
     * Branches on both the mode and whether input is empty. Mode 2 with a save restores every
     * field and rebuilds the matching screen. Mode 1 with no save resets to the tutorial. Any
     * other pairing leaves the screen as init set it up.
     */
    private void retrieveSaved(String file) {
        if (file.length() > 0 && mode == 2) {
            try {
                // The save holds four objects: stats, weapon, item and monster. Each slot array is
                // stored as an object keyed "0", "1" and so on, so length() gives the array
                // length. A missing key throws JSONException, which is printed. The fields already
                // read stay in place, and the screen setup below is skipped.
                JSONObject json_file = new JSONObject(file);
                JSONObject stats = (JSONObject) json_file.get("stats");
                JSONObject weapon = (JSONObject) json_file.get("weapon");
                JSONObject item = (JSONObject) json_file.get("item");
                JSONObject monster = (JSONObject) json_file.get("monster");
                JSONObject jsonObject_weapon_1 = (JSONObject) weapon.get("weapon1");
                JSONObject jsonObject_weapon_2 = (JSONObject) weapon.get("weapon2");
                JSONObject jsonObject_weapon_3 = (JSONObject) weapon.get("weapon3");
                JSONObject jsonObject_weapon_4 = (JSONObject) weapon.get("weapon4");
                JSONObject jsonObject_item_1 = (JSONObject) item.get("item1");
                JSONObject jsonObject_item_2 = (JSONObject) item.get("item2");
                JSONObject jsonObject_item_3 = (JSONObject) item.get("item3");
                JSONObject jsonObject_item_4 = (JSONObject) item.get("item4");
                System.out.println(String.valueOf(jsonObject_weapon_1.getInt(String.valueOf(0))));
                streak = stats.getInt("streak");
                extra = stats.getInt("extra");
                onHeat = stats.getBoolean("onHeat");
                onDisease = stats.getBoolean("onDisease");
                onFreeze = stats.getBoolean("onFreeze");
                onCurse = stats.getBoolean("onCurse");
                inBattle = stats.getBoolean("inBattle");
                btnText = stats.getString("btnText");
                savedText = stats.getString("text");
                level = stats.getInt("level");
                stage = stats.getInt("stage");
                player_hp = stats.getInt("hp");
                // hp_gap from the save replaces the value that onCreate took from the intent.
                hp_gap = stats.getInt("hp_gap");
                player_attack = stats.getInt("attack");
                player_armor = stats.getInt("armor");
                player_speed = stats.getInt("speed");
                player_exp = stats.getInt("exp");
                player_gold = stats.getInt("gold");
                exp_gap = stats.getInt("exp_gap");
                // The turn owner is restored so that setTurn resumes with the same side acting.
                isPlayerTurn = stats.getBoolean("isPlayerTurn");
                attack_enhanced = stats.getInt("attack_enhanced");
                attack_enhanced_round = stats.getInt("attack_enhanced_round");
                armor_enhanced = stats.getInt("armor_enhanced");
                armor_enhanced_round = stats.getInt("armor_enhanced_round");
                speed_enhanced = stats.getInt("speed_enhanced");
                speed_enhanced_round = stats.getInt("speed_enhanced_round");
                monster_name = monster.getString("monster_name");
                monster_hp = monster.getInt("monster_hp");
                monster_attack_min = monster.getInt("monster_attack_min");
                monster_attack_max = monster.getInt("monster_attack_max");
                monster_armor = monster.getInt("monster_armor");
                monster_speed = monster.getInt("monster_speed");
                monster_loot = monster.getInt("monster_loot");
                monster_exp = monster.getInt("monster_exp");
                w1 = weapon.getInt("w1");
                wName1 = weapon.getString("wName1");
                w2 = weapon.getInt("w2");
                wName2 = weapon.getString("wName2");
                w3 = weapon.getInt("w3");
                wName3 = weapon.getString("wName3");
                w4 = weapon.getInt("w4");
                wName4 = weapon.getString("wName4");
                // Arrays are rebuilt at the saved length, so an empty slot saved as {n} comes back
                // with one entry and still counts as empty.
                weapon1 = new int[jsonObject_weapon_1.length()];
                weapon2 = new int[jsonObject_weapon_2.length()];
                weapon3 = new int[jsonObject_weapon_3.length()];
                weapon4 = new int[jsonObject_weapon_4.length()];
                // the last entry of each weapon holds the size of its sign array
                for (int i = 0; i < jsonObject_weapon_1.length(); i++) {
                    weapon1[i] = jsonObject_weapon_1.getInt(String.valueOf(i));
                    if (i == jsonObject_weapon_1.length() - 1) {
                        // The sign array is only sized here. setAttackButton or setDefenseButton
                        // rolls its values before they are shown or checked.
                        sign1 = new int[weapon1[i]];
                    }
                }
                for (int i = 0; i < jsonObject_weapon_2.length(); i++) {
                    weapon2[i] = jsonObject_weapon_2.getInt(String.valueOf(i));
                    if (i == jsonObject_weapon_2.length() - 1) {
                        sign2 = new int[weapon2[i]];
                    }
                }
                for (int i = 0; i < jsonObject_weapon_3.length(); i++) {
                    weapon3[i] = jsonObject_weapon_3.getInt(String.valueOf(i));
                    if (i == jsonObject_weapon_3.length() - 1) {
                        sign3 = new int[weapon3[i]];
                    }
                }
                for (int i = 0; i < jsonObject_weapon_4.length(); i++) {
                    weapon4[i] = jsonObject_weapon_4.getInt(String.valueOf(i));
                    if (i == jsonObject_weapon_4.length() - 1) {
                        sign4 = new int[weapon4[i]];
                    }
                }
                i1 = item.getInt("i1");
                iName1 = item.getString("iName1");
                i2 = item.getInt("i2");
                iName2 = item.getString("iName2");
                i3 = item.getInt("i3");
                iName3 = item.getString("iName3");
                i4 = item.getInt("i4");
                iName4 = item.getString("iName4");
                item1 = new int[jsonObject_item_1.length()];
                item2 = new int[jsonObject_item_2.length()];
                item3 = new int[jsonObject_item_3.length()];
                item4 = new int[jsonObject_item_4.length()];
                // Item arrays are copied back exactly as saved. Unlike weapons, they carry no sign
                // data.
                for (int i = 0; i < jsonObject_item_1.length(); i++) {
                    item1[i] = jsonObject_item_1.getInt(String.valueOf(i));
                }
                for (int i = 0; i < jsonObject_item_2.length(); i++) {
                    item2[i] = jsonObject_item_2.getInt(String.valueOf(i));
                }
                for (int i = 0; i < jsonObject_item_3.length(); i++) {
                    item3[i] = jsonObject_item_3.getInt(String.valueOf(i));
                }
                for (int i = 0; i < jsonObject_item_4.length(); i++) {
                    item4[i] = jsonObject_item_4.getInt(String.valueOf(i));
                }
                // Undoes the tutorial state: shows the character tab contents, hides the intro,
                // and enables the three tabs in their normal colour.
                lr_character.getChildAt(0).setVisibility(View.VISIBLE);
                lr_character.getChildAt(1).setVisibility(View.VISIBLE);
                lr_character.getChildAt(2).setVisibility(View.VISIBLE);
                lr_intro.setVisibility(View.GONE);
                btn_character.setEnabled(true);
                btn_market.setEnabled(true);
                btn_portal.setEnabled(true);
                btn_character.setTextColor(Color.BLACK);
                btn_market.setTextColor(Color.BLACK);
                btn_portal.setTextColor(Color.BLACK);
                //status bar
                ((TextView)lr_part1.getChildAt(0)).setText(Html.fromHtml("Level <font color='#FF0000'>" + level + "</font> Stage <font color='#FF0000'>" + stage + "</font>/5"));
                progress_horizontal.setProgress(stage);
                //set up the display of weapons and items
                displayAvailable();
                //display the player's status
                displayPlayerStatus();
                //display attack for player
                displayBattleStatusForPlayer();
                // Market purchases are allowed from here on.
                inGame = true;
                //react to monster_hp
                if (monster_hp > 0) {
                    setPage(lr_portal, lr_market, lr_character, btn_portal, btn_character, btn_market);
                    if (inBattle) {
                        tv_info.setText(savedText);
                        setTurn();
                        //display attack for monster
                        displayBattleStatusForMonster();
                    } else if (!inBattle) {
                        setProgress();
                    }
                } else if (monster_hp <= 0) {
                    // With no living monster, the save was taken between fights. The character tab
                    // opens, the saved text returns, and setAfterBattle hides the battle panels.
                    // The explore label is set back last, so the next press continues where the
                    // player left off.
                    setPage(lr_character, lr_market, lr_portal, btn_character, btn_portal, btn_market);
                    tv_info.setText(savedText);
                    setAfterBattle();
                    btn_explore.setText(btnText);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (file.length() <= 0 && mode == 1) {
            //set up what should appear at starting page
            progress = 0;
            // Tutorial start: hide the character tab contents, disable and redden the three tabs,
            // and show the intro pages.
            lr_character.getChildAt(0).setVisibility(View.GONE);
            lr_character.getChildAt(1).setVisibility(View.GONE);
            lr_character.getChildAt(2).setVisibility(View.GONE);
            btn_character.setEnabled(false);
            btn_market.setEnabled(false);
            btn_portal.setEnabled(false);
            btn_character.setTextColor(Color.RED);
            btn_market.setTextColor(Color.RED);
            btn_portal.setTextColor(Color.RED);
            lr_intro.setVisibility(View.VISIBLE);
            inGame = false;
            // Styles the intro pages. Direct TextViews get large text. TextViews inside nested
            // rows become buttons 35% by 12% of the width, routed to onClick with an empty tag;
            // every row but the last gets a fixed text colour, and the last row gets a slightly
            // larger size.
            for (int i = 0; i < ((LinearLayout)lr_intro.getChildAt(0)).getChildCount(); i++) {
                if (((LinearLayout)lr_intro.getChildAt(0)).getChildAt(i) instanceof TextView) {
                    ((TextView)((LinearLayout)lr_intro.getChildAt(0)).getChildAt(i)).setTextSize(8 * widthDP);
                    ((TextView)((LinearLayout)lr_intro.getChildAt(0)).getChildAt(i)).setTypeface(typeface);
                } else if (((LinearLayout)lr_intro.getChildAt(0)).getChildAt(i) instanceof LinearLayout) {
                    LinearLayout childObj = (LinearLayout)((LinearLayout)lr_intro.getChildAt(0)).getChildAt(i);
                    for (int k = 0; k < childObj.getChildCount(); k ++) {
                        if (childObj.getChildAt(k) instanceof TextView) {
                            if (i != ((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 1) {
                                ((TextView) childObj.getChildAt(k)).setTextColor(Color.parseColor("#9e2c00"));
                                ((TextView) childObj.getChildAt(k)).setTextSize((float) (6 * widthDP));
                            } else {
                                ((TextView) childObj.getChildAt(k)).setTextSize((float) (6.25 * widthDP));
                            }
                            ((TextView) childObj.getChildAt(k)).setTypeface(typeface);
                            ((TextView) childObj.getChildAt(k)).getLayoutParams().width = (int) (widthPixel * 0.35);
                            ((TextView) childObj.getChildAt(k)).getLayoutParams().height = (int) (widthPixel * 0.12);
                            childObj.getChildAt(k).setOnClickListener(this);
                            childObj.getChildAt(k).setTag("");
                        }
                    }
                }
            }
            // updateProgress(0) matches neither of its branches. Nothing more is revealed until
            // the first btn_progress press raises progress to 1.
            updateProgress(progress);
        }
    }

    //create a saved file to save the status
    private void createSaved() {
        File savedFile = new File(this.getFilesDir(), "savedFile1.txt");
        File resultFile = new File(this.getFilesDir(), "resultFile.txt");

        // createNewFile only makes an empty file. The content is written further down, after all
        // fields have been collected.
        if (!savedFile.exists()) {
            try {
                savedFile.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!resultFile.exists()) {
            try {
                resultFile.createNewFile();
                // A new result file starts from the completed count the activity was launched
                // with.
                JSONObject result = new JSONObject();
                result.put("completed", completed);
                FileOutputStream fOut = new FileOutputStream(resultFile);
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                BufferedWriter bw = new BufferedWriter(osw);
                bw.write(result.toString());
                bw.flush();
                bw.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The nested objects mirror what retrieveSaved reads back, key for key. Renaming a key on
        // one side breaks restoring.
        JSONObject jsonFile = new JSONObject();
        JSONObject stats = new JSONObject();
        JSONObject weapon = new JSONObject();
        JSONObject item = new JSONObject();
        JSONObject monster = new JSONObject();
        JSONObject weaponOne = new JSONObject();
        JSONObject weaponTwo = new JSONObject();
        JSONObject weaponThree = new JSONObject();
        JSONObject weaponFour = new JSONObject();
        JSONObject itemOne = new JSONObject();
        JSONObject itemTwo = new JSONObject();
        JSONObject itemThree = new JSONObject();
        JSONObject itemFour = new JSONObject();
        try {
            stats.put("streak", streak);
            stats.put("extra", extra);
            stats.put("onHeat", onHeat);
            stats.put("onDisease", onDisease);
            stats.put("onFreeze", onFreeze);
            stats.put("onCurse", onCurse);
            stats.put("inBattle", inBattle);
            // The info text and explore label are saved so a restore can show the same message and
            // continue from the same button. toString keeps the characters but not the colour
            // spans of the displayed text.
            stats.put("text", tv_info.getText().toString());
            stats.put("btnText", btn_explore.getText().toString());
            stats.put("completed", completed);
            stats.put("level", level);
            stats.put("stage", stage);
            stats.put("hp", player_hp);
            stats.put("hp_gap", hp_gap);
            stats.put("attack", player_attack);
            stats.put("armor", player_armor);
            stats.put("speed", player_speed);
            stats.put("exp", player_exp);
            stats.put("exp_gap", exp_gap);
            stats.put("gold", player_gold);
            stats.put("isPlayerTurn", isPlayerTurn);
            stats.put("attack_enhanced", attack_enhanced);
            stats.put("attack_enhanced_round", attack_enhanced_round);
            stats.put("armor_enhanced", armor_enhanced);
            stats.put("armor_enhanced_round", armor_enhanced_round);
            stats.put("speed_enhanced", speed_enhanced);
            stats.put("speed_enhanced_round", speed_enhanced_round);
            monster.put("monster_name", monster_name);
            monster.put("monster_hp", monster_hp);
            monster.put("monster_attack_min", monster_attack_min);
            monster.put("monster_attack_max", monster_attack_max);
            monster.put("monster_armor", monster_armor);
            monster.put("monster_speed", monster_speed);
            monster.put("monster_loot", monster_loot);
            monster.put("monster_exp", monster_exp);
            // Slot arrays are written entry by entry with the index as the key. An empty slot {n}
            // writes only key "0".
            for (int i = 0; i < weapon1.length; i++) {
                weaponOne.put(String.valueOf(i), weapon1[i]);
            }
            for (int i = 0; i < weapon2.length; i++) {
                weaponTwo.put(String.valueOf(i), weapon2[i]);
            }
            for (int i = 0; i < weapon3.length; i++) {
                weaponThree.put(String.valueOf(i), weapon3[i]);
            }
            for (int i = 0; i < weapon4.length; i++) {
                weaponFour.put(String.valueOf(i), weapon4[i]);
            }
            // Each slot's kind, name and array are grouped together in the weapon object.
            weapon.put("w1", w1);
            weapon.put("wName1", wName1);
            weapon.put("weapon1",weaponOne);
            weapon.put("w2", w2);
            weapon.put("wName2", wName2);
            weapon.put("weapon2",weaponTwo);
            weapon.put("w3", w3);
            weapon.put("wName3", wName3);
            weapon.put("weapon3",weaponThree);
            weapon.put("w4", w4);
            weapon.put("wName4", wName4);
            weapon.put("weapon4",weaponFour);
            for (int i = 0; i < item1.length; i++) {
                itemOne.put(String.valueOf(i), item1[i]);
            }
            for (int i = 0; i < item2.length; i++) {
                itemTwo.put(String.valueOf(i), item2[i]);
            }
            for (int i = 0; i < item3.length; i++) {
                itemThree.put(String.valueOf(i), item3[i]);
            }
            for (int i = 0; i < item4.length; i++) {
                itemFour.put(String.valueOf(i), item4[i]);
            }
            item.put("i1", i1);
            item.put("iName1", iName1);
            item.put("item1",itemOne);
            item.put("i2", i2);
            item.put("iName2", iName2);
            item.put("item2",itemTwo);
            item.put("i3", i3);
            item.put("iName3", iName3);
            item.put("item3",itemThree);
            item.put("i4", i4);
            item.put("iName4", iName4);
            item.put("item4",itemFour);
            jsonFile.put("stats",stats);
            jsonFile.put("weapon",weapon);
            jsonFile.put("item",item);
            jsonFile.put("monster",monster);
            // FileOutputStream on a File truncates it, so each save replaces the previous one
            // completely.
            FileOutputStream fOut = new FileOutputStream(savedFile);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            BufferedWriter bw = new BufferedWriter(osw);
            bw.write(jsonFile.toString());
            bw.flush();
            bw.close();
            System.out.println(jsonFile.toString());
            // Closes the activity once the save has been written.
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }


    //record a finished game: drop the saved file and write the completed count to the result file
    private void createSavedAfterFinal() {
        // Deleting the save means the next launch cannot resume this finished run.
        File savedFile = new File(this.getFilesDir(), "savedFile1.txt");
        if(savedFile.exists()) {
            savedFile.delete();
        }
        // The completed count stops at 4. Once it is reached, the result file is left as it is.
        if (completed < 4){
            // Example: a stored count of 2 becomes 3 and is written as {"completed":3}. Both
            // branches write the same content; the missing-file branch first creates the file.
            completed += 1;
            File resultFile = new File(this.getFilesDir(), "resultFile.txt");
            if(resultFile.exists()) {
                try{
                    JSONObject result = new JSONObject();
                    result.put("completed", completed);
                    FileOutputStream fOut = new FileOutputStream(resultFile);
                    OutputStreamWriter osw = new OutputStreamWriter(fOut);
                    BufferedWriter bw = new BufferedWriter(osw);
                    bw.write(result.toString());
                    bw.flush();
                    bw.close();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (!resultFile.exists()) {
                try {
                    resultFile.createNewFile();
                    JSONObject result = new JSONObject();
                    result.put("completed", completed);
                    FileOutputStream fOut = new FileOutputStream(resultFile);
                    OutputStreamWriter osw = new OutputStreamWriter(fOut);
                    BufferedWriter bw = new BufferedWriter(osw);
                    bw.write(result.toString());
                    bw.flush();
                    bw.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reveals the tutorial one section at a time, where get_sec_position is the new page index.
     * Pages 1 to 6 dim the previous child to 10% opacity with smaller text and fade in the current
     * one; both are cast to TextView, so the first seven children of the intro list must be
     * TextViews. From 7 on, it shows the third- and second-to-last children and equips the starter
     * kit.
     */
    private void updateProgress(int get_sec_position) {

        if (get_sec_position < 7 && get_sec_position != 0) {

            // Dim previous section

            ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(get_sec_position - 1).setAlpha((float) 0.1);

            ((TextView) ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(get_sec_position - 1)).setTextSize((float) (5.5 * widthDP));

            // Show current progress with animation
            ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(get_sec_position).setVisibility(View.VISIBLE);
            // Fade-in animation from resources for the newly shown page.
            Animation blink = AnimationUtils.loadAnimation(this.getApplicationContext(),R.anim.show_duration_500);
            ((TextView) ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(get_sec_position)).startAnimation(blink);

        } else if (get_sec_position >= 7) {

            ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 3).setVisibility(View.VISIBLE);
            ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 2).setVisibility(View.VISIBLE);

            ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 3).startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(),R.anim.show_duration_500));
            ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 2).startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(),R.anim.show_duration_500));

            // Starter kit: full hp, two weapon slots, and two healing items (catalog indexes 0 and
            // 1), with the other slots empty.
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
            // The slots are reset to one-entry markers first, because setWeapon and setItem only
            // fill a slot whose array has a single entry.
            weapon1 = new int[]{1};
            weapon2 = new int[]{2};
            weapon3 = new int[]{3};
            weapon4 = new int[]{4};
            item1 = new int[]{1};
            item2 = new int[]{2};
            item3 = new int[]{3};
            item4 = new int[]{4};

            // Each starter weapon is catalog entry 0 or 1, chosen at random, and setWeapon also
            // adds its passive to the player's stats. Slots 3 and 4 have kind 0, which setWeapon
            // ignores, so they stay {3} and {4}.
            setWeapon(w1, weapon1, random(0, 1));
            setWeapon(w2, weapon2, random(0, 1));
            setWeapon(w3, weapon3, 0);
            setWeapon(w4, weapon4, 0);

            // setItem takes its fresh-slot branch for item1 and item2. The -1 in i3 and i4 fails
            // its index check, so those slots stay {3} and {4}. The -2 item id only matters for
            // stacking, which does not apply to one-entry arrays.
            setItem(i1, -2, item1);
            setItem(i2, -2, item2);
            setItem(i3, -2, item3);
            setItem(i4, -2, item4);

            ((TextView) ((LinearLayout) ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 3)).getChildAt(0)).setText(wName1 + "\n" + String.valueOf(weapon1[1] + " - ") + String.valueOf(weapon1[2]));
            ((TextView) ((LinearLayout) ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 3)).getChildAt(1)).setText(wName2 + "\n" + String.valueOf(weapon2[1] + " - ") + String.valueOf(weapon2[2]));
            ((TextView) ((LinearLayout) ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 2)).getChildAt(0)).setText(iName1 + "\n" + "heals 5 hp");
            ((TextView) ((LinearLayout) ((LinearLayout) lr_intro.getChildAt(0)).getChildAt(((LinearLayout) lr_intro.getChildAt(0)).getChildCount() - 2)).getChildAt(1)).setText(iName2 + "\n" + "heals 10 hp");


        }
    }

    /**
     * Called when the tutorial ends. It unlocks the tabs and the market, then setProgress shows
     * the level's opening text at stage 0.
     */
    private void updatePlayer() {

        inGame = true;

        btn_character.setEnabled(true);
        btn_market.setEnabled(true);
        btn_portal.setEnabled(true);

        btn_character.setTextColor(Color.BLACK);
        btn_market.setTextColor(Color.BLACK);
        btn_portal.setTextColor(Color.BLACK);

        displayPlayerStatus();

        setProgress();

    }

    /**
     * Copies stats for the given level and stage from the catalog. Loot is rolled once here,
     * within the catalog's min and max. This must run before getDialogue, whose texts embed
     * monster_name.
     */
    private void setMonster(int level, int stage){
        monster_name = monsters.names.get(level)[stage];
        monster_hp = monsters.hp.get(level)[stage];
        monster_armor = monsters.armor.get(level)[stage];
        monster_speed = monsters.speed.get(level)[stage];
        monster_loot = random(monsters.loots.get(level)[stage][0], monsters.loots.get(level)[stage][1]);
        monster_attack_min = monsters.attacks.get(level)[stage][0];
        monster_attack_max = monsters.attacks.get(level)[stage][1];
        monster_exp = monsters.exps.get(level)[stage];
    }

    /**
     * Zero hp is the "no monster" mark. setProgress and retrieveSaved test it before deciding
     * whether to roll a new monster.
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
     * Chooses what follows a kill. Stages 1 to 4 offer Explore to the next stage. Stage 5 below
     * level 5 offers Travel to the next section. The level-5 boss ends the run with Continue and
     * records the completion. setAfterBattle then hides the battle panels and unlocks the tabs
     * whichever case ran.
     */
    private void setAfterMonsterDies() {

        if (stage >= 1 && stage < 5) {

            resetMonster();

            tv_info.append("\n\n");
            tv_info.append(("You have slain the monster." + "\n".concat("After rest, you stood on your feet and keep moving...")));

            // The Explore label makes the next press raise the stage.
            btn_explore.setText("Explore");
            inBattle = false;

        } else if (stage == 5 && level != 5) {

            resetMonster();

            tv_info.append("\n\n");
            tv_info.append(Html.fromHtml("You have slain the monster." + "<br>".concat("After rest, you stood on your feet and keep moving. Soon, you are leaving " + "<font color=\"#ff0000\">" + getSectionName(level) + "</font>" + " and towards " + "<font color=\"#ff0000\">" + getSectionName(level + 1) + "</font>")));

            // The Travel label at stage 5 makes the next press move to stage 0 of the next level.
            btn_explore.setText("Travel");
            inBattle = false;

        } else if (stage == 5 && level == 5)  {
            // The final victory hides the header, the monster and player panels, and the action
            // panels of the battle box to leave room for the closing message.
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

            // With the save deleted and the label set to Continue, neither btn_home nor back
            // writes a new save for this run.
            createSavedAfterFinal();
        }


        setAfterBattle();
    }

    /**
     * Leaves battle mode. It hides the monster children (2 and 3) and the action children (8 and
     * 9) of the battle box, shows the explore button, and re-enables the market and character tabs
     * that setTurn disabled. level is only raised while it is below 5, so this guard holds in
     * normal play.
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
     * Fills an empty slot with catalog entry rand. weaponSelected is used only for its slot number
     * and its single-entry empty shape; the result is stored straight into the matching field.
     * wType 1 reads Weapons and 2 reads Shields. Any other kind, or a slot that is already filled,
     * changes nothing. The passive amount at index 4 is added to the stat named by index 3, and
     * the sign array is sized from the catalog's sign count.
     */
    private void setWeapon(int wType, int[] weaponSelected, int rand) {
        if (weaponSelected[0] == 1 && weaponSelected.length == 1) {

            if (wType == 1) {
                weapon1 = new int[]{1, weapons.attacks.get(rand)[0], weapons.attacks.get(rand)[1], weapons.passives.get(rand)[0], weapons.passives.get(rand)[1], weapons.counts.get(rand), weapons.prices.get(rand), weapons.signs.get(rand)};
                wName1 = weapons.names.get(rand);
                sign1 = new int[weapons.signs.get(rand)];

                if (weapon1[3] == 1)
                    player_attack += weapon1[4];
                else if (weapon1[3] == 2)
                    player_armor += weapon1[4];
                else if (weapon1[3] == 3)
                    player_speed += weapon1[4];

            } else if (wType == 2) {
                // A shield stores its rating as both min and max, which displayWeapon uses to show
                // it with the armor icon and a single number. Example: a rating of 3 in slot 1
                // gives {1, 3, 3, ...}.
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
     * Handles two cases. If the slot already holds an item and index equals item_id, the stack
     * count item[1] of slot srcItem[0] goes up by one and the display refreshes. If the slot is
     * empty ({n}), it is filled from the Items catalog at index. A negative index does nothing in
     * either case.
     */
    private void setItem(int index, int item_id, int[] srcItem) {

        if (srcItem.length > 1 && index >= 0) {

            if (srcItem[0] == 1 && index == item_id) {
                item1[1]++;
            } else if (srcItem[0] == 2 && index == item_id) {
                item2[1]++;
            } else if (srcItem[0] == 3 && index == item_id) {
                item3[1]++;
            } else if (srcItem[0] == 4 && index == item_id) {
                item4[1]++;
            }

            displayPlayerStatus();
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
     * Handles a market buy press. The pressed button sits in a wrapper inside the row inside the
     * list, so three getParent steps reach the list, and the row's position in it is the catalog
     * index. The piece goes into the first empty slot, in order 1 to 4, if gold covers the price.
     * With all slots full, nothing is bought. Presses from the item list leave item_list_size at 0
     * and do nothing here.
     */
    private void buyWeapon(View view) {

        int rand = -1;

        if (view.getParent() instanceof LinearLayout) {
            LinearLayout r_layout = (LinearLayout) view.getParent();
            r_layout = (LinearLayout) r_layout.getParent();
            LinearLayout parent_list = (LinearLayout) r_layout.getParent();


            int item_list_size = 0;

            if (parent_list == weapon_list)
                item_list_size = weapon_list.getChildCount();
            else if (parent_list == shield_list)
                item_list_size = shield_list.getChildCount();


            for (int i = 0; i < item_list_size; i++) {
                if (parent_list.getChildAt(i) == r_layout) {
                    rand = i;


                    // The purchase goes into the first empty slot
                    if (parent_list == weapon_list) {
                        if (weapon1.length == 1) {

                            // Example: 1000 gold and a price of 150 leave 850. The slot kind is
                            // set before setWeapon so that setWeapon reads the Weapons catalog.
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
                                // Kind 2 makes setWeapon read the Shields catalog for this row.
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


                    // Refreshes the stats and re-enables or disables the market buttons for the
                    // new gold total, then stops scanning rows.
                    displayPlayerStatus();
                    displayAvailable();
                    return;
                }
            }
        }

    }

    /**
     * Buying an item first tries to stack onto a slot that already holds the same catalog index,
     * then falls back to the first empty slot, each only if gold covers the price. Example: with
     * the 5-hp potion (index 0) in slot 1, buying row 0 raises item1[1] by one. If all four slots
     * hold other items, nothing happens.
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
                            // The slot's index is set before setItem so that its fresh-fill branch
                            // reads the right catalog entry.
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

                        displayPlayerStatus();
                        displayAvailable();
                        return;
                    }
                }
            }
        }

    }

    /**
     * Redraws the battle tab for the current stage. Stage 0 shows the level's opening text with
     * Explore. Stages 1 to 4 show a normal monster and stage 5 the boss, both with Fight. A
     * monster is rolled only when none is alive, so a restored fight keeps its opponent.
     * Afterwards a level condition may be applied and the player panel is refreshed.
     */
    private void setProgress() {
        if (stage == 0) {
            tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));
            TextView text = (TextView) lr_part1.getChildAt(0);
            text.setText(Html.fromHtml("Level <font color='#FF0000'>"
                    + level + "</font> Stage <font color='#FF0000'>"
                    + stage + "</font>/5"));
            progress_horizontal.setProgress(stage);

            lr_part1.getChildAt(2).setVisibility(View.GONE);
            lr_part1.getChildAt(3).setVisibility(View.GONE);

            tv_info.setText(Html.fromHtml(getDialogue(level, stage)));

            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);
            relative_power_toggle.setVisibility(View.GONE);

            layout_explore.setVisibility(View.VISIBLE);
            btn_explore.setText("Explore");
        } else if (stage >= 1 && stage < 5) {

            // Restored saves reach this point with a live monster, which must not be replaced.
            if (monster_hp <= 0) {
                setMonster(level, stage);
            }
            TextView text1 = (TextView) lr_part1.getChildAt(0);
            text1.setText(Html.fromHtml("Level <font color='#FF0000'>"
                    + level + "</font> Stage <font color='#FF0000'>"
                    + stage + "</font>/5"));
            progress_horizontal.setProgress(stage);

            // At stages 1 to 4 the monster name loses any boss star left over from a previous
            // stage five.
            lr_part1.getChildAt(2).setVisibility(View.GONE);
            ((TextView) lr_part1.getChildAt(2)).setCompoundDrawables(null, null, null, null);
            lr_part1.getChildAt(3).setVisibility(View.GONE);

            tv_info.setText(Html.fromHtml(getDialogue(level, stage)));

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

            // The boss gets a star beside its name. displayBattleStatusForMonster, called below,
            // also sets a star from a drawable resource at its intrinsic size.
            lr_part1.getChildAt(2).setVisibility(View.GONE);
            ((TextView) lr_part1.getChildAt(2)).setCompoundDrawables(star, null, null, null);
            lr_part1.getChildAt(3).setVisibility(View.GONE);

            tv_info.setText(Html.fromHtml(getDialogue(level, stage)));
            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);
            displayBattleStatusForMonster();
            relative_power_toggle.setVisibility(View.GONE);

            layout_explore.setVisibility(View.VISIBLE);
            btn_explore.setText("Fight");
        }

        // Conditions can only trigger when a stage is entered or redrawn here, and at most one per
        // call.
        onProgressEvent();
        displayBattleStatusForPlayer();
    }

    /**
     * Resolves a player strike. attackCount is 0 after a fully matched sign sequence, so
     * random(1,10) always exceeds it and the blow lands; it is 11 after a wrong sign or a skip, so
     * the blow always fails. A landed blow costs one durability and deals base + attack_enhanced +
     * extraDamage - monster_armor; for example 4 + 2 + 1 - 3 = 4. If that is zero or less, the
     * player takes 1 recoil instead and may die from it. The turn passes to the monster in every
     * case.
     */
    private void checkHitPercentage_Player(int playerSpeed, int monsterSpeed, int extraDamage, int attackCount, int baseDamage, int[] weaponDetails) {


        int random1 = random(1, 10); // success condition
        if (random1 > attackCount) {
            weaponDetails[5] -= 1;
            if (baseDamage + attack_enhanced + extraDamage - monster_armor > 0) {
                monster_hp -= (baseDamage + extraDamage + attack_enhanced - monster_armor);
                displayBattleStatusForMonster();

                tv_info.setText(Html.fromHtml("You deal <font color='#ff0000'>" +
                        (baseDamage + attack_enhanced) + "</font> damage with extra " +
                        "<font color='#ff0000'>" + extraDamage + "</font> damage, " +
                        "inflicting  <font color='#ff0000'>" + (baseDamage + attack_enhanced + extraDamage - monster_armor) + "</font> damage."));

                tv_info.append("\n");
                tv_info.append(Html.fromHtml("Streak: <font color='#ff0000'>" + streak + "</font>"));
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

    /**
     * Resolves a monster blow against a blocking slot. With attackCount 0, random(1,5) always
     * exceeds it: the slot loses one durability, and the player takes the monster's damage minus
     * playerArmor, floored at 0; for example 6 - 4 = 2. With 11 the first test fails and
     * random(1,5) < 11 always holds, so the slot still loses durability and the full damage lands
     * with no armor. The turn then returns to the player.
     */
    private void checkHitPercentage_Monster(int playerSpeed, int monsterSpeed, int original_monster_attack, int[] weaponDetails, int playerArmor, int attackCount) {
        //for monster

        int random1 = random(1, 5);// success condition
        if (random1 > attackCount) {
            weaponDetails[5] -= 1;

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

            if (random(1, 5) < attackCount) {
                weaponDetails[5] -= 1;
                player_hp -= original_monster_attack;
                tv_info.setText(Html.fromHtml(monster_name + " deals <font color='#ff0000'>" + (original_monster_attack) + "</font> damage, " + "inflicting"
                        + "  <font color='#ff0000'>" + (original_monster_attack) + "</font> damage."));
                isPlayerTurn = true;
                tv_info.append("\n");
                tv_info.append(Html.fromHtml("Streak: <font color='#ff0000'>" + streak + "</font>"));
            }
        }

    }

    /**
     * Fills the body-part hit panel on the player's turn; nothing is shown on the monster's turn.
     * Each part has an extra damage value and a base figure, and the chance shown is (10 - (base +
     * armor - (difficulty - attackCount))) * 10 percent. Example for the head, with base 7,
     * difficulty 5 and attackCount 0: (10 - (7 - 5)) * 10 = 80%. It also replaces the part
     * buttons' listeners with ones that only close the panel.
     */
    private void checkHit_Player(int difficulty, int attackCount, final TextView textView) {

        HashMap<Integer, Integer> difficulty_Percentage = new HashMap<>();
        HashMap<Integer, Integer> difficulty_Damage = new HashMap<>();
        int difficulty_int = difficulty - attackCount;
        int armor = 0;
        int head = 1;
        int body = 3;
        // The part constants double as values. In the damage map, head maps to 3, arm to 1, body
        // to 0 and leg to 2. In the percentage map, head gets 7, arm 3, body 0 and leg 5.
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
     * Opens the sign board for one slot. All sign buttons and Skip are enabled, one empty box is
     * added per sign entry, and signCheck starts at all zeros, where zero means not yet entered.
     * Each sign button forwards its value, 1 to 4, to checkSign. The listeners are replaced on
     * every call so they always point at this slot's arrays. With no sign entries, checkSign has
     * nothing to fill, so only Skip ends the turn.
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


        // Old boxes are removed first so the board only shows this slot's sequence.
        lr_sign_display.removeAllViews();
        for (int i = 0; i < sign.length; i++) {

            TextView textView = new TextView(this);
            lr_sign_display.addView(textView);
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
                // Skipping breaks the streak and the bonus. It gives every filled slot a fresh,
                // zeroed sign array of its catalog size, and resolves the action with 11: a sure
                // miss on attack and an unblocked hit on defense.
                streak = 0;
                extra = 0;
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
                checkAttack(button, extra, 11);
            }
        });

    }

    /**
     * Records one sign press. The first zero entry in sign_check is the next position; the pressed
     * value goes there and is compared with the sign rolled at the same index. A match colours
     * that box, and on the last position it locks input, then after 300 ms raises the streak and
     * resolves the action with accuracy 0. A mismatch locks input, resets streak and extra, marks
     * the box red, and after 300 ms resolves the action with 11. Presses after the sequence is
     * full find no zero entry and are ignored.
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
                if (x == sign.length - 1) {
                    btn_sign1.setEnabled(false);
                    btn_sign2.setEnabled(false);
                    btn_sign3.setEnabled(false);
                    btn_sign4.setEnabled(false);
                    btn_skip.setEnabled(false);
                    // The delay lets the last icon show before the board is hidden. The buttons
                    // are disabled first so no press lands during it.
                    new CountDownTimer(300, 300) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // Streak tiers: 5 to 9 gives 1 extra damage, 10 to 14 gives 3, 15 to
                            // 19 gives 5, and 20 and up gives 7. Below 5, extra keeps its current
                            // value. Example: a streak of 9 becoming 10 raises extra from 1 to 3.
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
                            checkAttack(button, extra, 0);
                        }
                    }.start();
                }

            } else {
                btn_sign1.setEnabled(false);
                btn_sign2.setEnabled(false);
                btn_sign3.setEnabled(false);
                btn_sign4.setEnabled(false);
                btn_skip.setEnabled(false);
                streak = 0;
                extra = 0;

                // Only the wrong box turns red. Earlier correct boxes keep their icons until the
                // board closes.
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

    /**
     * Routes the resolved sign result to the action of the slot whose button opened the board,
     * comparing by identity with the five button fields.
     */
    private void checkAttack(final LinearLayout button, int extra, int attackCount) {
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
     * Counts each active potion down by one round and clears its bonus when the count reaches
     * zero. It runs after every weapon or unarmed action and at the start of an item click, before
     * a new potion sets its count, so a potion taken now lasts three further counts. Example:
     * attack_enhanced_round goes from 3 to 2 to 1 to 0, and at 0 attack_enhanced returns to 0.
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
     * Removes a slot whose durability has reached zero. The passive bonus is taken back from the
     * stat it raised. The slot returns to {n} with kind 0, an empty name and no signs, and its
     * action button is redrawn as empty. weapon is the slot number, taken from index 0 of the
     * array. Slots with durability left are untouched.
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


    /**
     * Rebuilds the battle controls for whoever acts next. Either way it shows the monster and
     * action panels, hides the explore button, and keeps the market and character tabs locked
     * until setAfterBattle. On the player's turn only weapons (kind 1) can attack, and their signs
     * are re-rolled. On the monster's turn any slot with durability can block. Items are listed
     * both times but are usable only on the player's turn.
     */
    private void setTurn(){
        btn_market.setEnabled(false);
        btn_market.setTextColor(Color.RED);
        btn_character.setEnabled(false);
        btn_character.setTextColor(Color.RED);

        if(isPlayerTurn == true){
            lr_part1.getChildAt(2).setVisibility(View.VISIBLE);
            lr_part1.getChildAt(3).setVisibility(View.VISIBLE);
            lr_part1.getChildAt(8).setVisibility(View.VISIBLE);
            lr_part1.getChildAt(9).setVisibility(View.VISIBLE);
            layout_explore.setVisibility(View.GONE);

            // Each call re-rolls that slot's signs, so the sequence to enter changes every turn.
            setAttackButton(sign_container_weapon1, btn_weapon1, text_btn_weapon1, weapon1, sign1, wName1, w1);
            setAttackButton(sign_container_weapon2, btn_weapon2, text_btn_weapon2, weapon2, sign2, wName2, w2);
            setAttackButton(sign_container_weapon3, btn_weapon3, text_btn_weapon3, weapon3, sign3, wName3, w3);
            setAttackButton(sign_container_weapon4, btn_weapon4, text_btn_weapon4, weapon4, sign4, wName4, w4);

            // show a speed penalty when slower than the monster
            String warn_msg = "";
            // Shown only when the player is slower than the monster. The gap is floored at -3,
            // then (gap + 5) * 20 gives the label. Example: speeds 4 and 6 give a gap of -2, so "
            // - 60%". A gap of -5 is floored to -3 and gives 40%.
            if(player_speed < monster_speed){
                warn_msg = String.valueOf((((player_speed-monster_speed)<-3 ? -3 : player_speed-monster_speed)+5)*20).concat("%");
                warn_msg = " - "+warn_msg;
            }
            text_btn_weapon5.setText("Unarmed Attack"+"\n"+"["+String.valueOf(player_attack+attack_enhanced)+"] ".concat(warn_msg));
            text_btn_weapon5.setCompoundDrawables(sword, null, null, null);

            setItemButton(btn_item1,item1,iName1);
            setItemButton(btn_item2,item2,iName2);
            setItemButton(btn_item3,item3,iName3);
            setItemButton(btn_item4,item4,iName4);

        }else if(isPlayerTurn == false){
            lr_part1.getChildAt(2).setVisibility(View.VISIBLE);
            lr_part1.getChildAt(3).setVisibility(View.VISIBLE);
            lr_part1.getChildAt(8).setVisibility(View.VISIBLE);
            lr_part1.getChildAt(9).setVisibility(View.VISIBLE);
            layout_explore.setVisibility(View.GONE);


            // Blocking slots also get freshly rolled signs for the defense puzzle.
            setDefenseButton(sign_container_weapon1, btn_weapon1, text_btn_weapon1, weapon1, sign1, wName1, w1);
            setDefenseButton(sign_container_weapon2, btn_weapon2, text_btn_weapon2, weapon2, sign2, wName2, w2);
            setDefenseButton(sign_container_weapon3, btn_weapon3, text_btn_weapon3, weapon3, sign3, wName3, w3);
            setDefenseButton(sign_container_weapon4, btn_weapon4, text_btn_weapon4, weapon4, sign4, wName4, w4);
            // The defense label shows base armor plus any armor potion, the same value
            // attackButton5 uses when blocking unarmed.
            text_btn_weapon5.setText("Unarmed Defense" + "\n["+String.valueOf(player_armor+armor_enhanced)+"]");
            text_btn_weapon5.setCompoundDrawables(shield, null, null, null);

            setItemButton(btn_item1,item1,iName1);
            setItemButton(btn_item2,item2,iName2);
            setItemButton(btn_item3,item3,iName3);
            setItemButton(btn_item4,item4,iName4);
        }


        displayBattleStatusForPlayer();
    }

    /**
     * On levels 2 to 5, entering stages 1 to 4 has a 2-in-10 chance (random(1,10) below 3) to
     * start that level's condition, if it is not already active. Only the condition that matches
     * the current level can start.
     */
    private void onProgressEvent(){
        if(level==2 && (stage>=1 && stage<5) && (random(1,10)<3) && onHeat==false){
            onHeat = true;
            setPlayerCondition();
        }
        else if(level==3 && (stage>=1 && stage<5) && (random(1,10)<3) && onDisease==false){
            onDisease = true;
            setPlayerCondition();
        }
        else if(level==4 && (stage>=1 && stage<5) && (random(1,10)<3) && onFreeze==false){
            onFreeze = true;
            setPlayerCondition();
        }
        else if(level==5 && (stage>=1 && stage<5) && (random(1,10)<3) && onCurse==false){
            onCurse = true;
            setPlayerCondition();
        }
    }

    /**
     * Applies the penalty for the active condition of the current level and shows its icon and
     * message. Armor, attack or speed drops by 1 on levels 2, 3 and 4. On level 5, max hp drops by
     * 2 and current hp is clamped to it; example: 19 of 20 becomes 18 of 18. The cleanse item
     * reverses each change.
     */
    private void setPlayerCondition(){
        if(onHeat == true && level == 2){
            player_armor--;
            findViewById(R.id.img_heat).setVisibility(View.VISIBLE);
            tv_info.append("\n\n");
            tv_info.append(Html.fromHtml("You are"+" <font color='#ff0000'> Fatigued! </font>"+" Your armor has decreased by <font color='#ff0000'>1</font>"));
        }
        if(onDisease == true && level == 3){
            player_attack--;
            findViewById(R.id.img_disease).setVisibility(View.VISIBLE);
            tv_info.append("\n\n");
            tv_info.append(Html.fromHtml("You have infected with"+"<font color='#ff0000'>  disease! </font>"+" Your attack has decreased by <font color='#ff0000'>1</font>"));
        }
        if(onFreeze == true && level == 4){
            player_speed--;
            findViewById(R.id.img_freeze).setVisibility(View.VISIBLE);
            tv_info.append("\n\n");
            tv_info.append(Html.fromHtml("You have "+"<font color='#ff0000'> frost-bite! </font>"+" Your speed has decreased by <font color='#ff0000'>1</font>"));
        }
        if(onCurse == true && level == 5){
            hp_gap = hp_gap -2;
            if(player_hp > hp_gap) player_hp = hp_gap;
            findViewById(R.id.img_curse).setVisibility(View.VISIBLE);
            tv_info.append("\n\n");
            tv_info.append(Html.fromHtml("You got bestowed a"+"<font color='#ff0000'> cursed mark! </font>"+" Your max hp is decreased by <font color='#ff0000'>2</font>"));
        }
    }

    /**
     * Returns the story text for a level and stage as HTML. level must be 1 to 5 and stage 0 to 5,
     * since d0 is empty and each of the other arrays has six entries. Most stage texts embed
     * monster_name at the time of the call, so setMonster has to run first; the stage-0 texts do
     * not use it.
     */
    private String getDialogue(int level, int stage){
        String[] d0 = {};
        String[] d1 = {
                "You are taking your steps carefully through the woods, and slowly examine the surrounding.",
                "Sometimes later, you locate a river but the only way to cross it is to use old bridge up ahead.<br>" +
                "Just as you've crossed the bridge, a <font color='#FF0000'>"+monster_name+"</font> leap over and blocked your way. <br><br>" +
                "You drawn your weapon and <font color='#FF0000'>attack</font>...",
                "You come across a dense forest, you take your step carefully across the forest. <br>" +
                "As you walked under a glowing oak tree, suddenly, a eight-legged creature that revealed as <font color='#FF0000'>"+monster_name+"</font> jump and land on your back. <br><br>" +
                "while panicking, You got the creature off your back and <font color='#FF0000'>draw</font> your weapon to fight...",
                "As you walk down the path, you see a well and approach it to see if you can refill some water. <br>" +
                        "a <font color='#FF0000'>"+monster_name+"</font> sneaked behind your back and stole your pouch. <br><br>" +
                        "After realised of what happened, you fired an arrow and injured the creature, then charged onwards and <font color='#FF0000'>attack</font>...",
                "After spending quite sometimes to walk uphill, you decided to take a sit and rest. You drink some water to relieve your thirst.<br>" +
                        "Out of the dark, a <font color='#FF0000'>"+monster_name+"</font> sprints and attacks from your rear. <br><br>" +
                        "You dodge the attack and <font color='#FF0000'>attack</font>...",
                "Just that you thought you have getting out of this place safely as you see the exit, the present of a foul smell has leave you nauseous.<br>" +
                        "Followed by a furious roar, a giant <font color='#FF0000'>"+monster_name+"</font> charge towards you and you dodged it. <br><br>" +
                        "You quickly unsheathe your weapon and <font color='#FF0000'>attack</font>..."
        };
        String[] d2 = {
                "You take a glance at the great view of the green field. it is less unforgiving with warm sun, and winds.",
                "The sky is getting darker and you've decided to take shelter under a tree. You try to gather some wood branches but notice a pair of growing eyes staring at you from far. <br>" +
                "\"Oh no! Its a <font color='#FF0000'>"+monster_name+"</font>\". <br><br>" +
                "You drawn your weapon and <font color='#FF0000'>prepare</font> yourself...",
                "With a good night of sleep, you've fully replenished. <br>" +
                "\"Why..Is..A..Human..Doing..Here? In..My..Woods!\" You heard a voice, then lift up your head and take a close look. " +
                "\"An <font color='#FF0000'>"+monster_name+"</font> ? Here in this woods?\" You talked out loud. It tries to knock you with its arm, eventually you cut off one of its arms which agitates it. <br><br>" +
                "\"This is not going to end well.\" You <font color='#FF0000'>arm</font> yourself and prepare to fight...",
                "You spotted a bird nest with some eggs in it. Without second thoughts, you quickly grab a couple of eggs and leave. An overhead shadow lay upon you from the sky. <br>" +
                "\"A <font color='#FF0000'>"+monster_name+"</font> is pursuing you. <br><br>" +
                "\"There is no escape\", realised that it starts to outpace you, you <font color='#FF0000'>stop and grab</font> your weapon...",
                "With full belly, you pick up the pace and move toward your destination.<br>" +
                "A <font color='#FF0000'>"+monster_name+"</font> is standing upright on a giant rock, on your right, not far from here. <br><br>" +
                "You try to sneak out of the way but failed. You <font color='#FF0000'>brace</font> yourself...",
                "\"To open up the gate, please pull the lever.\" from the wooden sign next to the gate. As you locate and pull lever, A giant creature with 3 foot tall jump and land next to the gate. " +
                "\"Another weak human! Hahaha!\"<br><br> You take a close look, it is a <font color='#FF0000'>"+monster_name+"</font>.<br><br>" +
                " You <font color='#FF0000'>pull</font> out your weapon and re-position yourself..."
        };
        String[] d3 = {
                "The dangerous swamp, is a place where dangers lurk in the water. Populated with many of toxic geysers. You constantly taking extra care with each steps.",
                "\"I have to be careful.\" said yourself as you noticed this place is full of toxic geysers. While you are walking on old over water bridges, something pops out of the water. <br>" +
                        "A <font color='#FF0000'>"+monster_name+"</font> strikes out of the blue. <br><br>" +
                        "You drawn your weapon and <font color='#FF0000'>fight</font> ...",
                "Later, a <font color='#FF0000'>"+monster_name+"</font> is roaming on the bridges which has blocked your way. <br><br>" +
                        "Knowing that a battle is inevitable, you charge toward with your <font color='#FF0000'>weapon</font> ...",
                "You have discovered a place where the surrounding has covered with globs. Somehow, these globs react with your presence, and start to combine with one another ," +
                        "into a big lump of dark blob. <br>Lastly,  it becomes a <font color='#FF0000'>"+monster_name+"</font>.<br><br>" +
                        " You have no choice but to <font color='#FF0000'>fight</font> ...",
                "A glowing fairy has drawn your attention, and it seems to try to guide you out of this place. It flies next to you and says \"Follow me, i can lead you out of this place.\"" +
                        "<br>\" But you must defeat the <font color='#FF0000'>"+monster_name+"</font> up ahead. <br><br>" +
                        "Now, you must <font color='#FF0000'>face</font> the monster ...",
                "\"Once you pass the silver lantern post up ahead, you are safe.\" Said the fairy. \"If you are alive, HAHAHA!\" The fairy turned into a<br>" +
                        "<font color='#FF0000'>"+monster_name+"</font>.<br><br>" +
                        " You try to run away but got dragged back by the monster. Knowing that you must <font color='#FF0000'>fight</font> this monster to stay alive..."
        };
        String[] d4 = {
                "Aside from its height, this place is full of dangerous creatures. <br><br>The food and water are hard to come by due to its remoteness.",
                "Due to the remoteness of this mountain, the food and water are scarce. While you are struggling to find resources, a <br>" +
                        "<font color='#FF0000'>"+monster_name+"</font> uses its claws, grabbed and dragged you along in the mid air. <br><br>" +
                        "You draw out your weapon and wounded the creature. Both of you fall on the ground, " +
                        " you jump and <font color='#FF0000'>strikes</font> at it...",
                "A gust-like figure is wandering along the path. It appeared to be a <font color='#FF0000'>"+monster_name+"</font> which has been manifesting this place all along. <br>" +
                        "\"You have to kill it before you advance\" said a voice.  \"It holds the spirit of the gate keeper!\" said the voice again. While you doubt if this is an illusion ... <br><br>" +
                        "It dashes furiously toward you, and <font color='#FF0000'>attacks</font> you ...",
                "Just when you are thinking of catching your breath a little, the next thing you see is a <br>" +
                        "<font color='#FF0000'>"+monster_name+"</font><br><br>. You post up in defensive stance, and prepare for <font color='#FF0000'>battle</font> ...",
                "\"A <font color='#FF0000'>"+monster_name+"</font>? Not a good sign.\"<br>\" Up Ahead!!!\" You <br><br>" +
                        "<font color='#FF0000'>braced</font> yourself. \"Not Today!!!\"",
                "As you are expecting a full grown dragon after you've defeated a lesser dragon, <br>" +
                        "<font color='#FF0000'>"+monster_name+"</font> appears right before your eyes.<br><br>" +
                        "Knowing that you must do whatever it takes to kill it, you take the <font color='#FF0000'>initiative</font> to attack ..."
        };
        String[] d5 = {
                "The notorious dungeon, it homes a legendary creature that haunted this land for too long.<br><br>" +
                        " Defeat it to free from this curse!",
                "Upon entering, piles of skulls and corpses lying around which you start shaken up. \"Let's get this over with..\" You embraced. <br><br>" +
                        "\"You shall not passed!\" said a voice. <br><br>" +
                        "A <font color='#FF0000'>"+monster_name+"</font> draws out its sword. ",
                "Before you, a giant stone statue comes alive as <font color='#FF0000'>"+monster_name+"</font>  and starts hurling rocks at you. <br><br>" +
                        "You pick up the pace and sneak behind it, try to attack its weak spot but failed. <br><br>" +
                        " You know its not going to be a easy <font color='#FF0000'>fight</font> ...",
                "Right after the battle with a stone giant, a <font color='#FF0000'>"+monster_name+"</font> joined the <font color='#FF0000'>battle</font> ...",
                "\"You have come too far, human. This is where you fall.\"<br><br>" +
                        "A <font color='#FF0000'>"+monster_name+"</font> shows up.<br><br> You <font color='#FF0000'>braced</font> yourself...",
                "\"That is it! That is my way out! I have made it!\" you said. <br><br>" +
                        "A massive creature crawl in, and from the tell of its look, it is the legendary <br><br>" +
                        "<font color='#FF0000'>"+monster_name+"</font> that cursed this land. This is the last chance to get out of this place, " +
                        "knowing this, you take charge and prepare for the last <font color='#FF0000'>battle</font> ..."
        };
        // The outer index is the level, so the empty d0 fills level 0's place.
        String[][] d_all = {d0, d1, d2, d3, d4, d5};
        return d_all[level][stage];
    }

    /**
     * Prepares a slot button for the player's turn. A slot that is not a full eight-entry array,
     * has no durability, or is not kind 1 is hidden and disabled. Otherwise each sign entry is
     * re-rolled and drawn as an icon. The array is the same object checkSign later compares
     * against, so the icons shown are the sequence to enter. The label shows the name and attack
     * range, and turns red at durability 3 or below.
     */
    private void setAttackButton(LinearLayout signContainer, LinearLayout button, TextView text_button, int[] weapon, int[] sign, String w_name, int weapon_set){
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
        signContainer.removeAllViews();

        if(weapon.length != 8 || weapon[5] <= 0 || !(weapon_set==1)){
            text_button.setTextColor(Color.BLACK);
            text_button.setCompoundDrawables(null,null,null,null);
            text_button.setText("none");
            button.setVisibility(View.INVISIBLE);
            button.setEnabled(false);
        }else{
            for(int i = 0; i < sign.length; i++){
                // random(1,4) covers exactly the four sign button values.
                sign[i] = random(1,4);

                TextView Text_sign = new TextView(this);
                signContainer.addView(Text_sign);
                Text_sign.getLayoutParams().width = (int) (widthPixel*0.065);
                Text_sign.getLayoutParams().height = (int) (widthPixel*0.065);
                Text_sign.setGravity(Gravity.CENTER);
                Text_sign.setTypeface(typeface);
                Text_sign.setTextSize((float) (widthPixel*0.0100));
                Text_sign.setTextColor(Color.BLACK);

                if(sign[i]==1) Text_sign.setBackgroundResource(R.drawable.i_sign5);
                else if(sign[i]==2) Text_sign.setBackgroundResource(R.drawable.i_sign6);
                else if(sign[i]==3) Text_sign.setBackgroundResource(R.drawable.i_sign7);
                else if(sign[i]==4) Text_sign.setBackgroundResource(R.drawable.i_sign8);
            }
            text_button.setText(w_name.concat(" ")+ "\n" +"[".concat((String.valueOf(weapon[1]).concat(" - ").concat(String.valueOf(weapon[2]))).concat("] ")));
            text_button.setCompoundDrawables(sword, null, null, null);
            if(weapon[5]>3){
                text_button.setTextColor(Color.BLACK);
            }else{
                text_button.setTextColor(Color.RED);
            }
        }
    }

    /**
     * Prepares a slot button for the monster's turn. Any eight-entry slot with durability can
     * block, whether weapon or shield, and its signs are re-rolled as in setAttackButton. The
     * label shows base armor, plus the rating when the slot holds a shield. The colour turns red
     * at durability 3 or below.
     */
    private void setDefenseButton(LinearLayout signContainer, LinearLayout button, TextView text_button, int[] weapon, int[] sign, String w_name, int weapon_set){
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
        signContainer.removeAllViews();
        if(weapon.length != 8 || weapon[5] <= 0){
            text_button.setTextColor(Color.BLACK);
            text_button.setCompoundDrawables(null,null,null,null);
            text_button.setText("none");
            button.setVisibility(View.INVISIBLE);
            button.setEnabled(false);
        }else{
            for(int i = 0; i < sign.length; i++){
                sign[i] = random(1,4);

                TextView Text_sign = new TextView(this);
                signContainer.addView(Text_sign);
                Text_sign.getLayoutParams().width = (int) (widthPixel*0.065);
                Text_sign.getLayoutParams().height = (int) (widthPixel*0.065);
                Text_sign.setGravity(Gravity.CENTER);
                Text_sign.setTypeface(typeface);
                Text_sign.setTextSize((float) (widthPixel*0.0100));
                Text_sign.setTextColor(Color.BLACK);

                if(sign[i]==1) Text_sign.setBackgroundResource(R.drawable.i_sign5);
                else if(sign[i]==2) Text_sign.setBackgroundResource(R.drawable.i_sign6);
                else if(sign[i]==3) Text_sign.setBackgroundResource(R.drawable.i_sign7);
                else if(sign[i]==4) Text_sign.setBackgroundResource(R.drawable.i_sign8);
            }
            text_button.setCompoundDrawables(shield, null, null, null);
            if(weapon_set==2){
                text_button.setText(w_name.concat(" ")+ "\n["+String.valueOf(player_armor+weapon[1])+"]");
            }else{
                text_button.setText(w_name.concat(" ")+ "\n["+String.valueOf(player_armor)+"]");
            }
            if(weapon[5]>3){
                text_button.setTextColor(Color.BLACK);
            }else{
                text_button.setTextColor(Color.RED);
            }
        }
    }

    /**
     * Hides an item button when the slot is empty or item[2] is not positive; otherwise labels it
     * with the name and item[2]. On the monster's turn the button stays visible but is disabled
     * and drawn in semi-transparent black.
     */
    private void setItemButton(TextView button, int[] item,String item_name){
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
        button.setTextColor(Color.BLACK);

        if(item.length <=1 || item[2] <= 0){
            button.setTextColor(Color.BLACK);
            button.setText("none");
            button.setVisibility(View.GONE);
            button.setEnabled(false);
        }else{
            button.setText(item_name.concat(" ")+ "\n"+"(".concat(String.valueOf(item[2]).concat(")")));

            if(isPlayerTurn == false){
                button.setEnabled(false);
                button.setTextColor(Color.parseColor("#50000000"));
            }
        }
    }

    /**
     * Writes the character tab stats. Attack, armor and speed include any potion bonus and turn
     * green while one is active. HP shows current over hp_gap and turns red at 5 or less. The hp
     * colour test reads player_hp, not the hp argument.
     */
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
            vw_defense.setBackgroundResource(R.drawable.ic_add_red_50dp);
            vw_speed.setBackgroundResource(R.drawable.ic_add_red_50dp);
            vw_hp.setEnabled(true);
            vw_attack.setEnabled(true);
            vw_defense.setEnabled(true);
            vw_speed.setEnabled(true);
        } else {
            vw_hp.setBackgroundResource(0);
            vw_attack.setBackgroundResource(0);
            vw_defense.setBackgroundResource(0);
            vw_speed.setBackgroundResource(0);
            vw_hp.setEnabled(false);
            vw_attack.setEnabled(false);
            vw_defense.setEnabled(false);
            vw_speed.setEnabled(false);
        }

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

    /**
     * Fills one weapon row on the character tab. The sell value is floor(price / 2 * durability /
     * 10); example: price 40 at durability 7 gives floor(20 * 0.7) = 14. Equal min and max are
     * shown as a single armor value with the shield icon, otherwise as a range with the sword
     * icon. Passive type 0 shows "-", and types 1 to 3 show the amount with the attack, armor or
     * speed icon.
     */
    private void displayWeapon(int[] weapon, TextView tv_weapon, TextView tv_weapon_a, TextView tv_weapon_b,
                               TextView tv_weapon_c, TextView tv_weapon_sell, String wName) {
        if (weapon.length > 1) {
            tv_weapon.setText(String.valueOf(weapon[0]) + ". " + wName);
            tv_weapon_c.setText(String.valueOf(weapon[5]).concat("/10"));
            tv_weapon_c.setTextColor(Color.BLACK);
            tv_weapon_c.setCompoundDrawables(count, null, null, null);
            tv_weapon_sell.setText("Sell" + " ( +" + String.format("%.0f", Math.floor((((double) weapon[6] / 2) * ((double) weapon[5] / 10)))) + " )");
            if (weapon[1] != weapon[2]) {
                tv_weapon_a.setText(String.valueOf(weapon[1]).concat(" - ").concat(String.valueOf(weapon[2])));
                tv_weapon_a.setCompoundDrawables(sword, null, null, null);
            } else if (weapon[1] == weapon[2]) {
                tv_weapon_a.setText(String.valueOf(weapon[1]));
                tv_weapon_a.setCompoundDrawables(shield, null, null, null);
            }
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
     * Fills one item row. i is the catalog index; it picks the description, matching the effect
     * branches in onClick. The Use button shows the remaining count item[1].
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

    /**
     * Refreshes the character tab rows and the battle-box player panel from the current fields.
     * Call it after any change to stats, gold, slots or items.
     */
    private void displayPlayerStatus() {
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
     * The player panel is battle-box child 6, with values at its odd children: 1 hp, 3 attack, 5
     * armor, 7 speed and 9 gold. Colours follow the same rules as displayStats.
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

    /**
     * The monster panel is child 3, with hp, attack, armor and speed at children 1, 3, 5 and 7.
     * The attack range is read from the catalog for the current level and stage rather than from
     * the monster fields.
     */
    private void displayBattleStatusForMonster() {
        ((TextView) lr_part1.getChildAt(2)).setText(monster_name);
        ((TextView) lr_part1.getChildAt(2)).setCompoundDrawablePadding(10);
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
     * Resets every market buy button, then disables any the player cannot afford and colours its
     * price red. Weapon buttons are also disabled once all four slots are filled; shield and item
     * buttons are not. Each row's child 4 must be the wrapper that holds the button as its first
     * child.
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
     * Action for slot 1, chosen by isPlayerTurn and the slot kind. On the player's turn a weapon
     * rolls damage in its range and strikes; a kill pays the loot and ends the stage, otherwise
     * the monster's turn is set up. On the monster's turn a weapon or shield blocks against a
     * rolled monster attack, and a shield adds its rating to armor. Every path checks for
     * breakage, then potions count down and the display refreshes.
     */
    private void attackButton1(int critDmg, int critAcc) {
        startAnimation(tv_info, R.anim.show);
        if (weapon1.length > 1 && w1 == 1 && isPlayerTurn) {
            if (weapon1[5] > 0 && player_hp > 0 && monster_hp > 0) {
                // Damage is uniform over the weapon's min to max, inclusive.
                int d1 = random(weapon1[1], weapon1[2]);

                checkHitPercentage_Player(player_speed, monster_speed, critDmg, critAcc, d1, weapon1);

                // Loot is paid on the kill. setAfterMonsterDies then clears the monster, except
                // after the final boss.
                if (monster_hp <= 0) {
                    player_gold += monster_loot;
                    setAfterMonsterDies();
                } else if (monster_hp > 0) {
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml(" The creature charges forward and <font color='#FF0000'>attack</font> you."));
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You have decided to <font color='#ff0000'>block</font> with ..."));
                    // setTurn runs before checkWeapons, so a slot that breaks on this strike is
                    // redrawn as empty afterwards.
                    setTurn();
                }

                checkWeapons(weapon1[0], weapon1);
            }
        } else if (weapon1.length > 1 && w1 == 1 && isPlayerTurn == false) {
            if (weapon1[5] > 0 && player_hp > 0 && monster_hp > 0) {
                // Blocking with slot 1 lowers durability here, and checkHitPercentage_Monster
                // lowers it again when it resolves the blow.
                weapon1[5]--;
                int d2 = random(monster_attack_min, monster_attack_max);
                int dd1 = (player_armor + armor_enhanced);

                checkHitPercentage_Monster(player_speed, monster_speed, d2, weapon1, dd1, critAcc);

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

        // Shield block: the rating in weapon1[1] adds to armor. It is reached only on the
        // monster's turn, since shields never attack.
        if (weapon1.length > 1 && w1 == 2 && !isPlayerTurn) {
            if (weapon1[5] > 0 && player_hp > 0 && monster_hp > 0) {
                weapon1[5]--;

                int d2 = random(monster_attack_min, monster_attack_max);
                int dd1 = (player_armor + weapon1[1] + armor_enhanced);
                checkHitPercentage_Monster(player_speed, monster_speed, d2, weapon1, dd1, critAcc);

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

        checkPotionEffects();
        displayPlayerStatus();
    }

    /**
     * Returns a uniform int from min to max inclusive. nextInt(n) gives 0 to n-1, so random(1,4)
     * yields 1 to 4 and random(3,3) always yields 3. max must be at least min, or nextInt gets a
     * bound of zero or less and throws IllegalArgumentException. A new SecureRandom is created on
     * every call.
     */
    private int random(int min, int max) {
        return new SecureRandom().nextInt(max - min + 1) + min;
    }

    /**
     * Same flow as attackButton1, for slot 2. Here durability drops only inside the hit checks.
     */
    private void attackButton2(int critDmg, int critAcc) {
        startAnimation(tv_info, R.anim.show);

        //player turn
        if (weapon2.length > 1 && w2 == 1 && isPlayerTurn) {
            if (weapon2[5] > 0) {
                if (player_hp > 0 && monster_hp > 0) {
                    int player_damage = random(weapon2[1], weapon2[2]);
                    checkHitPercentage_Player(player_speed, monster_speed, critDmg, critAcc, player_damage, weapon2);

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
                checkWeapons(weapon2[0], weapon2);
            }

        //monster turn
        } else if (weapon2.length > 1 && w2 == 1 && !isPlayerTurn && weapon2[5] > 0) {
            if (player_hp > 0 && monster_hp > 0) {
                int monster_damage = random(monster_attack_min, monster_attack_max);
                // A weapon block uses base armor plus any armor potion, with no rating added.
                int player_shield = player_armor + armor_enhanced;
                checkHitPercentage_Monster(player_speed, monster_speed, monster_damage, weapon2, player_shield, critAcc);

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

        // A shield block adds the rating at weapon2[1] to armor.
        if (weapon2.length > 1 && w2 == 2 && !isPlayerTurn && weapon2[5] > 0) {
            if (player_hp > 0 && monster_hp > 0) {
                int monster_damage = random(monster_attack_min, monster_attack_max);
                int player_shield = player_armor + weapon2[1] + armor_enhanced;
                checkHitPercentage_Monster(player_speed, monster_speed, monster_damage, weapon2, player_shield, critAcc);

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

        checkPotionEffects();

        //display changes
        displayPlayerStatus();
    }

    /**
     * Slot 3 action, with the same flow as attackButton2.
     */
    private void attackButton3(int critDmg, int critAcc) {
        startAnimation(tv_info, R.anim.show);

        //player turn
        if (weapon3.length > 1 && w3 == 1 && isPlayerTurn) {
            if (weapon3[5] > 0) {
                if (player_hp > 0 && monster_hp > 0) {
                    int player_damage = random(weapon3[1], weapon3[2]);
                    checkHitPercentage_Player(player_speed, monster_speed, critDmg, critAcc, player_damage, weapon3);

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
                checkHitPercentage_Monster(player_speed, monster_speed, monster_damage, weapon3, player_shield, critAcc);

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
                // A shield block adds the rating at weapon3[1] to armor.
                int player_shield = player_armor + weapon3[1] + armor_enhanced;
                checkHitPercentage_Monster(player_speed, monster_speed, monster_damage, weapon3, player_shield, critAcc);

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
        displayPlayerStatus();
    }

    /**
     * Slot 4 action, with the same flow as attackButton2.
     */
    private void attackButton4(int critDmg, int critAcc) {
        startAnimation(tv_info, R.anim.show);

        //player turn
        if (weapon4.length > 1 && w4 == 1 && isPlayerTurn) {
            if (weapon4[5] > 0) {
                if (player_hp > 0 && monster_hp > 0) {
                    int player_damage = random(weapon4[1], weapon4[2]);
                    checkHitPercentage_Player(player_speed, monster_speed, critDmg, critAcc, player_damage, weapon4);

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
                checkHitPercentage_Monster(player_speed, monster_speed, monster_damage, weapon4, player_shield, critAcc);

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
                // A shield block adds the rating at weapon4[1] to armor.
                int player_shield = player_armor + weapon4[1] + armor_enhanced;
                checkHitPercentage_Monster(player_speed, monster_speed, monster_damage, weapon4, player_shield, critAcc);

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
        displayPlayerStatus();
    }

    /**
     * Unlike attackButton1 to attackButton4, this attack uses player_attack directly
     * rather than a weapon array.
     */
    private void attackButton5(int critDmg, int critAcc) {
        startAnimation(tv_info, R.anim.show);

        // Unarmed strike. onClick calls this with critDmg 0 and critAcc 0, so random(1,10) always
        // exceeds the accuracy and the blow lands for player_attack minus monster_armor. Example:
        // attack 5 against armor 2 deals 3; attack 2 against armor 3 deals nothing and costs the
        // player 1 hp. No slot durability is used, so this action never breaks.
        if (isPlayerTurn) {
            if (player_hp > 0 && monster_hp > 0) {
                int original_player_damage = player_attack;
                int intentional_miss = random(1, 10);

                //if player hits
                if (intentional_miss > critAcc) {
                    //calculate damage
                    int m_pl_damage = original_player_damage + critDmg;

                    if ((m_pl_damage - monster_armor > 0)) {
                        //do damage towards monster
                        monster_hp -= m_pl_damage - monster_armor;
                        tv_info.setText(Html.fromHtml("You deal <font color='#ff0000'>" + original_player_damage + "</font> damage with extra <font color='#ff0000'>" + critDmg + "</font> damage, inflicting  <font color='#ff0000'>" + (m_pl_damage - monster_armor) + "</font> damage."));
                        isPlayerTurn = false;
                    } else {
                        tv_info.setText(Html.fromHtml("You deal <font color='#ff0000'>" + original_player_damage + "</font> damage with extra <font color='#ff0000'>" + critDmg + "</font> damage, inflicting  <font color='#ff0000'>0</font> damage."));
                        isPlayerTurn = false;

                        player_hp--;
                        tv_info.append("\n\n");
                        tv_info.append(Html.fromHtml("You took <font color='#ff0000'>1</font> damage due to enemy's defense!"));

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

                // The monster panel is refreshed before the outcome so the new hp shows in every
                // case.
                displayBattleStatusForMonster();
                //check if monster is still alive
                if (monster_hp <= 0 && player_hp > 0) {
                    //check if this is the last boss, the stage 5
                    player_gold += monster_loot;

                    // The kill ends as on the weapon paths: Explore, Travel, or Continue after the
                    // level-5 boss, which records the completion.
                    setAfterMonsterDies();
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
                // The cap keeps the monster's hit chance at 2 in 10 or better.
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
        displayPlayerStatus();
    }

    /**
     * Shows the first page and marks its tab with the inset background, then hides the other two
     * pages and clears their tab backgrounds. The argument order decides which page is active.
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
     * Market sub-list switch: the first list is shown and its tab underlined, and the other two
     * are hidden.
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
     * Shows lr1 and hides lr2, giving their buttons the pressed and normal backgrounds. It also
     * cancels any running animation on the root container and on both panels.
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
     * Any running animation is cancelled before a fresh one from the resource starts, so repeated
     * calls restart it.
     */
    private void startAnimation(View txt, int anim){
        if(txt.getAnimation() != null){
            txt.getAnimation().cancel();
            Animation fadeInAnimation = AnimationUtils.loadAnimation(this, anim);
            txt.startAnimation(fadeInAnimation);
        } else {
            Animation fadeInAnimation = AnimationUtils.loadAnimation(this, anim);
            txt.startAnimation(fadeInAnimation);
        }
    }

    /**
     * Single click handler that matches the view id against each control in turn. Each block is
     * independent, and one id matches at most one block.
     */
    @Override
    public void onClick(View v){
        // home console
        if (v.getId() == R.id.btn_home) {
            // Saves on the way out unless the run has ended (Continue or End) or the tutorial is
            // still showing, so a finished or unstarted game is never saved. createSaved finishes
            // the activity itself when its write succeeds.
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
            displayPlayerStatus();
        }
        // displayAvailable runs first so the buy buttons reflect the current gold and slots.
        if (v.getId() == R.id.btn_market) {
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

        // The containers switch only when the target is hidden, so tapping the active one does
        // nothing.
        if (v.getId() == R.id.btn_container_weapons && container_weapons.getVisibility() == View.GONE)
            toggleContainer(container_weapons, container_items, btn_container_weapons, btn_container_items);
        if (v.getId() == R.id.btn_container_items && container_items.getVisibility() == View.GONE)
            toggleContainer(container_items, container_weapons, btn_container_items, btn_container_weapons);

        // battle
        if (v.getId() == R.id.btn_weapon1){

            // The action panels are hidden while the sign board is open. setTurn shows them again
            // once the action resolves.
            lr_part1.getChildAt(8).setVisibility(View.GONE);
            lr_part1.getChildAt(9).setVisibility(View.GONE);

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

            // Unarmed skips the sign board and always attacks with no extra damage and certain
            // accuracy.
            attackButton5(0, 0);
        }

        // Battle use of item slot 1, allowed only on the player's turn and only while the slot
        // holds something. Potion rounds count down before the new effect. The effect is chosen by
        // the catalog index i1, one unit is consumed, and the turn passes to the monster.
        if (v.getId() == R.id.btn_item1){
            // start animation
            startAnimation(tv_info, R.anim.show);

            checkPotionEffects();

            // condition: current item array > 1 (an emptied slot is {n})

            if (isPlayerTurn == true && item1.length > 1) {
                if (i1 == 0) {
                    // Heals are clamped to hp_gap and report the amount actually restored.
                    // Example: 17 of 20 with the 5-hp potion goes to 20 and reports 3.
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
                    // Repair adds 3 durability to every filled slot, capped at 10.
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
                } else if (i1 == 3) {
                    // trigger damage enhanced
                    attack_enhanced_round = 3;
                    // The bonus is a flat 2 and does not add to an existing one; a second potion
                    // only resets the three rounds.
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
                    // Cleanse clears each active condition and gives back its penalty: 1 point of
                    // armor, attack or speed, or 2 max hp for the curse.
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
                item1[1]--;

                // reset item array when amount equals 0
                if (item1[1] == 0) {
                    // A used-up slot returns to {1} with index -1, so buyItem can refill it and
                    // setItemButton hides it.
                    i1 = -1;

                    iName1 = "";
                    item1 = new int[]{1};
                }

                // switch to enemy's turn
                isPlayerTurn = false;

                // response from monster
                tv_info.append("\n"); // 换行
                tv_info.append(Html.fromHtml(" The creature charges forward and <font color='#FF0000'>attack</font> you."));
                tv_info.append("\n\n");
                tv_info.append(Html.fromHtml("You have decided to <font color='#ff0000'>block</font> with ..."));
                displayBattleStatusForPlayer();
                displayPlayerStatus();

                // switch to player's turn
                setTurn();
                // Switches the battle panel back to the weapons container for the monster's turn.
                toggleContainer(container_weapons, container_items, btn_container_weapons, btn_container_items);
            }
        }

        // Battle use of item slot 2, with the same rules and effects as slot 1.
        if (v.getId() == R.id.btn_item2){
            // start animation
            tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));

            checkPotionEffects();

            // condition: current item array > 1 (an emptied slot is {n})

            if (isPlayerTurn == true && item2.length > 1) {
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
                displayPlayerStatus();

                // switch to player's turn
                setTurn();
                toggleContainer(container_weapons, container_items, btn_container_weapons, btn_container_items);
            }
        }

        // Battle use of item slot 3, with the same rules and effects as slot 1.
        if (v.getId() == R.id.btn_item3){
            // start animation
            tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));

            checkPotionEffects();

            // condition: current item array > 1 (an emptied slot is {n})

            if (isPlayerTurn == true && item3.length > 1) {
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
                displayPlayerStatus();

                // switch to player's turn
                setTurn();
                toggleContainer(container_weapons, container_items, btn_container_weapons, btn_container_items);
            }
        }

        // Battle use of item slot 4, with the same rules and effects as slot 1.
        if (v.getId() == R.id.btn_item4){
            // start animation
            tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));

            checkPotionEffects();

            // condition: current item array > 1 (an emptied slot is {n})

            if (isPlayerTurn == true && item4.length > 1) {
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
                displayPlayerStatus();

                // switch to player's turn
                setTurn();
                toggleContainer(container_weapons, container_items, btn_container_weapons, btn_container_items);
            }
        }

        // Selling pays floor(price / 2 * durability / 10), removes the passive bonus and empties
        // the slot. Example: price 60 at durability 10 pays 30. The compound += narrows the double
        // result to int implicitly, so the explicit cast used for slot 3 gives the same result.
        if (v.getId() == R.id.tv_weapon1_sell){
            if (weapon1.length > 1) {
                // calculate
                player_gold += Math.floor(weapon1[6] / 2d * (weapon1[5] / 10d));

                // remove the weapon's bonus
                if (weapon1[3] == 1) {
                    player_attack -= weapon1[4];
                } else if (weapon1[3] == 2) {
                    player_armor -= weapon1[4];
                } else if (weapon1[3] == 3) {
                    player_speed -= weapon1[4];
                }

                // recover 1st weapon to default
                weapon1 = new int[]{1};
                w1 = 0;
                wName1 = "";

                // display current player status
                displayPlayerStatus();
            }
        }
        // Sells slot 2 the same way as slot 1.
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
                displayPlayerStatus();
            }
        }
        // Sells slot 3 the same way as slot 1.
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
                displayPlayerStatus();
            }
        }
        // Sells slot 4 the same way as slot 1.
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
                displayPlayerStatus();
            }
        }

        // Using an item from the character tab applies the same effects as in battle. It does not
        // pass a turn or count down potions, and it works outside a fight too.
        if (v.getId() == R.id.tv_item1_sell){
            if (item1.length > 1 && item1[1] > 0) {
                if (i1 == 0) {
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
                displayPlayerStatus();
                // The battle button is refreshed as well, so an emptied slot disappears from the
                // battle item list.
                setItemButton(btn_item1, item1, iName1);
            }
        }
        // Uses item slot 2 from the character tab, as for slot 1.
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
                displayPlayerStatus();
                setItemButton(btn_item2, item2, iName2);
            }
        }
        // Uses item slot 3 from the character tab, as for slot 1.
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
                displayPlayerStatus();
                setItemButton(btn_item3, item3, iName3);
            }
        }
        // Uses item slot 4 from the character tab, as for slot 1.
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
                displayPlayerStatus();
                setItemButton(btn_item4, item4, iName4);
            }
        }

        // The explore button's label decides the step. The checks run in the order End, Fight,
        // Explore, Travel, Continue, and a label changed by one step is not acted on in the same
        // press. For example, Explore leads setProgress to relabel the button Fight, which is
        // checked earlier and so waits for the next press.
        if (v.getId() == R.id.btn_explore) {
            if (btn_explore.getText().toString().equals("End")) {
                // A death ends the run, and the save is deleted so the game cannot be resumed from
                // before the loss.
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

                // The faster side acts first, and equal speeds favour the player.
                if (player_speed >= monster_speed) {
                    isPlayerTurn = true;
                    tv_info.setText(Html.fromHtml("<font color='#ff0000'>You </font>charge forward and land the <font color='#ff0000'>first attack</font> with..."));
                } else if (player_speed < monster_speed) {
                    isPlayerTurn = false;
                    tv_info.setText(Html.fromHtml("<font color='#ff0000'>" + monster_name + "</font> charge forward and land the <font color='#ff0000'>first</font> strike."));
                    tv_info.append("\n\n");
                    tv_info.append(Html.fromHtml("You decided to <font color='#ff0000'>Block</font> with..."));

                }

                // inBattle tells a later restore that this fight has begun.
                inBattle = true;
                setTurn();
            }

            // explore; condition: lower than top stage button [Travel]
            if (btn_explore.getText().toString().equals("Explore") && stage <= 5) {
                tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));
                btn_explore.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));
                // The stage is raised before setProgress, which rolls the monster for the new
                // stage.
                stage++;
                setProgress();
            }

            // travel; next stage below 5, next section from stage 5
            if (btn_explore.getText().toString().equals("Travel")) {
                // Travel below stage 5 moves to the next stage. At stage 5 it moves to stage 0 of
                // the next level, but not past level 5.
                if (stage < 5) {
                    tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));
                    btn_explore.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));

                    stage++;
                    setProgress();
                } else if (stage >= 5) {
                    tv_info.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));
                    btn_explore.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));

                    if (level < 5) {
                        level++;
                        stage = 0;

                        progress_horizontal.setProgress(stage);
                        ((TextView) lr_part1.getChildAt(0)).setText(Html.fromHtml("Level <font color='#FF0000'>" + level + "</font> Stage <font color='#FF0000'>" + stage + "</font>/5"));

                        btn_explore.setText("Explore");
                        // level is 2..5 here after the increment, so getSectionName always returns
                        // a non-empty name.
                        tv_info.setText("After sometimes, you have eventually reached " + getSectionName(level) + "\nAs you are standing next to the entrance of path and wondering what lies within this mysterious place..");
                    }
                }
            }

            // continue to game menu after passing tutorial
            if (btn_explore.getText().toString().equals("Continue")) {
                // Continue appears only after the final boss. It returns to the menu without
                // saving, since that save was already deleted.
                startActivity(new Intent(MainActivity.this, MenuActivity.class));
                overridePendingTransition(R.anim.show, R.anim.hide);
                finish();
            }
        }

        // tutorial progress
        if (v.getId() == R.id.btn_progress) {
            // Pages 1 to 7 are revealed one per press, and the press after page 7 starts the game.
            if (progress < 7) {
                progress++;
                updateProgress(progress);
            } else if (progress >= 7) {
                // update player status
                updatePlayer();

                // reset state
                lr_intro.setVisibility(View.GONE);

                // Shows the character tab contents hidden during the tutorial and switches to that
                // tab.
                lr_character.getChildAt(0).setVisibility(View.VISIBLE);
                lr_character.getChildAt(1).setVisibility(View.VISIBLE);
                lr_character.getChildAt(2).setVisibility(View.VISIBLE);
                setPage(lr_character, lr_market, lr_portal, btn_character, btn_market, btn_portal);
            }

            // scroll to bottom
            lr_intro.post(new Runnable() {
                @Override
                public void run() {
                    lr_intro.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Back leaves without saving during the tutorial or after a run has ended. Otherwise it saves
     * the game first, and createSaved also finishes the activity on success.
     */
    @Override
    public void onBackPressed(){
        // tutorial mode
        if (lr_intro.getVisibility() == View.VISIBLE || btn_explore.getText().toString().equals("Continue") || btn_explore.getText().toString().equals("End"))
            finish();
        // formal game
        else if (lr_intro.getVisibility() != View.VISIBLE && !btn_explore.getText().toString().equals("Continue")) {
            createSaved();
            finish();
        }
    }

    // convert integer to section name
    private String getSectionName(int i) {
        // Maps level numbers 1 to 5 to the section names used in travel messages. Any other number
        // gives an empty string.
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
