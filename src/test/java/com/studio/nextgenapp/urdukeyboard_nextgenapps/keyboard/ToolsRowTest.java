/*
 * Drives the keyboard's tools row through a KeyboardHost under Robolectric. The emoji tool must
 * open a popup whose grid types emoji and whose second child deletes. The mic tool must start an
 * English speech recognizer and type only the first result it gets back. The settings and themes
 * tools must start their activities. Each test gets a fresh host from the @Before method, so typed
 * text and open popups do not carry from one test to the next.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.ViewGroup;
import android.widget.GridView;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.ui.SettingsActivity;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.ui.ThemesActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

@RunWith(RobolectricTestRunner.class)
public class ToolsRowTest {
    private KeyboardHost host;

    @Before
    public void startKeyboard() {
        host = new KeyboardHost();
    }

    @Test
    public void emojiPopupTypesEmojiAndItsBackspaceDeletes() {
        host.tool(R.id.emoji_img).performClick();
        assertTrue(host.service.popup.isShowing());

        // The popup content is expected to be a layout whose first child is the grid and whose
        // second is the backspace button.
        ViewGroup content = (ViewGroup) host.service.popup.getContentView();
        GridView grid = (GridView) content.getChildAt(0);
        // Positions 0 and 2 are read before the clicks, so the check does not depend on which
        // emoji the list holds.
        String first = (String) grid.getItemAtPosition(0);
        String second = (String) grid.getItemAtPosition(2);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        assertEquals(first + second, host.text());

        // One backspace must remove only the last emoji typed, leaving the first, even though an
        // emoji can span more than one char.
        content.getChildAt(1).performClick();
        assertEquals(first, host.text());
    }

    @Test
    public void micTypesWhatWasSaidAndAnErrorTypesNothing() {
        // A letter typed before dictation shows that recognized text is added after what is there,
        // not put in its place.
        host.tap('a');
        host.tool(R.id.mic_img).performClick();
        // Each mic tap is expected to create a new recognizer, so the latest one is fetched again
        // after the second tap.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("en", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // A recognition error must leave the field unchanged, still just "a".
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("a", host.text());

        host.tool(R.id.mic_img).performClick();
        Bundle results = new Bundle();
        // Two candidates are given; only the first is typed, giving "ahello world" with no space
        // inserted before it.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Arrays.asList("hello world", "hollow word")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals("ahello world", host.text());
    }

    @Test
    public void settingsAndThemesToolsOpenTheirScreens() {
        // getNextStartedActivity pops started intents in order, so each assertion reads the intent
        // started by the click just before it.
        host.tool(R.id.setting_img).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        host.tool(R.id.theme_img).performClick();
        assertEquals(ThemesActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
