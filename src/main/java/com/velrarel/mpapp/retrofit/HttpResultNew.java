/*
 * Has no setters or constructor, so only a reflective JSON reader fills it; a plain new instance
 * has status 0, null message and result, and timestamp 0, so isSuccess is false.
 */
package com.velrarel.mpapp.retrofit;

/**
 * 服务端统一返回结构：{"status":200,"message":"...","result":{...},"timestamp":1700000000000}
 * status 为 200 表示成功（isSuccess），其余为失败：-99 表示登录失效，0 留给网络错误（HttpResultObserver.onError）。
 * timestamp 是服务端时间（毫秒）。
 */
public class HttpResultNew<T> {

    public static final int SUCCESS = 200;

    private int status;
    private String message;
    private T result;
    private long timestamp;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Only exactly 200 counts.
     */
    public boolean isSuccess() {
        return status == SUCCESS;
    }
}
