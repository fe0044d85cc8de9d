// Stand-in for the Tencent QQ open SDK: com.tencent.open.utils.l (the SDK ships this utility class under this name).
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public class l {

    /** The UTF-8 bytes of the text. */
    public static byte[] E(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
