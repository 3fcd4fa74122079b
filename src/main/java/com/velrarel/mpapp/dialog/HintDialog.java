/*
 * Builds a content text with one or two action buttons; pressing either one dismisses the dialog
 * and then calls the matching OnHintClickListener method. The view is inflated anew on each
 * show-method call rather than in the constructor. Neither show method calls show(), so the caller
 * must display the dialog afterwards.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrarel.mpapp.R;

public class HintDialog extends Dialog implements View.OnClickListener {

    private OnHintClickListener listener;
    private Context context;

    public HintDialog(Context context, OnHintClickListener listener) {
        this(context, R.style.exchangeDialogTheme);
        this.listener = listener;
    }

    public HintDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Passes a null first label, so only the second button remains, and cancelable governs both
     * back press and outside touch.
     */
    public void showWithCancelable(String content, String secondText, boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        buildView(content, null,secondText);
    }

    public void showWithOptions(String content, String firstText, String secondText, boolean canceledOnTouchOutside) {
        // Back press always cancels here; the argument only controls touches outside the dialog.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        buildView(content, firstText, secondText);
        setCancelable(true);
    }

    private void buildView(String content, String firstText, String secondText) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint, null);
        ((TextView) contentView.findViewById(R.id.content)).setText(content);
        TextView attributeOne = contentView.findViewById(R.id.attributeOne);
        // An empty or null label hides the first button and the view_hint_dialog view. The click
        // listener is still attached, but the hidden button cannot be tapped.
        if(TextUtils.isEmpty(firstText)){
            attributeOne.setVisibility(View.GONE);
            contentView.findViewById(R.id.view_hint_dialog).setVisibility(View.GONE);
        } else {
            attributeOne.setText(firstText);
        }
        attributeOne.setOnClickListener(this);
        TextView attributeTwo = contentView.findViewById(R.id.attributeTwo);
        attributeTwo.setText(secondText);
        attributeTwo.setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attributeOne:
                // Dismiss runs before the callback, so any dialog the callback opens comes up
                // after this one has started closing.
                this.dismiss();
                listener.onFirstClick();
                break;
            case R.id.attributeTwo:
                this.dismiss();
                listener.onSecondClick();
                break;
        }
    }

    public interface OnHintClickListener {
        void onFirstClick();

        void onSecondClick();
    }
}
