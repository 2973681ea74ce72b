/*
 * Tests the setup flow. Three tutorial slides move on once this keyboard is enabled, then once it
 * is the default, and the third opens home. The ToturialActivity guide picks its step image from
 * the same system state. Robolectric fakes that state: setEnabled fills the shadow
 * InputMethodManager's enabled list, and SplashTest.setDefaultKeyboard writes the secure
 * default-input-method setting. Started screens are read with SplashTest.nextStarted, which pops
 * the next started intent.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import static com.studio.nextgenapp.urdukeyboard_nextgenapps.ui.SplashTest.OTHER_KEYBOARD;
import static com.studio.nextgenapp.urdukeyboard_nextgenapps.ui.SplashTest.THIS_KEYBOARD;
import static com.studio.nextgenapp.urdukeyboard_nextgenapps.ui.SplashTest.nextStarted;
import static com.studio.nextgenapp.urdukeyboard_nextgenapps.ui.SplashTest.setDefaultKeyboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    /**
     * Registers one InputMethodInfo for this app's CustomInputMethodService when enabled, or an
     * empty list when not.
     */
    private static void setEnabled(boolean enabled) {
        InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(enabled ? Collections.singletonList(new InputMethodInfo(
                "com.studio.nextgenapp.urdukeyboard_nextgenapps", "keyboard.CustomInputMethodService", "Urdu", null))
                : Collections.emptyList());
    }

    @Test
    public void slideOneGoesOnOnceTheKeyboardIsEnabled() {
        setEnabled(false);
        ActivityController<TutorialActivityOne> slide = Robolectric.buildActivity(TutorialActivityOne.class).setup();
        // While the keyboard is not enabled, the button opens the system input-method settings and
        // the slide stays open.
        slide.get().findViewById(R.id.imageView_enable).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted());
        assertFalse(slide.get().isFinishing());

        setEnabled(true);
        // Pausing and resuming stands for coming back from settings; on resume the slide must
        // notice the keyboard is enabled and go to slide two.
        slide.pause().resume();
        assertEquals(TutorialActivityTwo.class.getName(), nextStarted());
        assertTrue(slide.get().isFinishing());
    }

    @Test
    public void slideTwoGoesOnOnceTheKeyboardIsTheDefault() {
        setDefaultKeyboard(OTHER_KEYBOARD);
        // Focus is given at once because the test expects slide two to recheck the default when it
        // regains window focus.
        ActivityController<TutorialActivityTwo> slide =
                Robolectric.buildActivity(TutorialActivityTwo.class).setup().windowFocusChanged(true);
        slide.get().findViewById(R.id.imageView_select).performClick();
        // Losing focus, as when a picker opens over the slide, must not move on while another
        // keyboard is the default.
        slide.windowFocusChanged(false);
        assertFalse(slide.get().isFinishing());

        setDefaultKeyboard(THIS_KEYBOARD);
        slide.windowFocusChanged(true);
        assertEquals(TutorialActivityThree.class.getName(), nextStarted());
        assertTrue(slide.get().isFinishing());
    }

    @Test
    public void slideThreeOpensHome() {
        TutorialActivityThree slide = Robolectric.buildActivity(TutorialActivityThree.class).setup().get();
        slide.findViewById(R.id.imageView_finish).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(slide.isFinishing());
    }

    /**
     * Sets both system states before building so onCreate sees them; each call builds a new
     * activity.
     */
    private static ToturialActivity guide(boolean enabled, String defaultKeyboard) {
        setEnabled(enabled);
        setDefaultKeyboard(defaultKeyboard);
        return Robolectric.buildActivity(ToturialActivity.class).setup().get();
    }

    /**
     * Identifies the resource behind imageView_4's background by its ConstantState, which
     * drawables loaded from one resource share.
     */
    private static void assertStep(ToturialActivity guide, int image) {
        ImageView select = guide.findViewById(R.id.imageView_4);
        assertSame(guide.getResources().getDrawable(image).getConstantState(), select.getBackground().getConstantState());
    }

    @Test
    public void guideShowsTheStepThatSystemStateGives() {
        // Not enabled shows select_t, and tapping the image opens the input-method settings.
        ToturialActivity guide = guide(false, OTHER_KEYBOARD);
        assertStep(guide, R.drawable.select_t);
        guide.findViewById(R.id.imageView_4).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted());

        guide = guide(true, OTHER_KEYBOARD);
        // Enabled but not the default shows enable_t and makes the next_ button visible.
        assertStep(guide, R.drawable.enable_t);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.next_).getVisibility());

        // Enabled and the default shows finish_t; tapping it opens home and finishes the guide.
        guide = guide(true, THIS_KEYBOARD);
        assertStep(guide, R.drawable.finish_t);
        guide.findViewById(R.id.imageView_4).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guidesNextRechecksTheDefault() throws InterruptedException {
        ToturialActivity guide = guide(true, OTHER_KEYBOARD);
        // The default changes after the guide is built, so only the next_ click can notice it.
        setDefaultKeyboard(THIS_KEYBOARD);
        View next = guide.findViewById(R.id.next_);
        next.performClick();
        // The recheck may land later on the main thread, so the loop sleeps and drains the main
        // looper up to 100 times, about two seconds, until next_ hides.
        for (int i = 0; i < 100 && next.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, next.getVisibility());
        assertStep(guide, R.drawable.finish_t);
    }

    @Test
    public void guidesHelpOpensAndBackAsksToExit() {
        ToturialActivity guide = guide(false, OTHER_KEYBOARD);
        guide.findViewById(R.id.imageView_3).performClick();
        assertEquals(HelpActivity.class.getName(), nextStarted());

        // Back must show an exit dialog instead of finishing. The positive button finishes the
        // guide once the main looper has run the work posted by the click.
        guide.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
    }
}
