// Stand-in for RongCloud IMLib 5.x io.rong.imlib.model.MessageContent: the base of every message
// content. A subclass is tagged with @MessageTag, encodes itself to JSON bytes and is decoded back
// through its (byte[]) constructor.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    private String extra;

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    /** The content as JSON bytes (UTF-8), as it travels to the server. */
    public abstract byte[] encode();

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
