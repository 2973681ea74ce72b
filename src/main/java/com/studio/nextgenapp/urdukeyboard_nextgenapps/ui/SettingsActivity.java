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

        SharedPreferencesContainer sessionManager = new SharedPreferencesContainer(this);

        Switch sound = findViewById(R.id.switch_sound);
        sound.setChecked(sessionManager.getSound());
        sound.setOnCheckedChangeListener((button, checked) -> sessionManager.setSound(checked));

        Switch vibration = findViewById(R.id.switch_vibration);
        vibration.setChecked(sessionManager.getVibration());
        vibration.setOnCheckedChangeListener((button, checked) -> sessionManager.setVibration(checked));

        Switch popup = findViewById(R.id.switch_popup);
        popup.setChecked(sessionManager.getPopup());
        popup.setOnCheckedChangeListener((button, checked) -> sessionManager.setPopup(checked));
    }
}
