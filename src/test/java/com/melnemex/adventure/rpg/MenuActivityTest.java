/*
 * Covers the menu's flows: the how-to panel, the storage permission check in front of New and
 * Continue, class locks read from resultFile.txt, and the intents that a class button or Continue
 * hands to the game. Each test writes the result and save files into the app's files directory
 * before it builds the menu, since the menu's state depends on those files as it is set up.
 */
package com.melnemex.adventure.rpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest extends GameTestBase {

    @Test
    public void howToOpensAndBackClosesItThenTheMenu() {
        MenuActivity menu = menu();
        assertFalse(shown(menu, R.id.scroll_tutorial));

        click(menu, R.id.img_how);
        assertTrue(shown(menu, R.id.scroll_tutorial));
        LinearLayout lines = (LinearLayout) ((ScrollView) menu.findViewById(R.id.scroll_tutorial)).getChildAt(0);
        // A heading and then 12 title-and-text pairs. Every odd index is a title and must carry a
        // left icon.
        assertEquals(25, lines.getChildCount());
        assertEquals("How Game Works:", ((TextView) lines.getChildAt(0)).getText().toString());
        for (int i = 1; i < 25; i += 2) {
            assertNotNull("title " + i + " has its icon", ((TextView) lines.getChildAt(i)).getCompoundDrawables()[0]);
        }
        assertEquals("Hit Points", ((TextView) lines.getChildAt(1)).getText().toString());

        // Back closes the panel first, and only the second Back finishes the menu.
        menu.onBackPressed();
        assertFalse(shown(menu, R.id.scroll_tutorial));
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void newAsksForThePermissionBeforeItShowsTheClasses() {
        // A user who denied the request once is asked again when the menu opens.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        MenuActivity menu = menu();
        // With the rationale flag set, opening the menu requests the permission. Until it is
        // granted, New only shows a toast and the class panel stays hidden.
        assertNotNull(shadowOf(menu).getLastRequestedPermission());
        click(menu, R.id.tv_new);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("permission"));
        assertFalse(shown(menu, R.id.lr_class));

        allowStorage();
        click(menu, R.id.tv_new);
        assertTrue(shown(menu, R.id.lr_class));
        click(menu, R.id.btn_back);
        assertFalse(shown(menu, R.id.lr_class));

        click(menu, R.id.tv_new);
        // Back while the class panel is open hides the panel and keeps the menu running.
        menu.onBackPressed();
        assertFalse(shown(menu, R.id.lr_class));
        assertFalse(menu.isFinishing());
    }

    @Test
    public void completionsUnlockOneClassEach() throws Exception {
        // A count of n unlocks classes 1 to n+1 as "Choose" and locks the rest, so 0 opens only
        // class 1 and 3 or more open all four. Each count is checked on a freshly built menu.
        for (int completed = 0; completed <= 4; completed++) {
            write("resultFile.txt", "{\"completed\":" + completed + "}");
            MenuActivity menu = menu();
            int[] buttons = {R.id.btn_class1, R.id.btn_class2, R.id.btn_class3, R.id.btn_class4};
            for (int k = 0; k < 4; k++) {
                boolean open = k <= completed;
                TextView button = menu.findViewById(buttons[k]);
                assertEquals("class " + (k + 1) + " after " + completed, open ? "Choose" : "Locked", button.getText().toString());
                assertEquals(open, button.isEnabled());
            }
        }
    }

    @Test
    public void aMissingResultFileCountsAsNoCompletion() throws Exception {
        // With no result file the menu creates one that holds 0 completions, which unlocks only
        // class 1.
        assertFalse(file("resultFile.txt").exists());
        MenuActivity menu = menu();
        assertEquals("{\"completed\":0}", read("resultFile.txt"));
        assertTrue(menu.findViewById(R.id.btn_class1).isEnabled());
        assertFalse(menu.findViewById(R.id.btn_class2).isEnabled());
    }

    @Test
    public void aClassButtonStartsANewRunAndDropsTheOldSave() throws Exception {
        write("resultFile.txt", "{\"completed\":3}");
        write("savedFile1.txt", "{}");
        allowStorage();
        MenuActivity menu = menu();
        // Class 3 is open because of 3 completions. Its intent carries that class's stats, mode 1
        // with an empty output for a new run, and the completion count, and the old save file is
        // deleted before the menu finishes.
        Intent intent = clickAndTakeStarted(menu, R.id.btn_class3);

        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(10, intent.getIntExtra("hp_gap", -1));
        assertEquals(1, intent.getIntExtra("attack", -1));
        assertEquals(1, intent.getIntExtra("armor", -1));
        assertEquals(0, intent.getIntExtra("speed", -1));
        assertEquals(0, intent.getIntExtra("gold", -1));
        assertEquals(1, intent.getIntExtra("mode", -1));
        assertEquals("", intent.getStringExtra("output"));
        assertEquals(3, intent.getIntExtra("completed", -1));
        assertFalse(file("savedFile1.txt").exists());
        assertTrue(menu.isFinishing());

        // The game opened with this intent starts in the intro and keeps the hp_gap it was given.
        MainActivity main = main(intent);
        assertTrue(shown(main, R.id.lr_intro));
        assertEquals(10, main.hp_gap);
    }

    @Test
    public void continueResumesOnlyWhenASaveExists() throws Exception {
        allowStorage();
        // Without a save file, Continue is disabled and grey.
        TextView greyed = menu().findViewById(R.id.tv_continue);
        assertFalse(greyed.isEnabled());
        assertEquals(Color.parseColor("#808080"), greyed.getCurrentTextColor());

        write("resultFile.txt", "{\"completed\":2}");
        // The save text has a newline, and the intent's output has none, so Continue hands over
        // the file's lines joined with nothing between them, together with mode 2.
        write("savedFile1.txt", "{\"a\":\n1}");
        MenuActivity menu = menu();
        assertTrue(menu.findViewById(R.id.tv_continue).isEnabled());
        Intent intent = clickAndTakeStarted(menu, R.id.tv_continue);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("mode", -1));
        assertEquals("{\"a\":1}", intent.getStringExtra("output"));
        assertEquals(2, intent.getIntExtra("completed", -1));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void continueWithoutThePermissionAsksForItThenResumesTheSaveOnTheGrant() throws Exception {
        write("savedFile1.txt", "{}");
        // No permission is granted here, so Continue cannot go straight to the game.
        MenuActivity menu = menu();
        click(menu, R.id.tv_continue);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("permission"));
        // The only activity started is the system's permission request, not the game.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertNull(started.getComponent());
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());

        // The grant rereads the files; the save is passed on once, not twice.
        allowStorage();
        menu.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("{}", clickAndTakeStarted(menu, R.id.tv_continue).getStringExtra("output"));
    }
}
