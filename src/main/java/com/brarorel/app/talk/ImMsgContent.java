/*
 * Defines a custom IM message type, tagged "AC:ImMsg", carrying a content text and an extra string
 * that ImMsgProvider parses as JSON with a type field. Both fields travel as UTF-8 JSON through
 * encode and the byte[] constructor. They travel through a Parcel via writeToParcel, the Parcel
 * constructor and CREATOR. Each pair must use the keys and order its partner uses.
 */
package com.brarorel.app.talk;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "AC:ImMsg", flag = 3)
public class ImMsgContent extends MessageContent {

    private static final String TAG = "ImMsgContent";
    private String content;
    private String extra;

    /**
     * Sets only content. extra stays null unless setExtra is called, and a null or empty extra
     * makes ImMsgProvider show no action label.
     */
    public static ImMsgContent obtain(String content) {
        ImMsgContent mImMsgContent = new ImMsgContent();
        mImMsgContent.setContent(content);
        return mImMsgContent;
    }

    public ImMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each key is applied only if present, so a payload with content alone leaves extra
            // null. Unparsable JSON is logged and leaves both fields null.
            if (jsonObj.has("content"))
                setContent(jsonObj.optString("content"));
            if (jsonObj.has("extra"))
                setExtra(jsonObj.optString("extra"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ImMsgContent() {
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", getContent());
            // JSONObject.put with null removes the key. A message with content "hi" and no extra
            // therefore encodes as {"content":"hi"} and decodes with extra null again.
            jsonObject.put("extra", getExtra());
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Overrides the MessageContent accessors, so code holding the base type reads and writes this
     * field.
     */
    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public ImMsgContent(Parcel in) {
        //这里可继续增加你消息的属性
        setContent(ParcelUtils.readFromParcel(in));
        // Content is read before extra to match writeToParcel; swapping the order on either side
        // would swap the two values.
        setExtra(ParcelUtils.readFromParcel(in));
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
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Creator<ImMsgContent> CREATOR = new Creator<ImMsgContent>() {

        @Override
        public ImMsgContent createFromParcel(Parcel source) {
            return new ImMsgContent(source);
        }

        @Override
        public ImMsgContent[] newArray(int size) {
            return new ImMsgContent[size];
        }
    };


}
