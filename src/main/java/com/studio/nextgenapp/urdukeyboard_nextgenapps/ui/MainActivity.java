/*
 * Wires the home screen in two parts: three buttons share one click handler that starts one
 * activity each, and three horizontal lists are each built from a pair of resource arrays read
 * side by side, backgrounds and thumbnails. Each list's adapter gets its theme objects, this
 * activity and the set's label string.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.adapters.NewThemesAdapter;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.models.Theme;

import java.util.ArrayList;

/**
 * The app's home: it opens the classic themes, the settings and the setup guide, and shows the
 * three theme sets, "One" the classic backgrounds, "Two" the premium ones and "Three" the Islamic
 * ones.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_themes).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
        findViewById(R.id.btn_setup).setOnClickListener(this);

        // Entry i of a set's backgrounds array is paired with entry i of its thumbs array, so the
        // two arrays must list their themes in the same order.
        showThemeSet(R.id.theme_set_one, "One", R.array.theme_set_one_backgrounds, R.array.theme_set_one_thumbs);
        showThemeSet(R.id.theme_set_two, "Two", R.array.theme_set_two_backgrounds, R.array.theme_set_two_thumbs);
        showThemeSet(R.id.theme_set_three, "Three", R.array.theme_set_three_backgrounds, R.array.theme_set_three_thumbs);
    }

    /**
     * Fills one list with a theme set. A theme's name is its background's, "ramadan_one_bg" shows
     * "ramadan one".
     */
    private void showThemeSet(int listId, String themeSet, int backgroundsId, int thumbsId) {
        String[] backgrounds = getResources().getStringArray(backgroundsId);
        TypedArray thumbs = getResources().obtainTypedArray(thumbsId);
        ArrayList<Theme> themes = new ArrayList<>();
        for (int i = 0; i < backgrounds.length; i++) {
            // Every background name must contain "_bg": without it lastIndexOf gives -1 and
            // substring throws. The cut is at the last "_bg", so "ramadan_one_bg" cuts at index 11
            // to "ramadan_one" before the underscores become spaces.
            String name = backgrounds[i].substring(0, backgrounds[i].lastIndexOf("_bg")).replace('_', ' ');
            // A thumbs entry that is not a resource gives id 0, the default passed here.
            themes.add(new Theme(thumbs.getResourceId(i, 0), name, backgrounds[i]));
        }
        // Recycled only after the loop, because the TypedArray may not be read once it is
        // recycled.
        thumbs.recycle();

        RecyclerView list = findViewById(listId);
        // Horizontal and not reversed, so the first theme of the array sits at the left end.
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new NewThemesAdapter(themes, this, themeSet));
    }

    @Override
    public void onClick(View view) {
        // Views whose id matches none of these cases are ignored.
        switch (view.getId()) {
            case R.id.btn_themes:
                startActivity(new Intent(this, ThemesActivity.class));
                break;
            case R.id.btn_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.btn_setup:
                startActivity(new Intent(this, ToturialActivity.class));
                break;
        }
    }
}
