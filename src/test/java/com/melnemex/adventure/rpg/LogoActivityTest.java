/*
 * Follows the splash screen from launch to hand-off. It checks that the logo and a non-empty title
 * in the asset font are shown and that Back does not close the screen. After about two seconds the
 * splash starts the menu and finishes itself. The started intent is then used to build the menu,
 * which must come up with New visible.
 */
package com.melnemex.adventure.rpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the splash, launched as the launcher launches it, hands over to the menu. */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest extends GameTestBase {

    @Test
    public void splashShowsTheLogoThenOpensTheMenu() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        System.out.println("Started LogoActivity");

        assertTrue(shown(logo, R.id.img_logo));
        TextView title = logo.findViewById(R.id.tv_logo);
        assertTrue(title.isShown());
        assertFalse(title.getText().toString().isEmpty());
        // Checking against DEFAULT first fails plainly when no custom font is applied; the next
        // line then pins the exact asset.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        assertEquals(Typeface.createFromAsset(logo.getAssets(), "font/font4.otf"), title.getTypeface());

        logo.onBackPressed();
        assertFalse("Back must not close the splash", logo.isFinishing());

        // Nothing has started after 1900 ms and the menu has started after 2100 ms, so the splash
        // delay must fall inside that window.
        idle(1900);
        assertEquals(null, shadowOf(logo).getNextStartedActivity());
        idle(200);
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_new).getVisibility());
        System.out.println("MenuActivity opened: " + text(menu, R.id.tv_new) + " / " + text(menu, R.id.tv_continue));
    }
}
