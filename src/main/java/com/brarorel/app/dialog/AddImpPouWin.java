/*
 * Builds a bottom popup where the user picks impression tags from a tag cloud and confirms them.
 * The given TagBean list is copied into an ImpressionAdapter, and the tag-click, confirm, toggle
 * and dismiss listeners are each handed this popup so they can use its public state. While the
 * popup is built, the host activity's window is dimmed to half opacity. getSelectedTags reads the
 * selected flags back from the same TagBean objects and joins their names in list order.
 */
package com.brarorel.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dialog.listener.AddImpConfirmClickListener;
import app.dialog.listener.AddImpPopupDismissListener;
import app.dialog.listener.AddImpTouchListener;
import app.dialog.listener.ImpressionTagClickListener;
import app.dialog.listener.ImpressionToggleClickListener;

import app.util.CommonHelper;

import com.brarorel.app.R;
import com.brarorel.app.adapter.ImpressionAdapter;
import com.brarorel.app.data.TagBean;
import com.brarorel.app.view.TagCloudLayout;

import java.util.List;

public class AddImpPouWin extends PopupWindow {
    /**
     * The adapter is filled with these same TagBean objects, so a selected flag changed on an
     * adapter item is what getSelectedTags later reads here.
     */
    public List<TagBean> tagList;
    public static final int DEFAULT_INDEX;
    /**
     * Starts at zero; it is public so the listeners that receive this popup can read and change
     * it.
     */
    public int selectedCount=0;
    public boolean hidden=false;

    static {
        DEFAULT_INDEX = 0;
    }

    public AddImpPouWin(Context context, List<TagBean> tags, AddPOnClickListener addListener) {
        super(context);
        this.tagList = tags;
        View rootView = LayoutInflater.from(context).inflate(R.layout.popwin_add_impression, null);
        TagCloudLayout tagCloudLayout = (TagCloudLayout) rootView.findViewById(R.id.tcl_tag);
        TextView selectedNumTv = rootView.findViewById(R.id.selected_num_tv);
        TextView selectedTv = rootView.findViewById(R.id.selected_tv);
        TextView commitTv = rootView.findViewById(R.id.commit_tv);
        LinearLayout hideInpressionLL = rootView.findViewById(R.id.hide_impression_ll);
        ImageView hideInpressionIv = rootView.findViewById(R.id.hide_impression_iv);

        ImpressionAdapter tagAdapter = new ImpressionAdapter(context);
        tagCloudLayout.setAdapter(tagAdapter);
        // Clearing first replaces anything the adapter held, and the notify call below is what
        // makes the tag cloud redraw with the new items.
        tagAdapter.tags.clear();
        tagAdapter.tags.addAll(tagList);
        tagAdapter.notifyDataSetChanged();

        tagCloudLayout.setItemClickListener(new ImpressionTagClickListener(this,context,tagAdapter,selectedNumTv,selectedTv));

        commitTv.setOnClickListener(new AddImpConfirmClickListener(this,addListener,context));

        hideInpressionLL.setOnClickListener(new ImpressionToggleClickListener(this,hideInpressionIv));

        // Outside-touchable together with focusable lets a tap outside the popup dismiss it.
        setOutsideTouchable(true);
        rootView.setOnTouchListener(AddImpTouchListener.INSTANCE);
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);

        //添加pop窗口关闭事件
        setOnDismissListener(new AddImpPopupDismissListener(this,context));

        // The cast needs the context to be an Activity; any other Context type throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // An alpha of 0.5 dims the whole activity window behind the popup; the dismiss listener
        // receives the context for when the popup closes.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);

    }

    /**
     * Appends each selected name followed by "、", so selecting A and B gives "A、B、", and that
     * string is passed to CommonHelper.substringFrom with -1 and 0.
     */
    public final String getSelectedTags(){
        StringBuilder sb=new StringBuilder();
        int len = tagList.size();
        for (int i = 0; i < len; i++) {
            if (tagList.get(i).isSelected()) {
                sb.append(tagList.get(i).getTagName());
                sb.append("、");
            }
        }
        String result = sb.toString();
        // The builder is empty only when no tag is selected, because even an empty name still
        // appends the separator.
        if (TextUtils.isEmpty(result)) {
            return "";
        } else {
            return CommonHelper.substringFrom(result,-1,0);
        }
    }

    /**
     * The confirm listener receives this callback together with the popup.
     */
    public interface AddPOnClickListener {
        void onTagsSelected(String tags);
    }

}
