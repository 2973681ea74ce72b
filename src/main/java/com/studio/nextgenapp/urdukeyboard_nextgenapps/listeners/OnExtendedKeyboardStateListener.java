package com.studio.nextgenapp.urdukeyboard_nextgenapps.listeners;

/**
 * Told when the keyboard's window opens and closes.
 */
public interface OnExtendedKeyboardStateListener {
    void onKeyboardOpen();

    void onKeyboardClose();
}
