/*
 * Opens the logo, the menu and a played run in a phone-sized configuration, and checks that each
 * screen's key view shows and that the portal still reaches a monster.
 */
package com.melnemex.adventure.rpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every screen also opens as a 1080 x 1920 phone; the other tests run at the default size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScreenSizeTest extends GameTestBase {

    @Test
    public void everyScreenOpensOnAPhone() {
        // 360dp at the xxhdpi factor of 3 gives 1080 pixels, which shows the qualifier took
        // effect.
        assertEquals(1080, app().getResources().getDisplayMetrics().widthPixels);
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertTrue(shown(logo, R.id.tv_logo));
        MenuActivity menu = menu();
        assertTrue(shown(menu, R.id.tv_new));
        MainActivity main = playedRun();
        assertTrue(shown(main, R.id.lr_character));
        click(main, R.id.btn_portal);
        explore(main);
        assertEquals("Fight", text(main, R.id.btn_explore));
    }
}
