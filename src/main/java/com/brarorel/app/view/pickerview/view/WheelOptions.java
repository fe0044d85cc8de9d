/*
 * Keeps three wheels in step with nested option lists. setPicker stores the lists and installs
 * listeners, so a settle on the first wheel rebuilds the second and, through it, the third, and a
 * settle on the second rebuilds the third. Each rebuild keeps the wheel's index, which setAdapter
 * clamps into the new list. setCurrentItems follows the same top-down order, so each lower wheel
 * is set against the list chosen by the wheel above it.
 */
package com.brarorel.app.view.pickerview.view;

import android.view.View;

import com.brarorel.app.view.pickerview.adapter.ArrayWheelAdapter;
import com.brarorel.app.view.pickerview.lib.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * Option picker of up to three wheels inside the given container (see WheelView.obtain). A wheel
 * whose list is null is hidden. Linked, the second wheel shows options2Items.get(first wheel's
 * index) and the third options3Items.get(first).get(second), following the wheels above them;
 * unlinked, they show the lists at index 0.
 */
public class WheelOptions<T> {
    public final View view;
    public final WheelView wvOption1;
    public final WheelView wvOption2;
    public final WheelView wvOption3;
    public List<T> options1Items;
    public List<? extends List<T>> options2Items;
    public List<? extends List<? extends List<T>>> options3Items;
    public boolean linkage;

    public WheelOptions(View view) {
        this.view = view;
        // Takes the first three wheels in the container, adding any that are missing.
        WheelView[] wheels = WheelView.obtain(view, 3);
        wvOption1 = wheels[0];
        wvOption2 = wheels[1];
        wvOption3 = wheels[2];
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
                          List<? extends List<? extends List<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        wvOption1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        // A null second or third list hides that wheel and skips its updates, but the wheel still
        // reports an index.
        wvOption2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wvOption3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        // Fills the second and third wheels from the first wheel's current index.
        updateOption2();
        wvOption1.setOnItemSelectedListener(index -> updateOption2());
        wvOption2.setOnItemSelectedListener(index -> updateOption3());
    }

    private void updateOption2() {
        if (options2Items != null) {
            wvOption2.setAdapter(new ArrayWheelAdapter<>(itemAt(options2Items, linkage ? wvOption1.getCurrentItem() : 0)));
        }
        updateOption3();
    }

    private void updateOption3() {
        if (options3Items != null) {
            // A first index past the end yields null, which leaves the third wheel empty.
            List<? extends List<T>> lists = itemAt(options3Items, linkage ? wvOption1.getCurrentItem() : 0);
            wvOption3.setAdapter(new ArrayWheelAdapter<>(lists == null ? null : itemAt(lists, linkage ? wvOption2.getCurrentItem() : 0)));
        }
    }

    /**
     * The list at index, or null (an empty wheel) past the end.
     */
    private static <L extends List<?>> L itemAt(List<L> lists, int index) {
        // Wheel indexes come from normalize and are never negative, so only the upper end needs a
        // check.
        return index < lists.size() ? lists.get(index) : null;
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wvOption1.setCurrentItem(option1);
        // Rebuilds the second wheel's list for the new first index before option2 is applied, so
        // option2 is clamped against the right list.
        updateOption2();
        wvOption2.setCurrentItem(option2);
        updateOption3();
        wvOption3.setCurrentItem(option3);
    }

    public void setCyclic(boolean cyclic) {
        wvOption1.setCyclic(cyclic);
        wvOption2.setCyclic(cyclic);
        wvOption3.setCyclic(cyclic);
    }

    /**
     * @param index wheel 0, 1 or 2
     */
    public int getCurrentItem(int index) {
        // Any index other than 0 or 1 returns the third wheel.
        return index == 0 ? wvOption1.getCurrentItem() : index == 1 ? wvOption2.getCurrentItem() : wvOption3.getCurrentItem();
    }

    /**
     * The three wheels' current indexes.
     */
    public int[] getSelectedIndexes() {
        return new int[]{wvOption1.getCurrentItem(), wvOption2.getCurrentItem(), wvOption3.getCurrentItem()};
    }

    public int[] getSelectedPositions() {
        return getSelectedIndexes();
    }
}
