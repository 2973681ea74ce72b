package com.studio.nextgenapp.urdukeyboard_nextgenapps.models;

/**
 * One theme of a theme set: its thumbnail, its name and the keyboard background it stands for.
 */
public class Theme {
    private final int thumb;
    private final String themeName;
    private final String background;

    public Theme(int thumb, String themeName, String background) {
        this.thumb = thumb;
        this.themeName = themeName;
        this.background = background;
    }

    public int getThumb() {
        return thumb;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getBackground() {
        return background;
    }
}
