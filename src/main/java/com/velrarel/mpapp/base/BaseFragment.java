/*
 * Gives fragments the same pattern as the activity base. onCreateView inflates the subclass's
 * layout without attaching it, binds it with ButterKnife, runs four init hooks on the new view and
 * then returns it; onDestroyView releases the binding. A loading dialog is built lazily from the
 * fragment's context. hideKeyboard dismisses the soft keyboard of the host activity's focused
 * view, and the openActivity helpers build explicit Intents from getContext().
 */
package com.velrarel.mpapp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrarel.mpapp.dialog.LoadingDialog;
import com.velrarel.mpapp.view.viewutils.ToastUtil;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Created on first show and reused afterwards; null until then.
     */
    private LoadingDialog loadingDialog;
    /**
     * Non-null only between onCreateView and onDestroyView, and nulled after unbinding so that a
     * repeated onDestroyView does nothing.
     */
    private Unbinder unbinder;

    /**
     * 隐藏加载框
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissLoading();
        }
    }

    /**
     * 隐藏软键盘
     */
    public boolean hideKeyboard() {
        // getActivity() is dereferenced directly, so the fragment must be attached when this runs.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = false;
        /**
         * 判断输入法是否激活且有焦点窗口
         */
        if (imm.isActive() && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            /**
             * 隐藏输入法键盘
             */
            isOpen = imm.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (!isOpen) {
                isOpen = true;
            }
        }
        // Returns true whenever the input method is active and a focused window token exists, even
        // if the hide call itself reported false; otherwise it returns false.
        return isOpen;
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built from getContext(), which the fragment has only while attached.
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.showLoading();
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(boolean cancelable) {
        // As in the activity base, cancelable takes effect only when this call is the one that
        // creates the dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCancelable(cancelable);
        }
        loadingDialog.showLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 创建视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View layout = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, layout);
        // initView and initView3 both receive the inflated root and run in that order, before
        // initData and initListener.
        initView(layout);
        initView3(layout);
        initData();
        initListener();
        return layout;
    }

    /**
     * 获取布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public void initView(View v) {}

    /**
     * 初始化view
     */
    public void initView3(View v) {}

    /**
     * 数据初始化
     */
    public void initData() {}

    /**
     * 监听初始化
     */
    public void initListener() {}

    /**
     * 显示Toast
     */
    public void showToast(Context context, String text) {
        ToastUtil.showToast(context, text);
    }

    /**
     * 无数据打开activity
     */
    public void openActivity(Class<?> c) {
        openActivity(c, null);
    }

    /**
     * 有数据打开activity
     */
    public void openActivity(Class<?> c, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getContext(), c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 无数据打开activity
     */
    public void openActivityForResult(Class<?> c, int requestCode) {
        openActivityForResult(c, null, requestCode);
    }

    /**
     * 有数据打开activity
     */
    public void openActivityForResult(Class<?> c, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getContext(), c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
