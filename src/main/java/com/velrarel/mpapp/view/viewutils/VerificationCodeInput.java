/*
 * Builds six numeric EditText boxes in code and ties them together with one TextWatcher and one
 * key listener per box. Every user edit goes to onBoxChanged, which rewrites the boxes under the
 * filling flag and moves focus and selection. checkComplete then joins the boxes and reports the
 * code once all are full. Changing BOX_COUNT changes both the number of boxes and the length of a
 * complete code.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velrarel.mpapp.R;

/**
 * 短信验证码输入框
 * A row of one-digit boxes. Typing fills the boxes from left to right (a pasted code is spread
 * over them), delete in an empty box goes back one box, and once every box holds a digit the
 * whole code is reported to the Listener.
 */
public class VerificationCodeInput extends LinearLayout {

    /**
     * Number of digits in a code.
     */
    private static final int BOX_COUNT = 6;

    private final EditText[] boxes = new EditText[BOX_COUNT];
    private Listener listener;
    /**
     * Set while the boxes are filled in code, so the watchers do not react to it.
     */
    private boolean filling;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        // Each box is a 44 dp square with 5 dp on each side, so the row needs six times 54 dp.
        int size = (int) (44 * density);
        int margin = (int) (5 * density);
        for (int i = 0; i < BOX_COUNT; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            box.setPadding(0, 0, 0, 0);
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.WHITE);
            frame.setStroke((int) density, ContextCompat.getColor(context, R.color.color_999999));
            frame.setCornerRadius(4 * density);
            box.setBackground(frame);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            // Copied to a final local so each anonymous listener knows its own box.
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Texts set by onBoxChanged itself would otherwise start another round of
                    // onBoxChanged.
                    if (!filling) {
                        onBoxChanged(index, s.toString());
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Delete in an empty box clears the box before it and moves there.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        // The cleared box's watcher runs with filling false, so onBoxChanged
                        // clears it again and reports nothing.
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        // Consuming the key stops the empty box from handling it as well.
                        return true;
                    }
                    return false;
                }
            });
            boxes[i] = box;
            addView(box, params);
        }
    }

    /**
     * Keeps one digit in the box and passes any further digits on to the following boxes.
     */
    private void onBoxChanged(int index, String text) {
        // Non-digit characters are dropped, so a letter on its own leaves the box empty.
        String digits = text.replaceAll("[^0-9]", "");
        filling = true;
        int i = index;
        if (digits.isEmpty()) {
            boxes[i].setText("");
        } else {
            // Typing 7 into a box that already holds 3 gives "37": this box keeps 3 and the next
            // gets 7. Digits past the last box are dropped.
            for (int k = 0; k < digits.length() && i < BOX_COUNT; k++, i++) {
                boxes[i].setText(digits.substring(k, k + 1));
            }
            // i now points at the last box written, for example 5 after pasting six digits into
            // box 0.
            i--;
        }
        filling = false;
        boxes[i].setSelection(boxes[i].length());
        if (boxes[i].length() > 0 && i < BOX_COUNT - 1) {
            // Focus moves on only when the box holds a digit and is not the last one.
            boxes[i + 1].requestFocus();
        }
        checkComplete();
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            // Any empty box means no report, so a deletion never triggers onComplete.
            if (box.length() == 0) {
                return;
            }
            code.append(box.getText());
        }
        if (listener != null) {
            // Reported on every edit that leaves all six boxes full, so changing one digit of a
            // full code reports it again.
            listener.onComplete(code.toString());
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onComplete(String content);
    }
}
