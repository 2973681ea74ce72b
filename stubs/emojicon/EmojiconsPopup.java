/*
 * Stand-in for the emojicon library, which no registry serves: a small working popup of emoji over
 * the keyboard, with only what CustomInputMethodService calls.
 */
package emojicon;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A popup over the keyboard's view: a grid of emoji and a backspace button.
 */
public class EmojiconsPopup extends PopupWindow {

    /**
     * One fixed grid of 24 emoji, unlike the emojicon library's popup, which pages its emoji by
     * category with a tab of recent ones.
     */
    private static final String[] EMOJI = {"😀", "😂", "😍", "😊", "😉", "😎", "😢", "😭", "😡", "👍", "👏", "🙏",
            "❤", "💯", "🎉", "🌙", "⭐", "🌹", "☕", "✅", "🤲", "🕌", "📿", "🇵🇰"};

    private final View rootView;
    private EmojiconGridView.OnEmojiconClickedListener onEmojiconClickedListener;
    private OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;
    private OnSoftKeyboardOpenCloseListener onSoftKeyboardOpenCloseListener;
    private boolean isOpened;

    public EmojiconsPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.parseColor("#ECEFF1"));
        content.addView(new EmojiconGridView(context, EMOJI, emojicon -> {
            if (onEmojiconClickedListener != null) {
                onEmojiconClickedListener.onEmojiconClicked(emojicon);
            }
        }), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button backspace = new Button(context);
        backspace.setText("⌫");
        backspace.setOnClickListener(v -> {
            if (onEmojiconBackspaceClickedListener != null) {
                onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
            }
        });
        content.addView(backspace);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sizes the popup to the keyboard's view whenever that view is laid out, and tells the
     * open/close listener when the keyboard opens or closes.
     */
    public void setSizeForSoftKeyboard() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            boolean shown = rootView.isShown();
            if (shown && rootView.getHeight() > 0) {
                setWidth(rootView.getWidth());
                setHeight(rootView.getHeight());
            }
            if (shown != isOpened && onSoftKeyboardOpenCloseListener != null) {
                if (shown) {
                    onSoftKeyboardOpenCloseListener.onKeyboardOpen(rootView.getHeight());
                } else {
                    onSoftKeyboardOpenCloseListener.onKeyboardClose();
                }
            }
            isOpened = shown;
        });
    }

    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        onEmojiconClickedListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        onEmojiconBackspaceClickedListener = listener;
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        onSoftKeyboardOpenCloseListener = listener;
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }
}
