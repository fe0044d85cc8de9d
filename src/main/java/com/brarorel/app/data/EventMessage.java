/*
 * Generic message carrying a String tag, an optional int code, and either a single object or a
 * list of the same type.
 */
package com.brarorel.app.data;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class EventMessage<T> {

    private T mObj;
    private String mTag;
    /**
     * Stays 0 for the constructors that take no code.
     */
    private int mCode;
    /**
     * Starts as an empty list, so constructors without a list return an empty list from getList.
     * The list constructors replace it with the passed list, which may be null.
     */
    private List<T> mList = new ArrayList<>();

    public EventMessage(@NonNull String tag) {
        mTag = tag;
    }

    public EventMessage(@NonNull String tag, int code, T obj) {
        mObj = obj;
        mTag = tag;
        mCode = code;
    }

    public EventMessage(@NonNull String tag, int code, List<T> list) {
        mList = list;
        mTag = tag;
        mCode = code;
    }

    public EventMessage(@NonNull String tag, T obj) {
        this.mObj = obj;
        this.mTag = tag;
    }

    public EventMessage(@NonNull String tag, List<T> list) {
        mTag = tag;
        mList = list;
    }

    public T getObj() {
        return mObj;
    }

    public String getTag() {
        return mTag;
    }

    public List<T> getList() {
        return mList;
    }

    public int getCode() {
        return mCode;
    }
}
