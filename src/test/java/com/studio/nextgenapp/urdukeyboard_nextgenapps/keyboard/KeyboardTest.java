/*
 * Types into a real field through KeyboardHost and checks the text that arrives there: letters
 * with shift, caps lock, delete and enter, the symbol and Urdu pages, sentence phrases, long-press
 * digits, the enter key's action label, each listed background and Alt+Space. Each test gets a
 * fresh host, so the field starts empty and the keyboard starts on the page that the saved
 * settings choose.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    private static final int SHIFT = -1, CAPS_ON = -11, CAPS_OFF = -12, DELETE = -5, ENTER = 10, SPACE = 32;
    private static final int ENGLISH = 100000, URDU = 300000, SYMBOLS = 200000, ABC = -2;

    private KeyboardHost host;

    @Before
    public void startKeyboard() {
        host = new KeyboardHost();
    }

    @Test
    public void englishPageTypesWithShiftCapsLockDeleteAndEnter() {
        // Character keys are tapped by their own character, which is their first code.
        host.tap('h', 'i', SPACE);
        host.tap(SHIFT, 'A');
        host.tap('b');
        host.tap(SHIFT, CAPS_ON, 'C', 'D', CAPS_OFF, 'e');
        host.tap(DELETE, ENTER, 'x');
        // Traced: "hi " first; shift covers only the next letter, so A then b; shift and caps on
        // lock capitals for C and D; caps off gives e, which delete removes; enter adds a newline
        // and then x.
        assertEquals("hi AbCD\nx", host.text());
    }

    @Test
    public void symbolPagesTypeAndTurnBackToTheLetters() {
        // On the symbols page shift turns to a second page for '~' and '\\', shift again turns
        // back for '1', and ABC returns to the letters.
        host.tap(SYMBOLS, '@', SHIFT, '~', '\\', SHIFT, '1', ABC, 'a');
        assertEquals("@~\\1a", host.text());
    }

    @Test
    public void urduPageTypesUrduAndComesBackAtTheNextStart() {
        host.tap(URDU, 'ق', 'و', SHIFT, 'ث');
        assertEquals("قوث", host.text());

        // Restarting on the field keeps the Urdu page; after switching to English, the next start
        // opens on English.
        host.start(EditorInfo.IME_NULL);
        host.tap('ع');
        host.tap(ENGLISH, 'a');
        host.start(EditorInfo.IME_NULL);
        host.tap('b');
        assertEquals("قوثعab", host.text());
    }

    @Test
    public void sentenceKeysTypeTheirPhrasesAndShiftTurnsThePage() {
        host.tool(R.id.sentence_img).performClick();
        // The sentence keys all have code 0, so host.key takes the first one on each page; shift
        // turns to the next page of phrases.
        host.tap(0, SHIFT, 0);
        assertEquals("السلام علیکم" + "صبح بخیر", host.text());
    }

    @Test
    public void longPressTypesTheHintedDigit() {
        // A one-second hold on q types 1, and on ق the Arabic-Indic digit one.
        host.longPress('q');
        host.tap(URDU);
        host.longPress('ق');
        assertEquals("1١", host.text());
    }

    @Test
    public void enterKeyShowsTheEditorsAction() {
        // A multi-line field adds IME_FLAG_NO_ENTER_ACTION, which CustomKeyboard's mask keeps, so
        // no action would match; single-line leaves the action alone.
        host.field.setSingleLine();
        host.start(EditorInfo.IME_ACTION_SEARCH);
        // Switching to Urdu after the start checks that the label also shows on that page's enter
        // key.
        host.tap(URDU);
        assertEquals("Search", host.key(ENTER).label.toString());
        // An unspecified action falls to CustomKeyboard's default case, which clears the label and
        // brings back the icon.
        host.start(EditorInfo.IME_ACTION_UNSPECIFIED);
        assertEquals(null, host.key(ENTER).label);
    }

    @Test
    public void everyThemeOpensItsLayoutAndDraws() {
        String[] latin = {"whitegreen_bg", "peach_bg", "goldendark_bg", "greenish_bg", "neon_bg", "bluissh_bg",
                "navyblue_bg", "redvine_bg", "twilight_bg", "burjalarab_bg", "prussian_bg", "ramadan_one_bg",
                "ramadan_two_bg", "ramadan_three_bg", "mosque_bg"};
        String[] custom = {"dark_bg", "red_bg", "blue_bg", "blueclassic_bg", "darkblue_bg", "white_bg",
                "whiteclassic_bg", "green_bg", "greenclassic_bg", "lightgreen_bg", "purple_bg", "purpleclassic_bg",
                "orange_bg", "orangeclassic_bg", "pink_bg", "darkneon_bg", "space_bg", "bluetech_bg",
                "cerulean_bg", "zircon_bg", "violet_bg", "alhamdulilah_bg", "americano_bg"};
        SharedPreferencesContainer prefs = new SharedPreferencesContainer(RuntimeEnvironment.getApplication());
        for (String[] themes : new String[][]{latin, custom}) {
            for (String theme : themes) {
                prefs.setKeyboardBackground(theme);
                host.start(EditorInfo.IME_NULL);
                KeyboardView view = host.keyboardView();
                // The theme name is the failure message; the first list must open
                // LatinKeyboardView and the second CustomKeyboardView.
                assertSame(theme, themes == latin ? LatinKeyboardView.class : CustomKeyboardView.class, view.getClass());
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                // Turning pages under each background also builds and shows its Urdu and English
                // layouts.
                host.tap(URDU, SHIFT, ENGLISH);
            }
        }

        // The saved background changes while the keyboard stays shown, and the view built for
        // peach_bg must still draw.
        prefs.setKeyboardBackground("peach_bg");
        host.start(EditorInfo.IME_NULL);
        prefs.setKeyboardBackground("orange_bg");
        KeyboardView view = host.keyboardView();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void altSpaceTypesAndroid() {
        // Alt with the hardware space key goes straight to onKeyDown, bypassing the on-screen
        // keys.
        host.service.onKeyDown(KeyEvent.KEYCODE_SPACE,
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE, 0, KeyEvent.META_ALT_ON));
        assertEquals("android", host.text());
    }
}
