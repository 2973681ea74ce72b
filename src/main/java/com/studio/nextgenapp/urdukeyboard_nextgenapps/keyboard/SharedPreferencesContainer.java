/*
 * Stores keyboard settings in a private SharedPreferences file named "keyboard_prefs". Each getter
 * reads its value from the file with a fixed default and caches it in a field. Each setter updates
 * the field, stages the value on one shared editor and applies it asynchronously. String lists are
 * stored separately, with their own editor and a synchronous commit, as a size entry plus one
 * entry per index.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class SharedPreferencesContainer {
    private static final String PREFS_NAME = "keyboard_prefs";
    private SharedPreferences mPrefs;
    private SharedPreferences.Editor editor;
    private String keyboardBackground;
    private Boolean popup;
    private Boolean vibration;
    private Boolean sound;
    private Boolean removeAds;
    private ArrayList<String> custom;
    private boolean isRequestCompleted = false;
    private String keyboardBgKey = "BACKGROUND";
    private String popupKey = "POPUP";
    private int position = 0;
    private int lngCode = 0;
    private String positionKey = " ";
    private String removeAdsKey = "REMOVE_ADS";
    private String soundKey = "SOUND";
    private String vibrationKey = "VIBRATION";
    private String premiumPositionKey = "PremiumPosition";
    private String premiumPositionIslamicKey = "PremiumIslamicPosition";
    private int premiumPosition = -1;
    private int premiumIslamicPosition = -1;
    private Boolean Transliteration = false;
    private String TransliterationKey = "TRANSLITERATION";
    Context mContext;

    public SharedPreferencesContainer(Context mContext) {
        this.mContext = mContext;
        // One editor is made here and reused by every setter, so each apply() also writes anything
        // else already staged on it.
        mPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = mPrefs.edit();
    }

    public int getPremiumPosition() {
        // Getters always read the stored value afresh, so they see writes made through other
        // instances of this class. A result of -1 means no position was stored.
        premiumPosition = mPrefs.getInt(premiumPositionKey, -1);
        return premiumPosition;
    }
    public int getPremiumIslamicPosition() {
        premiumIslamicPosition = mPrefs.getInt(premiumPositionIslamicKey, -1);
        return premiumIslamicPosition;
    }

    public void setPremiumPosition(int position) {
        this.premiumPosition = position;
        editor.putInt(premiumPositionKey, position);
        editor.apply();
    }

    public void setPremiumIslamicPosition(int position) {
        this.premiumIslamicPosition = position;
        editor.putInt(premiumPositionIslamicKey, position);
        editor.apply();
    }

    public Boolean getTransliteration() {
        Transliteration = mPrefs.getBoolean(TransliterationKey, false);
        return Transliteration;
    }

    void setTransliteration(Boolean Transliteration) {
        this.Transliteration = Transliteration;
        // Passing null fails when the value is unboxed, as it does in the other Boolean setters.
        editor.putBoolean(TransliterationKey, Transliteration);
        editor.apply();
    }


    public Boolean getRemoveAds() {
        removeAds = mPrefs.getBoolean(removeAdsKey, false);
        return removeAds;
    }

    void setRemoveAds(Boolean removeAds) {
        this.removeAds = removeAds;
        editor.putBoolean(removeAdsKey, removeAds);
        editor.apply();
    }

    public Boolean getSound() {
        sound = mPrefs.getBoolean(soundKey, false);
        return sound;
    }

    public void setSound(Boolean sound) {
        this.sound = sound;
        editor.putBoolean(soundKey, sound);
        editor.apply();
    }

    public Boolean getVibration() {
        vibration = mPrefs.getBoolean(vibrationKey, false);
        return vibration;
    }

    public void setVibration(Boolean vibration) {
        this.vibration = vibration;
        editor.putBoolean(vibrationKey, vibration);
        editor.apply();
    }

    public Boolean getPopup() {
        // Popup is the only flag that defaults to true.
        popup = mPrefs.getBoolean(popupKey, true);
        return popup;
    }

    public void setPopup(Boolean popup) {
        this.popup = popup;
        editor.putBoolean(popupKey, popup);
        editor.apply();
    }

    public String getKeyboardBackground() {
        keyboardBackground = mPrefs.getString(keyboardBgKey, "dark_bg");
        return keyboardBackground;
    }

    public void setKeyboardBackground(String background) {
        this.keyboardBackground = background;
        editor.putString(keyboardBgKey, background);
        editor.apply();
    }

    public int getPosition() {
        // The key for this value is a string holding a single space.
        position = mPrefs.getInt(positionKey, 0);
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        editor.putInt(positionKey, position);
        editor.apply();
    }

    public void setLanguageCode(int number) {
        // Stored under a literal key rather than a field; getLanguageCode reads the same key with
        // a default of 0.
        editor.putInt("INPUT_LANGUAGE", number);
        editor.apply();
    }

    public int getLanguageCode() {
        lngCode = mPrefs.getInt("INPUT_LANGUAGE", 0);
        return lngCode;
    }

    // Stores the list as a size entry plus one entry per element
    public boolean saveArray(ArrayList<String> arrayList, String arrayName) {

        // Uses its own editor and commit(), so the write is synchronous and the return value
        // reports whether it reached storage.
        SharedPreferences.Editor editor = mPrefs.edit();
        // For example, saving ["a","b"] as "custom" writes custom_size=2, custom_0="a" and
        // custom_1="b". Saving a shorter list later leaves the higher-index entries in place, but
        // loadArray stops at the stored size.
        editor.putInt(arrayName + "_size", arrayList.size());
        for (int i = 0; i < arrayList.size(); i++) {
            editor.putString(arrayName + "_" + i, arrayList.get(i));
        }


        return editor.commit();
    }

    public ArrayList<String> loadArray(String arrayName) {
        // With no size entry the result is an empty list, and a missing element entry is added as
        // null.
        int size = mPrefs.getInt(arrayName + "_size", 0);
        ArrayList<String> array = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            array.add(mPrefs.getString(arrayName + "_" + i, null));
        }
        return array;
    }


}
