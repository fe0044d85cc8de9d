/*
 * Generic reply envelope holding state and msg, a typed data payload, several extra String fields
 * and a timestamp.
 */
package com.brarorel.app.data;

public class ResponseData<T> {

    public int state;
    public String msg;
    public T data;
    public String identity;
    public String sex;
    public String vipLevel;
    public String surplusNum;
    public String verify;
    public String assistant;
    public String channelId;
    public String viewableNum;
    public long timestamp;

    /**
     * Writes state, so setResult(200) makes isSuccess return true.
     */
    public void setResult(int result) {
        this.state = result;
    }


    public void setMessage(String msg) {
        this.msg = msg;
    }


    public void setData(T data) {
        this.data = data;
    }


    /**
     * 是否登录成功or是否执行成功
     */
    public boolean isSuccess() {
        // Only 200 is success and only 400 is logout; any other state, such as 500, makes both
        // false.
        return this.state == 200;
    }

    public boolean isLogout() {
        return this.state == 400;
    }
}
