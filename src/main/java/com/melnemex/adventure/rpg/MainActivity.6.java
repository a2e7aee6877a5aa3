package com.melnemex.adventure.rpg;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This class runs battle turns, rebuilding the weapon, unarmed and item buttons for either attack
 * or defense. It also applies the per-level conditions and supplies the story text for each level
 * and stage.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_info, text_btn_weapon5;
    private LinearLayout layout_explore, btn_weapon1, sign_container_weapon1, btn_weapon2, sign_container_weapon2,
            btn_weapon3, sign_container_weapon3, btn_weapon4, sign_container_weapon4, lr_part1;
    private TextView btn_market, btn_character, btn_item1, btn_item2, btn_item3, btn_item4;
    private TextView text_btn_weapon1, text_btn_weapon2, text_btn_weapon3, text_btn_weapon4;

    private Drawable sword, shield;
    private Typeface typeface;
    private float widthPixel;

    public int player_hp, player_attack, player_speed, player_armor;
    public int monster_speed;

    /**
     * Each condition flag is set at most once by onProgressEvent and lets its penalty apply only
     * on its own level.
     */
    private boolean isPlayerTurn = false, onHeat = false, onDisease = false, onFreeze = false, onCurse = false;

    public String monster_name = "", wName1 = "", wName2 = "", wName3 = "", wName4 = "";
    public String iName1 = "", iName2 = "", iName3 = "", iName4 = "";

    public int w1 = 0, w2 = 0, w3 = 0, w4 = 0;
    public int[] weapon1 = new int[7];
    public int[] weapon2 = new int[7];
    public int[] weapon3 = new int[7];
    public int[] weapon4 = new int[7];
    public int[] sign1 = new int[0];
    public int[] sign2 = new int[0];
    public int[] sign3 = new int[0];
    public int[] sign4 = new int[0];
    public int[] item1 = new int[7];
    public int[] item2 = new int[7];
    public int[] item3 = new int[7];
    public int[] item4 = new int[7];

    /**
     * hp_gap starts at 10 as the max hp and drops by 2 with each curse.
     */
    public int level = 1, stage = 0, hp_gap = 10, attack_enhanced = 0, armor_enhanced = 0;


    private void setTurn(){
        btn_market.setEnabled(false);
        btn_market.setTextColor(Color.parseColor("#ff0000"));
        btn_character.setEnabled(false);
        btn_character.setTextColor(Color.parseColor("#ff0000"));

        // Market and character are locked and marked red in both branches for as long as a battle
        // is on.
        if(isPlayerTurn == true){
            // These are child indexes in lr_part1, so reordering that layout's children shows the
            // wrong views.
            lr_part1.getChildAt(2).setVisibility(View.VISIBLE);
            lr_part1.getChildAt(3).setVisibility(View.VISIBLE);
            lr_part1.getChildAt(8).setVisibility(View.VISIBLE);
            lr_part1.getChildAt(9).setVisibility(View.VISIBLE);
            layout_explore.setVisibility(View.GONE);

            setAttackButton(sign_container_weapon1, btn_weapon1, text_btn_weapon1, weapon1, sign1, wName1, w1);
            setAttackButton(sign_container_weapon2, btn_weapon2, text_btn_weapon2, weapon2, sign2, wName2, w2);
            setAttackButton(sign_container_weapon3, btn_weapon3, text_btn_weapon3, weapon3, sign3, wName3, w3);
            setAttackButton(sign_container_weapon4, btn_weapon4, text_btn_weapon4, weapon4, sign4, wName4, w4);

            // show a speed penalty when slower than the monster
            String warn_msg = "";
            if(player_speed < monster_speed){
                // The penalty percent comes from the speed gap, which is clamped at -3 and then
                // mapped through (gap+5)*20. A gap of -1 shows " - 80%", -2 shows " - 60%", and -3
                // or anything lower shows " - 40%". Nothing is appended when the player is as fast
                // as the monster or faster.
                warn_msg = String.valueOf((((player_speed-monster_speed)<-3 ? -3 : player_speed-monster_speed)+5)*20).concat("%");
                warn_msg = " - "+warn_msg;
            }
            // Unarmed attack shows the enhanced attack, and the speed penalty text is appended
            // after it.
            text_btn_weapon5.setText("Unarmed Attack"+"\n"+"["+String.valueOf(player_attack+attack_enhanced)+"] ".concat(warn_msg));
            // setCompoundDrawables draws nothing unless the drawable's bounds were set first.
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


            setDefenseButton(sign_container_weapon1, btn_weapon1, text_btn_weapon1, weapon1, sign1, wName1, w1);
            setDefenseButton(sign_container_weapon2, btn_weapon2, text_btn_weapon2, weapon2, sign2, wName2, w2);
            setDefenseButton(sign_container_weapon3, btn_weapon3, text_btn_weapon3, weapon3, sign3, wName3, w3);
            setDefenseButton(sign_container_weapon4, btn_weapon4, text_btn_weapon4, weapon4, sign4, wName4, w4);
            // Unarmed defense shows armor plus armor_enhanced. Weapon defense buttons do not add
            // armor_enhanced.
            text_btn_weapon5.setText("Unarmed Defense" + "\n["+String.valueOf(player_armor+armor_enhanced)+"]");
            text_btn_weapon5.setCompoundDrawables(shield, null, null, null);

            setItemButton(btn_item1,item1,iName1);
            setItemButton(btn_item2,item2,iName2);
            setItemButton(btn_item3,item3,iName3);
            setItemButton(btn_item4,item4,iName4);
        }


        // The status refresh runs last, after every button for the turn has been rebuilt.
        displayBattleStatusForPlayer();
    }

    private void onProgressEvent(){
        // Only stages 1 to 4 can trigger a condition, never the intro or the final encounter. The
        // condition checked depends on the level, and each flag blocks that condition from being
        // applied twice while it stays set.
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
     * Each block checks both its flag and the current level. A flag left set from an earlier level
     * therefore does not apply its penalty again here. Each call lowers the stat once more, so
     * this must run only when a flag has just been set.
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
            // hp_gap serves as the player's max hp. The curse lowers it by 2, and current hp is
            // clamped to the new cap: from 10 the cap becomes 8, and hp 9 drops to 8.
            hp_gap = hp_gap -2;
            if(player_hp > hp_gap) player_hp = hp_gap;
            findViewById(R.id.img_curse).setVisibility(View.VISIBLE);
            tv_info.append("\n\n");
            tv_info.append(Html.fromHtml("You got bestowed a"+"<font color='#ff0000'> cursed mark! </font>"+" Your max hp is decreased by <font color='#ff0000'>2</font>"));
        }
    }

    /**
     * The parameters shadow the level and stage fields. monster_name is joined into the text when
     * the arrays are built, so it must be set before this call. The strings are HTML markup, not
     * plain text.
     */
    private String setDialogue(int level, int stage){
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
        String[][] d_all = {d0, d1, d2, d3, d4, d5};
        // The level must be 1 to 5 and the stage 0 to 5. Level 0 maps to the empty d0 and throws,
        // as does any index outside these ranges. Stage 0 is the area intro, and stages 1 to 5 are
        // encounters.
        return d_all[level][stage];
    }

    private void setAttackButton(LinearLayout signContainer, LinearLayout button, TextView text_button, int[] weapon, int[] sign, String w_name, int weapon_set){
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
        // The container is cleared first so that signs from earlier turns do not pile up when the
        // loop adds new ones.
        signContainer.removeAllViews();

        // A weapon shows as an attack only if its array has exactly 8 entries, weapon[5] is
        // positive and its set flag is 1. The weapon fields start as new int[7], so every slot
        // reads "none" until a length-8 array is assigned.
        if(weapon.length != 8 || weapon[5] <= 0 || !(weapon_set==1)){
            text_button.setTextColor(Color.BLACK);
            text_button.setCompoundDrawables(null,null,null,null);
            text_button.setText("none");
            button.setVisibility(View.INVISIBLE);
            button.setEnabled(false);
        }else{
            // One sign is drawn per entry of the sign array. The sign fields start with length 0,
            // so no signs appear until a longer array is assigned. The values are overwritten on
            // every call, so they are re-rolled each turn.
            for(int i = 0; i < sign.length; i++){
                sign[i] = random(1,4);

                TextView Text_sign = new TextView(this);
                signContainer.addView(Text_sign);
                // Signs are square at 6.5% of widthPixel. A width of 1080 gives 70 px sides and a
                // text size of 10.8, which setTextSize reads as sp.
                Text_sign.getLayoutParams().width = (int) (widthPixel*0.065);
                Text_sign.getLayoutParams().height = (int) (widthPixel*0.065);
                Text_sign.setGravity(Gravity.CENTER);
                Text_sign.setTypeface(typeface);
                Text_sign.setTextSize((float) (widthPixel*0.0100));
                Text_sign.setTextColor(Color.BLACK);

                // Values 1 to 4 select one of four backgrounds, and any other value leaves the
                // sign without one.
                if(sign[i]==1) Text_sign.setBackgroundResource(R.drawable.i_sign5);
                else if(sign[i]==2) Text_sign.setBackgroundResource(R.drawable.i_sign6);
                else if(sign[i]==3) Text_sign.setBackgroundResource(R.drawable.i_sign7);
                else if(sign[i]==4) Text_sign.setBackgroundResource(R.drawable.i_sign8);
            }
            text_button.setText(w_name.concat(" ")+ "\n" +"[".concat((String.valueOf(weapon[1]).concat(" - ").concat(String.valueOf(weapon[2]))).concat("] ")));
            text_button.setCompoundDrawables(sword, null, null, null);
            // A weapon[5] of 3 or less turns the label red, and above 3 it stays black.
            if(weapon[5]>3){
                text_button.setTextColor(Color.BLACK);
            }else{
                text_button.setTextColor(Color.parseColor("#ff0000"));
            }
        }
    }

    private void setDefenseButton(LinearLayout signContainer, LinearLayout button, TextView text_button, int[] weapon, int[] sign, String w_name, int weapon_set){
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
        signContainer.removeAllViews();
        // Unlike the attack button, the set flag is not checked here, so any weapon with 8 entries
        // and a positive weapon[5] can be chosen for defense.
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
            // Only set 2 adds weapon[1] to the shown armor. With player_armor 3 and weapon[1] 2
            // the button reads "[5]", and any other set reads "[3]".
            if(weapon_set==2){
                text_button.setText(w_name.concat(" ")+ "\n["+String.valueOf(player_armor+weapon[1])+"]");
            }else{
                text_button.setText(w_name.concat(" ")+ "\n["+String.valueOf(player_armor)+"]");
            }
            if(weapon[5]>3){
                text_button.setTextColor(Color.BLACK);
            }else{
                text_button.setTextColor(Color.parseColor("#ff0000"));
            }
        }
    }

    private void setItemButton(TextView button, int[] item,String item_name){
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
        button.setTextColor(Color.BLACK);

        // An item needs at least 3 entries to read item[2], yet only length 1 or less is rejected
        // here. The fields start as int[7] filled with zeros, so each slot stays hidden until
        // item[2] becomes positive.
        if(item.length <=1 || item[2] <= 0){
            button.setTextColor(Color.BLACK);
            button.setText("none");
            // Empty items use GONE and take no space, while empty weapons use INVISIBLE and keep
            // their place in the row.
            button.setVisibility(View.GONE);
            button.setEnabled(false);
        }else{
            button.setText(item_name.concat(" ")+ "\n"+"(".concat(String.valueOf(item[2]).concat(")")));

            // On the monster's turn the items stay listed but are disabled and shown in black at
            // 0x50 alpha.
            if(isPlayerTurn == false){
                button.setEnabled(false);
                button.setTextColor(Color.parseColor("#50000000"));
            }
        }
    }
}
