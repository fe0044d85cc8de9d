// Stand-in for the Tencent QQ open SDK: com.tencent.tauth.IUiListener.
package com.tencent.tauth;

/**
 * Told how a QQ request ended.
 */
public interface IUiListener {

    void onError(UiError e);
}
