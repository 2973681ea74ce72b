/*
 * Tests the Splash screen, the privacy policy list it opens and its exit dialog. It also holds
 * helpers the other ui tests import: the two keyboard ids, setDefaultKeyboard and nextStarted. The
 * ad classes used here fill each slot synchronously, so ad views can be checked right after setup.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.adapters.PrivacyPolicyAdapter;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.models.PrivacyContentModel;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Component ids in the package/.Class form that the default-input-method setting holds;
     * THIS_KEYBOARD names this app's CustomInputMethodService.
     */
    static final String THIS_KEYBOARD =
            "com.studio.nextgenapp.urdukeyboard_nextgenapps/.keyboard.CustomInputMethodService";
    static final String OTHER_KEYBOARD = "com.android.inputmethod.latin/.LatinIME";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installed() {
        // Grants the internet and network-state permissions before each test.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /**
     * Writes the secure setting directly; passing null leaves no default keyboard, a case one test
     * uses.
     */
    static void setDefaultKeyboard(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    /**
     * Pops the next started intent and returns its class name, or its action for an implicit
     * intent such as Settings.ACTION_INPUT_METHOD_SETTINGS. With nothing started,
     * getNextStartedActivity gives null and the call fails with a NullPointerException, so each
     * call must follow a start.
     */
    static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    /**
     * The default is set before the activity is built, so it is in place for both creation and the
     * later click.
     */
    private Splash splash(String defaultKeyboard) {
        setDefaultKeyboard(defaultKeyboard);
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    @Test
    public void letsGoOpensHomeWhenThisKeyboardIsTheDefault() {
        Splash splash = splash(THIS_KEYBOARD);
        splash.findViewById(R.id.lets_go_urdu).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        // Going home leaves the splash open, while going to setup finishes it.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void letsGoOpensTheSetupWhenAnotherKeyboardOrNoneIsTheDefault() {
        // Another keyboard as the default and no default at all must both send the user to setup.
        for (String defaultKeyboard : new String[]{OTHER_KEYBOARD, null}) {
            Splash splash = splash(defaultKeyboard);
            splash.findViewById(R.id.lets_go_urdu).performClick();
            assertEquals(TutorialActivityOne.class.getName(), nextStarted());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void privacyImageOpensThePolicyWithAdRowsAtTwoAndSeven() {
        Splash splash = splash(OTHER_KEYBOARD);
        splash.findViewById(R.id.privacy_policy_urdu).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), intent.getComponent().getClassName());

        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();
        RecyclerView list = policy.findViewById(R.id.privacy_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        String[] paragraphs = app.getResources().getStringArray(R.array.privacy_policy);
        // Two ad rows are added to the paragraphs; for example, 10 paragraphs give 12 rows with
        // the ads at positions 2 and 7.
        assertEquals(paragraphs.length + 2, adapter.getItemCount());
        int paragraph = 0;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each row is created and bound by hand, so every position is checked whether or not
            // the list has laid it out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            if (position == 2 || position == 7) {
                ViewGroup slot = holder.itemView.findViewById(R.id.native_banner_fb);
                assertTrue(slot.getChildAt(0) instanceof NativeAdView);
            } else {
                TextView title = holder.itemView.findViewById(R.id.title);
                // paragraph counts only text rows. Rows 0 and 1 show paragraphs 0 and 1; row 3
                // shows paragraph 2; row 8 shows paragraph 6, because the ads sit at 2 and 7.
                assertEquals(Html.fromHtml(paragraphs[paragraph++]).toString(), title.getText().toString());
            }
        }
        // Every paragraph must appear once, in order.
        assertEquals(paragraphs.length, paragraph);

        ArrayList<PrivacyContentModel> three = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            three.add(new PrivacyContentModel(paragraphs[i]));
        }
        // With three paragraphs, only the ad at 2 fits before the end, giving four rows. Binding
        // each of them must not fail even though position 7 lies past the list.
        adapter = new PrivacyPolicyAdapter(policy, three);
        assertEquals(4, adapter.getItemCount());
        for (int position = 0; position < adapter.getItemCount(); position++) {
            adapter.bindViewHolder(adapter.createViewHolder(list, adapter.getItemViewType(position)), position);
        }
    }

    @Test
    public void backAsksToExitWithTheNativeAdAndTheBannerShows() {
        Splash splash = splash(OTHER_KEYBOARD);
        ViewGroup banner = splash.findViewById(R.id.ad_container);
        // The banner is expected to hold its ad view as soon as setup ends.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // First back shows the exit dialog with a native ad. The ecg view opens a Play Store page,
        // and cancel_btn closes the dialog without leaving.
        splash.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup ads = dialog.findViewById(R.id.ADS);
        assertTrue(ads.getChildAt(0) instanceof NativeAdView);
        dialog.findViewById(R.id.ecg).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("play.google.com", rate.getData().getHost());
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(splash.isFinishing());

        // Second back confirms with ok_btn, which must finish the splash and start the home
        // screen.
        splash.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
