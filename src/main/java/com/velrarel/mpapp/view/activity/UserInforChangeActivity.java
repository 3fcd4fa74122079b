/*
 * Edits a nickname: it fills the input from the "content" extra, checks the typed text against a
 * chain of rules, and returns the accepted name to the caller as a result. The click handler
 * handles the back, clear and commit views, and it shows one toast for the first rule that fails.
 */
package com.velrarel.mpapp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInforChangeActivity extends BaseActivity {

	@BindView(R.id.tv_title_title_layout)
	TextView textView_title;
	@BindView(R.id.ll_nickname_userinfochange_activity)
	LinearLayout mLl_nickname;
	@BindView(R.id.edt_nickname_userinfochange_activity)
	EditText mEdt_nickname;
	@BindView(R.id.tv_commit_userinfochange_activity)
	TextView tv_commmit;
	@BindView(R.id.iv_clear_userinfochange_activity)
	ImageView iv_clear;
	@BindView(R.id.tv_content_title_layout)
	TextView textView_content;
	@BindView(R.id.iv_back_title_layout)
	ImageView imageView;

	@Override
	public int getLayoutId() {
		return R.layout.activity_user_infor_change;
	}

	@Override
	public void initData() {

		tv_commmit.setOnClickListener(this);
		iv_clear.setOnClickListener(this);
	}

	@Override
	public void initView2() {
		textView_content.setVisibility(View.INVISIBLE);
		imageView.setOnClickListener(this);
		loadNickname();
	}

	/**
	 * If no extras arrive, the title, the input and the nickname row's visibility are left as they
	 * are.
	 */
	private void loadNickname() {
		Intent intent = UserInforChangeActivity.this.getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle!=null){
			String str = bundle.getString("content");
			mLl_nickname.setVisibility(View.VISIBLE);
			textView_title.setText("修改用户名");
			mEdt_nickname.setText(str);
		}
	}

	/**
	 * The caller must pass a non-empty string, because charAt(0) throws on an empty one. The
	 * pattern is tested against that first character alone, so only the ASCII digits 0 to 9 count:
	 * "9abc" gives true and "a9" gives false.
	 */
	public boolean startsWithDigit(String str){
		String regex = "[0-9]*";
		Pattern pattern = Pattern.compile(regex);
		String firstWord = str.charAt(0) + "";
		Matcher isNum = pattern.matcher(firstWord);
		if(isNum.matches()){
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back_title_layout:
				finish();
				break;
			case R.id.iv_clear_userinfochange_activity:
				mEdt_nickname.setText("");
				break;
			case R.id.tv_commit_userinfochange_activity:
				String str = mEdt_nickname.getText().toString();
				// The checks run in order and stop at the first failure. "" is rejected as empty,
				// "a" fails on length, "1ab" passes the length check and fails on the leading
				// digit.
				if (TextUtils.isEmpty(str)) {
					showToast(this, "请输入修改内容");
				} else if (str.length() < 2 || str.length() > 10) {
					showToast(this, "用户名请输入2~10个字符");
				} else if(str.contains("星光影院")){
					showToast(this,"用户名不能包含“星光影院”字样");
				}else if(startsWithDigit(str)){
					showToast(this,"用户名以英文字母或汉字开头，限2~10个长度");
				} else {
					// The caller gets RESULT_OK with the new name under "content" and type 0.
					// Every failed check leaves the screen open with no result set.
					Intent intent = new Intent();
					intent.putExtra("content", str);
					intent.putExtra("type",0);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				break;
		}
	}
}
