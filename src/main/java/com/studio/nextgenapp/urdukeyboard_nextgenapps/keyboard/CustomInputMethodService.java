/*
 * Runs an Android on-screen keyboard that switches among English, shifted, caps-lock, symbol, Urdu
 * and two phrase-page layouts, commits key presses to the focused editor, and can replace each
 * English word with an Urdu spelling fetched over the network. The framework drives it: onCreate
 * reads preferences and builds a Volley queue, onInitializeInterface builds the keyboards, and
 * onStartInputView re-inflates the themed layout, recolours special-key icons and applies the
 * stored language. Every key reaches onKey, whose handlers keep word and numberOfCharacters in
 * step, so a space can send word to loadRequest and the reply can find and rewrite it before the
 * cursor.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.listeners.MyApplicationListener;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.ui.SettingsActivity;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.ui.ThemesActivity;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.voiceTrigger.VoiceRecognitionTrigger;

import emojicon.EmojiconGridView;
import emojicon.EmojiconsPopup;
import emojicon.emoji.Emojicon;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves both as the key listener of the KeyboardView and as the click listener of the toolbar
 * icons, so onKey and onClick share the same preference container, view fields and transliteration
 * state.
 */
public class CustomInputMethodService extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, View.OnClickListener {

    static final boolean DEBUG = false;

    /**
     * This boolean indicates the optional example code for performing
     * processing of hard keys in addition to regular text generation
     * from on-screen interaction.
     */
    static final boolean PROCESS_HARD_KEYS = true;

    /**
     * Copy of the remove-ads preference, read in onCreate and refreshed each time the input view
     * starts.
     */
    private Boolean removeAds;

    private KeyboardView mInputView;
    private CandidateView mCandidateView;
    private CustomKeyboard urduQwertyKeyboard;
    private CustomKeyboard urduShiftKeyboard;
    /**
     * Volley queue for transliteration requests, created once in onCreate and reused by every
     * loadRequest call.
     */
    RequestQueue newRequestQueue;
    /**
     * English text typed since the last space or reset, sent to loadRequest when space is pressed;
     * handleCharacter appends to it, handleBackspace trims it, and onKey empties it when
     * transliteration is off or the field is a password.
     */
    String word="";
    /**
     * Kept equal to word.length() + 1: it starts at 1 for an empty word, handleCharacter adds one
     * per character and handleBackspace removes one but never goes below 1. loadRequest treats it
     * as the length of the word plus its following space, so "salam" gives 6.
     */
    int numberOfCharacters=1;
    /**
     * Completions last offered by the editor in fullscreen mode; pickSuggestionManually indexes
     * into this array.
     */
    private CompletionInfo[] mCompletions;

    /**
     * Text held as composing text in the editor; it grows only while mPredictionOn is true, and
     * both onStartInput and onFinishInput empty it.
     */
    private StringBuilder mComposing = new StringBuilder();
    /**
     * When true, letters go into mComposing instead of being committed and hard keys are
     * translated by translateKeyDown; onStartInput resets it to false for every new field.
     */
    private boolean mPredictionOn;
    /**
     * True only for auto-complete fields in fullscreen mode, where onDisplayCompletions forwards
     * the editor's completions to setSuggestions.
     */
    private boolean mCompletionOn;
    /**
     * Width seen by the last rebuild in onInitializeInterface; a later call with the same width
     * skips rebuilding.
     */
    private int mLastDisplayWidth;
    /**
     * Set by the English caps-lock keys and by updateShiftKeyState on the Urdu keyboard; onKey
     * treats an uppercase Latin code as a one-shot shift only while this is false.
     */
    private boolean mCapsLock;
    /**
     * Packed hard-keyboard meta state (shift, alt and their locks) in the format used by
     * MetaKeyKeyListener, updated on key down and key up.
     */
    private long mMetaState;

    /**
     * Keyboards built in onInitializeInterface. handleShift and onKey recognise the current
     * keyboard by reference equality with these fields, so a keyboard object from an earlier build
     * matches none of them.
     */
    private CustomKeyboard mSymbolsKeyboard;
    private CustomKeyboard mQwertyKeyboard;
    private CustomKeyboard mSentenceKeyboard1;
    private CustomKeyboard mSentenceKeyboard2;
    private CustomKeyboard mQwertyKeyboardShift;
    private CustomKeyboard mQwertyKeyboardShiftLock;
    private CustomKeyboard mSymbolsShiftedKeyboard;

    /**
     * Keyboard chosen by onStartInput from the field's input class; it receives the field's IME
     * options, while the keyboard actually shown is set by setKeyboardLanguage and the key
     * handlers.
     */
    private CustomKeyboard mCurKeyboard;


    /**
     * Characters loaded from the word_separators string resource; a key whose code, cast to a
     * char, is among them commits the composing text and is then sent by sendKey.
     */
    private String mWordSeparators;

    private View mCustomCandidate;

    /**
     * Root of the currently inflated themed layout; onCreateInputView clears the old root before
     * inflating a new one.
     */
    LinearLayout inputViewAdds=null;
    RelativeLayout mTools =null;
    ImageView mSetting, mThemes,mEmoji,mSentence,mMic;
    private ImageView btnTransliteration;
    LinearLayout mAdContainer;
    private LinearLayout ll_transliteration;
    private TextView tv_text;

    private FrameLayout bannerFrame;
    private boolean mCapsLocked;
    /**
     * Set by onStartInput for password variations; onKey then empties word after every key, so
     * loadRequest never receives text typed into a password field.
     */
    private boolean mPasswordField;
    /**
     * Tracks window visibility: onWindowShown sets it and onWindowHidden clears it.
     */
    boolean isKeyboardOpen=false;
    /**
     * Read on every onKey call (sound, vibration, transliteration) and on every input start;
     * values are fetched fresh each time rather than cached in fields.
     */
    SharedPreferencesContainer sharedPreferencesContainer;
    /**
     * Recreated with each inflated input view; onClick shows it and SoftKeyboardListener dismisses
     * it.
     */
    EmojiconsPopup popup;
    VoiceRecognitionTrigger mVoiceRecognitionTrigger;
    AdView mAdView;
    /**
     * Mirrors the last value passed to setCandidatesViewShown, so onStartInputView can show the
     * banner area only when it is hidden.
     */
    private boolean isCandidateViewShown = false;
    /**
     * Session copy of the transliteration switch; onKey empties word when either this or the
     * stored preference is off, and the toggle, language and keyboard-switch code reload it from
     * the preference.
     */
    public boolean isEnabled = false;


    /**
     * Order matters: the preference container must exist before anything reads it, and the request
     * queue is built only if none exists yet, so one queue serves the service for its lifetime.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mWordSeparators = getResources().getString(R.string.word_separators);
        sharedPreferencesContainer = new SharedPreferencesContainer(getApplicationContext());
        removeAds = sharedPreferencesContainer.getRemoveAds();

        sharedPreferencesContainer.getLanguageCode();

        mVoiceRecognitionTrigger = new VoiceRecognitionTrigger(this);

        if (newRequestQueue ==null){

            newRequestQueue = Volley.newRequestQueue(this);
        }
    }

    /**
     * Inflates the banner layout used as the candidates area and hides its frame, so the area
     * starts with no visible banner; each call inflates a new view.
     */
    public View onCustomCandidatesView() {
        mCustomCandidate = getLayoutInflater().inflate(R.layout.banner_layout, null);
        bannerFrame = mCustomCandidate.findViewById(R.id.banner_fram);
        bannerFrame.setVisibility(View.GONE);
        return mCustomCandidate;
    }

    /**
     * Tells the application-level listener, if one is registered, that the keyboard opened, then
     * shows the candidates area. The cast requires the application object to be a
     * MyApplicationListener, otherwise it throws ClassCastException.
     */
    @Override public void onWindowShown (){
        super.onWindowShown();

        MyApplicationListener application = (MyApplicationListener) getApplicationContext();
        if(application.getOnKeyboardStateListener() != null)
            application.getOnKeyboardStateListener().onKeyboardOpen();
        isKeyboardOpen = true;
        setCandidatesViewShown(true);

    }
    /**
     * Mirror of onWindowShown: notifies the registered listener, if any, that the keyboard closed
     * and clears isKeyboardOpen, but leaves the candidates area as it is.
     */
    @Override
    public void onWindowHidden() {
        super.onWindowHidden();

        MyApplicationListener application = (MyApplicationListener) getApplicationContext();
        if(application.getOnKeyboardStateListener() != null)
            application.getOnKeyboardStateListener().onKeyboardClose();
        isKeyboardOpen = false;
    }



    /**
     * Builds every keyboard from its XML layout. The first call, with urduQwertyKeyboard still
     * null, always builds; later calls rebuild only when getMaxWidth differs from
     * mLastDisplayWidth. The width is stored only on a later call, so after the first call it is
     * still 0: with a 1080-pixel width the second call sees 1080 != 0 and rebuilds once, and a
     * third call with 1080 returns early.
     */
    @Override
    public void onInitializeInterface() {
        if (urduQwertyKeyboard != null) {
            // Configuration changes can happen after the keyboard gets recreated,
            // so we need to be able to re-build the keyboards if the available
            // space has changed.
            int displayWidth = getMaxWidth();
            if (displayWidth == mLastDisplayWidth) return;
            mLastDisplayWidth = displayWidth;
        }
        mQwertyKeyboard = new CustomKeyboard(this, R.xml.qwerty);
        mQwertyKeyboardShift = new CustomKeyboard(this, R.xml.qwerty_eng_shift);
        mQwertyKeyboardShiftLock = new CustomKeyboard(this,R.xml.qwerty_eng_shift_lock);
        mSymbolsKeyboard = new CustomKeyboard(this, R.xml.symbols);
        mSymbolsShiftedKeyboard = new CustomKeyboard(this, R.xml.symbols_shift);

        // The Urdu and phrase keyboards are built last; urduQwertyKeyboard being non-null is what
        // the check above uses to tell that all keyboards exist.
        urduQwertyKeyboard = new CustomKeyboard(this, R.xml.qwerty_ur);
        urduShiftKeyboard = new CustomKeyboard(this, R.xml.qwerty_ur_shift);
        // The pairing is crossed: mSentenceKeyboard1 uses sentence_ur2 and mSentenceKeyboard2 uses
        // sentence_ur; the phrase icon opens the first and the shift key flips between them in
        // handleShift.
        mSentenceKeyboard1 = new CustomKeyboard(this, R.xml.sentence_ur2);
        mSentenceKeyboard2 = new CustomKeyboard(this, R.xml.sentence_ur);

    }


    /**
     * Inflates the layout for the stored theme name and wires its toolbar and keyboard. Any
     * unknown name, including an image file path stored as the background, falls back to the red
     * layout. Every layout must contain the keyboard, tools, toolbar icon, transliteration and
     * text ids, since the lookups below are used directly.
     */
    @Override
    public View onCreateInputView() {
        // Removing the old children first detaches the previous keyboard view and toolbar from the
        // old root before a fresh layout replaces it.
        if (inputViewAdds != null) {
            inputViewAdds.removeAllViews();
        }
        LayoutInflater inflater = getLayoutInflater();

        String background = sharedPreferencesContainer.getKeyboardBackground();
        switch (background) {
            // Dark Theme
            case "dark_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_dark_urdu, null);
                break;
            // RED Theme
            case "red_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_red_urdu, null);
                break;
            // BLUE Theme
            case "blue_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_blue_urdu, null);
                break;
            case "blueclassic_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_blue_new_urdu, null);
                break;
            case "darkblue_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_darkblue_urdu, null);
                break;
            // WHITE Theme
            case "white_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_white_urdu, null);
                break;
            case "whiteclassic_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_white_classic_urdu, null);
                break;
            case "whitegreen_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_white_green, null);
                break;
            // GREEN Theme
            case "green_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_green, null);
                break;
            case "greenclassic_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_green_new, null);
                break;
            case "lightgreen_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_light_green_urdu, null);
                break;

            // PURPLE Theme
            case "purple_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_purple_urdu, null);
                break;
            case "purpleclassic_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_classicpurple_urdu, null);
                break;
            // ORANGE Theme
            case "orange_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_orange_urdu, null);
                break;
            case "orangeclassic_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_orangeclassic_urdu, null);
                break;
            // PEACH Theme
            case "peach_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_peach, null);
                break;
            // PINK Theme
            case "pink_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_pink_urdu, null);
                break;
            case "darkneon_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_dark_neon_urdu, null);
                break;
            // SPACE Theme
            case "space_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_space_urdu, null);
                break;
            // TECH Theme
            case "bluetech_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_tech_urdu, null);
                break;
            case "goldendark_bg":
                inputViewAdds = (LinearLayout) getLayoutInflater().inflate(R.layout.input_goldendark, null);
                break;
            case "greenish_bg":
                inputViewAdds = (LinearLayout) getLayoutInflater().inflate(R.layout.input_greenish, null);
                break;
            case "neon_bg":
                inputViewAdds = (LinearLayout) getLayoutInflater().inflate(R.layout.input_neon, null);
                break;
            case "bluissh_bg":
                inputViewAdds = (LinearLayout) getLayoutInflater().inflate(R.layout.input_bluish, null);
                break;
            case "navyblue_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_navy, null);
                break;
            case "redvine_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_redvine, null);
                break;
            // Moon Theme
            case "cerulean_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_moon_one, null);
                break;
            case "zircon_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_moon_two, null);
                break;
            // Violet Theme
            case "violet_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_moon_three, null);
                break;
            case "alhamdulilah_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_alhamd, null);
                break;
            case "americano_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_cat, null);
                break;
            case "twilight_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_twilight, null);
                break;
            case "burjalarab_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_burj, null);
                break;
            // Ramadan Theme
            case "ramadan_one_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_ramzan_one, null);
                break;
            case "ramadan_two_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_ramzan_two, null);
                break;
            case "ramadan_three_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_ramzan_three, null);
                break;
            // Mosque Theme
            case "mosque_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_mosque, null);
                break;

            case "prussian_bg":
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_wall, null);
                break;

            default:
                inputViewAdds = (LinearLayout) inflater.inflate(R.layout.input_red_urdu, null);
                break;
        }
        // The KeyboardView and toolbar icons come from the newly inflated layout, so references
        // into any earlier layout are replaced here.
        mInputView = inputViewAdds.findViewById(R.id.keyboard);
        mAdContainer = inputViewAdds.findViewById(R.id.ad_container);
        mTools = inputViewAdds.findViewById(R.id.tools);
        mSetting = mTools.findViewById(R.id.setting_img);
        mThemes = mTools.findViewById(R.id.theme_img);
        mEmoji = mTools.findViewById(R.id.emoji_img);
        mSentence = mTools.findViewById(R.id.sentence_img);
        mMic = mTools.findViewById(R.id.mic_img);
        ll_transliteration = inputViewAdds.findViewById(R.id.ll_auto_roman);
        btnTransliteration = inputViewAdds.findViewById(R.id.btn_transliteration);
        tv_text = inputViewAdds.findViewById(R.id.tv_text);

        mSetting.setOnClickListener(this);
        mThemes.setOnClickListener(this);
        mEmoji.setOnClickListener(this);
        ll_transliteration.setOnClickListener(this);
        mSentence.setOnClickListener(this);
        mMic.setOnClickListener(this);
        // The view starts on the English QWERTY keyboard; onStartInputView later calls
        // setKeyboardLanguage, which may switch it to Urdu.
        mInputView.setOnKeyboardActionListener(this);
        mInputView.setKeyboard(mQwertyKeyboard);

        // The emoji popup is anchored to this keyboard view, so a new popup is made for each
        // inflated layout.
        popup = new EmojiconsPopup(mInputView, this);

        //Will automatically set size according to the soft keyboard size
        popup.setSizeForSoftKeyboard();

        return inputViewAdds;
    }

    /**
     * Handles the toolbar. The settings and themes icons start activities, which need
     * FLAG_ACTIVITY_NEW_TASK because a service has no activity task of its own to start them in.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_img:
                Intent settingIntent = new Intent(getApplicationContext(), SettingsActivity.class);
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(settingIntent);
                break;
            case R.id.theme_img:
                Intent intent = new Intent(getApplicationContext(), ThemesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.emoji_img:
                // The popup's listeners are attached after it is shown, and each tap creates fresh
                // listener objects.
                popup.showAtBottom();
                popup.setOnEmojiconClickedListener(new EmojiconClickListener());
                popup.setOnEmojiconBackspaceClickedListener(new EmojiBackspaceListener());
                popup.setOnSoftKeyboardOpenCloseListener(new SoftKeyboardListener());
                break;

            case R.id.sentence_img:
                if (mInputView == null) {
                    return;
                }
                // Only the first phrase page is opened here; the shift key reaches the second
                // page.
                mInputView.setKeyboard(mSentenceKeyboard1);
                break;

            case R.id.ll_auto_roman:
               // Flips the stored transliteration switch and mirrors it in isEnabled, the icon and
               // the label colour, red for off and green for on; onStartInputView later applies
               // the same icon and colour from the stored value.
               if (sharedPreferencesContainer.getTransliteration()){
                    btnTransliteration.setImageResource(R.drawable.transliteration_of);
                   tv_text.setTextColor(Color.parseColor("#f94441"));
                    sharedPreferencesContainer.setTransliteration(false);
                    isEnabled = false;
               }else {
                    btnTransliteration.setImageResource(R.drawable.transliteration_on);
                   tv_text.setTextColor(Color.parseColor("#2ecd70"));
                    sharedPreferencesContainer.setTransliteration(true);
                   isEnabled = true;
               }
                break;

            case R.id.mic_img:
                // Starts voice input with the language tag "en".
                mVoiceRecognitionTrigger.startVoiceRecognition("en");
                break;

        }

    }

    /**
     * Commits the chosen emoji's text straight into the editor, bypassing mComposing, word and
     * numberOfCharacters.
     */
    class EmojiconClickListener implements EmojiconGridView.OnEmojiconClickedListener {

        @Override
        public void onEmojiconClicked(Emojicon emojicon) {

            if (emojicon != null) {
                getCurrentInputConnection().commitText(emojicon.getEmoji(), 1);
            }
        }
    }

    /**
     * Emulates the delete key for the emoji popup by sending one ACTION_DOWN KEYCODE_DEL event
     * flagged as coming from a soft keyboard and keeping touch mode.
     */
    class EmojiBackspaceListener implements EmojiconsPopup.OnEmojiconBackspaceClickedListener {

        @Override
        public void onEmojiconBackspaceClicked(View v) {
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            getCurrentInputConnection().sendKeyEvent(event);
        }
    }

    /**
     * Always replaces the framework's default candidates view with the banner view from
     * onCustomCandidatesView.
     */
    @Override public View onCreateCandidatesView() {
        super.onCreateCandidatesView();
        return onCustomCandidatesView();
    }

    /**
     * Outside fullscreen, sets the content inset equal to the visible inset, so the application
     * lays out its content above the whole visible keyboard window, banner area included.
     */
    @Override public void onComputeInsets(InputMethodService.Insets outInsets) {
        super.onComputeInsets(outInsets);
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }

    /**
     * Converts the display width from pixels to density-independent units for an anchored adaptive
     * banner: 1080 pixels at density 2.75 gives 392.7, which the int cast truncates to 392.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = ((WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(displayMetrics);
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The IME has switched to a new input field. The returned
     * EditorInfo describes the kind of text being edited.
     *
     * @param attribute The attributes of the new input field.
     * @param restarting Set to true if we are returning to an input field
     * that we had previously been entered into.
     */
    @Override public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // Reset our state.  We want to do this even if restarting, because
        // the underlying state of the text editor could have changed in any way.
        mComposing.setLength(0);
        updateCandidates();

        if (!restarting) {
            // Clear shift states.
            mMetaState = 0;
        }

        // Every flag is reset before the input class is examined, so nothing from the previous
        // field carries over. The keyboards assigned below come from onInitializeInterface, which
        // must have run before input starts, because the last statement calls into whichever one
        // was chosen.
        mPredictionOn = false;
        mCompletionOn = false;
        mCompletions = null;
        mPasswordField = false;

        // We are now going to initialize our state based on the type of
        // text being edited.
        switch (attribute.inputType&InputType.TYPE_MASK_CLASS) {
            // Only the class bits are compared here; for example an e-mail field is
            // TYPE_CLASS_TEXT with the email variation, so it lands in this case and the variation
            // checks below refine it.
            case InputType.TYPE_CLASS_TEXT:
                mCurKeyboard = urduQwertyKeyboard;
                // We now look for a few special variations of text that will
                // modify our behavior.
                int variation = attribute.inputType &  InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                        variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
                        variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                    // Do not display predictions / what the user is typing
                    // when they are entering a password, nor send it to be transliterated
                    mPredictionOn = false;
                    mPasswordField = true;
                }

                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        || variation == InputType.TYPE_TEXT_VARIATION_URI
                        || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    mPredictionOn = false;
                }

                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    // In fullscreen mode the application's completions are
                    // shown by the IME instead of being composed here.
                    mPredictionOn = false;
                    mCompletionOn = isFullscreenMode();
                }

                // We also want to look at the current state of the editor
                // to decide whether our alphabetic keyboard should start out
                // shifted.
                updateShiftKeyState(attribute);
                break;

            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
                // Numbers and dates default to the shifted Urdu keyboard.
                mCurKeyboard = urduShiftKeyboard;
                break;

            case InputType.TYPE_CLASS_PHONE:
                // Phones also default to the shifted Urdu keyboard.
                mCurKeyboard = urduShiftKeyboard;
                break;

            // Any other class, including TYPE_NULL whose class bits are 0, gets the English
            // keyboard.
            default:
                mCurKeyboard = mQwertyKeyboard;
                updateShiftKeyState(attribute);
        }

        // Update the label on the enter key, depending on what the application
        // says it will do.
        mCurKeyboard.setImeOptions(getResources(), attribute.imeOptions);
    }

    /**
     * Drops any composing text without committing it, hides the candidates area and resets
     * mCurKeyboard to English, then closes any open key popup through closing().
     */
    @Override public void onFinishInput() {
        super.onFinishInput();

        mComposing.setLength(0);
        updateCandidates();

        // No matter what keyboard we might be shifted before, the shift key
        // state should only persist if the user is actively typing with that
        // keyboard. So we reset it once we stop receiving input.
        setCandidatesViewShown(false);
        mCurKeyboard = mQwertyKeyboard;
        if (mInputView != null) {
            mInputView.closing();
        }
    }


    /**
     * Returns false when there is no active network, i.e. getActiveNetworkInfo returns null;
     * otherwise reports whether the active network is connected.
     */
    public static boolean IsNetworkAvailable(Context c)
    {
        ConnectivityManager connectivity = (ConnectivityManager)
                c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Records the requested state so onStartInputView can test it without asking the framework.
     */
    @Override public void setCandidatesViewShown(boolean shown) {
        super.setCandidatesViewShown(shown);
        isCandidateViewShown = shown;
    }

    /**
     * Re-inflates the themed layout on every start so a theme chosen in the settings screens
     * appears at once, then recolours icons and applies the background, key-preview and
     * transliteration preferences, and finally the stored language.
     */
    @Override public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        // Apply the selected keyboard to the input view.
        IsNetworkAvailable(getApplicationContext());
        if (isCandidateViewShown == false){
            setCandidatesViewShown(true);
        }
        // setInputView replaces the previously set view; mInputView, btnTransliteration, tv_text
        // and the other view fields now point into this new layout.
        setInputView(onCreateInputView());
        if (mVoiceRecognitionTrigger != null)
            mVoiceRecognitionTrigger.onStartInputView();
        // At this point the view shows mQwertyKeyboard, set in onCreateInputView, so the loops
        // below change that keyboard's Key objects; because the keyboards are fields, those icons
        // stay on the keys across later views.
        List<Keyboard.Key> keyList = mInputView.getKeyboard().getKeys();

        // Themes are grouped by icon colour: these ten get white icons, dark_bg yellow,
        // whiteclassic_bg light blue and the four in the last group black; any other theme leaves
        // the icons as they are. Codes 10 and 32 are enter and space.
        if (sharedPreferencesContainer.getKeyboardBackground().equals("orangeclassic_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("purpleclassic_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("darkblue_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("lightgreen_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("greenclassic_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("pink_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("darkneon_bg")|| sharedPreferencesContainer.getKeyboardBackground().equals("blue_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("red_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("space_bg")) {
            for (Keyboard.Key key : keyList) {
                if (key.codes[0] == 10) {
                    key.icon = this.getResources().getDrawable(R.drawable.return_white);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.shift_white);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_button_auto_white);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_BACK) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_white);//update you icon here
                }
                if (key.codes[0] == 32) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_space_white);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_mic_white_24dp);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                    key.icon = this.getResources().getDrawable(R.drawable.backspace_white);//update you icon here
                }
                if (key.codes[0] == 400000) {
                    key.icon = this.getResources().getDrawable(R.drawable.settings_white);//update you icon here
                }
                if (key.codes[0] == 500000) {
                    key.icon = this.getResources().getDrawable(R.drawable.emojicon_white);//update you icon here
                }
            }
        }
        else  if (sharedPreferencesContainer.getKeyboardBackground().equals("dark_bg")) {
            for (Keyboard.Key key : keyList) {
                if (key.codes[0] == 10) {
                    key.icon = this.getResources().getDrawable(R.drawable.return_yellow);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.shift_yellow);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_button_auto_yellow);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_BACK) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_yellow);//update you icon here
                }
                if (key.codes[0] == 32) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_space_yellow);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_mic_yellow_24dp);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                    key.icon = this.getResources().getDrawable(R.drawable.backspace_yellow);//update you icon here
                }
                if (key.codes[0] == 400000) {
                    key.icon = this.getResources().getDrawable(R.drawable.setting_yellow);//update you icon here
                }
                if (key.codes[0] == 500000) {
                    key.icon = this.getResources().getDrawable(R.drawable.emojicon_yellow);//update you icon here
                }
            }
        }else  if (sharedPreferencesContainer.getKeyboardBackground().equals("whiteclassic_bg")) {
            for (Keyboard.Key key : keyList) {
                if (key.codes[0] == 10) {
                    key.icon = this.getResources().getDrawable(R.drawable.return_nb);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.shift_nb);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_button_auto_nb);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_BACK) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_button_nb);//update you icon here
                }
                if (key.codes[0] == 32) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_space_nb);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_mic_light_blue);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                    key.icon = this.getResources().getDrawable(R.drawable.backspace_nb);//update you icon here
                }
                if (key.codes[0] == 400000) {
                    key.icon = this.getResources().getDrawable(R.drawable.setting_light_blue);//update you icon here
                }
                if (key.codes[0] == 500000) {
                    key.icon = this.getResources().getDrawable(R.drawable.emojicon_light_blue);//update you icon here
                }
            }
        } else  if (sharedPreferencesContainer.getKeyboardBackground().equals("green_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("white_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("purple_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("bluetech_bg")) {
            for (Keyboard.Key key : keyList) {
                if (key.codes[0] == 10) {
                    key.icon = this.getResources().getDrawable(R.drawable.return_black);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.shift_black);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_button_auto);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_BACK) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_button);//update you icon here
                }
                if (key.codes[0] == 32) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_space);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_mic_black_24dp);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                    key.icon = this.getResources().getDrawable(R.drawable.backspace_black);//update you icon here
                }
                if (key.codes[0] == 400000) {
                    key.icon = this.getResources().getDrawable(R.drawable.settings);//update you icon here
                }
                if (key.codes[0] == 500000) {
                    key.icon = this.getResources().getDrawable(R.drawable.emojicon_black);//update you icon here
                }
            }


        }



        // Key previews follow the stored preference here; onPress and onRelease later turn them
        // off and on per key.
        if (sharedPreferencesContainer.getPopup()){
            mInputView.setPreviewEnabled(true);
        }else {
            mInputView.setPreviewEnabled(false);
        }
        removeAds = sharedPreferencesContainer.getRemoveAds();

        String mKBackground = sharedPreferencesContainer.getKeyboardBackground();

        // Bundled backgrounds are drawables, any other value is an image file path
        if (mKBackground.equals("dark_bg") || mKBackground.equals("pink_bg") || mKBackground.equals("blue_bg") || mKBackground.equals("white_bg")) {
            // getIdentifier maps the theme name to the drawable of the same name, so "dark_bg"
            // resolves to R.drawable.dark_bg.
            int background = getResources().getIdentifier(mKBackground, "drawable", getPackageName());
            mInputView.setBackgroundResource(background);
        } else {
            // A name that is neither one of the four drawables nor a readable file, such as
            // "red_bg", makes openInputStream throw FileNotFoundException, an IOException, so it
            // is caught here and the view keeps the background from its layout.
            try {
                InputStream is = getContentResolver().openInputStream(Uri.fromFile(new File(mKBackground)));
                Drawable imageDrawable = Drawable.createFromStream(is, mKBackground);
                is.close();
                // setBackground exists only from API 16 (Jelly Bean); older devices use the
                // deprecated setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mInputView.setBackground(imageDrawable);
                } else {
                    mInputView.setBackgroundDrawable(imageDrawable);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Restores the toggle's icon, colour and isEnabled from the stored preference, matching
        // what onClick sets when the user flips it.
        if (sharedPreferencesContainer.getTransliteration()){
            btnTransliteration.setImageResource(R.drawable.transliteration_on);
            tv_text.setTextColor(Color.parseColor("#2ecd70"));
            isEnabled = true;
        }else {
            btnTransliteration.setImageResource(R.drawable.transliteration_of);
            tv_text.setTextColor(Color.parseColor("#f94441"));
            isEnabled = false;
        }

        // The language is applied last so it overrides the QWERTY keyboard set during inflation;
        // closing() then dismisses any leftover key popup.
        setKeyboardLanguage();
        mInputView.closing();
    }

    /**
     * Gives feedback for every key, since onKey calls it first: a click sound when the sound
     * preference is on and a 50 ms vibration when the vibration preference is on, each independent
     * of the other.
     */
    public void sound_vibrate() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (sharedPreferencesContainer.getSound()) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 5.5f);
        }

        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (sharedPreferencesContainer.getVibration()) {
            vibrator.vibrate(50);
        }
    }

    /**
     * Deal with the editor reporting movement of its cursor.
     */
    @Override public void onUpdateSelection(int oldSelStart, int oldSelEnd,
                                            int newSelStart, int newSelEnd,
                                            int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
                candidatesStart, candidatesEnd);

        // If the current selection in the text view changes, we should
        // clear whatever candidate text we have.
        if (mComposing.length() > 0 && (newSelStart != candidatesEnd
                || newSelEnd != candidatesEnd)) {
            // Example: composing text spans 5 to 10 and the user taps at 3; newSelStart 3 differs
            // from candidatesEnd 10, so the buffer is dropped and the editor is told to keep the
            // text as ordinary text.
            mComposing.setLength(0);
            updateCandidates();
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                ic.finishComposingText();
            }
        }
    }

    /**
     * Acts only while mCompletionOn; null entries are skipped, and a null array clears the
     * suggestions instead.
     */
    @Override public void onDisplayCompletions(CompletionInfo[] completions) {
        if (mCompletionOn) {
            mCompletions = completions;
            if (completions == null) {
                setSuggestions(null, false, false);
                return;
            }

            List<String> stringList = new ArrayList<String>();
            for (CompletionInfo ci : completions) {
                if (ci != null) stringList.add(ci.getText().toString());
            }
            setSuggestions(stringList, true, true);
        }
    }

    /**
     * Turns a hard key press into a character, merging it with a preceding
     * dead key in the composing text, and passes it on to onKey.
     */
    private boolean translateKeyDown(int keyCode, KeyEvent event) {
        // The key is fed into the meta state first so getUnicodeChar sees shift or alt, then
        // adjustMetaAfterKeypress releases one-shot modifiers so they apply to this key only.
        mMetaState = MetaKeyKeyListener.handleKeyDown(mMetaState, keyCode, event);
        int unicodeChar = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(mMetaState));
        mMetaState = MetaKeyKeyListener.adjustMetaAfterKeypress(mMetaState);
        InputConnection ic = getCurrentInputConnection();
        // A zero character means the key produces no text, such as a pure modifier, so it is left
        // for the framework.
        if (unicodeChar == 0 || ic == null) {
            return false;
        }

        // When the last composing character is a dead accent, KeyEvent.getDeadChar returns the
        // combined character, which replaces that last character instead of being appended after
        // it.
        if (mComposing.length() > 0) {
            int deadChar = KeyEvent.getDeadChar(mComposing.charAt(mComposing.length() - 1), unicodeChar);
            if (deadChar != 0) {
                mComposing.setLength(mComposing.length() - 1);
                unicodeChar = deadChar;
            }
        }

        onKey(unicodeChar, null);
        return true;
    }

    /**
     * Handles hard key presses before the application gets them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first, non-repeated back press is offered to the keyboard view, which
                // returns true when it closed a popup; otherwise back reaches the framework.
                if (event.getRepeatCount() == 0 && mInputView != null) {
                    if (mInputView.handleBack()) {
                        return true;
                    }
                }
                break;

            // Delete is taken here only while composing text exists, so it trims mComposing
            // instead of reaching the editor directly.
            case KeyEvent.KEYCODE_DEL:
                if (mComposing.length() > 0) {
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_ENTER:
                // Let the underlying text editor always handle these.
                return false;
            // Without Alt, space falls through to the default branch like any other key.
            case KeyEvent.KEYCODE_SPACE:
                if ((event.getMetaState()&KeyEvent.META_ALT_ON) != 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        // Alt+Space types "android"
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        keyDownUp(KeyEvent.KEYCODE_A);
                        keyDownUp(KeyEvent.KEYCODE_N);
                        keyDownUp(KeyEvent.KEYCODE_D);
                        keyDownUp(KeyEvent.KEYCODE_R);
                        keyDownUp(KeyEvent.KEYCODE_O);
                        keyDownUp(KeyEvent.KEYCODE_I);
                        keyDownUp(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                // fall through

            default:
                // For all other keys, if we want to do transformations on
                // text being entered with a hard keyboard, we need to process
                // it and do the appropriate action.
                if (PROCESS_HARD_KEYS && mPredictionOn) {
                    // A translated key has already gone through onKey like an on-screen key, so
                    // returning true stops the framework from handling it again.
                    if (translateKeyDown(keyCode, event)) {
                        return true;
                    }
                }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Key-up events update the packed meta state so released modifiers are cleared; a toast then
     * shows the raw packed value.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mPredictionOn) {
            // If we want to do transformations on text being entered with a hard
            // keyboard, we need to process the up events to update the meta key
            // state we are tracking.
            mMetaState = MetaKeyKeyListener.handleKeyUp(mMetaState, keyCode, event);
            Toast.makeText(getApplicationContext(), ""+mMetaState,Toast.LENGTH_LONG).show();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Helper function to commit any text being composed in to the editor.
     */
    private void commitTyped(InputConnection inputConnection) {
        // Does nothing when mComposing is empty, so onText, handleClose and others may call it
        // unconditionally; the buffer is emptied after committing so the same text is never
        // committed twice.
        if (mComposing.length() > 0) {
            inputConnection.commitText(mComposing, mComposing.length());
            mComposing.setLength(0);
            updateCandidates();
        }
    }


    /**
     * Language code 1 shows the Urdu keyboard and hides the transliteration toggle; any other
     * value, including the 0 stored by the English switch key, shows the English keyboard with the
     * toggle visible. Both paths reload isEnabled from the preference.
     */
    private void setKeyboardLanguage(){


        int language = sharedPreferencesContainer.getLanguageCode();

        if (language == 1){
            // Urdu Language Keyboard
            ll_transliteration.setVisibility(View.GONE);
            tv_text.setVisibility(View.GONE);
            btnTransliteration.setVisibility(View.GONE);
            isEnabled = sharedPreferencesContainer.getTransliteration();
            mInputView.setKeyboard(urduQwertyKeyboard);

        }else {
            // QWERTY Keyboard
            ll_transliteration.setVisibility(View.VISIBLE);
            tv_text.setVisibility(View.VISIBLE);
            btnTransliteration.setVisibility(View.VISIBLE);
            isEnabled = sharedPreferencesContainer.getTransliteration();
            mInputView.setKeyboard(mQwertyKeyboard);
        }
    }

    /**
     * Helper to determine if a given character code is alphabetic.
     */
    private boolean isAlphabet(int code) {
        // Character.isLetter accepts letters of any script, so Urdu letters count as alphabetic as
        // well as Latin ones.
        if (Character.isLetter(code)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a down and then an up event for one key code through the current connection, as a
     * hardware key press would; it assumes a connection exists.
     */
    private void keyDownUp(int keyEventCode) {
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    /**
     * Enter goes as a key event so the editor can run its action; digits also go as key events:
     * '7' is 55, and 55 - 48 + KEYCODE_0 gives KEYCODE_7. Every other code is committed as a
     * single char.
     */
    private void sendKey(int keyCode) {

        switch (keyCode) {
            case '\n':
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                break;
            default:
                if (keyCode >= '0' && keyCode <= '9') {
                    keyDownUp(keyCode - '0' + KeyEvent.KEYCODE_0);
                } else {
                    getCurrentInputConnection().commitText(String.valueOf((char) keyCode), 1);
                }
                break;
        }
    }

    /**
     * Shows the English caps-lock keyboard and sets mCapsLock, which stops onKey from treating its
     * capitals as a one-shot shift.
     */
    private void handleEngShift() {
        mInputView.setKeyboard(mQwertyKeyboardShiftLock);
        mCapsLock = true;
    }


    /**
     * Returns to the lower-case English keyboard and clears mCapsLock; onKey also calls it just
     * before typing a one-shot capital.
     */
    private void handleEngBack() {
        mInputView.setKeyboard(mQwertyKeyboard);
        mCapsLock = false;
    }


    /**
     * Central dispatch for on-screen keys and translated hard keys. A code is tested in order
     * against separators, delete, shift, the two English caps codes, close, unlocked capitals,
     * mode change and the three layout-switch codes, and otherwise typed unless it is 400000 or
     * 500000. After dispatch, word is emptied when transliteration is off, and a space sends word
     * for transliteration or, offline, rewrites the space.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        Log.d("OnKey", "word length: " + word.length());

        // Feedback comes before any handling, so every key, layout switches included, clicks or
        // vibrates.
        sound_vibrate();
        // Separators are checked first, so a separator code never reaches handleCharacter and
        // never joins word.
        if (isWordSeparator(primaryCode)) {
            // Handle separator
            if (mComposing.length() > 0) {
                commitTyped(getCurrentInputConnection());
            }

            // The separator is sent after the composing text is committed, keeping their order in
            // the editor.
            sendKey(primaryCode);
            updateShiftKeyState(getCurrentInputEditorInfo());

        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleBackspace();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleShift();
        } else if (primaryCode == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT) { // the English caps lock keyboard
            handleEngShift();
        } else if (primaryCode == CustomKeyboardView.KEYCODE_ENGLISH_BACK) {
            handleEngBack();
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            handleClose();
        } else if (primaryCode >= 65 && primaryCode <= 90 && !mCapsLock) {
            //Capital latin characters only on EN keyboard
            handleEngBack();
            // Codes 65 to 90 are 'A' to 'Z'. Without caps lock they act as a one-shot shift: 'A'
            // from the shifted English keyboard first switches back to lower case, then 'A' is
            // typed. With caps lock on, capitals skip this branch and reach the last one, so the
            // caps-lock keyboard stays.
            handleCharacter(primaryCode, keyCodes);
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE &&
                mInputView != null) {
            // Mode change toggles between the symbol keyboards and English QWERTY: from either
            // symbols page it returns to QWERTY and shows the toggle's container, from any other
            // keyboard, Urdu included, it opens the unshifted symbols page and hides the toggle.
            Keyboard current = mInputView.getKeyboard();
            if (current == mSymbolsKeyboard || current == mSymbolsShiftedKeyboard) {
                ll_transliteration.setVisibility(View.VISIBLE);
                tv_text.setVisibility(View.GONE);
                btnTransliteration.setVisibility(View.GONE);
                if (sharedPreferencesContainer.getTransliteration()){
                    isEnabled = true;
                }else {
                    isEnabled = false;
                }
                current = mQwertyKeyboard;
            } else {
                ll_transliteration.setVisibility(View.GONE);
                tv_text.setVisibility(View.GONE);
                btnTransliteration.setVisibility(View.GONE);
                if (sharedPreferencesContainer.getTransliteration()){
                    isEnabled = true;
                }else {
                    isEnabled = false;
                }
                current = mSymbolsKeyboard;
            }

            mInputView.setKeyboard(current);
            if (current == mSymbolsKeyboard) {
                // The symbols page is always entered unshifted, whatever state it was left in.
                current.setShifted(false);
            }
        }else if (primaryCode == 100000) { // QWERTY Keyboard Code 100000
            // Code 100000 switches to English, shows the toggle and stores language 0, so the next
            // onStartInputView reopens English.
            ll_transliteration.setVisibility(View.VISIBLE);
            tv_text.setVisibility(View.VISIBLE);
            btnTransliteration.setVisibility(View.VISIBLE);

            if (sharedPreferencesContainer.getTransliteration()){
                isEnabled = true;
            }else {
                isEnabled = false;
            }

            mInputView.setKeyboard(mQwertyKeyboard);
            sharedPreferencesContainer.setLanguageCode(0);
        }else if (primaryCode == 200000) { // QWERTY Keyboard to Symbols Code 200000
            // Code 200000 opens the symbols keyboard and hides the toggle but leaves the stored
            // language unchanged.
            ll_transliteration.setVisibility(View.GONE);
            tv_text.setVisibility(View.GONE);
            btnTransliteration.setVisibility(View.GONE);

            if (sharedPreferencesContainer.getTransliteration()){
                isEnabled = true;
            }else {
                isEnabled = false;
            }
            mInputView.setKeyboard(mSymbolsKeyboard);
        } else if (primaryCode == 300000) { // URUDU Language Keyboard
            // Code 300000 switches to Urdu and stores language 1, which setKeyboardLanguage reads
            // on the next start.
            ll_transliteration.setVisibility(View.GONE);
            tv_text.setVisibility(View.GONE);
            btnTransliteration.setVisibility(View.GONE);
            if (sharedPreferencesContainer.getTransliteration()){
                isEnabled = true;
            }else {
                isEnabled = false;
            }
            mInputView.setKeyboard(urduQwertyKeyboard);
            sharedPreferencesContainer.setLanguageCode(1);
        } else if (primaryCode != 400000 && primaryCode != 500000) { // Settings and Themes keys type nothing
            // Everything else is typed, including Urdu letters, lower-case Latin and capitals
            // while caps lock is on; 400000 and 500000, which carry the settings and emoji icons,
            // type nothing.
            handleCharacter(primaryCode, keyCodes);
        }


        if (!sharedPreferencesContainer.getTransliteration() || !isEnabled || mPasswordField)
        {
            // Runs after the key was handled, so word stays empty whenever transliteration is off,
            // disabled for the session or the field is a password, and loadRequest then receives
            // an empty word.
            word="";
            numberOfCharacters =1;
        }


        // A space ends the word. Whether code 32 was written by sendKey or by handleCharacter
        // depends on whether the separators resource contains a space.
        if (primaryCode==32)
        {
            if (IsNetworkAvailable(getApplicationContext())){
                try {
                    // Online, word goes to loadRequest; the counters are reset right away so
                    // letters typed while the reply is pending start a new word, and loadRequest
                    // has already captured the old count to locate this one.
                    loadRequest(word);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // the next word starts here, whether or not this one is answered
                word="";
                numberOfCharacters=1;

            }else {
                // offline the word, if any, can't be transliterated: it stays as typed, and only
                // the space is written again
                getCurrentInputConnection().deleteSurroundingText(1, 0);

                // Setting and then finishing composing text leaves the rewritten space as ordinary
                // committed text; word and its counter are then reset as in the online branch.
                getCurrentInputConnection().setComposingText(" ", 1);
                getCurrentInputConnection().finishComposingText();
                word="";
                numberOfCharacters=1;

            }

        }

    }

    /**
     * Builds the candidate list from the current composing text; the list
     * is not shown.
     */
    private void updateCandidates() {

        if (!mCompletionOn) {
            if (mComposing.length() > 0) {
                ArrayList<String> list = new ArrayList<String>();
                list.add(mComposing.toString());
            }
        }

    }

    /**
     * Shows the candidates area when there are suggestions or the extract view is visible, but
     * never hides it; the list goes to mCandidateView only when that view exists.
     */
    public void setSuggestions(List<String> suggestions, boolean completions,
                               boolean typedWordValid) {
        if (suggestions != null && suggestions.size() > 0) {
            setCandidatesViewShown(true);
        } else if (isExtractViewShown()) {
            setCandidatesViewShown(true);
        }
        if (mCandidateView != null) {
            mCandidateView.setSuggestions(suggestions, completions, typedWordValid);
        }
    }

    /**
     * Deletes one character: from mComposing when it holds text, otherwise by sending a delete key
     * to the editor. Then word and numberOfCharacters shrink in step: with word "ab" and count 3,
     * the count becomes 2 and word "a"; with an empty word the count stays 1 and substring(0, 0)
     * keeps it empty.
     */
    private void handleBackspace() {
        final int length = mComposing.length();
        if (length > 1) {

            mComposing.delete(length - 1, length);
            getCurrentInputConnection().setComposingText(mComposing, 1);
            updateCandidates();
        } else if (length > 0) {
            // With one composing character left, committing an empty string both ends composing
            // and removes that character from the editor.
            mComposing.setLength(0);
            getCurrentInputConnection().commitText("", 0);
            updateCandidates();
        } else {
            keyDownUp(KeyEvent.KEYCODE_DEL);
        }
        updateShiftKeyState(getCurrentInputEditorInfo());

            if (numberOfCharacters>1){
                numberOfCharacters--;
            }
            word = word.substring(0, numberOfCharacters - 1);


    }

    @Override public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * Shift toggles between paired keyboards: English goes to its shifted keyboard, each symbols
     * page swaps with the other, Urdu swaps with shifted Urdu and the two phrase pages swap. On
     * the shifted English or caps-lock keyboard nothing matches, so shift does nothing there.
     */
    private void handleShift() {
        if (mInputView == null) {
            return;
        }
        Keyboard currentKeyboard = mInputView.getKeyboard();
        if (mQwertyKeyboard == currentKeyboard) {
            // Alphabet keyboard
            mInputView.setKeyboard(mQwertyKeyboardShift);
            mCapsLock = false;
        } else if (mSymbolsKeyboard == currentKeyboard) {
            // setShifted on both symbol keyboards keeps their shift-key state in step with which
            // page is shown.
            mSymbolsKeyboard.setShifted(true);
            mInputView.setKeyboard(mSymbolsShiftedKeyboard);
            mSymbolsShiftedKeyboard.setShifted(true);
        } else if (mSymbolsShiftedKeyboard == currentKeyboard) {
            mSymbolsShiftedKeyboard.setShifted(false);
            mInputView.setKeyboard(mSymbolsKeyboard);
            mSymbolsKeyboard.setShifted(false);
        } else if (urduQwertyKeyboard == currentKeyboard) {
            // Urdu Language Keyboard
            mInputView.setKeyboard(urduShiftKeyboard);
        } else if (mSentenceKeyboard1 == currentKeyboard) {
            // Sentence Keyboard Change
            mInputView.setKeyboard(mSentenceKeyboard2);
        } else if (mSentenceKeyboard2 == currentKeyboard) {
            mInputView.setKeyboard(mSentenceKeyboard1);
        } else if (urduShiftKeyboard == currentKeyboard) {
            mInputView.setKeyboard(urduQwertyKeyboard);
        }
    }

    /**
     * Uppercases the code when the view reports shifted; Character.toUpperCase leaves caseless
     * scripts such as Urdu unchanged. The character is then composed or committed, and appended to
     * word with numberOfCharacters counting it.
     */
    private void handleCharacter(int primaryCode, int[] keyCodes) {
        if (isInputViewShown() && mInputView.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode);
        }
        if (mPredictionOn) {
            mComposing.append((char) primaryCode);
            getCurrentInputConnection().setComposingText(mComposing, 1);
            updateShiftKeyState(getCurrentInputEditorInfo());
            updateCandidates();
        } else {

            // Character.toChars writes code points above 0xFFFF as surrogate pairs, while word
            // stores the code cast to a single char.
            getCurrentInputConnection().commitText(
                    String.valueOf(Character.toChars(primaryCode)), 1);
        }

        updateShiftKeyState(getCurrentInputEditorInfo());

        // Counting here keeps numberOfCharacters equal to word.length() + 1, which loadRequest
        // relies on to find the word before the cursor.
        numberOfCharacters++;
        word = word + (char)primaryCode;
    }

    /**
     * Commits pending composing text before hiding, so nothing composed is lost; the close key and
     * a downward swipe both end up here.
     */
    private void handleClose() {
        commitTyped(getCurrentInputConnection());
        requestHideSelf(0);
        mInputView.closing();
    }

    private void checkToggleCapsLock() {
        mCapsLock = !mCapsLock;
    }

    /**
     * Only the Urdu keyboard's shift follows the editor: getCursorCapsMode is nonzero when the
     * field asks for a capital at the cursor, such as at a sentence start in a
     * sentence-capitalised field, and that sets both mCapsLock and the view's shift. Other
     * keyboards are left as they are.
     */
    private void updateShiftKeyState(EditorInfo attr) {
        if (attr != null
                && mInputView != null && urduQwertyKeyboard == mInputView.getKeyboard()) {
            int caps = 0;
            EditorInfo ei = getCurrentInputEditorInfo();
            if (ei != null && ei.inputType != InputType.TYPE_NULL) {

                caps = getCurrentInputConnection().getCursorCapsMode(attr.inputType);
            }

            mCapsLock = mCapsLocked || caps != 0;
            mInputView.setShifted(mCapsLock);
        }
    }


    private String getWordSeparators() {
        return mWordSeparators;
    }

    /**
     * Tests whether the code, cast to one char, occurs anywhere in the separators string.
     */
    public boolean isWordSeparator(int code) {
        String separators = getWordSeparators();
        return separators.contains(String.valueOf((char)code));
    }

    public void pickDefaultCandidate() {
        pickSuggestionManually(0);
    }

    /**
     * With completions active and a valid index, the editor's own completion is committed and the
     * candidate view cleared; otherwise any composing text is committed as typed.
     * pickDefaultCandidate passes index 0.
     */
    public void pickSuggestionManually(int index) {
        if (mCompletionOn && mCompletions != null && index >= 0
                && index < mCompletions.length) {
            CompletionInfo ci = mCompletions[index];
            getCurrentInputConnection().commitCompletion(ci);
            if (mCandidateView != null) {
                mCandidateView.clear();
            }
            updateShiftKeyState(getCurrentInputEditorInfo());
        } else if (mComposing.length() > 0) {
            // No candidates are generated, so the current text is committed.
            commitTyped(getCurrentInputConnection());
        }
    }

    /**
     * Keys with keyOutputText, such as the sentence pages' phrases, send their whole text here.
     */
    @Override
    public void onText(CharSequence text) {
        // Committing the composing text first keeps the phrase after whatever was being typed;
        // without a connection nothing happens. word and numberOfCharacters are not updated by
        // phrase text.
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        commitTyped(ic);
        ic.commitText(text, 1);
    }

    /**
     * Swiping right commits the first completion, and only while editor completions are active.
     */
    @Override
    public void swipeRight() {
        if (mCompletionOn) {
            pickDefaultCandidate();
        }
    }

    /**
     * Swiping left deletes as the delete key does, word and its counter included.
     */
    @Override
    public void swipeLeft() {
        handleBackspace();

    }


    /**
     * Swiping down commits pending text and hides the keyboard.
     */
    @Override
    public void swipeDown() {
        handleClose();
    }

    @Override
    public void swipeUp() {
    }


    /**
     * Previews are turned off for function keys, enter (10) and space (32), so no enlarged popup
     * appears for them; every other key gets previews back if the preference allows. onRelease
     * restores previews after most of these keys.
     */
    @Override
    public void onPress(int primaryCode) {

        if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE || primaryCode == 10 || primaryCode == 300000 || primaryCode == 400000 || primaryCode == 500000 || primaryCode == 100000 || primaryCode == 32 || primaryCode == 200000 || primaryCode == Keyboard.KEYCODE_CANCEL || primaryCode == Keyboard.KEYCODE_SHIFT || primaryCode == Keyboard.KEYCODE_DELETE) {
            mInputView.setPreviewEnabled(false);
        } else {

            if (sharedPreferencesContainer.getPopup()){
                mInputView.setPreviewEnabled(true);
            }
        }
    }

    /**
     * After a key that changes the keyboard, the keys of the keyboard shown now get the theme's
     * icon set, because each keyboard holds its own Key objects and one reached by a switch key
     * may not have been recoloured yet. Theme groups and colours match onStartInputView. Previews
     * are then re-enabled by preference, except after delete and space.
     */
    @Override
    public void onRelease(int primaryCode) {

        List<Keyboard.Key> keyList = mInputView.getKeyboard().getKeys();
        for (Keyboard.Key key : keyList) {
            // The theme test repeats for every key, but only the seven switching codes (mode
            // change, the two English caps codes, shift, and 100000, 200000, 300000) recolour
            // anything.
            if (sharedPreferencesContainer.getKeyboardBackground().equals("orangeclassic_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("purpleclassic_bg") || (sharedPreferencesContainer.getKeyboardBackground().equals("darkblue_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("pink_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("lightgreen_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("greenclassic_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("darkneon_bg")|| sharedPreferencesContainer.getKeyboardBackground().equals("blue_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("red_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("space_bg")) && (primaryCode == Keyboard.KEYCODE_MODE_CHANGE || primaryCode == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT || primaryCode == CustomKeyboardView.KEYCODE_ENGLISH_BACK || primaryCode == Keyboard.KEYCODE_SHIFT || primaryCode == 100000 || primaryCode == 200000 || primaryCode == 300000)) {
                if (key.codes[0] == 10) {
                    key.icon = this.getResources().getDrawable(R.drawable.return_white);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.shift_white);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_button_auto_white);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_BACK) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_white);//update you icon here
                }
                if (key.codes[0] == 32) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_space_white);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_mic_white_24dp);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                    key.icon = this.getResources().getDrawable(R.drawable.backspace_white);//update you icon here
                }
                if (key.codes[0] == 400000) {
                    key.icon = this.getResources().getDrawable(R.drawable.settings_white);//update you icon here
                }
                if (key.codes[0] == 500000) {
                    key.icon = this.getResources().getDrawable(R.drawable.emojicon_white);//update you icon here
                }
            } else  if (sharedPreferencesContainer.getKeyboardBackground().equals("whiteclassic_bg") && (primaryCode == Keyboard.KEYCODE_MODE_CHANGE || primaryCode == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT || primaryCode == CustomKeyboardView.KEYCODE_ENGLISH_BACK || primaryCode == Keyboard.KEYCODE_SHIFT || primaryCode == 100000 || primaryCode == 200000 || primaryCode == 300000)) {
                if (key.codes[0] == 10) {
                    key.icon = this.getResources().getDrawable(R.drawable.return_nb);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.shift_nb);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_button_auto_nb);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_BACK) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_button_nb);//update you icon here
                }
                if (key.codes[0] == 32) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_space_nb);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_mic_light_blue);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                    key.icon = this.getResources().getDrawable(R.drawable.backspace_nb);//update you icon here
                }
                if (key.codes[0] == 400000) {
                    key.icon = this.getResources().getDrawable(R.drawable.setting_light_blue);//update you icon here
                }
                if (key.codes[0] == 500000) {
                    key.icon = this.getResources().getDrawable(R.drawable.emojicon_light_blue);//update you icon here
                }
            } else  if (sharedPreferencesContainer.getKeyboardBackground().equals("dark_bg") && (primaryCode == Keyboard.KEYCODE_MODE_CHANGE || primaryCode == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT || primaryCode == CustomKeyboardView.KEYCODE_ENGLISH_BACK || primaryCode == Keyboard.KEYCODE_SHIFT || primaryCode == 100000 || primaryCode == 200000 || primaryCode == 300000)) {
                if (key.codes[0] == 10) {
                    key.icon = this.getResources().getDrawable(R.drawable.return_yellow);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.shift_yellow);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_button_auto_yellow);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_BACK) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_yellow);//update you icon here
                }
                if (key.codes[0] == 32) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_space_yellow);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_mic_yellow_24dp);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                    key.icon = this.getResources().getDrawable(R.drawable.backspace_yellow);//update you icon here
                }
                if (key.codes[0] == 400000) {
                    key.icon = this.getResources().getDrawable(R.drawable.setting_yellow);//update you icon here
                }
                if (key.codes[0] == 500000) {
                    key.icon = this.getResources().getDrawable(R.drawable.emojicon_yellow);//update you icon here
                }
            } else  if (((sharedPreferencesContainer.getKeyboardBackground().equals("green_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("white_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("purple_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("bluetech_bg")) && (primaryCode == Keyboard.KEYCODE_MODE_CHANGE || primaryCode == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT || primaryCode == CustomKeyboardView.KEYCODE_ENGLISH_BACK || primaryCode == Keyboard.KEYCODE_SHIFT || primaryCode == 100000 || primaryCode == 200000 || primaryCode == 300000))) {
                if (key.codes[0] == 10) {
                    key.icon = this.getResources().getDrawable(R.drawable.return_black);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.shift_black);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_SHIFT) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_button_auto);//update you icon here
                }
                if (key.codes[0] == CustomKeyboardView.KEYCODE_ENGLISH_BACK) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_caps_lock_button);//update you icon here
                }
                if (key.codes[0] == 32) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_space);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                    key.icon = this.getResources().getDrawable(R.drawable.ic_mic_black_24dp);//update you icon here
                }
                if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                    key.icon = this.getResources().getDrawable(R.drawable.backspace_black);//update you icon here
                }
                if (key.codes[0] == 400000) {
                    key.icon = this.getResources().getDrawable(R.drawable.settings);//update you icon here
                }
                if (key.codes[0] == 500000) {
                    key.icon = this.getResources().getDrawable(R.drawable.emojicon_black);//update you icon here
                }
            }

        }
        if (sharedPreferencesContainer.getPopup() && primaryCode != Keyboard.KEYCODE_DELETE && primaryCode != 32){
            mInputView.setPreviewEnabled(true);
        }


    }

    /**
     * Posts word to the transliteration endpoint and, on reply, replaces the word and its space
     * before the cursor with the first Urdu candidate while keeping anything typed since. The base
     * address can be overridden with the transliteration.url system property, and the text is
     * URL-encoded as UTF-8, so a space becomes '+'. Failed requests and malformed replies are only
     * logged.
     */
    public void loadRequest(final String newInput) throws UnsupportedEncodingException {

        Log.d("Transliteration", "length: " + newInput.length());
        String url = System.getProperty("transliteration.url", "https://www.google.com/inputtools/request") + "?ime=transliteration_en_ur&text="+ URLEncoder.encode(newInput,"utf-8");

        Log.d("Transliteration", "transliteration request");
        // Captured at request time: the word's length plus one, which also covers the space after
        // it; by reply time onKey has reset numberOfCharacters to 1 plus any new letters.
        final int requestedCharacters = numberOfCharacters;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!response.equals("")) {
                    Log.d("Transliteration", "response received");

                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        // The reply is a nested JSON array; the candidate list sits at index 1,
                        // then 0, then 1, and its first entry is used. A reply of another shape,
                        // or an empty candidate list, throws JSONException, which is caught and
                        // logged.
                        JSONArray urdJsonArray = jsonArray.getJSONArray(1).getJSONArray(0).getJSONArray(1);

                        Log.d("Transliteration", "candidates: " + urdJsonArray.length());

                        // the word and its space, then what was typed since the request
                        InputConnection ic = getCurrentInputConnection();
                        // Reads back the word, its space and whatever was typed since. Example:
                        // "salam" was sent with requestedCharacters 6; the user then typed "ab",
                        // so numberOfCharacters is 3 and 6 + 3 - 1 = 8 characters are read, giving
                        // "salam ab".
                        CharSequence typed = ic == null ? null : ic.getTextBeforeCursor(requestedCharacters + numberOfCharacters - 1, 0);
                        // If the text read does not begin with the sent word and a space, for
                        // instance because the cursor moved or the word was edited, the reply is
                        // dropped instead of overwriting other text.
                        if (typed == null || !typed.toString().startsWith(newInput + " ")) {
                            return;
                        }
                        // Continuing the example, all 8 characters are deleted and replaced by the
                        // candidate, a space and typed.subSequence(6, 8), which is "ab", so text
                        // typed after the request survives.
                        ic.deleteSurroundingText(typed.length(), 0);

                        ic.setComposingText(urdJsonArray.getString(0) + " " + typed.subSequence(requestedCharacters, typed.length()), 1);
                        ic.finishComposingText();

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Volley", "onErrorResponse: "+error);
            }
        });

        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread, where they may use the input connection.
        newRequestQueue.add(stringRequest);

    }

    /**
     * Closes the emoji popup when the popup library reports that the soft keyboard closed; the
     * open event needs no action.
     */
    class SoftKeyboardListener implements EmojiconsPopup.OnSoftKeyboardOpenCloseListener {

        @Override
        public void onKeyboardOpen(int keyBoardHeight) {

        }

        @Override
        public void onKeyboardClose() {
            if (popup.isShowing())
                popup.dismiss();
        }
    }
}
