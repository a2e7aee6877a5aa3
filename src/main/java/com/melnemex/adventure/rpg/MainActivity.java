package com.melnemex.adventure.rpg;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Single activity that holds the game's screens and views and handles every click itself through
 * the one shared onClick listener.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    private LinearLayout
            lr_character,
            lr_market,
            lr_portal,
            lr_part1,
            lr_sign,
            lr_sign_display,
            sign_container_weapon1,
            sign_container_weapon2,
            sign_container_weapon3,
            sign_container_weapon4,
            container_weapons,
            container_items,
            weapon_list,
            shield_list,
            item_list,
            layout_explore;

    private LinearLayout
            btn_weapon1,
            btn_weapon2,
            btn_weapon3,
            btn_weapon4,
            btn_weapon5;

    private RelativeLayout
     relative_power_toggle;

    private ScrollView lr_intro;

    private TextView
            tv_hp,
            tv_attack,
            tv_defense,
            tv_speed,
            tv_gold,
            tv_exp,
            tv_info;

    private ProgressBar progress_horizontal;
    private ImageView
            vw_hp,
            vw_attack,
            vw_defence,
            vw_speed;

    private Drawable
            heart,
            sword,
            shield,
            gold,
            experience,
            star,
            hourglass,
            count,
            speed;

    private TextView
            btn_home,
            btn_character,
            btn_market,
            btn_portal,
            btn_explore,
            btn_progress,
            btn_skip,
            btn_sign1,
            btn_sign2,
            btn_sign3,
            btn_sign4;

    private TextView
            text_btn_weapon1,
            text_btn_weapon2,
            text_btn_weapon3,
            text_btn_weapon4,
            text_btn_weapon5;

    private TextView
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

    private TextView
            btn_weapon_list,
            btn_shield_list,
            btn_item_list,
            btn_container_weapons,
            btn_container_items,
            btn_power_toggle,
            range,
            btn_head,
            btn_arm,
            btn_body,
            btn_leg;

    private TextView
            btn_item1,
            btn_item2,
            btn_item3,
            btn_item4;

    private float
            widthPixel,
            heightPixel,
            widthDP,
            heightDP;

    /**
     * Every game flag starts false, so a fresh activity begins outside a game and outside a battle
     * until code sets one.
     */
    private boolean
            inGame = false,
            isPlayerTurn = false,
            inBattle = false,
            onHeat = false,
            onDisease = false,
            onFreeze = false,
            onCurse = false;

    private int
            heat_penalty,
            disease_penalty,
            freeze_penalty,
            curse_penalty;

    private Bundle bundle;

    public String monster_name = "",
            wName1 = "",
            wName2 = "",
            wName3 = "",
            wName4 = "",
            iName1 = "",
            iName2 = "",
            iName3 = "",
            iName4 = "";

    public String
            input = "",
            savedText = "",
            btnText = "";

    public int
            mode = 0,
            point = 0,
            progress = 0,
            completed = 0;

    public int
            w1 = 0,
            w2 = 0,
            w3 = 0,
            w4 = 0,
            i1 = 0,
            i2 = 0,
            i3 = 0,
            i4 = 0;

    /**
     * The hp_gap default of 10 only lasts until onCreate reads a bundle, which replaces it with
     * the passed value.
     */
    public int level = 1,
            stage = 0,
            exp_gap = 10,
            hp_gap = 10,
            streak = 0,
            extra = 0;

    public int attack_enhanced = 0,
            armor_enhanced = 0,
            speed_enhanced = 0,
            attack_enhanced_round = 0,
            armor_enhanced_round = 0,
            speed_enhanced_round = 0;

    /**
     * player_gold starts at 1000 but is overwritten whenever a bundle is present, even one without
     * a "gold" entry.
     */
    public int
            player_hp,
            player_exp,
            player_gold = 1000,
            player_speed,
            player_armor,
            player_attack,
            monster_hp,
            monster_exp,
            monster_loot,
            monster_speed,
            monster_armor,
            monster_attack_min,
            monster_attack_max;

    /**
     * The weapon and item arrays hold 7 ints each, while the sign arrays start with length 0, so
     * any index into a sign array throws until it is replaced with a longer one.
     */
    public int[]
            weapon1 = new int[7],
            weapon2 = new int[7],
            weapon3 = new int[7],
            weapon4 = new int[7],
            sign1 = new int[0],
            sign2 = new int[0],
            sign3 = new int[0],
            sign4 = new int[0],
            item1 = new int[7],
            item2 = new int[7],
            item3 = new int[7],
            item4 = new int[7];

    private Typeface typeface;
    private Monsters monsters;
    private Weapons weapons;
    private Shields shields;
    private Items items;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // getExtras() returns null when the activity was started without extras, which is the case
        // the null check below covers.
        bundle = getIntent().getExtras();

        // init() runs before the bundle is read, so the bundle values below replace whatever
        // init() and setParameter() left in the same fields.
        init();

        // Bundle.getInt returns 0 for a missing key, so a bundle lacking any of these entries sets
        // that field to 0 rather than keeping its default.
        if(bundle != null) {
            completed = bundle.getInt("completed");
            mode = bundle.getInt("mode");
            // The saved text is stored under the key "output", not "input", and it is passed on to
            // retrieveSaved only after the numeric fields above are set.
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
     * Binds every view field, registers listeners, builds the helper objects and reads display
     * metrics. It must run after setContentView, because findViewById only searches the layout
     * already set and returns null before that.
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
        vw_defence = findViewById(R.id.vw_defense);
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

        // Every clickable view registers this activity, so onClick has to tell the sources apart
        // by view or tag. A view left out of this list never reaches it.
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
        vw_defence.setOnClickListener(this);

        btn_head.setOnClickListener(this);
        btn_arm.setOnClickListener(this);
        btn_body.setOnClickListener(this);
        btn_leg.setOnClickListener(this);

        // The helpers are built only after all view fields are bound, and each one is handed this
        // activity.
        monsters = new Monsters(this);
        weapons = new Weapons(this);
        shields = new Shields(this);
        items = new Items(this);

        AssetManager assets = getResources().getAssets();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // createFromAsset throws if the font file is missing from the assets, which ends onCreate
        // before setParameter() runs.
        typeface = Typeface.createFromAsset(assets, "font/font4.otf");

        widthPixel = displayMetrics.widthPixels;
        heightPixel = displayMetrics.heightPixels;
        // This is float division because widthPixel is a float, and it divides by densityDpi, not
        // by density. For example, 1080 / 420 gives about 2.57.
        widthDP = widthPixel / displayMetrics.densityDpi;
        heightDP = heightPixel / displayMetrics.densityDpi;

        // The tags let the shared listener tell the four body-part buttons apart. setTag boxes
        // each value as an Integer, so code reading a tag must cast it back to Integer.
        btn_head.setTag(1);
        btn_arm.setTag(2);
        btn_body.setTag(3);
        btn_leg.setTag(4);

        // setParameter() runs last, after every view, helper and metric above is assigned, and
        // before onCreate applies the bundle values.
        setParameter();

    }

}
