package com.studio.nextgenapp.urdukeyboard_nextgenapps.models;

/**
 * One paragraph of the privacy policy, as HTML.
 */
public class PrivacyContentModel {
    private final String title;

    public PrivacyContentModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
