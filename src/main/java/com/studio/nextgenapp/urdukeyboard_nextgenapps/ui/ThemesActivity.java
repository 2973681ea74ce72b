/*
 * Shows a two-column grid of keyboard themes and saves the user's pick in
 * SharedPreferencesContainer. Each theme pairs a preview drawable with a background name at the
 * same index of two parallel 18-entry arrays, and the position stored in the preferences marks
 * which theme starts selected. Clicking an item moves the single selection flag to that item,
 * writes its background name and position back to the preferences, and redraws the grid. A
 * floating button toggles the soft keyboard, and its icon follows the keyboard open and close
 * events that arrive through the application's listener registry.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.adapters.ThemesAdapter;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.adsmanager.AdsManager;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard.SharedPreferencesContainer;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.listeners.MyApplicationListener;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.listeners.OnExtendedKeyboardStateListener;
import com.studio.nextgenapp.urdukeyboard_nextgenapps.models.ThemeModel;

import java.util.ArrayList;
import java.util.List;

public class ThemesActivity extends AppCompatActivity implements ThemesAdapter.SingleClickListener {

    public int counter = 0;
    Context mContext;
    String[] bgImages;
    Integer[] images;
    private RecyclerView recyclerView;
    private ThemesAdapter mThemeAdapter;
    private List<ThemeModel> themesList;
    public FloatingActionButton mBtnKeyboard;
    SharedPreferencesContainer sharedPreferencesContainer;
    /**
     * Changes the fab icon to show whether the keyboard is open; it is added to the application in
     * onCreate and removed in onDestroy.
     */
    private final OnExtendedKeyboardStateListener onKeyboardStateListener = new OnExtendedKeyboardStateListener() {
        public void onKeyboardOpen() {
            mBtnKeyboard.setImageResource(R.drawable.keyboard_hide_white);
        }

        public void onKeyboardClose() {
            mBtnKeyboard.setImageResource(R.drawable.ic_keyboard_with_cord);
        }
    };
    private RelativeLayout bannerAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes_);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.my_recycler_view_urdu);
        mBtnKeyboard = findViewById(R.id.fab);

        ((MyApplicationListener) getApplicationContext()).addOnKeyboardStateListener(onKeyboardStateListener);


        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown; the
        // icon change comes from the listener above, not from this click.
        mBtnKeyboard.setOnClickListener(view -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0));


        mContext = this;

        // Order matters: entry i here must match entry i of bgImages, because the loop below pairs
        // them by index and uses that index as the stored position.
        images = new Integer[]{R.drawable.keyboard_one, R.drawable.keyboard_black_neon, R.drawable.keyboard_two, R.drawable.keyboard_blue_new, R.drawable.darkblue_img,
                R.drawable.keyboard_four, R.drawable.keyboard_white_classic, R.drawable.keyboard_eight, R.drawable.keyboard_three, R.drawable.orange_img,
                R.drawable.orange_classic, R.drawable.keyboard_five, R.drawable.keyboard_green_new, R.drawable.lightgreen_img, R.drawable.keyboard_six,
                R.drawable.classicpurple_img, R.drawable.keyboard_nine, R.drawable.keyboard_seven};

        // These names are what gets stored as the keyboard background, and the array must be at
        // least as long as images, since the loop indexes it by images.length.
        bgImages = new String[]{"dark_bg", "darkneon_bg", "blue_bg", "blueclassic_bg", "darkblue_bg",
                "white_bg", "whiteclassic_bg", "red_bg", "pink_bg", "orange_bg",
                "orangeclassic_bg", "green_bg", "greenclassic_bg", "lightgreen_bg", "purple_bg",
                "purpleclassic_bg", "bluetech_bg", "space_bg"};

        themesList = new ArrayList<>();
        sharedPreferencesContainer = new SharedPreferencesContainer(this);

        mThemeAdapter = new ThemesAdapter(this, themesList);
        // The grid has two columns, and because this activity is the click listener, taps arrive
        // in onItemClickListener with the tapped position.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setAdapter(mThemeAdapter);
        recyclerView.setHasFixedSize(true);
        mThemeAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(mLayoutManager);


        for (int i = 0; i < images.length; ++i) {
            ThemeModel theme = new ThemeModel();

            theme.setImageId(images[i]);
            theme.setBgImageId(bgImages[i]);


            // A stored position of 2 flags only the third theme and writes blue_bg back as the
            // background, which keeps the saved name in step with the saved position; a position
            // outside 0 to 17 leaves every theme unselected and the background unchanged.
            if (i == sharedPreferencesContainer.getPosition()) {
                theme.setSelected(true);
                sharedPreferencesContainer.setKeyboardBackground(bgImages[i]);

            } else {
                theme.setSelected(false);
            }

            themesList.add(theme);
        }

        FrameLayout frameLayout = findViewById(R.id.ad_container);
        AdsManager.getInstance().showAdmobBanner(this, frameLayout);
    }


    @Override
    public void onDestroy() {
        ((MyApplicationListener) getApplicationContext()).removeOnKeyboardStateListener();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any menu item, including the home up arrow, closes the activity.
        finish();

        return super.onOptionsItemSelected(item);

    }


    /**
     * Selection is exclusive: the clicked theme is flagged, every other index is cleared, and then
     * the name and position are saved together so that the next onCreate marks the same item.
     */
    @Override
    public void onItemClickListener(int position, View view) {
        counter++;
        final ThemeModel theme = themesList.get(position);
        theme.setSelected(true);


        for (int i = 0; i < themesList.size(); ++i) {

            if (i != position) {
                themesList.get(i).setSelected(false);
            }

        }

        sharedPreferencesContainer.setKeyboardBackground(theme.getBgImageId());
        sharedPreferencesContainer.setPosition(position);

        // A full refresh is used because two rows change state, the old pick and the new one.
        mThemeAdapter.notifyDataSetChanged();


    }
}
