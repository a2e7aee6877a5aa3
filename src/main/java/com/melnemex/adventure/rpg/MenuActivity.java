/*
 * Runs the game's start menu. It sizes every menu view from the screen's pixel width and density,
 * builds a scrolling help list, and reads two files in app storage to decide what the player may
 * do. checkFile loads the save text into output and enables Continue only when that save exists.
 * It also reads or creates the result file, whose "completed" count fetchJSON turns into how many
 * of the four class buttons unlock. Clicks open the class panel or help list, or launch
 * MainActivity with mode 1 (new game with starting stats, save deleted) or mode 2 (continue with
 * the saved text). A storage-permission grant reruns checkFile, and Back closes open panels before
 * leaving.
 */
package com.melnemex.adventure.rpg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick method serves all eight views registered in init and tells them apart by view id.
 */
public class MenuActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Class selection panel: tv_new shows it, and btn_back or the Back key hides it again.
     */
    private RelativeLayout lr_class;
    /**
     * Its first child is a LinearLayout that init fills with one TextView per tutorials entry.
     */
    private ScrollView scroll_tutorial;
    private ImageView img_main, img_how;
    private TextView tv_title, tv_new, tv_continue, btn_class1, btn_class2, btn_class3, btn_class4, btn_back;
    /**
     * output holds the save file's lines joined without line breaks, and result holds the result
     * file the same way. Each read empties them first, then joins the lines with +=.
     */
    private String output = "", result = "", tutorials [];
    /**
     * mode is sent to MainActivity as the "mode" extra: 1 starts a new game and 2 continues from
     * output. completed is read from the result JSON, decides which class buttons unlock, and is
     * forwarded on every launch.
     */
    private int mode = 0, completed = 0, sizes [];
    /**
     * Both are assigned only inside checkFile, and the class handlers call savedFile.exists(), so
     * checkFile must have run before any click; init ensures this by calling it last.
     */
    private File savedFile, resultFile;
    /**
     * Runs in parallel with tutorials: drawables[i] is the left icon for line i, and a null entry
     * means no icon.
     */
    private Drawable drawables [];

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init, because init looks up every view by id.
        setContentView(R.layout.activity_menu);

        // The permission dialog answers later, through onRequestPermissionsResult, which rereads
        // the files once init has built the views.
        requestPermission();
        init();
    }

    private void init()
    {
        scroll_tutorial = findViewById(R.id.scroll_tutorial);
        lr_class = findViewById(R.id.lr_class);
        img_main = findViewById(R.id.img_main);
        img_how = findViewById(R.id.img_how);
        tv_title = findViewById(R.id.tv_title);
        tv_new = findViewById(R.id.tv_new);
        tv_continue = findViewById(R.id.tv_continue);
        btn_class1 = findViewById(R.id.btn_class1);
        btn_class2 = findViewById(R.id.btn_class2);
        btn_class3 = findViewById(R.id.btn_class3);
        btn_class4 = findViewById(R.id.btn_class4);
        btn_back = findViewById(R.id.btn_back);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        AssetManager a = getResources().getAssets();
        Typeface tf = Typeface.createFromAsset(a, "font/font4.otf");
        // Both operands are ints, so the quotient is truncated before it widens to float. For
        // example, 1080 px at 420 dpi gives 2, and 2.0 then scales every text size, margin and
        // padding below.
        float inches_width = dm.widthPixels / dm.densityDpi;
        int inches_height = dm.heightPixels / dm.densityDpi;

        float s_width = dm.widthPixels;
        float s_height = dm.heightPixels;

        // This zero-size view, centred in the parent, is the anchor that the title, New and
        // Continue stack below in turn.
        RelativeLayout.LayoutParams tv_center_rp = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams tv_title_rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams btn_new_rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams btn_continue_rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        tv_center_rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Margins are fractions of the screen width. On a 1080 px wide screen the title gets 54 px
        // above and below, and New gets 27 px.
        tv_title_rp.setMargins(0, (int)(s_width * 0.05), 0, (int)(s_width * 0.05));
        tv_title_rp.addRule(RelativeLayout.BELOW, R.id.tv_center);
        tv_title_rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btn_new_rp.setMargins(0, (int)(s_width * 0.025), 0, (int)(s_width * 0.025));
        btn_new_rp.addRule(RelativeLayout.BELOW, R.id.tv_title);
        btn_new_rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btn_continue_rp.setMargins(0, (int)(s_width * 0.025), 0, 0);
        btn_continue_rp.addRule(RelativeLayout.BELOW, R.id.tv_new);
        btn_continue_rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        findViewById(R.id.tv_center).setLayoutParams(tv_center_rp);
        tv_title.setLayoutParams(tv_title_rp);
        tv_new.setLayoutParams(btn_new_rp);
        tv_continue.setLayoutParams(btn_continue_rp);

        tv_title.setTypeface(tf);
        // Text sizes are given in sp and scale with inches_width; with a width factor of 2 the
        // title is 26 sp and the menu buttons 16 sp.
        tv_title.setTextSize(13 * inches_width);
        tv_new.setTypeface(tf);
        tv_new.setTextSize(8 * inches_width);
        // New and Continue are each 40% by 12.5% of the width, so 432 by 135 px on a 1080 px
        // screen.
        tv_new.getLayoutParams().width = (int)(s_width * 0.4);
        tv_new.getLayoutParams().height = (int)(s_width * 0.125);
        img_main.getLayoutParams().width = (int)(s_width * 0.9);
        img_main.getLayoutParams().height = (int)(s_height * 0.86);
        img_how.getLayoutParams().width = (int)(s_width * 0.1);
        img_how.getLayoutParams().height = (int)(s_width * 0.1);

        tv_continue.setTypeface(tf);
        tv_continue.setTextSize(8 * inches_width);
        tv_continue.getLayoutParams().width = (int)(s_width * 0.4);
        tv_continue.getLayoutParams().height = (int)(s_width * 0.125);

        btn_class1.getLayoutParams().width = (int)(s_width * 0.2);
        btn_class1.getLayoutParams().height = (int)(s_width * 0.1);
        btn_class2.getLayoutParams().width = (int)(s_width * 0.2);
        btn_class2.getLayoutParams().height = (int)(s_width * 0.1);
        btn_class3.getLayoutParams().width = (int)(s_width * 0.2);
        btn_class3.getLayoutParams().height = (int)(s_width * 0.1);
        btn_class4.getLayoutParams().width = (int)(s_width * 0.2);
        btn_class4.getLayoutParams().height = (int)(s_width * 0.1);

        btn_back.getLayoutParams().width = (int)(s_width * 0.4);
        btn_back.getLayoutParams().height = (int)(s_width * 0.125);

        RelativeLayout.LayoutParams class_panel_rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The inner panel, which is lr_class's child at index 1, fills the overlay minus an equal
        // margin on all sides; a factor of 2 gives 12 px.
        int temp = (int)(6 * inches_width);
        class_panel_rp.setMargins(temp, temp, temp, temp);
        ((RelativeLayout)findViewById(R.id.lr_class)).getChildAt(1).setLayoutParams(class_panel_rp);

        // Walks lr_class up to four levels deep. Direct TextViews get 10x text, those one or two
        // LinearLayouts down get 8x, and those three levels down get 8x or 5x depending on their
        // row.
        for(int i = 0; i < lr_class.getChildCount(); i++)
        {
            if(lr_class.getChildAt(i) instanceof TextView)
            {
                TextView tv = (TextView)lr_class.getChildAt(i);

                tv.setTypeface(tf);
                tv.setTextSize(10 * inches_width);
            }

            else if(lr_class.getChildAt(i) instanceof LinearLayout)
            {
                LinearLayout ll = (LinearLayout) lr_class.getChildAt(i);

                for(int j = 0; j < ll.getChildCount(); j++)
                {
                    if(ll.getChildAt(j) instanceof TextView)
                    {
                        TextView tv = (TextView)ll.getChildAt(j);

                        tv.setTypeface(tf);
                        tv.setTextSize(8 * inches_width);
                    }

                    else if(ll.getChildAt(j) instanceof LinearLayout)
                    {
                        LinearLayout ll2 = (LinearLayout)ll.getChildAt(j);

                        for(int k = 0; k < ll2.getChildCount(); k++)
                        {
                            if(ll2.getChildAt(k) instanceof TextView)
                            {
                                TextView tv = (TextView)ll2.getChildAt(k);

                                tv.setTypeface(tf);
                                tv.setTextSize(8 * inches_width);
                            }

                            else if(ll2.getChildAt(k) instanceof LinearLayout)
                            {
                                LinearLayout ll3 = (LinearLayout)ll2.getChildAt(k);

                                for(int m = 0; m < ll3.getChildCount(); m++)
                                {
                                    if(ll3.getChildAt(m) instanceof TextView)
                                    {
                                        TextView tv = (TextView)ll3.getChildAt(m);

                                        tv.setTypeface(tf);

                                        // the first row uses the larger text size
                                        if(k == 0)
                                           tv.setTextSize(8 * inches_width);

                                        else
                                           tv.setTextSize(5 * inches_width);
                                    }

                                    // ImageViews at the deepest level become squares 5% of the
                                    // screen width, so 54 px on a 1080 px screen.
                                    if(ll3.getChildAt(m) instanceof ImageView)
                                    {
                                        ImageView iv = (ImageView)ll3.getChildAt(m);

                                        iv.getLayoutParams().width = (int)(s_width * 0.05);
                                        iv.getLayoutParams().height = (int)(s_width * 0.05);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Each click arrives in onClick below.
        tv_new.setOnClickListener(this);
        tv_continue.setOnClickListener(this);
        btn_class1.setOnClickListener(this);
        btn_class2.setOnClickListener(this);
        btn_class3.setOnClickListener(this);
        btn_class4.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        img_how.setOnClickListener(this);

        // These icons are sized next and then placed into drawables to sit beside the tutorial
        // titles.
        Drawable icon1 = getResources().getDrawable(R.drawable.ic_heart_100dp);
        Drawable icon2 = getResources().getDrawable(R.drawable.ic_sword_100dp);
        Drawable icon3 = getResources().getDrawable(R.drawable.ic_shield_100dp);
        Drawable icon4 = getResources().getDrawable(R.drawable.ic_speed_100dp);
        Drawable icon5 = getResources().getDrawable(R.drawable.ic_gold_100dp);
        Drawable icon6 = getResources().getDrawable(R.drawable.ic_useability_100dp);
        Drawable icon7 = getResources().getDrawable(R.drawable.ic_hourglass_full_black_100dp);
        Drawable icon8 = getResources().getDrawable(R.drawable.ic_exp_100dp);
        Drawable icon9 = getResources().getDrawable(R.drawable.ic_star_red_100dp);

        Drawable icon11 = getResources().getDrawable(R.drawable.ic_fatigue);
        Drawable icon12 = getResources().getDrawable(R.drawable.ic_disease);
        Drawable icon13 = getResources().getDrawable(R.drawable.ic_freeze);
        Drawable icon14 = getResources().getDrawable(R.drawable.ic_curse);

        // setCompoundDrawables draws a drawable at its own bounds, so each icon gets a square 4.5%
        // of the width (48 px at 1080); without bounds the icons would not show at a usable size.
        temp = (int)(s_width * 0.045);
        icon1.setBounds(0, 0, temp, temp);
        icon2.setBounds(0, 0, temp, temp);
        icon3.setBounds(0, 0, temp, temp);
        icon4.setBounds(0, 0, temp, temp);
        icon5.setBounds(0, 0, temp, temp);
        icon6.setBounds(0, 0, temp, temp);
        icon7.setBounds(0, 0, temp, temp);
        icon8.setBounds(0, 0, temp, temp);
        icon9.setBounds(0, 0, temp, temp);
        icon11.setBounds(0, 0, temp, temp);
        icon12.setBounds(0, 0, temp, temp);
        icon13.setBounds(0, 0, temp, temp);
        icon14.setBounds(0, 0, temp, temp);

        btn_class1.setTypeface(tf);
        btn_class2.setTypeface(tf);
        btn_class3.setTypeface(tf);
        btn_class4.setTypeface(tf);
        // These sizes are set after the view walk above, so they replace any size that walk gave
        // the class buttons.
        btn_class1.setTextSize(7 * inches_width);
        btn_class2.setTextSize(7 * inches_width);
        btn_class3.setTextSize(7 * inches_width);
        btn_class4.setTextSize(7 * inches_width);

        // tv_rp is shared by every tutorial line: full width, wrapped height, and side margins of
        // 3x the width factor.
        LinearLayout ll = (LinearLayout)scroll_tutorial.getChildAt(0);
        LinearLayout.LayoutParams tv_rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv_rp.setMargins((int)(3 * inches_width), 0, (int)(3 * inches_width), 0);
        tv_rp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

        // Index 0 is the heading, followed by twelve title and description pairs, 25 entries in
        // all, matching the length of drawables.
        tutorials = new String [] {

                "How Game Works:", "Hit Points", "Total health points you have in game.\nYou died permanently when the health drops to zero.",
                "Base Attack", "Base damage points you have in game.\nThe unarmed attack is based on how many base damage you have and the actual attack is base damage + weapon damage.\n\nP/S: You will take 1 damage when enemy AR is higher than your unarmed attack", "Armor Rating", "Base armor points you have in game.\nThe actual damage you received from monster is monster attack - base armor.",
                "Speed Rating", "Base speed points you have in game. Governs the hit accuracy.\nIf enemy has higher speed rating than yours, your hit accuracy will drop based on the difference.", "Gold Coin", "The amount of gold coins you have in game.\nThe main currency in the game.",
                "Durability Rating", "Base lifespan of a weapon in game.\nIt indicates how many times a weapon can be used before it breaks.", "Turn Effect", "The numbers of turn of an effect before it wears off.",
                "Boss", "The creature that labelled with this tag, is a boss level creature which is a lot stronger than normal creature.",
                "Fatigued", "This icon indicates that you got heat-stroked, armor is decreased by 1", "Disease", "This icon indicates that you got infected with disease, attack is decreased by 1",
                "Frost-Bite", "This icon indicates that you got frost-bite, speed is decreased by 1", "Cursed Mark", "This icon indicates that you got a cursed mark, max hp is decreased by 2",
        };

        sizes = new int [0];

        // one entry per tutorial line; only the titles (odd indexes) get an icon
        drawables = new Drawable []{ null , icon1, null, icon2, null, icon3, null, icon4, null, icon5, null, icon6, null, icon7, null, icon9, null, icon11, null, icon12, null, icon13, null, icon14, null};

        for(int i = 0; i < tutorials.length; i++)
        {
            TextView tv = new TextView(MenuActivity.this);
            // The view is added before its params are set, so the LinearLayout.LayoutParams here
            // replace the defaults addView assigned.
            ll.addView(tv);
            tv.setLayoutParams(tv_rp);
            tv.setTypeface(tf);
            tv.setText(tutorials[i]);
            tv.setCompoundDrawables(drawables[i], null, null, null);

            // Even indexes above 0 are descriptions. They are smaller, drawn on the gray-line
            // background, and padded 15x on the left so they indent under their title.
            if(i % 2 == 0 && i != 0)
            {
                tv.setBackgroundResource(R.drawable.c_line_gray_0_5dp);
                tv.setTextSize(7 * inches_width);
                tv.setPadding((int)(15 * inches_width), (int)(7 * inches_width), (int)(5 * inches_width), (int)(10 * inches_width));
            }

            else if(i % 2 != 0 && i != 0)
            {
                // Odd indexes are titles, given a larger size and a gap between the text and their
                // icon.
                tv.setTextSize(9 * inches_width);
                tv.setPadding((int)(10 * inches_width), (int)(10  * inches_width), (int)(5 * inches_width), (int)(7 * inches_width));
                tv.setCompoundDrawablePadding((int)(7 * inches_width));
            }

            else if(i == 0)
            {
                // Index 0 is the heading, which gets the largest size and the same line
                // background.
                tv.setTextSize(13 * inches_width);
                tv.setBackgroundResource(R.drawable.c_line_gray_0_5dp);
                tv.setPadding((int)(5 * inches_width), (int)(10 * inches_width), (int)(5 * inches_width), (int)(10 * inches_width));
            }
        }

        // Files are read last, because checkFile sets text and enabled state on views found above.
        checkFile(savedFile);
    }

    private void checkFile(File file)
    {
        // Any exception, from I/O or from building the JSON, ends the method at that point; fields
        // and views keep whatever was set before it.
        try
        {
            // Fixed names in the app's internal files directory; both File objects are rebuilt on
            // every call.
            savedFile = new File(getFilesDir(), "savedFile1.txt");
            resultFile = new File(getFilesDir(), "resultFile.txt");

            if(savedFile.exists())
            {
                tv_continue.setEnabled(true);
                tv_continue.setTextColor(Color.BLACK);
                FileInputStream fileInputStream = new FileInputStream(savedFile);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                // A grant reruns this method, so the save is read afresh, not appended twice.
                output = "";

                // readLine drops line breaks, so a save spread over several lines reaches
                // MainActivity as one string.
                while ((receiveString = bufferedReader.readLine()) != null)
                    output += receiveString;
                bufferedReader.close();
            }

            else if(!savedFile.exists())
            {
                // With no save, output is cleared and Continue is disabled and greyed, so only a
                // new game can start.
                output = "";
                tv_continue.setEnabled(false);
                tv_continue.setTextColor(Color.parseColor("#808080"));
            }

            if(resultFile.exists())
            {
                FileInputStream fileInputStream = new FileInputStream(resultFile);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                result = "";

                while ((receiveString = bufferedReader.readLine()) != null)
                    result += receiveString;
                bufferedReader.close();

                // A result file that exists but is empty gives an empty string here, which
                // fetchJSON treats as zero completions.
                fetchJSON(result);
            }

            else if(!resultFile.exists())
            {
                // On first launch completed is reset, the file is created, and fetchJSON with an
                // empty string locks all but the first class.
                result = "";
                completed = 0;
                resultFile.createNewFile();
                fetchJSON(result);
                FileOutputStream fileOutputStream = new FileOutputStream(resultFile);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
                BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);

                // Writes {"completed":0}, so later launches take the read-and-parse branch above
                // instead.
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("completed", completed);

                bufferedWriter.write(jsonObject.toString());
                bufferedWriter.flush();
                bufferedWriter.close();
            }
        }

        catch (Exception e)
        {

        }
    }

    private void fetchJSON(String result)
    {
        // Empty input is treated like completed 0: only the first class can be chosen.
        if(result.length() <= 0)
        {
            btn_class1.setText("Choose");
            btn_class2.setText("Locked");
            btn_class3.setText("Locked");
            btn_class4.setText("Locked");
            btn_class1.setEnabled(true);
            btn_class2.setEnabled(false);
            btn_class3.setEnabled(false);
            btn_class4.setEnabled(false);
        }

        else if(result.length() > 0)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(result);
                // getInt throws JSONException when the key is missing or not a number; the catch
                // below only logs it, so the buttons keep their earlier state.
                completed = jsonObject.getInt("completed");

                // Each completion unlocks one more class. For example, completed 2 enables classes
                // 1 to 3 and leaves 4 locked, and 3 or more opens all four. A negative value
                // matches no branch and changes nothing.
                if(completed == 0)
                {
                    btn_class1.setText("Choose");
                    btn_class2.setText("Locked");
                    btn_class3.setText("Locked");
                    btn_class4.setText("Locked");
                    btn_class1.setEnabled(true);
                    btn_class2.setEnabled(false);
                    btn_class3.setEnabled(false);
                    btn_class4.setEnabled(false);
                }

                else if(completed == 1)
                {
                    btn_class1.setText("Choose");
                    btn_class2.setText("Choose");
                    btn_class3.setText("Locked");
                    btn_class4.setText("Locked");
                    btn_class1.setEnabled(true);
                    btn_class2.setEnabled(true);
                    btn_class3.setEnabled(false);
                    btn_class4.setEnabled(false);
                }

                else if(completed == 2)
                {
                    btn_class1.setText("Choose");
                    btn_class2.setText("Choose");
                    btn_class3.setText("Choose");
                    btn_class4.setText("Locked");
                    btn_class1.setEnabled(true);
                    btn_class2.setEnabled(true);
                    btn_class3.setEnabled(true);
                    btn_class4.setEnabled(false);
                }

                else if(completed >= 3)
                {
                    btn_class1.setText("Choose");
                    btn_class2.setText("Choose");
                    btn_class3.setText("Choose");
                    btn_class4.setText("Choose");
                    btn_class1.setEnabled(true);
                    btn_class2.setEnabled(true);
                    btn_class3.setEnabled(true);
                    btn_class4.setEnabled(true);
                }
            }

            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Request code 1 is the one requestPermission uses.
        if(requestCode == 1)
        {
            // grantResults is empty when the request is interrupted, so its length is checked
            // before index 0 is read.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                checkFile(savedFile);
        }
    }

    private void requestPermission()
    {
        // Below Android M, permissions are granted at install, so no request is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(MenuActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                // A user who denied the request before is asked again each time the menu opens.
                ActivityCompat.requestPermissions(MenuActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // These are separate ifs rather than else-ifs; since each view has a distinct id, only one
        // branch runs per click.
        if(view.getId() == R.id.tv_new)
        {
            // New game only opens the class panel if storage permission is granted; otherwise a
            // toast asks for it.
            if(ContextCompat.checkSelfPermission(MenuActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                lr_class.setVisibility(View.VISIBLE);
                Animation show = AnimationUtils.loadAnimation(MenuActivity.this, R.anim.show);
                lr_class.startAnimation(show);
            }

            else
                Toast.makeText(MenuActivity.this, "Please grant permission to access the internal storage..", Toast.LENGTH_LONG).show();
        }

        if(view.getId() == R.id.tv_continue)
        {
            if(ContextCompat.checkSelfPermission(MenuActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                // Mode 2 passes the joined save text and completion count but no starting stats.
                mode = 2;

                Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                intent.putExtra("mode", mode);
                intent.putExtra("output", output);
                intent.putExtra("completed", completed);
                startActivity(intent);
                overridePendingTransition(R.anim.show, R.anim.hide);
                // finish removes the menu, so Back from the game does not return here.
                finish();
            }

            else
                Toast.makeText(MenuActivity.this, "Please grant permission to access the internal storage..", Toast.LENGTH_LONG).show();
        }

        if(view.getId() == R.id.btn_class1)
        {
            // Mode 1 with an empty output starts fresh. This class has an hp_gap of 15, one point
            // each of attack, armor and speed, and 50 gold.
            mode = 1;
            output = "";

            Intent intent = new Intent(MenuActivity.this, MainActivity.class);
            intent.putExtra("hp_gap", 15);
            intent.putExtra("attack", 1);
            intent.putExtra("armor", 1);
            intent.putExtra("speed", 1);
            intent.putExtra("gold", 50);
            intent.putExtra("mode", mode);
            intent.putExtra("output", output);
            intent.putExtra("completed", completed);
            startActivity(intent);
            overridePendingTransition(R.anim.show, R.anim.hide);

            // The old save is deleted after the new game launches, so Continue is disabled on the
            // next visit to the menu.
            if(savedFile.exists())
                savedFile.delete();

            finish();
        }

        // Same as the first class except that hp_gap is 10.
        if(view.getId() == R.id.btn_class2)
        {
            mode = 1;
            output = "";

            Intent intent = new Intent(MenuActivity.this, MainActivity.class);
            intent.putExtra("hp_gap", 10);
            intent.putExtra("attack", 1);
            intent.putExtra("armor", 1);
            intent.putExtra("speed", 1);
            intent.putExtra("gold", 50);
            intent.putExtra("mode", mode);
            intent.putExtra("output", output);
            intent.putExtra("completed", completed);
            startActivity(intent);
            overridePendingTransition(R.anim.show, R.anim.hide);

            if(savedFile.exists())
                savedFile.delete();

            finish();
        }

        // Same as the second class but with no speed and no gold.
        if(view.getId() == R.id.btn_class3)
        {
            mode = 1;
            output = "";

            Intent intent = new Intent(MenuActivity.this, MainActivity.class);
            intent.putExtra("hp_gap", 10);
            intent.putExtra("attack", 1);
            intent.putExtra("armor", 1);
            intent.putExtra("speed", 0);
            intent.putExtra("gold", 0);
            intent.putExtra("mode", mode);
            intent.putExtra("output", output);
            intent.putExtra("completed", completed);
            startActivity(intent);
            overridePendingTransition(R.anim.show, R.anim.hide);

            if(savedFile.exists())
                savedFile.delete();

            finish();
        }

        // Same as the third class but also with no armor, which makes it the lowest set of
        // starting stats.
        if(view.getId() == R.id.btn_class4)
        {
            mode = 1;
            output = "";

            Intent intent = new Intent(MenuActivity.this, MainActivity.class);
            intent.putExtra("hp_gap", 10);
            intent.putExtra("attack", 1);
            intent.putExtra("armor", 0);
            intent.putExtra("speed", 0);
            intent.putExtra("gold", 0);
            intent.putExtra("mode", mode);
            intent.putExtra("output", output);
            intent.putExtra("completed", completed);
            startActivity(intent);
            overridePendingTransition(R.anim.show, R.anim.hide);

            if(savedFile.exists())
                savedFile.delete();

            finish();
        }

        // Hides the class panel, returning to the main menu buttons.
        if(view.getId() == R.id.btn_back)
        {
            Animation hide_modes = AnimationUtils.loadAnimation(MenuActivity.this, R.anim.hide);
            lr_class.startAnimation(hide_modes);
            lr_class.setVisibility(View.GONE);
        }

        // Opens the help list that init built.
        if(view.getId() == R.id.img_how)
        {
            Animation show_tutorial = AnimationUtils.loadAnimation(MenuActivity.this, R.anim.show);
            scroll_tutorial.startAnimation(show_tutorial);
            scroll_tutorial.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back closes the class panel first, then the help list, and only finishes the activity
        // when neither is showing.
        if(lr_class.getVisibility() == View.VISIBLE)
        {
            Animation hide_modes = AnimationUtils.loadAnimation(MenuActivity.this, R.anim.hide);
            lr_class.startAnimation(hide_modes);
            lr_class.setVisibility(View.GONE);
        }

        else if(scroll_tutorial.getVisibility() == View.VISIBLE)
        {
            Animation hide_scroll = AnimationUtils.loadAnimation(MenuActivity.this, R.anim.hide);
            scroll_tutorial.startAnimation(hide_scroll);
            scroll_tutorial.setVisibility(View.GONE);
        }

        else
        {
            finish();
        }
    }
}
