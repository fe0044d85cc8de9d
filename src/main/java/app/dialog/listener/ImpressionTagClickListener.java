/*
 * Reacts to taps in the impression tag cloud by editing the popup's shared tag list and selection
 * count, redrawing the cloud through the adapter, and writing the new count and the joined
 * selected tags into two text views.
 */
package app.dialog.listener;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarorel.app.adapter.ImpressionAdapter;
import com.brarorel.app.dialog.AddImpPouWin;
import com.brarorel.app.view.TagCloudLayout;
import com.brarorel.app.view.Toaster;

/**
 * Toggles one tag in the impression popup and keeps dialog.selectedCount equal to the number of selected
 * tags, capped at 4.
 */
public final class ImpressionTagClickListener implements TagCloudLayout.TagItemClickListener {

    public final AddImpPouWin dialog;
    public final Context context;
    public final ImpressionAdapter adapter;
    public final TextView countView;
    public final TextView summaryView;

    public ImpressionTagClickListener(final AddImpPouWin dialog,
                                      final Context context,
                                      final ImpressionAdapter adapter,
                                      final TextView countView,
                                      final TextView summaryView) {
        this.dialog = dialog;
        this.context = context;
        this.adapter = adapter;
        this.countView = countView;
        this.summaryView = summaryView;
    }

    @Override
    public final void onTagClick(int position) {
        AddImpPouWin dialog = this.dialog;
        Context context = this.context;
        BaseAdapter adapter = this.adapter;
        TextView countView = this.countView;
        TextView summaryView = this.summaryView;

        // at most 4 tags may be selected
        if (dialog.tagList.get(position).isSelected() || dialog.selectedCount != 4) {
            // increase or decrease the count of the selected items
            if (!dialog.tagList.get(position).isSelected()) {
                // The flag is checked before it flips, so an unselected tag adds one and a
                // selected tag removes one; deselecting is always allowed, even at 4.
                dialog.selectedCount++;
            } else {
                dialog.selectedCount--;
            }
            // call notify
            dialog.tagList.get(position).setSelected(!dialog.tagList.get(position).isSelected());
            // This redraws every tag so the cloud shows the flipped state.
            adapter.notifyDataSetChanged();

            // With two tags selected, the text ends in "2/4".
            countView.setText("已选择：" + dialog.selectedCount + "/4");
            // set the selected tags
            summaryView.setText(dialog.getSelectedTags());
            return;
        }
        // This is reached only when the tapped tag is unselected and 4 are already chosen; the
        // count and the tags stay unchanged.
        Toaster.show(context, "最多选择4个");
    }
}
