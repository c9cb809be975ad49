// Stand-in for the Hyphenate (Easemob) IM SDK, which can't be had here: callback of an IM operation with a result.
package com.hyphenate;

public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
