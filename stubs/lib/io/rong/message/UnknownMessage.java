// Stand-in for RongCloud IMLib 5.x io.rong.message.UnknownMessage: the content of a received
// message whose object name no registered content class carries (or whose JSON did not decode).
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

public class UnknownMessage extends MessageContent {
    private final String json;

    public UnknownMessage(byte[] data) {
        json = new String(data, StandardCharsets.UTF_8);
    }

    /** The received JSON as it was. */
    @Override
    public byte[] encode() {
        return json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }
}
