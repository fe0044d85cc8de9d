/*
 * Sends the text from the detail page's bottom bar as a comment, either top-level or as a reply to
 * activity.remindId, then hides the keyboard and closes the input dialog.
 */
package app.find.handlers;

import android.text.TextUtils;
import android.view.View;

import com.brarorel.app.dialog.BottomSheetBar;
import com.brarorel.app.find.FindDetailActivity;

public final class CommentSendClickListener implements View.OnClickListener {
    public final FindDetailActivity activity;

    public CommentSendClickListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FindDetailActivity activity = this.activity;
        String content = activity.bottomBar.editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            content = "";
        } else {
            content = content.trim();
        }
        // Empty or whitespace-only input sends nothing and leaves the dialog open. replyMode 1
        // sends with an empty target id.
        if (!TextUtils.isEmpty(content)) {
            if (activity.replyMode == 1) {
                activity.sendComment("", content);
            } else {
                activity.sendComment(activity.remindId, content);
            }
            BottomSheetBar bottomBar = activity.bottomBar;
            bottomBar.hideSoftInput(bottomBar.editText);
            bottomBar.bottomDialog.dismiss();
        }
    }
}
