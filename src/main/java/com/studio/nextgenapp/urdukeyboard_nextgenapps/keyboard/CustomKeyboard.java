package com.studio.nextgenapp.urdukeyboard_nextgenapps.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.studio.nextgenapp.urdukeyboard_nextgenapps.R;

/**
 * A keyboard read from an XML layout. It keeps its enter key (code 10), so that the key can show
 * what the editor's action is.
 */
public class CustomKeyboard extends Keyboard {

    private Key mEnterKey;
    private Drawable mEnterIcon;

    public CustomKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        Key key = super.createKeyFromXml(res, parent, x, y, parser);
        if (key.codes[0] == 10) {
            mEnterKey = key;
            mEnterIcon = key.icon;
        }
        return key;
    }

    /**
     * Labels the enter key with the editor's action (go, next, search, send); any other action
     * gives it back its return icon.
     */
    void setImeOptions(Resources res, int options) {
        if (mEnterKey == null) {
            return;
        }
        int label;
        switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                label = R.string.label_go_key;
                break;
            case EditorInfo.IME_ACTION_NEXT:
                label = R.string.label_next_key;
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                label = R.string.label_search_key;
                break;
            case EditorInfo.IME_ACTION_SEND:
                label = R.string.label_send_key;
                break;
            default:
                mEnterKey.icon = mEnterIcon;
                mEnterKey.label = null;
                return;
        }
        mEnterKey.icon = null;
        mEnterKey.label = res.getText(label);
    }
}
