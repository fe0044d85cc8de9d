// Stand-in for the Aliyun real-person verification SDK (RPSDK): com.alibaba.security.realidentity.RPEventListener.
package com.alibaba.security.realidentity;

/**
 * Told when a verification started by RPVerify.startByNative ends.
 */
public abstract class RPEventListener {

    /**
     * @param auditResult the result
     * @param code        the SDK's result code
     * @param msg         its message
     */
    public abstract void onFinish(RPResult auditResult, String code, String msg);
}
