/*
 * Carries a matched user's profile (nickname, avatar, age, horoscope, career, hobby) as chat
 * message content, tagged "AC:MatchMessage" with the counted flag. Content built with obtain or
 * the setters goes out through encode as a UTF-8 JSON object. The byte[] constructor reads that
 * JSON back, setting only the keys that are present. For passing between components, the same six
 * fields go through writeToParcel and the Parcel constructor, which must read in the order
 * written.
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

@MessageTag(flag = MessageTag.ISCOUNTED, value = "AC:MatchMessage")
public class MatchMessageContent extends MessageContent {
    private static final String TAG = MatchMessageContent.class.getSimpleName();

    private String nickName;
    private String avatar;
    private String age;
    private String horoscope;
    private String career;
    private String hobby;

    /**
     * Leaves every field null; callers fill it through obtain or the setters.
     */
    public MatchMessageContent() {
    }

    /**
     * Arguments are taken as nickName, avatar, horoscope, age, career, hobby, so horoscope comes
     * before age even though age is set first below. Swapping those two strings at a call site
     * still compiles and stores them in the wrong fields.
     */
    public static MatchMessageContent obtain(String nickName,
                                             String avatar, String horoscope, String age, String career, String hobby) {
        MatchMessageContent model = new MatchMessageContent();
        model.setNickName(nickName);
        model.setAvatar(avatar);
        model.setAge(age);
        model.setHoroscope(horoscope);
        model.setCareer(career);
        model.setHobby(hobby);
        return model;
    }

    /**
     * Decodes the payload as UTF-8 JSON. A key missing from the object leaves its field null
     * rather than empty. A non-string value is stored in its string form by optString, so
     * {"age":25} gives age "25". Malformed JSON is logged, and because the JSONObject constructor
     * throws before any setter runs, all six fields stay null.
     */
    public MatchMessageContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("nickName")) {
                setNickName(jsonObject.optString("nickName"));
            }
            if (jsonObject.has("avatar")) {
                setAvatar(jsonObject.optString("avatar"));
            }
            if (jsonObject.has("age")) {
                setAge(jsonObject.optString("age"));
            }
            if (jsonObject.has("horoscope")) {
                setHoroscope(jsonObject.optString("horoscope"));
            }
            if (jsonObject.has("career")) {
                setCareer(jsonObject.optString("career"));
            }
            if (jsonObject.has("hobby")) {
                setHobby(jsonObject.optString("hobby"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // JSONObject.put with a null value removes the key, so a null field is left out of the
        // JSON and the byte[] constructor leaves it null on the receiving side.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickName", getNickName());
            jsonObject.put("avatar", getAvatar());
            jsonObject.put("age", getAge());
            jsonObject.put("horoscope", getHoroscope());
            jsonObject.put("career", getCareer());
            jsonObject.put("hobby", getHobby());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when UTF-8 encoding is unavailable, after the exception is logged.
        return null;
    }

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCareer() {
        return career;
    }

    public String getHobby() {
        return hobby;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Writes the six strings in the order nickName, avatar, age, hobby, career, horoscope. This
     * order differs from the JSON order, and the Parcel constructor must read in exactly this
     * order or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getNickName());
        ParcelUtils.writeToParcel(dest, getAvatar());
        ParcelUtils.writeToParcel(dest, getAge());
        ParcelUtils.writeToParcel(dest, getHobby());
        ParcelUtils.writeToParcel(dest, getCareer());
        ParcelUtils.writeToParcel(dest, getHoroscope());
    }

    /**
     * Reads field by field in the same order writeToParcel writes.
     */
    public MatchMessageContent(Parcel in) {
        setNickName(ParcelUtils.readFromParcel(in));
        setAvatar(ParcelUtils.readFromParcel(in));
        setAge(ParcelUtils.readFromParcel(in));
        setHobby(ParcelUtils.readFromParcel(in));
        setCareer(ParcelUtils.readFromParcel(in));
        setHoroscope(ParcelUtils.readFromParcel(in));
    }

    /**
     * Used by the Parcelable mechanism to rebuild instances through the Parcel constructor and to
     * size arrays.
     */
    public static final Parcelable.Creator<MatchMessageContent> CREATOR = new Parcelable.Creator<MatchMessageContent>() {
        @Override
        public MatchMessageContent createFromParcel(Parcel source) {
            return new MatchMessageContent(source);
        }

        @Override
        public MatchMessageContent[] newArray(int size) {
            return new MatchMessageContent[size];
        }
    };
}
