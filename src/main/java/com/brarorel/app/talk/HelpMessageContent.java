/*
 * Defines a custom IM message type, tagged "AC:HelpMessage", that carries one nickname string.
 * encode and the byte[] constructor turn it into and out of a UTF-8 JSON object under the key
 * nickName. writeToParcel, the Parcel constructor and CREATOR move it through a Parcel. Each pair
 * must stay in step: a field added on one side needs the same key or read order on the other.
 */
package com.brarorel.app.talk;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "AC:HelpMessage", flag = 3)
public class HelpMessageContent extends MessageContent {

    private static final String TAG = "HelpMessageContent";
    private String nickName;

    /**
     * Builds an outgoing message; the result is the same as the no-argument constructor followed
     * by setNickName.
     */
    public static HelpMessageContent obtain(String name) {
        HelpMessageContent rcyNickNameMsgContent = new HelpMessageContent();
        rcyNickNameMsgContent.setNickName(name);
        return rcyNickNameMsgContent;
    }

    public HelpMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A missing key, or JSON that fails to parse and is only logged, leaves nickName null
            // rather than empty.
            if (jsonObj.has("nickName"))
                setNickName(jsonObj.optString("nickName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public HelpMessageContent() {
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null nickname encodes as {}
            // and decodes back to null.
            jsonObject.put("nickName", getNickName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;

    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Reads the single string that writeToParcel writes; reads must follow the write order.
     */
    public HelpMessageContent(Parcel in) {
        //这里可继续增加你消息的属性
        setNickName(ParcelUtils.readFromParcel(in));
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getNickName());
    }

    public static final Creator<HelpMessageContent> CREATOR = new Creator<HelpMessageContent>() {

        @Override
        public HelpMessageContent createFromParcel(Parcel source) {
            return new HelpMessageContent(source);
        }

        @Override
        public HelpMessageContent[] newArray(int size) {
            return new HelpMessageContent[size];
        }
    };
}
