/*
 * A tapped emoji item has its unicode text placed into the bar's edit text at the cursor, or added
 * at the end.
 */
package app.dialog.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.data.EmojiEntity;
import com.brarorel.app.dialog.BottomSheetBar;

public final class EmojiItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BottomSheetBar bar;

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        EmojiEntity item = (EmojiEntity) baseQuickAdapter.getItem(i);
        // Items with a null or empty unicode are ignored, and the text stays unchanged.
        if (!TextUtils.isEmpty(item.getUnicode())) {
            EditText editText = bar.editText;
            String unicode = item.getUnicode();
            // getSelectionStart() returns -1 when the field has no selection, and that case takes
            // the append branch.
            int selectionStart = editText.getSelectionStart();
            Editable editableText = editText.getEditableText();
            // insert at the cursor, or append when the cursor is at the end
            if (selectionStart >= 0 && selectionStart < editableText.length()) {
                // Example: text "abc" with the cursor at 1 gives "aXbc" for unicode "X". With the
                // cursor at 3 (the length), the append branch gives "abcX".
                editableText.insert(selectionStart, unicode);
            } else {
                editableText.append(unicode);
            }
        }
    }

    public EmojiItemClickListener(BottomSheetBar bar) {
        this.bar = bar;
    }
}
