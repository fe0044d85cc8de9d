/*
 * Wheel adapter over a caller's list: the count is the list size, or zero for a null list, and
 * each item comes straight from the list.
 */
package com.brarorel.app.view.pickerview.adapter;

import java.util.List;

/**
 * The items of a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    public final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }
}
