package com.brarorel.app.talk;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A contact card the user sent in a chat: content is the phone number, WeChat id or QQ, and extra
 * a JSON string whose "sendType" ("mobile", "wechatId" or "qq") says which. ContactSendListener
 * inserts it into the conversation; ContactMsgProvider draws it.
 */
@MessageTag(value = "AC:ContactMsg", flag = MessageTag.ISCOUNTED)
public class ContactMsgContent extends MessageContent {
    private String content;

    public ContactMsgContent() {
    }

    public static ContactMsgContent obtain(String content, String extra) {
        ContactMsgContent model = new ContactMsgContent();
        model.setContent(content);
        model.setExtra(extra);
        return model;
    }

    /**
     * Decodes the bytes from encode(). A missing key keeps its field null. Malformed JSON is
     * logged and leaves both fields null.
     */
    public ContactMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("extra")) {
                setExtra(jsonObject.optString("extra"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // These key names must match the ones read in the byte[] constructor.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", getContent());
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
     * Reads content then extra, in the order writeToParcel writes them.
     */
    public ContactMsgContent(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Creator<ContactMsgContent> CREATOR = new Creator<ContactMsgContent>() {
        @Override
        public ContactMsgContent createFromParcel(Parcel source) {
            return new ContactMsgContent(source);
        }

        @Override
        public ContactMsgContent[] newArray(int size) {
            return new ContactMsgContent[size];
        }
    };
}
