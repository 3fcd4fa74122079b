/*
 * Builds a generic dialog from the dialog_unified layout, with a title, an optional message and up
 * to two text views that act as positive and negative buttons. Builder collects texts, listeners
 * and cancel flags through chained setters. create inflates the layout, applies those settings and
 * returns a new UnifiedDialog themed with R.style.my_dialog. Each create call builds a fresh
 * dialog, but the builder keeps only a reference to the content TextView of the latest one, and
 * setContent writes to that view.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrarel.mpapp.R;

/**
 * Adds no behavior of its own; both constructors only pass the context and optional theme to
 * Dialog.
 */
public class UnifiedDialog extends Dialog {

    public UnifiedDialog(Context context) {
        super(context);
    }

    public UnifiedDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String title;
        private String message;
        private View customView;
        private String positiveText;
        private String negativeText;
        /**
         * OnClickListener here resolves to DialogInterface.OnClickListener, inherited through
         * Dialog, so callbacks receive the dialog and a BUTTON_ constant.
         */
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private TextView contentView;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        /**
         * When true, create hides the divider and the second button, even if a negative button was
         * set.
         */
        private boolean hideButtons;

        /**
         * hideButtons is left false with this constructor.
         */
        public Builder(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
            this.context = context;
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = canceledOnTouchOutside;
        }

        public Builder(Context context, boolean hideButtons, boolean cancelable, boolean canceledOnTouchOutside) {
            this.context = context;
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            this.hideButtons = hideButtons;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The resource is read as a plain String, so any styling markup is dropped.
         */
        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public Builder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        /**
         * Resource ids are resolved at once with the builder's Context, so the text is fixed
         * before create runs.
         */
        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveText = context.getString(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeText = context.getString(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        // Only usable after create() when a message was set
        public void setContent(String content){
            contentView.setText(content);
        }

        public UnifiedDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final UnifiedDialog dialog = new UnifiedDialog(context, R.style.my_dialog);
            // Both cancel flags come only from the constructor; the builder has no setter for
            // them.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            View layout = inflater.inflate(R.layout.dialog_unified, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView) layout.findViewById(R.id.title)).setText(title);

            TextView tvAttributeOne = (TextView) layout.findViewById(R.id.attributeOne);
            View v = layout.findViewById(R.id.view);
            TextView tvAttributeTwo = (TextView) layout.findViewById(R.id.attributeTwo);

            // The negative branch below only sets text or hides the view, never makes it visible
            // again, so a view hidden here stays hidden.
            if (hideButtons){
                v.setVisibility(View.GONE);
                tvAttributeTwo.setVisibility(View.GONE);
            }

            if (positiveText != null) {
                tvAttributeOne.setText(positiveText);
                // Without a listener the button still shows its text but does nothing when tapped.
                if (positiveListener != null) {
                    tvAttributeOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping does not dismiss the dialog; the listener must call dismiss
                            // on the dialog it receives if the dialog should close.
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // A missing positive text hides the first button; when hideButtons is also set, no
                // button remains visible.
                tvAttributeOne.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                tvAttributeTwo.setText(negativeText);
                if (negativeListener != null) {
                    tvAttributeTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                tvAttributeTwo.setVisibility(View.GONE);
            }
            // Without a message the content view keeps whatever text the layout defines, and
            // contentView is not assigned by this call.
            if (message != null) {
                contentView = ((TextView) layout.findViewById(R.id.content));
                contentView.setText(message);
            }

            dialog.setContentView(layout);
            return dialog;
        }
    }
}
