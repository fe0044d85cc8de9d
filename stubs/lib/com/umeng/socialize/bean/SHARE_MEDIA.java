// Stand-in for the Umeng share SDK (share-core): com.umeng.socialize.bean.SHARE_MEDIA.
package com.umeng.socialize.bean;

/**
 * The share platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
