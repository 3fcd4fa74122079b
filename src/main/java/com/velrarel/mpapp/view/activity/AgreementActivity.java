/*
 * Shows either the user service agreement or the privacy policy as plain text under a title bar
 * with a back icon. initView2 chooses the document from the int extra "type", then reads its text
 * from the hint map held by MPApplication.
 */
package com.velrarel.mpapp.view.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.application.MPApplication;
import com.velrarel.mpapp.base.BaseActivity;

import java.util.Objects;

/**
 * 用户服务协议 / 隐私政策界面
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.agreement)
    TextView textView;

    @BindView(R.id.tv_title_title_layout)
    TextView textView_title;

    @BindView(R.id.tv_content_title_layout)
    TextView textView_content;

    @BindView(R.id.iv_back_title_layout)
    ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initData() {
        imageView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView2() {
        // A missing extra gives 0 and therefore the user agreement; any non-zero value selects the
        // privacy policy.
        int type= getIntent().getIntExtra("type",0);
        String content;
        if (type == 0){
            textView_title.setText("“星光影院”用户服务协议");
            // requireNonNull throws a NullPointerException when the hint map has no entry for this
            // key, so the screen crashes rather than showing blank text.
            content =  Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("user_agreement")).getDictValue();

        }else {
            textView_title.setText("“星光影院”隐私政策");
            content =  Objects.requireNonNull(MPApplication.getInstance().getHintInfos().get("privacy_agreement")).getDictValue();
        }
        // INVISIBLE keeps the space of the right-hand title text, so the title bar keeps its
        // layout while showing no text there.
        textView_content.setVisibility(View.INVISIBLE);
        textView.setText(content);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered for clicks, so this is the only id that needs handling.
        if (v.getId() == R.id.iv_back_title_layout){
            finish();
        }
    }
}
