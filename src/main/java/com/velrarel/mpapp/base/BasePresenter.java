/*
 * Holds a reference to one view between attachView and detachView, and isViewAttached lets callers
 * check for it before use.
 */
package com.velrarel.mpapp.base;

/**
 * Presenter基类
 */
public class BasePresenter<V extends BaseView> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return this.view != null;
    }
}
