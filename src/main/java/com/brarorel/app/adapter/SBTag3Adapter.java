/*
 * Supplies selectable tag chips from a public list of TagBean, reusing the item_sb_tag2_view row
 * layout with its own selected styling. Rows are recycled through a ViewHolder kept as the view's
 * tag. Only the background switches with selection, between shape_sb3 and shape_sb10.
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

public class SBTag3Adapter extends BaseAdapter {
    public Context context;
    /**
     * Each getView reads this list directly, so it must be changed before the owning view is
     * refreshed.
     */
    public List<TagBean> tags = new ArrayList<>();

    public SBTag3Adapter(Context context) {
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
            // This adapter shares its row layout with SBTag2Adapter. A null parent means the
            // root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(context). inflate(R.layout.item_sb_tag2_view, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.btn_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TagBean bean = tags.get(position);
        viewHolder.textView.setText(bean.getTagName());
        // Selection is also passed to the view, so any selector colours in the layout follow the
        // bean.
        viewHolder.textView.setSelected(bean.isSelected());

        // Unlike SBTag2Adapter, no text colour is set here. The text keeps whatever colour the
        // layout or its selector gives.
        if (bean.isSelected()) {
            viewHolder.textView.setBackgroundResource(R.drawable.shape_sb3);
        } else {
           viewHolder.textView.setBackgroundResource(R.drawable.shape_sb10);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
