package com.studio.nextgenapp.urdukeyboard_nextgenapps.models;

/**
 * One row of the classic themes grid: its thumbnail, the keyboard background it stands for, and
 * whether it is the chosen one.
 */
public class ThemeModel {
    private int imageId;
    private String bgImageId;
    private boolean selected;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getBgImageId() {
        return bgImageId;
    }

    public void setBgImageId(String bgImageId) {
        this.bgImageId = bgImageId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
