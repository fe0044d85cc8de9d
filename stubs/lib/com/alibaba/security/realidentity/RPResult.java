// Stand-in for the Aliyun real-person verification SDK (RPSDK): com.alibaba.security.realidentity.RPResult.
package com.alibaba.security.realidentity;

/**
 * The audit result of a verification.
 */
public enum RPResult {
    AUDIT_PASS(1, "认证通过"),
    AUDIT_FAIL(2, "认证不通过"),
    AUDIT_NOT(-1, "未认证");

    public final int code;
    public final String message;

    RPResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
