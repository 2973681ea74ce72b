/*
 * Checks that choices made on the home, themes and settings screens are written to
 * SharedPreferencesContainer and that a KeyboardHost built afterwards follows them. Robolectric
 * gives each test fresh preferences, so every test starts from the stored defaults. Each host is
 * built only after the choice, so it reads the new values.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import static com.studio.nextgenapp.urdukeyboard_nextgenapps.ui.SplashTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard.KeyboardHost;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard.LatinKeyboardView;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard.SharedPreferencesContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemesAndSettingsTest {
    /**
     * Reads the same store that the screens and the keyboard use.
     */
    private final SharedPreferencesContainer prefs = new SharedPreferencesContainer(RuntimeEnvironment.getApplication());

    @Test
    public void homeOpensThemesSettingsAndTheSetupGuide() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_themes).performClick();
        assertEquals(ThemesActivity.class.getName(), nextStarted());
        home.findViewById(R.id.btn_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted());
        home.findViewById(R.id.btn_setup).performClick();
        assertEquals(ToturialActivity.class.getName(), nextStarted());
    }

    @Test
    public void aThemeTappedInAnySetIsStoredAndTheKeyboardOpensInIt() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView two = home.findViewById(R.id.theme_set_two);
        // Tapping the second theme of set two stores its background and index 1 as the premium
        // position, and the classic position reads -1.
        two.getChildAt(1).performClick();
        assertEquals("peach_bg", prefs.getKeyboardBackground());
        assertEquals(1, prefs.getPremiumPosition());
        assertEquals(-1, prefs.getPosition());

        RecyclerView three = home.findViewById(R.id.theme_set_three);
        // A tap in set three stores its index as the Islamic premium position and resets set two's
        // position to -1, so only one set holds a selection.
        three.getChildAt(0).performClick();
        assertEquals("ramadan_one_bg", prefs.getKeyboardBackground());
        assertEquals(0, prefs.getPremiumIslamicPosition());
        assertEquals(-1, prefs.getPremiumPosition());

        KeyboardHost host = new KeyboardHost();
        // For this theme the host must use LatinKeyboardView, with a ColorDrawable background of
        // the expected color.
        assertSame(LatinKeyboardView.class, host.keyboardView().getClass());
        assertEquals(0xFF1A1A4A, ((ColorDrawable) host.keyboardView().getBackground()).getColor());
    }

    @Test
    public void aClassicThemeTappedIsStoredAndTheButtonFollowsTheKeyboard() {
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        RecyclerView grid = themes.findViewById(R.id.my_recycler_view_urdu);
        // The third cell is index 2, which is stored as the classic position.
        grid.getChildAt(2).performClick();
        assertEquals("blue_bg", prefs.getKeyboardBackground());
        assertEquals(2, prefs.getPosition());

        KeyboardHost host = new KeyboardHost();
        // getCreatedFromResId tells which drawable resource the keyboard background was loaded
        // from.
        assertEquals(R.drawable.blue_bg, shadowOf(host.keyboardView().getBackground()).getCreatedFromResId());
        FloatingActionButton button = themes.findViewById(R.id.fab);
        // The themes screen's button icon follows the keyboard window: keyboard_hide_white while
        // it is shown, ic_keyboard_with_cord after hideWindow.
        assertEquals(R.drawable.keyboard_hide_white, shadowOf(button.getDrawable()).getCreatedFromResId());
        host.service.hideWindow();
        assertEquals(R.drawable.ic_keyboard_with_cord, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingsAreStoredAndTheKeyboardFollowsThem() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each switch is toggled once from its default, so sound and vibration turn on and popup
        // turns off.
        settings.findViewById(R.id.switch_sound).performClick();
        settings.findViewById(R.id.switch_vibration).performClick();
        settings.findViewById(R.id.switch_popup).performClick();
        assertTrue(prefs.getSound());
        assertTrue(prefs.getVibration());
        assertFalse(prefs.getPopup());

        KeyboardHost host = new KeyboardHost();
        host.tap('a');
        Vibrator vibrator = (Vibrator) host.service.getSystemService(Context.VIBRATOR_SERVICE);
        // With vibration on, one key tap must vibrate for 50 ms; with popup off, the key preview
        // is disabled.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        assertFalse(host.keyboardView().isPreviewEnabled());
    }
}
