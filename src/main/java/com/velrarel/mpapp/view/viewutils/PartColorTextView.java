/*
 * Builds a SpannableString from the text and lays a ForegroundColorSpan over each non-overlapping
 * match of every key, so the rest of the text keeps the view's default colour.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * TextView that draws chosen parts of its text in their own colours.
 */
public class PartColorTextView extends AppCompatTextView {

    public PartColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows text in defaultColor, with every occurrence of each key of colors drawn in that key's
     * colour.
     */
    public void setPartText(String text, HashMap<String, Integer> colors, int defaultColor) {
        setTextColor(defaultColor);
        SpannableString spannable = new SpannableString(text);
        for (Map.Entry<String, Integer> entry : colors.entrySet()) {
            String part = entry.getKey();
            // An empty key would match at every index without the search ever advancing, so it is
            // skipped.
            if (part.isEmpty()) {
                continue;
            }
            int start = text.indexOf(part);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(entry.getValue()), start, start + part.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the match, so in "aaa" the key "aa" is coloured once,
                // from 0 to 2.
                start = text.indexOf(part, start + part.length());
            }
        }
        setText(spannable);
    }
}
