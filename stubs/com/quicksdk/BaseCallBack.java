// Stand-in for the channel SDK (com.quicksdk): it reaches no channel and only answers as one would.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
