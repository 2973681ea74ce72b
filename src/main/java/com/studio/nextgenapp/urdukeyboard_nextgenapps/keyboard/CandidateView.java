/*
 * Keeps its own copy of the latest suggestions, replaced whole by each set and emptied by clear,
 * and asks for a redraw after either.
 */
package com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the suggestions that the service hands it.
 */
public class CandidateView extends View {

    private final List<String> mSuggestions = new ArrayList<>();

    public CandidateView(Context context) {
        super(context);
    }

    public void setSuggestions(List<String> suggestions, boolean completions, boolean typedWordValid) {
        mSuggestions.clear();
        // A null list leaves the view with no suggestions instead of throwing.
        if (suggestions != null) {
            mSuggestions.addAll(suggestions);
        }
        invalidate();
    }

    public void clear() {
        mSuggestions.clear();
        invalidate();
    }
}
