/*
 * Supplies selectable "impression" tag chips to an AdapterView from a public list of TagBean.
 * getView reuses rows through a ViewHolder stored as the view's tag. It colours each chip
 * according to whether its bean is selected.
 */
package com.brarorel.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarorel.app.R;
import com.brarorel.app.data.TagBean;

import java.util.ArrayList;
import java.util.List;

public class ImpressionAdapter extends BaseAdapter {
    public Context context;
    /**
     * Each getView reads this list directly. Replacing or editing it only shows up after the
     * owning view is asked to refresh.
     */
    public List<TagBean> tags = new ArrayList<>();

    public ImpressionAdapter(Context context) {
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
            // Inflating with a null parent means the root's layout_ attributes in
            // item_impression_tag_view are not applied by the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_impression_tag_view, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.btn_tag);
            // Storing the holder on the view lets recycled rows skip findViewById on later binds.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TagBean bean = tags.get(position);
        viewHolder.textView.setText(bean.getTagName());
        // Selection is pushed to the view itself as well, so selector drawables in the layout can
        // react to it.
        viewHolder.textView.setSelected(bean.isSelected());

        // Both branches set the text colour and the background, so a recycled chip never keeps the
        // other state's styling.
        if (bean.isSelected()) {
            viewHolder.textView.setTextColor(Color.WHITE);
            viewHolder.textView.setBackgroundResource(R.drawable.shape_263c40);
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_263c40));
            viewHolder.textView.setBackgroundResource(R.drawable.shape_f5f5f5);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView textView;
    }
}
