package com.velrarel.mpapp.view.adapter;

public enum LoadState {
    NORMAL,//正常状态
    LOADING,//加载中
    END //没有更多

}
