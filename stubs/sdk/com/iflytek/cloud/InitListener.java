// Stand-in for iFlytek's InitListener (the vendor SDK is not served by any registry): the engine
// initialisation callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
