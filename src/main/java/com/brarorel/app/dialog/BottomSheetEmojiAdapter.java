/*
 * Binds each EmojiEntity's unicode text into item_tv of the given layout and holds the bar it
 * belongs to.
 */
package com.brarorel.app.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.EmojiEntity;

/**
 * Emoji grid of the comment bar: one emoji character a cell.
 */
public class BottomSheetEmojiAdapter extends BaseQuickAdapter<EmojiEntity, BaseViewHolder> {
    public final BottomSheetBar bar;

    public BottomSheetEmojiAdapter(BottomSheetBar bar, int layoutResId) {
        super(layoutResId);
        this.bar = bar;
    }

    @Override
    public void convert(BaseViewHolder holder, EmojiEntity item) {
        // The cell shows the emoji character as text from getUnicode, not an image.
        holder.setText(R.id.item_tv, item.getUnicode());
    }
}
