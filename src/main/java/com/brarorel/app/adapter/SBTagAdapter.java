/*
 * Shows a plain list of string labels as tag chips inflated from item_sb_tag_view, with no
 * selection state. getView recycles rows through a ViewHolder stored as the view's tag. It sets
 * only the label text.
 */
package com.brarorel.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarorel.app.R;

import java.util.ArrayList;
import java.util.List;

public class SBTagAdapter extends BaseAdapter {
    public Context context;
    /**
     * Labels are read from this list on every call. Position i shows labels[i], and changes appear
     * after the owning view refreshes.
     */
    public List<String> labels = new ArrayList<>();

    public SBTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sb_tag_view, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.btn_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String label = labels.get(position);
        // Only the text is set on each bind. Because the layout carries no per-item state, a
        // recycled row needs no other reset.
        viewHolder.textView.setText(label);

        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
