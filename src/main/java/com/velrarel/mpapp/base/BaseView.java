/*
 * The contract shared by the MVP bases and their presenters: a lifecycle converter plus callbacks
 * to show and hide loading.
 */
package com.velrarel.mpapp.base;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * view基类
 */
public interface BaseView {

    <T> AutoDisposeConverter<T> bindToLifecycle();

    void hideLoading();

    void showLoading();
}
