package com.melnemex.adventure.rpg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the screens as the app does: the menu's buttons hand their intents on to the game. */
abstract class GameTestBase {

    Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Plays the user who allows the storage permission that the menu asks for. */
    void allowStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    File file(String name) {
        return new File(app().getFilesDir(), name);
    }

    void write(String name, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    MenuActivity menu() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** Clicks a view of the activity and returns the activity that the click started. */
    Intent clickAndTakeStarted(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** A new run of class 1, started by the menu's class button. */
    MainActivity newRun() {
        allowStorage();
        return main(clickAndTakeStarted(menu(), R.id.btn_class1));
    }

    /** A new run of class 1 with the tutorial's eight Next taps done. */
    MainActivity playedRun() {
        MainActivity main = newRun();
        for (int i = 0; i < 8; i++) {
            click(main, R.id.btn_progress);
        }
        return main;
    }

    /** Resumes the saved run through the menu's Continue. */
    MainActivity resume() {
        allowStorage();
        return main(clickAndTakeStarted(menu(), R.id.tv_continue));
    }

    void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    boolean shown(android.app.Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    LinearLayout part1(MainActivity main) {
        return main.findViewById(R.id.lr_part1);
    }

    /** The "Level X Stage Y/5" line of the portal. */
    String stageLine(MainActivity main) {
        return ((TextView) part1(main).getChildAt(0)).getText().toString();
    }

    /** Taps Explore until the portal offers a fight. */
    void explore(MainActivity main) {
        assertEquals("Explore", text(main, R.id.btn_explore));
        click(main, R.id.btn_explore);
    }

    /** Starts the fight with the given speeds, so the faster side moves first. */
    MainActivity fight(MainActivity main, int playerSpeed, int monsterSpeed) {
        main.player_speed = playerSpeed;
        main.monster_speed = monsterSpeed;
        click(main, R.id.btn_explore);
        return main;
    }

    /** Finishes the monster with one unarmed blow on the player's turn. */
    void killBareHanded(MainActivity main) {
        main.monster_hp = 1;
        main.monster_armor = 0;
        click(main, R.id.btn_weapon5);
    }

    /** The buy button of a market row: child 0 of the row's fifth child. */
    TextView buyButton(LinearLayout list, int row) {
        return (TextView) ((LinearLayout) ((LinearLayout) list.getChildAt(row)).getChildAt(4)).getChildAt(0);
    }

    /** Taps the buy button of a row of the given market list and returns it. */
    TextView buy(MainActivity main, int list, int row) {
        TextView button = buyButton(main.findViewById(list), row);
        button.performClick();
        return button;
    }

    /** Taps the sign buttons in the order of the signs drawn for a weapon, then lets the board close. */
    void enterSigns(MainActivity main, int[] signs) {
        int[] buttons = {R.id.btn_sign1, R.id.btn_sign2, R.id.btn_sign3, R.id.btn_sign4};
        for (int sign : signs) {
            click(main, buttons[sign - 1]);
        }
        idle(400);
    }
}
