/*
 * Wraps the result of a request in one of four states: loading, success, failure or error. The
 * static factories fill only the fields each state uses. handler dispatches the result to a
 * Callback by state, then calls onCompleted. On failure and error the callback's default behavior
 * runs the host's cancelLoading and shows a toast.
 */
package com.zendetor.job.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class Resource<T> {
    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
    public static final int ERROR = 3;

    public int status;
    public String code;
    public String msg;
    public T data;
    public Throwable throwable;

    private Resource(int status, String code, String msg, T data, Throwable throwable) {
        this.status = status;
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.throwable = throwable;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(LOADING, null, null, null, null);
    }

    public static <T> Resource<T> success(T data) {
        return success(data, null);
    }

    public static <T> Resource<T> success(T data, String msg) {
        // A success always carries the code "200", whatever the server sent.
        return new Resource<>(SUCCESS, "200", msg, data, null);
    }

    public static <T> Resource<T> failure(String code, String msg) {
        return failure(null, code, msg);
    }

    public static <T> Resource<T> failure(T data, String code, String msg) {
        return new Resource<>(FAILURE, code, msg, data, null);
    }

    public static <T> Resource<T> error(Throwable throwable) {
        // An error holds only the throwable; code, msg and data stay null.
        return new Resource<>(ERROR, null, null, null, throwable);
    }

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * LOADING hits the default branch and returns before onCompleted, so onCompleted runs only for
     * success, failure and error.
     */
    public void handler(Callback<T> callback) {
        switch (status) {
            case SUCCESS:
                callback.onSuccessFull(data, msg);
                break;
            case FAILURE:
                callback.onFailureFull(data, code, msg);
                break;
            case ERROR:
                callback.onError(throwable);
                break;
            default:
                return;
        }
        callback.onCompleted();
    }

    /** What a Resource hands its result to; the screens use the OnCallback forms of BaseActivity and BaseFragment. */
    public abstract static class Callback<T> {
        /**
         * Supplied by the host screen; it closes that screen's spinner and refresh indicator.
         */
        private final Runnable cancelLoading;

        protected Callback(Runnable cancelLoading) {
            this.cancelLoading = cancelLoading;
        }

        private void cancelLoading() {
            cancelLoading.run();
        }

        public abstract void onSuccess(T data);

        /**
         * The default drops msg; override this to read a success message.
         */
        public void onSuccessFull(T data, String msg) {
            onSuccess(data);
        }

        public void onFailure(String code, String msg) {
            // onSuccess does not run this, so a success callback must close the loading itself.
            cancelLoading();
            if (!TextUtils.isEmpty(msg)) ToastUtils.showShort(msg);
        }

        public void onFailureFull(T data, String code, String msg) {
            onFailure(code, msg);
        }

        public void onError(Throwable throwable) {
            cancelLoading();
            // The same fixed toast is shown whatever the throwable is.
            ToastUtils.showShort("网络错误，请稍后重试");
        }

        public void onCompleted() {
        }
    }
}
