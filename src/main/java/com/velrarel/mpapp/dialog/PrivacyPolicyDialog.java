/*
 * Presents a privacy notice whose two bracketed titles are tappable links, and reports whether the
 * user accepted. Each link opens AgreementActivity with an int "type" extra, 0 for the first title
 * and 1 for the second. Tapping the accept view dismisses the dialog, stores "Privacy_Policy" =
 * true through SpUtils and reports true. Cancelling with the back key reports false; touches
 * outside the dialog are turned off.
 */
package com.velrarel.mpapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.utils.SpUtils;
import com.velrarel.mpapp.view.activity.AgreementActivity;

public class PrivacyPolicyDialog extends Dialog implements DialogInterface.OnCancelListener {

    private Context context;
    private ResultListener listener;
    /**
     * Span positions are found by searching this text, so each bracketed title must appear in it
     * exactly as written in setupViews.
     */
    private String privacyText="1. 在浏览使用时，我们会收集、使用设备标识信息用于推荐；\n" +
            "2. 我们可能会申请位置权限、用于帮助你在发布的信息中展示位置或丰富信息推荐维度，城市位置无需使用位置权限，仅通过ip地址确定“城市频道”中的城市及相关信息，不会收集精确位置信息；\n" +
            "3. 你可以查看完整版《示例站协议》和《隐私政策》以便我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。";

    public PrivacyPolicyDialog(Context context, ResultListener listener) {
        this(context, R.style.exchangeDialogTheme);
        this.listener = listener;
    }

    public PrivacyPolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setupViews();
    }

    private void setupViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_privacy_policy, null);

        TextView tvContent=v.findViewById(R.id.tv_content_privacy_policy);
        // Link spans cover the bracketed titles (7 and 6 characters long)
        SpannableStringBuilder spannableString=new SpannableStringBuilder(privacyText);
        spannableString.setSpan(new PolicyLinkSpan(0),privacyText.indexOf("《示例站协议》"),privacyText.indexOf("《示例站协议》")+7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PolicyLinkSpan(1),privacyText.indexOf("《隐私政策》"),privacyText.indexOf("《隐私政策》")+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the ClickableSpans to their onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored box TextView draws over a pressed link.
        tvContent.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        tvContent.setText(spannableString);

        TextView tvSee=v.findViewById(R.id.tv_see_privacy_policy);
        tvSee.setOnClickListener(view -> {
            // dismiss does not fire the OnCancelListener, so accepting produces only the true
            // result and no extra false.
            dismiss();
            SpUtils.put(context, "Privacy_Policy", true);
            listener.onResult(true);
        });

        setContentView(v);
        setCancelable(true);
        // With outside touch disabled, only the back key can cancel, which leads to onCancel.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        listener.onResult(false);
    }

    private class PolicyLinkSpan extends ClickableSpan {

        /**
         * 0 or 1 as set in setupViews, forwarded unchanged to AgreementActivity.
         */
        private int type;

        public PolicyLinkSpan(int type) {
            this.type=type;
        }

        @Override
        public void onClick(View view) {
            ((TextView) view).setHighlightColor(context.getResources().getColor(android.R.color.transparent));

            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            Intent intent = new Intent(context, AgreementActivity.class);
            intent.putExtras(bundle);
            // The activity is started from the Context the dialog was built with.
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links are drawn in color_ffc82e without underline or shadow, overriding the default
            // link look set by super.
            ds.setColor(context.getResources().getColor(R.color.color_ffc82e));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }

    public interface ResultListener {
        void onResult(boolean agree);
    }
}
