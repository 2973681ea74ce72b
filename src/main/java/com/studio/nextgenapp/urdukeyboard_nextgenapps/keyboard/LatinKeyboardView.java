/*
 * Draws an Android keyboard whose key backgrounds, label colours and icon tints all depend on a
 * theme name read through SharedPreferencesContainer, and turns long presses on some keys into a
 * second key code. For each frame, onDraw reads the theme once and then walks the keys. For each
 * key, setKeysDrawable leaves its pick in the shared drawable field and setKeysColor sets the
 * label paint, and then the background and either the label or a tinted icon are painted. A second
 * pass writes small hint text over keys whose first code has a case in onLongPress, which sends
 * that code to the action listener instead of the key's own.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;

import java.util.List;

/**
 * Extends the platform KeyboardView but replaces its key drawing: onDraw never calls super.onDraw,
 * so every key background, label, icon and hint on screen comes from the two passes in onDraw
 * below.
 */
public class LatinKeyboardView extends KeyboardView {

    static final int KEYCODE_OPTIONS = -100;
    /**
     * Background picked by the latest setKeysDrawable call, which onDraw bounds and draws straight
     * after. It keeps its value whenever the theme has no case, so it carries over from key to key
     * and from frame to frame.
     */
    Drawable drawable;
    /**
     * Resource id of the most recent unpressed background that setKeysDrawable picked, written in
     * the same branches that set drawable.
     */
    int unpressedDrawableId;
    /**
     * Resource id of the most recent pressed background that setKeysDrawable picked, written in
     * the same branches that set drawable.
     */
    int pressedDrawableId;
    /**
     * Used for ContextCompat.getDrawable lookups and to build the preferences container, so both
     * constructors must set it before calling init.
     */
    private Context mContext;
    /**
     * Supplies the theme name that onDraw, setKeysColor and setKeysIconFilter each read. Each of
     * them switches on the result, and a switch on a null String throws NullPointerException, so
     * the stored name must never be null.
     */
    private SharedPreferencesContainer sharedPreferencesContainer;
    /**
     * Applied to every label in onDraw. This class never assigns it, so it stays null unless code
     * outside the class sets it, and a null face leaves the Paint on its default typeface.
     */
    Typeface typeface;

    /**
     * Constructor used when the view is inflated from a layout. The context is stored first
     * because init passes mContext to SharedPreferencesContainer.
     */
    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

    }

    /**
     * Creates the preferences container once per view. Without it, the first onDraw would fail on
     * its first theme lookup.
     */
    private void init() {
        sharedPreferencesContainer = new SharedPreferencesContainer(mContext);
    }

    /**
     * Same setup as the two-argument constructor, with a default style attribute passed through to
     * KeyboardView.
     */
    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    // Long press sends the digit (or comma) shown as the key's hint
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Only the first code of the key is checked, so key.codes must hold at least one entry or
        // this read throws.
        int firstCode = key.codes[0];
        switch (firstCode) {
            // 46 is the only code here that onDraw gives no hint. Every code that does get a hint
            // in onDraw has a case in this switch.
            case 46:
                // The listener must be set before any long press, because
                // getOnKeyboardActionListener is dereferenced directly. The null second argument
                // means no list of nearby key codes goes with the event. Returning true marks the
                // long press as handled, so KeyboardView does nothing further with it.
                getOnKeyboardActionListener().onKey(44, null);
                return true;
            // The Latin cases come in pairs whose codes differ by 32 (69 and 101, 84 and 116, and
            // so on). Both members of a pair send the same code, so either one gives the same
            // long-press result; for example, 84 and 116 both send 53.
            case 69:
                getOnKeyboardActionListener().onKey(51, null);
                return true;
            case 101:
                getOnKeyboardActionListener().onKey(51, null);
                return true;
            case 73:
                getOnKeyboardActionListener().onKey(56, null);
                return true;
            case 105:
                getOnKeyboardActionListener().onKey(56, null);
                return true;
            case 87:
                getOnKeyboardActionListener().onKey(50, null);
                return true;
            case 119:
                getOnKeyboardActionListener().onKey(50, null);
                return true;
            case 89:
                getOnKeyboardActionListener().onKey(54, null);
                return true;
            case 121:
                getOnKeyboardActionListener().onKey(54, null);
                return true;
            case 84:
                getOnKeyboardActionListener().onKey(53, null);
                return true;
            case 116:
                getOnKeyboardActionListener().onKey(53, null);
                return true;
            case 85:
                getOnKeyboardActionListener().onKey(55, null);
                return true;
            case 117:
                getOnKeyboardActionListener().onKey(55, null);
                return true;
            case 79:
                getOnKeyboardActionListener().onKey(57, null);
                return true;
            case 111:
                getOnKeyboardActionListener().onKey(57, null);
                return true;
            case 80:
                getOnKeyboardActionListener().onKey(48, null);
                return true;
            case 112:
                getOnKeyboardActionListener().onKey(48, null);
                return true;
            case 81:
                getOnKeyboardActionListener().onKey(49, null);
                return true;
            case 113:
                getOnKeyboardActionListener().onKey(49, null);
                return true;
            case 82:
                getOnKeyboardActionListener().onKey(52, null);
                return true;
            case 114:
                getOnKeyboardActionListener().onKey(52, null);
                return true;
            // The block from 1580 to 1607 maps each listed code to a code between 1632 and 1641.
            // For example, 1607 sends 1639, and onDraw writes the matching hint over that key.
            case 1580:
                getOnKeyboardActionListener().onKey(1632, null);
                return true;
            case 1581:
                getOnKeyboardActionListener().onKey(1641, null);
                return true;
            case 1582:
                getOnKeyboardActionListener().onKey(1640, null);
                return true;
            case 1589:
                getOnKeyboardActionListener().onKey(1634, null);
                return true;
            case 1590:
                getOnKeyboardActionListener().onKey(1633, null);
                return true;
            case 1593:
                getOnKeyboardActionListener().onKey(1638, null);
                return true;
            case 1594:
                getOnKeyboardActionListener().onKey(1637, null);
                return true;
            case 1601:
                getOnKeyboardActionListener().onKey(1636, null);
                return true;
            case 1602:
                getOnKeyboardActionListener().onKey(1635, null);
                return true;
            case 1607:
                getOnKeyboardActionListener().onKey(1639, null);
                return true;
        }

        // Any code without a case goes to KeyboardView's own long-press handling, and its return
        // value is passed back unchanged.
        return super.onLongPress(key);
    }

    /**
     * Does not forward to KeyboardView.setShifted. The getKeyboard result is thrown away, and the
     * method always returns false, reporting that the shift state did not change. adjustCase reads
     * shift straight from the Keyboard instead.
     */
    @Override
    public boolean setShifted(boolean shifted) {
        getKeyboard();

        return false;
    }

    @Override
    public void setPreviewEnabled(boolean previewEnabled) {
        super.setPreviewEnabled(previewEnabled);
    }

    /**
     * Sets the label colour for one key from the stored theme name. firstCode, the key's first
     * code, matters only for mosque_bg. Themes with no case here leave the paint colour as it was.
     */
    void setKeysColor(Paint paint, int firstCode) {
        // Read fresh on each call, which means once per key per frame when called from onDraw.
        String background = sharedPreferencesContainer.getKeyboardBackground();
        switch (background) {
            // For dark_bg, goldendark_bg, bluissh_bg and greenish_bg, the label colour matches the
            // colour used for that theme in setKeysIconFilter and in onDraw's hint pass. With
            // dark_bg, for example, label, icon tint and hint text all use #F7DC05.
            case "dark_bg":
                paint.setColor(Color.parseColor("#F7DC05"));
                break;
            case "newpink_bg":
                paint.setColor(Color.WHITE);
                break;
            case "yellow_bg":
                paint.setColor(Color.WHITE);
                break;
            case "whitegreen_bg":
                paint.setColor(Color.parseColor("#23BD28"));
                break;
            case "neon_bg":
                paint.setColor(Color.WHITE);
                break;
            case "redvine_bg":
                paint.setColor(Color.WHITE);
                break;
            case "prussian_bg":
                paint.setColor(Color.WHITE);
                break;
            case "navyblue_bg":
                paint.setColor(Color.WHITE);
                break;
            case "orange_bg":
                paint.setColor(Color.WHITE);
                break;
            case "goldendark_bg":
                paint.setColor(Color.parseColor("#b4b382"));
                break;
            case "bluissh_bg":
                paint.setColor(Color.parseColor("#2ca7ba"));
                break;
            case "greenish_bg":
                paint.setColor(Color.parseColor("#568369"));
                break;
            case "twilight_bg":
                paint.setColor(Color.WHITE);
                break;
            case "ramadan_one_bg":
                paint.setColor(Color.WHITE);
                break;
            case "burjalarab_bg":
                paint.setColor(Color.WHITE);
                break;
            case "halfwhite_bg":
                paint.setColor(Color.BLACK);
                break;
            case "mosque_bg":
                // Under mosque_bg, keys whose first code is 46, 300000 or 200000 get the dark
                // colour, which is also the mosque icon tint. All other keys get the light colour
                // that the hint pass uses for this theme.
                if (firstCode == 46 || firstCode == 300000 || firstCode == 200000) {
                    paint.setColor(Color.parseColor("#281702"));
                } else {
                    paint.setColor(Color.parseColor("#f7e68a"));
                }

                break;
            case "ramadan_three_bg":
                paint.setColor(Color.WHITE);
                break;
            case "ramadan_two_bg":
                paint.setColor(Color.WHITE);
                break;
            // Themes with no case here, such as peach_bg and white_bg, leave the paint as it is.
            // Because onDraw reuses one Paint for every key, the label keeps the colour the Paint
            // started the frame with.
            default:
                break;

        }

    }

    /**
     * Tints a key's icon for the current theme. SRC_ATOP keeps the icon's shape and alpha and
     * paints its visible pixels in the solid colour. key.icon must be non-null, and onDraw calls
     * this only for keys without a label. The filter stays on the Drawable after drawing.
     */
    void setKeysIconFilter(Keyboard.Key key) {
        // Read fresh on every call. A null theme name would make the switch throw, as in
        // setKeysColor.
        String background = sharedPreferencesContainer.getKeyboardBackground();
        switch (background) {
            case "newpink_bg":
                key.icon.setColorFilter(Color.parseColor("#e6e6e8"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "yellow_bg":
                key.icon.setColorFilter(Color.parseColor("#e6e6e8"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "navyblue_bg":
                key.icon.setColorFilter(Color.parseColor("#e6e6e8"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "neon_bg":
                key.icon.setColorFilter(Color.parseColor("#21808c"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "whitegreen_bg":
                key.icon.setColorFilter(Color.parseColor("#e6e6e8"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "dark_bg":
                key.icon.setColorFilter(Color.parseColor("#F7DC05"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "goldendark_bg":
                key.icon.setColorFilter(Color.parseColor("#b4b382"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "bluissh_bg":
                key.icon.setColorFilter(Color.parseColor("#2ca7ba"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "redvine_bg":
                key.icon.setColorFilter(Color.parseColor("#e6e6e8"), PorterDuff.Mode.SRC_ATOP);
                break;
            // halfwhite_bg and peach_bg get near-black tints. They are the only themes here whose
            // tint is dark, apart from mosque_bg's brown.
            case "halfwhite_bg":
                key.icon.setColorFilter(Color.parseColor("#121212"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "greenish_bg":
                key.icon.setColorFilter(Color.parseColor("#568369"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "mosque_bg":
                key.icon.setColorFilter(Color.parseColor("#281702"), PorterDuff.Mode.SRC_ATOP);
                break;
            case "peach_bg":
                key.icon.setColorFilter(Color.parseColor("#090909"), PorterDuff.Mode.SRC_ATOP);
                break;
            // For a theme with no case, no filter is set or cleared, so an icon drawn earlier
            // under another theme keeps its old tint.
            default:
                break;
        }
    }

    /**
     * Puts the background for one key of the given theme into drawable. specialKeys is the key's
     * modifier flag and firstCode is its first code. ContextCompat.getDrawable is called for every
     * key on every frame.
     */
    void setKeysDrawable(String background, boolean isPressedKey, boolean specialKeys, int firstCode) {
        // A theme with no case leaves drawable, pressedDrawableId and unpressedDrawableId
        // unchanged, so onDraw paints whatever background was picked last, or nothing if none was
        // picked.
        switch (background) {
            // The four tests on isPressedKey and specialKeys cover every combination, so exactly
            // one branch runs for every listed theme. The final else-if could never be skipped.
            case "dark_bg":
                if (isPressedKey && specialKeys) {
                    pressedDrawableId = R.drawable.key_preview_dark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_preview_dark);
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.key_preview_dark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_preview_dark);
                } else if (!isPressedKey && specialKeys) {
                    unpressedDrawableId = R.drawable.dark_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.dark_key);
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.dark_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.dark_key);
                }
                break;
            // whitegreen_bg is one of the themes that gives all four combinations different
            // backgrounds. For example, a pressed modifier key uses key_green2 and an unpressed
            // plain key uses ic_button_pink.
            case "whitegreen_bg":
                if (isPressedKey && specialKeys) {
                    pressedDrawableId = R.drawable.key_green2;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_green2);
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.key_white;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_white);
                } else if (!isPressedKey && specialKeys) {
                    unpressedDrawableId = R.drawable.ic_shift_green_button;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_shift_green_button);
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.ic_button_pink;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_button_pink);
                }
                break;
            // mosque_bg, peach_bg and navyblue_bg cross their two resources over: modifier keys
            // take the pressed look of plain keys and the unpressed look of each other's state.
            // For example, an unpressed modifier key under mosque_bg shows key_mosque_space.
            case "mosque_bg":
                if (isPressedKey && specialKeys) {
                    pressedDrawableId = R.drawable.key_mosque;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_mosque);
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.key_mosque_space;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_mosque_space);
                } else if (!isPressedKey && specialKeys) {
                    unpressedDrawableId = R.drawable.key_mosque_space;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_mosque_space);
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.key_mosque;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_mosque);
                }

                break;
            case "peach_bg":
                if (isPressedKey && specialKeys) {
                    pressedDrawableId = R.drawable.key_peach;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_peach);
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.key_peach_space;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_peach_space);
                } else if (!isPressedKey && specialKeys) {
                    unpressedDrawableId = R.drawable.key_peach_space;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_peach_space);
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.key_peach;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_peach);
                }

                break;

            case "greenish_bg":
                if (isPressedKey && specialKeys) {
                    pressedDrawableId = R.drawable.key_preview_dark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_preview_dark);
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.key_goldendark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_goldendark);
                } else if (!isPressedKey && specialKeys) {
                    unpressedDrawableId = R.drawable.key_goldendark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_goldendark);
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.grrenish_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.grrenish_key);
                }

                break;
            case "bluissh_bg":
                if (isPressedKey && specialKeys) {
                    pressedDrawableId = R.drawable.key_preview_dark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_preview_dark);
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.key_preview_dark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_preview_dark);
                } else if (!isPressedKey && specialKeys) {
                    unpressedDrawableId = R.drawable.key_bluissh;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_bluissh);
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.key_bluissh;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_bluissh);
                }
                break;
            case "goldendark_bg":
                if (isPressedKey && specialKeys) {
                    pressedDrawableId = R.drawable.key_preview_dark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_preview_dark);
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.key_preview_dark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_preview_dark);
                } else if (!isPressedKey && specialKeys) {
                    unpressedDrawableId = R.drawable.key_goldendark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_goldendark);
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.key_goldendark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_goldendark);
                }
                break;

            // prussian_bg and several later themes treat a first code of 32 separately, but only
            // among modifier keys. A non-modifier key with code 32 takes the plain-key branch like
            // any other key.
            case "prussian_bg":
                if (isPressedKey && specialKeys) {
                    if (firstCode == 32) {
                        pressedDrawableId = R.drawable.twilight_key;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.twilight_key);
                    } else {
                        pressedDrawableId = R.drawable.wall_key;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.wall_key);
                    }
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.wall_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.wall_key);
                } else if (!isPressedKey && specialKeys) {
                    if (firstCode == 32) {
                        pressedDrawableId = R.drawable.wall_space;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.wall_space);
                    } else {
                        unpressedDrawableId = R.drawable.keybg_burj;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.keybg_burj);
                    }
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.keybg_burj;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.keybg_burj);
                }
                break;

            case "navyblue_bg":
                if (isPressedKey && specialKeys) {
                    pressedDrawableId = R.drawable.navyblue_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.navyblue_key);
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.navyblue_space;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.navyblue_space);
                } else if (!isPressedKey && specialKeys) {
                    unpressedDrawableId = R.drawable.navyblue_space;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.navyblue_space);
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.navyblue_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.navyblue_key);
                }

                break;
            case "burjalarab_bg":
                if (isPressedKey && specialKeys) {
                    if (firstCode == 32) {
                        pressedDrawableId = R.drawable.twilight_key;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.twilight_key);
                    } else {
                        pressedDrawableId = R.drawable.keyburj_selct;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.keyburj_selct);

                    }
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.grrenish_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.grrenish_key);
                } else if (!isPressedKey && specialKeys) {
                    if (firstCode == 32) {
                        pressedDrawableId = R.drawable.burj_space;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.burj_space);
                    } else {
                        unpressedDrawableId = R.drawable.burj_key;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.burj_key);
                    }
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.keybg_burj;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.keybg_burj);
                }

                break;
            case "ramadan_three_bg":
                if (isPressedKey && specialKeys) {
                    if (firstCode == 32) {
                        pressedDrawableId = R.drawable.twilight_key;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.twilight_key);
                    } else {
                        pressedDrawableId = R.drawable.ramadan_three_key;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.ramadan_three_key);
                    }
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.grrenish_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.grrenish_key);
                } else if (!isPressedKey && specialKeys) {
                    if (firstCode == 32) {
                        pressedDrawableId = R.drawable.ramadan_three_space;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.ramadan_three_space);
                    } else {
                        unpressedDrawableId = R.drawable.ramadan_three_key;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.ramadan_three_key);
                    }
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.keybg_burj;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.keybg_burj);
                }

                break;

            // ramadan_two_bg splits modifier keys three ways: code 32, then KEYCODE_DELETE or 10,
            // then all others. For example, an unpressed modifier key whose first code is
            // KEYCODE_DELETE gets ramadan_two_keyr, and one with KEYCODE_SHIFT gets
            // ramadan_two_keyl.
            case "ramadan_two_bg":
                if (isPressedKey && specialKeys) {
                    if (firstCode == 32) {
                        pressedDrawableId = R.drawable.twilight_key;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.twilight_key);
                    } else if (firstCode == Keyboard.KEYCODE_DELETE || firstCode == 10) {
                        pressedDrawableId = R.drawable.keyselect_bottler;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.keyselect_bottler);
                    } else {
                        pressedDrawableId = R.drawable.keyselct_bottlel;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.keyselct_bottlel);
                    }
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.grrenish_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.grrenish_key);
                } else if (!isPressedKey && specialKeys) {
                    if (firstCode == 32) {
                        pressedDrawableId = R.drawable.ramadan_two_space;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.ramadan_two_space);
                    } else if (firstCode == Keyboard.KEYCODE_DELETE || firstCode == 10) {
                        unpressedDrawableId = R.drawable.ramadan_two_keyr;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.ramadan_two_keyr);
                    } else {
                        unpressedDrawableId = R.drawable.ramadan_two_keyl;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.ramadan_two_keyl);
                    }
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.keybg_burj;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.keybg_burj);
                }
                break;

            case "redvine_bg":
                if (isPressedKey && specialKeys) {
                    pressedDrawableId = R.drawable.redvine_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.redvine_key);
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.key_darkbrown;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_darkbrown);
                } else if (!isPressedKey && specialKeys) {
                    unpressedDrawableId = R.drawable.key_darkbrown;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_darkbrown);
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.redvine_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.redvine_key);
                }

                break;

            // twilight_bg, ramadan_one_bg, ramadan_two_bg and ramadan_three_bg give an unpressed
            // modifier space key its own space drawable. onDraw hides the space icon under exactly
            // these four themes, so this background is all that shows on the space key.
            case "twilight_bg":
                if (isPressedKey && specialKeys) {
                    if (firstCode == 32) {
                        pressedDrawableId = R.drawable.twilight_key;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.twilight_key);
                    } else {
                        pressedDrawableId = R.drawable.grrenish_key;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.grrenish_key);
                    }
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.grrenish_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.grrenish_key);
                } else if (!isPressedKey && specialKeys) {
                    if (firstCode == 32) {
                        pressedDrawableId = R.drawable.twilight_space;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.twilight_space);
                    } else {
                        unpressedDrawableId = R.drawable.twilight_key;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.twilight_key);
                    }
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.keybg_twilight;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.keybg_twilight);
                }

                break;

            case "ramadan_one_bg":
                if (isPressedKey && specialKeys) {
                    if (firstCode == 32) {
                        pressedDrawableId = R.drawable.twilight_key;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.twilight_key);
                    } else {
                        // Shift and delete take the moon variant, and all other modifier keys
                        // take the star variant.
                        if (firstCode == Keyboard.KEYCODE_SHIFT || firstCode == Keyboard.KEYCODE_DELETE) {
                            pressedDrawableId = R.drawable.keyselct_moon;
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.keyselct_moon);
                        } else {
                            pressedDrawableId = R.drawable.keyselct_star;
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.keyselct_star);
                        }
                    }
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.grrenish_key;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.grrenish_key);
                } else if (!isPressedKey && specialKeys) {
                    if (firstCode == 32) {
                        pressedDrawableId = R.drawable.ramadan_one_space;
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.ramadan_one_space);
                    } else {
                        if (firstCode == Keyboard.KEYCODE_SHIFT || firstCode == Keyboard.KEYCODE_DELETE) {
                            unpressedDrawableId = R.drawable.ramadan_one_moon;
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.ramadan_one_moon);
                        } else {
                            unpressedDrawableId = R.drawable.ramadan_one_star;
                            drawable = ContextCompat.getDrawable(mContext, R.drawable.ramadan_one_star);
                        }
                    }
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.keybg_burj;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.keybg_burj);
                }

                break;

            // neon_bg uses the same resources as goldendark_bg: key_preview_dark when pressed and
            // key_goldendark when not, whatever the modifier flag.
            case "neon_bg":
                if (isPressedKey && specialKeys) {
                    pressedDrawableId = R.drawable.key_preview_dark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_preview_dark);
                } else if (isPressedKey && !specialKeys) {
                    pressedDrawableId = R.drawable.key_preview_dark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_preview_dark);
                } else if (!isPressedKey && specialKeys) {
                    unpressedDrawableId = R.drawable.key_goldendark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_goldendark);
                } else if (!isPressedKey && !specialKeys) {
                    unpressedDrawableId = R.drawable.key_goldendark;
                    drawable = ContextCompat.getDrawable(mContext, R.drawable.key_goldendark);
                }

                break;

            // Themes such as halfwhite_bg, newpink_bg, yellow_bg, orange_bg, dark-free white_bg
            // and others not listed fall through here and pick nothing.
            default:
                break;

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Read once per frame. The hint colour at the end of this method uses this value, while
        // the per-key helpers read the preference again for themselves.
        String background = sharedPreferencesContainer.getKeyboardBackground();

        // Both sizes come from R.dimen.dp16, so the length test on labels below gives the same
        // text size in either branch.
        int bigLabelSize = getResources().getDimensionPixelSize(R.dimen.dp16);
        int smallLabelSize = getResources().getDimensionPixelSize(R.dimen.dp16);
        // One Paint serves every key in this frame. Any state a key leaves on it, colour above
        // all, carries over to the next key unless a helper overwrites it.
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // getKeyboard must already return a keyboard, meaning setKeyboard has been called, or this
        // line throws before anything is drawn.
        List<Keyboard.Key> keys = getKeyboard().getKeys();


        for (final Keyboard.Key key : keys) {
            // specialKeys receives key.modifier and firstCode receives key.codes[0]. The chosen
            // background is left in the shared drawable field, which the next two lines bound and
            // draw. This call therefore has to come before them for every key.
            setKeysDrawable(background, key.pressed, key.modifier, key.codes[0]);
            // Called per key because under mosque_bg the colour depends on the key's first code.
            // Its result affects only the label; icons are tinted separately.
            setKeysColor(paint, key.codes[0]);
            // The background is stretched to fill the key's whole rectangle. Before any theme with
            // a case in setKeysDrawable has been drawn there is none, and the keyboard's own shows.
            if (drawable != null) {
                // Example: a key at x 100, y 0 with width 80 and height 90 gets bounds 100, 0,
                // 180, 90.
                drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                drawable.draw(canvas);
            }
            // Labels go through adjustCase so lowercase labels show uppercase while the keyboard
            // is shifted. Keys without a label draw their icon instead.
            String drawKey = (key.label == null) ? null : adjustCase(key.label).toString();
            if (key.label != null) {

                // A label longer than one character uses bigLabelSize only when the key has fewer
                // than two codes. For example, a three-letter label on a single-code key takes the
                // first branch.
                if (drawKey.length() > 1 && key.codes.length < 2) {
                    paint.setTextSize(bigLabelSize);
                    paint.setTypeface(typeface);
                } else {
                    paint.setTextSize(smallLabelSize);
                    paint.setTypeface(typeface);
                }

                // A one-pixel grey shadow is added around the label text.
                paint.setShadowLayer(1, 0, 0, Color.parseColor("#d0d0d0"));
                // The text is centred on the key's middle, 10 pixels below it. Example: x 100,
                // width 80, y 0, height 90 puts the text at 140, 55.
                canvas.drawText(drawKey, key.x + (key.width / 2), (key.y + key.height / 2) + 10, paint);
                // The shadow is cleared right away, so the next key's label starts without one and
                // the hint pass draws without one.
                paint.setShadowLayer(0, 0, 0, 0);

            } else {

                // Under these four themes, the space key's icon is hidden, because setKeysDrawable
                // gives the space key a dedicated background for them. Any key reaching this
                // branch needs a non-null icon, or key.icon throws.
                if (key.codes[0] == 32 && (sharedPreferencesContainer.getKeyboardBackground().equals("twilight_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("ramadan_one_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("ramadan_two_bg") || sharedPreferencesContainer.getKeyboardBackground().equals("ramadan_three_bg"))) {
                    // Only the bounds are zeroed and draw is never called, so nothing of the icon
                    // shows. The zero bounds stay on the Drawable until another branch sets them
                    // again.
                    key.icon.setBounds(0, 0, 0, 0);
                } else {
                    // Centres the icon at its intrinsic size. Example: x 100, width 80 and a
                    // 40-pixel-wide icon give left 120 and right 160. An icon wider than the key
                    // gets a negative offset and overflows evenly on both sides.
                    key.icon.setBounds(key.x + (key.width - key.icon.getIntrinsicWidth()) / 2,
                            key.y + (key.height - key.icon.getIntrinsicHeight()) / 2,
                            key.x + (key.width - key.icon.getIntrinsicWidth()) / 2
                                    + key.icon.getIntrinsicWidth(),
                            key.y + (key.height - key.icon.getIntrinsicHeight()) / 2
                                    + key.icon.getIntrinsicHeight());
                    // The tint must be set before draw for this frame to use it.
                    setKeysIconFilter(key);
                    key.icon.draw(canvas);
                }


            }
        }


        // The hint size is 24 raw pixels rather than a dimension resource, so it does not scale
        // with screen density as the labels do.
        paint.setTextSize(24);
        // With LEFT alignment, each hint starts at the key's horizontal centre and extends to the
        // right. Example: x 100, width 80, y 0, height 90 puts the hint's left edge at 140 on a
        // baseline of 30.
        paint.setTextAlign(Paint.Align.LEFT);

        // The hint colour is one value for the whole keyboard, set from the theme read at the top
        // of onDraw. white_bg and peach_bg appear here but not in setKeysColor, and every theme
        // not listed here gets white.
        if (background.equals("dark_bg")) {
            paint.setColor(Color.parseColor("#F7DC05"));
        } else if (background.equals("halfwhite_bg") || background.equals("white_bg") || background.equals("peach_bg")) {
            paint.setColor(Color.BLACK);
        } else if (background.equals("whitegreen_bg")) {
            paint.setColor(Color.GREEN);

        } else if (background.equals("goldendark_bg")) {
            paint.setColor(Color.parseColor("#b4b382"));

        } else if (background.equals("bluissh_bg")) {
            paint.setColor(Color.parseColor("#2ca7ba"));
        } else if (background.equals("greenish_bg")) {
            paint.setColor(Color.parseColor("#568369"));
        } else if (background.equals("mosque_bg")) {
            paint.setColor(Color.parseColor("#f7e68a"));
        } else {
            paint.setColor(Color.WHITE);

        }

        // Hint digits for keys that type a digit on long press
        for (Keyboard.Key key : keys) {

            // Only keys with a label get a hint, so an icon-only key never shows one even if its
            // code is listed below.
            if (key.label != null) {

                // Each code in this switch also has a case in onLongPress. As there, the Latin
                // codes come in pairs 32 apart that show the same hint; for example, 84 and 116
                // both show 5.
                switch (key.codes[0]) {
                    case 1607:
                        canvas.drawText("٧", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 84:
                        canvas.drawText("5", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 116:
                        canvas.drawText("5", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 1581:
                        canvas.drawText("٩", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 1580:
                        canvas.drawText("٠", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 1582:
                        canvas.drawText("٨", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 1589:
                        canvas.drawText("٢", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 1590:
                        canvas.drawText("١", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 1593:
                        canvas.drawText("٦", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 1594:
                        canvas.drawText("٥", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 1601:
                        canvas.drawText("٤", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 1602:
                        canvas.drawText("٣", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 87:
                        canvas.drawText("2", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 119:
                        canvas.drawText("2", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 89:
                        canvas.drawText("6", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 121:
                        canvas.drawText("6", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 85:
                        canvas.drawText("7", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 117:
                        canvas.drawText("7", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 69:
                        canvas.drawText("3", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 101:
                        canvas.drawText("3", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 82:
                        canvas.drawText("4", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 114:
                        canvas.drawText("4", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 73:
                        canvas.drawText("8", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 105:
                        canvas.drawText("8", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 111:
                        canvas.drawText("9", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 79:
                        canvas.drawText("9", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 81:
                        canvas.drawText("1", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 113:
                        canvas.drawText("1", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 80:
                        canvas.drawText("0", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                    case 112:
                        canvas.drawText("0", key.x + key.width / 2, key.y + key.height / 3, paint);
                        break;
                }

            }
        }

    }


    /**
     * Returns the label uppercased when the keyboard's own shift flag is on, the label is shorter
     * than three characters and its first character is lowercase; otherwise it returns the label
     * unchanged. For example, q becomes Q when shifted, and a three-letter label stays as it is. A
     * shifted empty label would reach charAt(0) and throw, so labels must not be empty.
     */
    private CharSequence adjustCase(CharSequence label) {
        // The null check here is redundant for onDraw, which calls this only with a non-null
        // label, but it keeps other callers from failing on label.length().
        if (getKeyboard().isShifted() && label != null && label.length() < 3
                && Character.isLowerCase(label.charAt(0))) {
            label = label.toString().toUpperCase();
        }

        return label;
    }
}
