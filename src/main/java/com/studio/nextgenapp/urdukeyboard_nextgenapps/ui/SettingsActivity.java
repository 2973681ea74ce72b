/*
 * Binds three switches to three stored flags through one SharedPreferencesContainer: each switch
 * is first set from the stored value, then a listener writes every later change straight back, so
 * the keyboard reads the new value the next time it asks.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import android.os.Bundle;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard.SharedPreferencesContainer;

/**
 * The keyboard's settings: key sound, vibration and the key popup, kept in
 * SharedPreferencesContainer, where the keyboard reads them.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // One container serves all three listeners, which capture it.
        SharedPreferencesContainer sharedPreferencesContainer = new SharedPreferencesContainer(this);

        Switch sound = findViewById(R.id.switch_sound);
        // The saved value is set before the listener is attached, so showing it does not write it
        // back.
        sound.setChecked(sharedPreferencesContainer.getSound());
        sound.setOnCheckedChangeListener((button, checked) -> sharedPreferencesContainer.setSound(checked));

        Switch vibration = findViewById(R.id.switch_vibration);
        vibration.setChecked(sharedPreferencesContainer.getVibration());
        vibration.setOnCheckedChangeListener((button, checked) -> sharedPreferencesContainer.setVibration(checked));

        Switch popup = findViewById(R.id.switch_popup);
        popup.setChecked(sharedPreferencesContainer.getPopup());
        popup.setOnCheckedChangeListener((button, checked) -> sharedPreferencesContainer.setPopup(checked));
    }
}
