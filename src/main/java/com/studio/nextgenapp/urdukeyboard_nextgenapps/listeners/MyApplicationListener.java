package com.studio.nextgenapp.urdukeyboard_nextgenapps.listeners;

import android.app.Application;

/**
 * The application object. It holds the one screen that wants to hear when the keyboard opens and
 * closes, and the keyboard service passes those events on through it.
 */
public class MyApplicationListener extends Application {

    private OnExtendedKeyboardStateListener onKeyboardStateListener;

    public void addOnKeyboardStateListener(OnExtendedKeyboardStateListener onKeyboardStateListener) {
        this.onKeyboardStateListener = onKeyboardStateListener;
    }

    public void removeOnKeyboardStateListener() {
        onKeyboardStateListener = null;
    }

    public OnExtendedKeyboardStateListener getOnKeyboardStateListener() {
        return onKeyboardStateListener;
    }
}
