package com.melnemex.adventure.rpg;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    private ScrollView lr_intro;
    private LinearLayout lr_character;
    private LinearLayout lr_part1;
    private LinearLayout lr_market;
    private LinearLayout lr_portal;
    private TextView btn_character;
    private TextView btn_market;
    private TextView btn_portal;
    private TextView btn_explore;
    private TextView tv_info;
    private ProgressBar progress_horizontal;
    private Typeface typeface;
    private boolean inGame = false;
    private boolean isPlayerTurn = false;
    private boolean inBattle = false;
    private boolean onHeat = false;
    private boolean onDisease = false;
    private boolean onFreeze = false;
    private boolean onCurse = false;
    /**
     * Current monster. Its hp decides which page a restored game opens on.
     */
    public String monster_name = ""; public int monster_hp;
    public int monster_attack_min; public int monster_attack_max; public int monster_armor;
    public int monster_speed; public int monster_loot; public int monster_exp;
    public String wName1 = ""; public String wName2 = ""; public String wName3 = ""; public String wName4 = "";  //name of weapon
    public String iName1 = ""; public String iName2 = ""; public String iName3 = ""; public String iName4 = "";  //name of item
    public String savedText = ""; public String btnText = "";
    /**
     * The mode value selects the retrieveSaved branch: 1 for a new game, 2 for a restore.
     */
    public int mode = 0; public int progress = 0; public int completed = 0;
    public int w1 = 0;public int w2 = 0; public int w3 = 0; public int w4 = 0;      //the status of weapon
    public int i1 = 0;public int i2 = 0; public int i3 = 0; public int i4 = 0;       //the status of item
    /**
     * Each weapon starts with 7 entries. Loading a save can change the length.
     */
    public int[] weapon1 = new int[7]; public int[] weapon2 = new int[7];           //the store of weapons
    public int[] weapon3 = new int[7]; public int[] weapon4 = new int[7];
    /**
     * These start empty and are sized from each weapon's last entry when a save is loaded.
     */
    public int[] sign1 = new int[0]; public int[] sign2 = new int[0];
    public int[] sign3 = new int[0]; public int[] sign4 = new int[0];
    public int[] item1 = new int[7]; public int[] item2 = new int[7];               //the store of items
    public int[] item3 = new int[7]; public int[] item4 = new int[7];
    public int level = 1; //the current level
    public int stage = 0; //the current stage of the level
    public int player_exp;
    public int exp_gap = 10;
    public int hp_gap = 10;
    public int player_hp;
    public int player_attack; public int player_armor; public int player_speed;
    public int streak = 0; public int extra = 0;
    public int attack_enhanced = 0; public int armor_enhanced = 0; public int speed_enhanced = 0;
    public int attack_enhanced_round = 0; public int armor_enhanced_round = 0; public int speed_enhanced_round = 0;
    public int player_gold = 1000;
    private float widthPixel; private float widthDP;

    /**
     * Restores only when mode is 2 and the text is non-empty, and shows the intro only when mode
     * is 1 and the text is empty. Any other pair, including the default mode 0, changes nothing.
     * Fields read before a missing or mistyped key keep their new values, because a JSONException
     * skips every later step, the UI updates included.
     */
    private void retrieveSaved(String file) {
        if (file.length() > 0 && mode == 2) {
            try {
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
                // Reading key "0" here throws if weapon1 was saved empty. That aborts the restore
                // before any field is assigned.
                System.out.println(String.valueOf(jsonObject_weapon_1.getInt(String.valueOf(0))));
                streak = (int) stats.getInt("streak");
                extra = (int) stats.getInt("extra");
                onHeat = (boolean) stats.getBoolean("onHeat");
                onDisease = (boolean) stats.getBoolean("onDisease");
                onFreeze = (boolean) stats.getBoolean("onFreeze");
                onCurse = (boolean) stats.getBoolean("onCurse");
                inBattle = (boolean) stats.getBoolean("inBattle");
                btnText = (String) stats.getString("btnText");
                savedText = (String) stats.getString("text");
                level = (int) stats.getInt("level");
                stage = (int) stats.getInt("stage");
                player_hp = (int) stats.getInt("hp");
                hp_gap = (int) stats.getInt("hp_gap");
                player_attack = (int) stats.getInt("attack");
                player_armor = (int) stats.getInt("armor");
                player_speed = (int) stats.getInt("speed");
                player_exp = (int) stats.getInt("exp");
                player_gold = (int) stats.getInt("gold");
                exp_gap = (int) stats.getInt("exp_gap");
                isPlayerTurn = (boolean) stats.getBoolean("isPlayerTurn");
                attack_enhanced = (int) stats.getInt("attack_enhanced");
                attack_enhanced_round = (int) stats.getInt("attack_enhanced_round");
                armor_enhanced = (int) stats.getInt("armor_enhanced");
                armor_enhanced_round = (int) stats.getInt("armor_enhanced_round");
                speed_enhanced = (int) stats.getInt("speed_enhanced");
                speed_enhanced_round = (int) stats.getInt("speed_enhanced_round");
                monster_name = (String) monster.getString("monster_name");
                monster_hp = (int) monster.getInt("monster_hp");
                monster_attack_min = (int) monster.getInt("monster_attack_min");
                monster_attack_max = (int) monster.getInt("monster_attack_max");
                monster_armor = (int) monster.getInt("monster_armor");
                monster_speed = (int) monster.getInt("monster_speed");
                monster_loot = (int) monster.getInt("monster_loot");
                monster_exp = (int) monster.getInt("monster_exp");
                w1 = (int) weapon.getInt("w1");
                wName1 = (String) weapon.getString("wName1");
                w2 = (int) weapon.getInt("w2");
                wName2 = (String) weapon.getString("wName2");
                w3 = (int) weapon.getInt("w3");
                wName3 = (String) weapon.getString("wName3");
                w4 = (int) weapon.getInt("w4");
                wName4 = (String) weapon.getString("wName4");
                // Arrays are resized to the saved key count, so after a load they need not hold 7
                // entries. Keys must run from "0" to length()-1 without gaps, as createSaved
                // writes them, or getInt throws on the missing index.
                weapon1 = new int[jsonObject_weapon_1.length()];
                weapon2 = new int[jsonObject_weapon_2.length()];
                weapon3 = new int[jsonObject_weapon_3.length()];
                weapon4 = new int[jsonObject_weapon_4.length()];
                // the last entry of each weapon holds the size of its sign array
                for (int i = 0; i < jsonObject_weapon_1.length(); i++) {
                    // Only the sign arrays' sizes come from the save. Their contents are never
                    // written, so they come back as all zeros. For example, a last entry of 3
                    // gives sign1 = {0, 0, 0}. If a weapon object is empty, its sign array keeps
                    // its previous value. A negative last entry throws NegativeArraySizeException,
                    // and the JSONException catch does not handle it.
                    weapon1[i] = (int) jsonObject_weapon_1.getInt(String.valueOf(i));
                    if (i == jsonObject_weapon_1.length() - 1) {
                        sign1 = new int[weapon1[i]];
                    }
                }
                for (int i = 0; i < jsonObject_weapon_2.length(); i++) {
                    weapon2[i] = (int) jsonObject_weapon_2.getInt(String.valueOf(i));
                    if (i == jsonObject_weapon_2.length() - 1) {
                        sign2 = new int[weapon2[i]];
                    }
                }
                for (int i = 0; i < jsonObject_weapon_3.length(); i++) {
                    weapon3[i] = (int) jsonObject_weapon_3.getInt(String.valueOf(i));
                    if (i == jsonObject_weapon_3.length() - 1) {
                        sign3 = new int[weapon3[i]];
                    }
                }
                for (int i = 0; i < jsonObject_weapon_4.length(); i++) {
                    weapon4[i] = (int) jsonObject_weapon_4.getInt(String.valueOf(i));
                    if (i == jsonObject_weapon_4.length() - 1) {
                        sign4 = new int[weapon4[i]];
                    }
                }
                i1 = (int) item.getInt("i1");
                iName1 = (String) item.getString("iName1");
                i2 = (int) item.getInt("i2");
                iName2 = (String) item.getString("iName2");
                i3 = (int) item.getInt("i3");
                iName3 = (String) item.getString("iName3");
                i4 = (int) item.getInt("i4");
                iName4 = (String) item.getString("iName4");
                // Items carry no size entry, so every saved value is copied back as a plain stat.
                item1 = new int[jsonObject_item_1.length()];
                item2 = new int[jsonObject_item_2.length()];
                item3 = new int[jsonObject_item_3.length()];
                item4 = new int[jsonObject_item_4.length()];
                for (int i = 0; i < jsonObject_item_1.length(); i++) {
                    item1[i] = (int) jsonObject_item_1.getInt(String.valueOf(i));
                }
                for (int i = 0; i < jsonObject_item_2.length(); i++) {
                    item2[i] = (int) jsonObject_item_2.getInt(String.valueOf(i));
                }
                for (int i = 0; i < jsonObject_item_3.length(); i++) {
                    item3[i] = (int) jsonObject_item_3.getInt(String.valueOf(i));
                }
                for (int i = 0; i < jsonObject_item_4.length(); i++) {
                    item4[i] = (int) jsonObject_item_4.getInt(String.valueOf(i));
                }
                // These are the same three children the new-game branch hides. They stay visible
                // only once a game exists.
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
                displayPlayarStatus();
                //display attack for player
                displayBattleStatusForPlayer();
                // Set only after the display helpers run, and before the page is chosen below.
                inGame = true;
                //react to monster_hp
                if (monster_hp > 0) {
                    setPage(lr_portal, lr_market, lr_character, btn_portal, btn_character, btn_market);
                    // The battle log and the current turn are restored only while a fight is in
                    // progress.
                    if (inBattle) {
                        tv_info.setText(savedText);
                        setTurn();
                        //display attack for monster
                        displayBattleStatusForMonster();
                    } else if (!inBattle) {
                        setProgress();
                    }
                } else if (monster_hp <= 0) {
                    // With no living monster, the post-battle log and the explore button's label
                    // come back exactly as saved.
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
            // Direct TextView children of the intro container are headings sized 8 * widthDP.
            // TextViews inside nested rows act as buttons. They get the click listener and an
            // empty tag.
            for (int i = 0; i < ((LinearLayout)lr_intro.getChildAt(0)).getChildCount(); i++) {
                if (((LinearLayout)lr_intro.getChildAt(0)).getChildAt(i) instanceof TextView) {
                    ((TextView)((LinearLayout)lr_intro.getChildAt(0)).getChildAt(i)).setTextSize(8 * widthDP);
                    ((TextView)((LinearLayout)lr_intro.getChildAt(0)).getChildAt(i)).setTypeface(typeface);
                } else if (((LinearLayout)lr_intro.getChildAt(0)).getChildAt(i) instanceof LinearLayout) {
                    LinearLayout childObj = (LinearLayout)((LinearLayout)lr_intro.getChildAt(0)).getChildAt(i);
                    for (int k = 0; k < childObj.getChildCount(); k ++) {
                        if (childObj.getChildAt(k) instanceof TextView) {
                            // Rows other than the last get the dark red color at size 6. The last
                            // row keeps its color and uses 6.25.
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
            updateProgress(progress);
        }
    }

    //create a saved file to save the status
    private void createSaved() {
        // Both files live in app-internal storage.
        File savedText1 = new File(this.getFilesDir(), "savedFile1.txt");
        File resultFile = new File(this.getFilesDir(), "resultFile.txt");

        if (!savedText1.exists()) {
            try {
                savedText1.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The result file is seeded with the current completed count only when it does not exist
        // yet. An existing result is never overwritten here.
        if (!resultFile.exists()) {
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

        // The layout written here must match what retrieveSaved reads: the four sections stats,
        // weapon, item and monster, with every array stored as an object keyed "0", "1" and so on.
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
            // The on-screen log and button label are saved verbatim, so a restore can show them
            // unchanged.
            stats.put("text", tv_info.getText().toString());
            stats.put("btnText", btn_explore.getText().toString());
            // Written into stats but not read back by retrieveSaved. The count that persists lives
            // in resultFile.txt.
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
            // The last weapon entry already carries the size of its sign array. The sign arrays
            // themselves are not stored.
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
            FileOutputStream fOut = new FileOutputStream(savedText1);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            BufferedWriter bw = new BufferedWriter(osw);
            bw.write(jsonFile.toString());
            bw.flush();
            bw.close();
            System.out.println(jsonFile.toString());
            // The activity closes only after a successful write. If any exception occurs, it stays
            // open and the save may be partial.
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
        // The completed count stops at 4. Once it is reached, this method does nothing, and the
        // saved game is neither deleted nor changed.
        if (completed < 4){
            completed += 1;
            File savedText1 = new File(this.getFilesDir(), "savedFile1.txt");
            File resultFile = new File(this.getFilesDir(), "resultFile.txt");
            if(savedText1.exists()) {
                // Removing the save leaves nothing for retrieveSaved to restore after a finished
                // game.
                savedText1.delete();
            }
            // Both branches write the same one-key object. FileOutputStream truncates an existing
            // file, so the old count is replaced rather than appended.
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
}
