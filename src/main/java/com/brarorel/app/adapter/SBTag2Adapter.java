/*
 * Supplies selectable tag chips for a grid or list from a public list of TagBean, using the
 * item_sb_tag2_view row layout. getView recycles rows through a ViewHolder stored as the view's
 * tag. Selected chips get dark text on the shape_sb11 background, and unselected ones get grey
 * text on shape_sb10.
 */
package com.brarorel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarorel.app.R;
import com.brarorel.app.data.TagBean;

import java.util.ArrayList;
import java.util.List;

public class SBTag2Adapter extends BaseAdapter {
    public Context context;
    /**
     * This list is read on every getCount and getView call. Changes to it appear only after the
     * owning view refreshes.
     */
    public List<TagBean> tags = new ArrayList<>();

    public SBTag2Adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            // A null parent means the parent does not apply the layout_ attributes from the row
            // root.
            convertView = LayoutInflater.from(context). inflate(R.layout.item_sb_tag2_view, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.btn_tag);
            // Keeping the holder on the row view avoids repeating findViewById when the row is
            // recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TagBean bean = tags.get(position);
        viewHolder.textView.setText(bean.getTagName());
        // The selected flag is also set on the view, so state-based drawables in the layout follow
        // the bean.
        viewHolder.textView.setSelected(bean.isSelected());

        // Both the text colour and the background are set in each branch, so a recycled row
        // carries no styling from its earlier item.
        if (bean.isSelected()) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.textView.setBackgroundResource(R.drawable.shape_sb11);
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_777777));
            viewHolder.textView.setBackgroundResource(R.drawable.shape_sb10);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
