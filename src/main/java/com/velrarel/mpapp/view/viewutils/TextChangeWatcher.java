/*
 * Adapts TextWatcher to a single callback that fires on each text change and passes along a fixed
 * string supplied at construction.
 */
package com.velrarel.mpapp.view.viewutils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框文字变化监听
 */
public class TextChangeWatcher implements TextWatcher{

    private TextChangeListener listener;//自定义监听，onTextChange在输入框的内容发生变化时调用
    private String text;

    public TextChangeWatcher(TextChangeListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs while the text is changing, before afterTextChanged; the listener must be non-null.
        listener.onTextChange(s, start, before, count, text);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface TextChangeListener{
        void onTextChange(CharSequence s, int start, int before, int count, String text);
    }
}
