/*
 * Puts small digit hints on keyboard keys and makes a long press on those keys type that digit.
 * onLongPress and onDraw each hold a switch on the key's primary code, so the digit a key types
 * and the digit painted on it come from the same code. The hint colour follows the background
 * stored in SharedPreferencesContainer, which is re-read on every redraw through the saved
 * context. Both paths use the same Urdu letter codes, along with pairs of Latin key codes that
 * share one digit.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import java.util.List;

public class CustomKeyboardView extends KeyboardView {

    /**
     * Kept so that onDraw can build a preferences reader on each redraw.
     */
    Context mcontext;
    SharedPreferencesContainer sharedPreferencesContainer;

    static final int KEYCODE_ENGLISH_SHIFT = -11;
    static final int KEYCODE_ENGLISH_BACK = -12;
    static final int KEYCODE_OPTIONS = -100;

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;

    }

    public CustomKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mcontext = context;
    }

    // Long-pressing a letter key types the digit shown in its corner
    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {


        // Only the key's primary code is checked. Each handled case sends a different code to the
        // listener with a null key-code array and returns true. That tells KeyboardView the press
        // was consumed, so no popup keyboard opens. Each emitted code is the character onDraw
        // paints on the same key: codes 69 and 101 emit 51, which is the "3" hint. The two
        // switches must be changed together.
        switch (popupKey.codes[0]) {
            case 1578:
                getOnKeyboardActionListener().onKey(1637, null);
                return true;
            case 1585:
                getOnKeyboardActionListener().onKey(1636, null);
                return true;
            case 1593:
                getOnKeyboardActionListener().onKey(1635, null);
                return true;
            case 1602:
                getOnKeyboardActionListener().onKey(1633, null);
                return true;
            case 1608:
                getOnKeyboardActionListener().onKey(1634, null);
                return true;
            case 1621:
                getOnKeyboardActionListener().onKey(1639, null);
                return true;
            case 1662:
                getOnKeyboardActionListener().onKey(1632, null);
                return true;
            case 1729:
                getOnKeyboardActionListener().onKey(1641, null);
                return true;
            case 1740:
                getOnKeyboardActionListener().onKey(1640, null);
                return true;
            case 1746:
                getOnKeyboardActionListener().onKey(1638, null);
                return true;
            // Each pair of codes from here on shares one digit, so both codes listed for a key
            // give the same result.
            case 69:
            case 101:
                getOnKeyboardActionListener().onKey(51, null);
                return true;
            case 112:
            case 80:
                getOnKeyboardActionListener().onKey(48, null);
                return true;
            case 111:
            case 79:
                getOnKeyboardActionListener().onKey(57, null);
                return true;
            case 114:
            case 82:
                getOnKeyboardActionListener().onKey(52, null);
                return true;
            case 117:
            case 85:
                getOnKeyboardActionListener().onKey(55, null);
                return true;
            case 116:
            case 84:
                getOnKeyboardActionListener().onKey(53, null);
                return true;
            case 119:
            case 87:
                getOnKeyboardActionListener().onKey(50, null);
                return true;
            case 121:
            case 89:
                getOnKeyboardActionListener().onKey(54, null);
                return true;
            case 113:
            case 81:
                getOnKeyboardActionListener().onKey(49, null);
                return true;
            case 105:
            case 73:
                getOnKeyboardActionListener().onKey(56, null);
                return true;
            // Key 46 emits 44 on a long press, but onDraw draws no hint for it.
            case 46:
                getOnKeyboardActionListener().onKey(44, null);
                return true;
        }
        // Any other key falls back to KeyboardView, which shows the key's popup keyboard if it has
        // one.
        return super.onLongPress(popupKey);
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The keys are drawn first so that the hints land on top of them.
        super.onDraw(canvas);
        // A fresh preferences reader on each frame picks up a background change without recreating
        // the view.
        sharedPreferencesContainer = new SharedPreferencesContainer(mcontext);
        final Paint paint = new Paint();
        // The size is in pixels, so the hint does not scale with screen density.
        paint.setTextSize(22);
        // With RIGHT alignment, the x passed to drawText is the text's right edge, so each hint
        // ends at the key's horizontal centre.
        paint.setTextAlign(Paint.Align.RIGHT);
        String key_background = sharedPreferencesContainer.getKeyboardBackground();

        // An unset background reads back as "dark_bg", so the default theme gets yellow hints. The
        // listed backgrounds get white, and any other value gets black.
        if (key_background.equals("dark_bg")) {
            paint.setColor(Color.YELLOW);
        } else if ((key_background.equals("orangeclassic_bg"))
                || (key_background.equals("orange_bg"))
                || (key_background.equals("purpleclassic_bg"))
                || (key_background.equals("darkblue_bg"))
                || (key_background.equals("space_bg"))
                || (key_background.equals("greenclassic_bg"))
                || (key_background.equals("lightgreen_bg"))
                || (key_background.equals("blueclassic_bg"))
                || (key_background.equals("darkneon_bg"))
                || (key_background.equals("blue_bg"))
                || (key_background.equals("pink_bg"))
                || (key_background.equals("red_bg"))) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(Color.BLACK);
        }

        // Draw the long-press digit hint on each labelled key
        List<Keyboard.Key> keyboardKeys = getKeyboard().getKeys();
        for (Keyboard.Key key : keyboardKeys) {
            // Keys without a text label get no hint, and they are skipped before their codes are
            // read.
            if (key.label == null)
                continue;
            switch (key.codes[0]) {

                case 1662:
                    // For a key at x=0, width 100, y=0, height 90, the hint's right edge falls at
                    // 50 and its baseline at 30, in the upper part of the key.
                    canvas.drawText("٠", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 1602:
                    canvas.drawText("١", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 1608:
                    canvas.drawText("٢", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 1593:
                    canvas.drawText("٣", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 1585:
                    canvas.drawText("٤", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 1578:
                    canvas.drawText("٥", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 1746:
                    canvas.drawText("٦", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 1621:
                    canvas.drawText("٧", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 1740:
                    canvas.drawText("٨", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 1729:
                    canvas.drawText("٩", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;

                case 82:
                case 114:
                    canvas.drawText("4", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 69:
                case 101:
                    canvas.drawText("3", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 112:
                case 80:
                    canvas.drawText("0", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 111:
                case 79:
                    canvas.drawText("9", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 117:
                case 85:
                    canvas.drawText("7", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 116:
                case 84:
                    canvas.drawText("5", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 119:
                case 87:
                    canvas.drawText("2", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 121:
                case 89:
                    canvas.drawText("6", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 113:
                case 81:
                    canvas.drawText("1", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
                case 105:
                case 73:
                    canvas.drawText("8", key.x + key.width / 2, (key.y + key.height / 3), paint);
                    break;
            }
        }
    }

}
