// Stand-in for RongCloud IMLib 5.x io.rong.imlib.IRongCoreEnum: the core error codes with their
// numeric values.
package io.rong.imlib;

public class IRongCoreEnum {

    public enum CoreErrorCode {
        UNKNOWN(-1),
        RC_NET_CHANNEL_INVALID(30001),
        RC_NET_UNAVAILABLE(30002),
        PARAMETER_ERROR(33003);

        private final int code;

        CoreErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }
}
