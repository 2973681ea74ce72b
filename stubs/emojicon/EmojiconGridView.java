/*
 * Stand-in for the emojicon library, which no registry serves: a small working popup of emoji over
 * the keyboard, with only what CustomInputMethodService calls.
 */
package emojicon;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import emojicon.emoji.Emojicon;

/**
 * A grid of emoji; a tap reports the tapped one.
 */
public class EmojiconGridView extends GridView {

    public EmojiconGridView(Context context, String[] emoji, OnEmojiconClickedListener listener) {
        super(context);
        setNumColumns(6);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emoji));
        setOnItemClickListener((parent, view, position, id) -> listener.onEmojiconClicked(new Emojicon(emoji[position])));
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
