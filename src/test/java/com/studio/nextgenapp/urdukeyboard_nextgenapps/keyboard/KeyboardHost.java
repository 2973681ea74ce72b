/*
 * Builds, in this order, a focused activity holding one EditText, the keyboard service created by
 * Robolectric, and the service's InputMethod interface, then starts input on the field. Tests
 * reach the keyboard through keyboardView and tool, which search the service's inputViewAdds. They
 * press keys by sending a down and an up touch event at a key's centre, with the main looper run
 * afterwards so that posted work has finished before the test checks anything.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Plays the system's part for the keyboard: a text field focused in a window, the keyboard service
 * started on it and its window shown, and a finger on its keys.
 */
public class KeyboardHost {
    public final Activity activity;
    public final EditText field;
    public final CustomInputMethodService service;
    private final InputMethod inputMethod;

    public KeyboardHost() {
        // The activity is given window focus, as the window the user types in has.
        activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        service = Robolectric.buildService(CustomInputMethodService.class).create().get();
        // the window token that the system gives an input method's window
        ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken",
                ClassParameter.from(IBinder.class, new Binder()));
        // start calls startInput through this interface, as the system does, instead of calling
        // the service's callbacks one by one.
        inputMethod = (InputMethod) service.onCreateInputMethodInterface();
        start(EditorInfo.IME_NULL);
    }

    /** Starts the keyboard on the field, as when the field is tapped, and shows it. */
    public void start(int imeOptions) {
        // Hiding first means each call shows the window afresh instead of finding it already
        // shown.
        service.hideWindow();
        EditorInfo info = new EditorInfo();
        // The options go onto the field before onCreateInputConnection, which copies the field's
        // options into info, so the service sees them in startInput.
        field.setImeOptions(imeOptions);
        inputMethod.startInput(field.onCreateInputConnection(info), info);
        service.showWindow(true);
        idle();
    }

    public KeyboardView keyboardView() {
        return service.inputViewAdds.findViewById(R.id.keyboard);
    }

    public View tool(int id) {
        return service.inputViewAdds.findViewById(id);
    }

    public Keyboard.Key key(int code) {
        // Keys are matched by their first code, and only on the keyboard page now shown.
        for (Keyboard.Key key : keyboardView().getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code + " on this page");
    }

    public void tap(int... codes) {
        for (int code : codes) {
            press(code, Duration.ZERO);
        }
    }

    public void longPress(int code) {
        press(code, Duration.ofSeconds(1));
    }

    private void press(int code, Duration held) {
        KeyboardView view = keyboardView();
        Keyboard.Key key = key(code);
        // Key coordinates are relative to the view's padding, so the padding is added; a key at x
        // 0 with width 100 and no padding is touched at x 50.
        float x = view.getPaddingLeft() + key.x + key.width / 2f;
        float y = view.getPaddingTop() + key.y + key.height / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Running the main looper's clock for the hold time lets KeyboardView's long-press timer
        // fire on a one-second hold; a zero hold is a plain tap.
        shadowOf(Looper.getMainLooper()).idleFor(held);
        long up = SystemClock.uptimeMillis();
        // The up event keeps the down event's time as its down time, so both form one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public String text() {
        idle();
        return field.getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
