/*
 * Wheel adapter over a run of consecutive integers, where each item is computed from its index
 * instead of being stored.
 */
package com.brarorel.app.view.pickerview.adapter;

/**
 * The whole numbers minValue..maxValue, both included.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    public final int minValue;
    public final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Max keeps a reversed range empty: min 5 and max 3 give 3 - 5 + 1 = -1, so the count is
        // zero.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public Integer getItem(int index) {
        return minValue + index;
    }
}
