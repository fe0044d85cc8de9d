/*
 * Carries an avatar and two contact strings, wx and qq, as counted chat message content tagged
 * "AC:VipChatMsg". encode writes them as a UTF-8 JSON object, which the byte[] constructor reads
 * back. writeToParcel and the Parcel constructor pass the same three fields between components in
 * a fixed order.
 */
package com.brarorel.app.talk;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = MessageTag.ISCOUNTED, value = "AC:VipChatMsg")
public class VipChatMsgContent extends MessageContent {
    private String avatar;
    private String wx;
    private String qq;

    public VipChatMsgContent() {
    }

    /**
     * Arguments map by position to avatar, wx, qq.
     */
    public static VipChatMsgContent obtain(String avatar,
                                           String wx, String qq) {
        VipChatMsgContent model = new VipChatMsgContent();
        model.setAvatar(avatar);
        model.setWx(wx);
        model.setQq(qq);
        return model;
    }

    /**
     * Only keys present in the JSON are copied, so a missing key leaves its field null.
     * VipChatMsgProvider then hides that contact row, since TextUtils.isEmpty is true for null.
     * Malformed JSON is logged and leaves all three fields null.
     */
    public VipChatMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("avatar")) {
                setAvatar(jsonObject.optString("avatar"));
            }
            if (jsonObject.has("wx")) {
                setWx(jsonObject.optString("wx"));
            }
            if (jsonObject.has("qq")) {
                setQq(jsonObject.optString("qq"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // put with a null value drops the key, so a null field travels as an absent key and is
        // decoded back to null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("avatar", getAvatar());
            jsonObject.put("wx", getWx());
            jsonObject.put("qq", getQq());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when UTF-8 encoding fails.
        return null;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * The order avatar, wx, qq must match the reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getAvatar());
        ParcelUtils.writeToParcel(dest, getWx());
        ParcelUtils.writeToParcel(dest, getQq());
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    public VipChatMsgContent(Parcel in) {
        setAvatar(ParcelUtils.readFromParcel(in));
        setWx(ParcelUtils.readFromParcel(in));
        setQq(ParcelUtils.readFromParcel(in));
    }

    public static final Parcelable.Creator<VipChatMsgContent> CREATOR = new Parcelable.Creator<VipChatMsgContent>() {
        @Override
        public VipChatMsgContent createFromParcel(Parcel source) {
            return new VipChatMsgContent(source);
        }

        @Override
        public VipChatMsgContent[] newArray(int size) {
            return new VipChatMsgContent[size];
        }
    };
}
