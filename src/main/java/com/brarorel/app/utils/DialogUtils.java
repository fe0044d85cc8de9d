package com.brarorel.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarorel.app.R;

import app.ui.listener.CloseDialogClickListener;
import app.ui.listener.DialogCancelSureClickListener;
import app.ui.listener.DialogSureCancelClickListener;
import app.ui.listener.DialogSureClickListener;

/**
 * The app's small confirm dialogs, all on layout dialog_u_sure (message, cancel, sure). Every
 * button dismisses its dialog first and then reports to the caller's listener.
 */
public class DialogUtils {

    /** Called when the sure button is tapped. */
    public interface onSureClick {
        void onSure();
    }

    /** Called when the sure or the cancel button is tapped. */
    public interface onSureCancelClick {
        void onSure();

        void onCancel();
    }

    private static Dialog createDialog(Context context, String message, String sureText) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_u_sure);
        ((TextView) dialog.findViewById(R.id.dialog_u_msg_tv)).setText(message);
        ((TextView) dialog.findViewById(R.id.dialog_u_sure_tv)).setText(sureText);
        return dialog;
    }

    /**
     * Message with cancel and sure; sure calls listener.onSure().
     */
    public static void showSureDialog(Activity activity, String message, String sureText, onSureClick listener) {
        Dialog dialog = createDialog(activity, message, sureText);
        dialog.findViewById(R.id.dialog_u_sure_tv).setOnClickListener(new DialogSureClickListener(dialog, listener));
        dialog.findViewById(R.id.dialog_u_cancel_tv).setOnClickListener(new CloseDialogClickListener(dialog));
        dialog.show();
    }

    public static void showSureDialog(Activity activity, String message, onSureClick listener) {
        showSureDialog(activity, message, "确定", listener);
    }

    public static void showConfirmDialog(Activity activity, String message, onSureClick listener) {
        showSureDialog(activity, message, "确定", listener);
    }

    /**
     * The prompts chosen by number: 1 first private chat, 2 chat needs membership, 3 impressions
     * need an unlock, 4 confirm submitting impressions.
     */
    public static void showDialog(Activity activity, int type, onSureClick listener) {
        switch (type) {
            case 1:
                showSureDialog(activity, "为营造良好的交友环境，请文明聊天，勿发送广告及不良信息", "开始聊天", listener);
                break;
            case 2:
                showSureDialog(activity, "开通会员后即可与TA私聊", "开通会员", listener);
                break;
            case 3:
                showSureDialog(activity, "解锁TA的联系方式后才能评价TA的印象", "去解锁", listener);
                break;
            case 4:
                showSureDialog(activity, "印象提交后不可修改，确定提交吗？", "提交", listener);
                break;
            default:
                break;
        }
    }

    public static void showSureDialog(Activity activity, int type, onSureClick listener) {
        showDialog(activity, type, listener);
    }

    /**
     * Goddess verification: state "1" (applied) only says it is under review; any other state
     * offers to apply, and applying calls listener.onSure().
     */
    public static void showGoddessVerifyDialog(Activity activity, String state, onSureClick listener) {
        if ("1".equals(state)) {
            showNotice(activity, "女神认证申请已提交，请耐心等待审核");
        } else {
            showSureDialog(activity, "通过女神认证后，主页将展示专属认证标识，是否申请？", "立即申请", listener);
        }
    }

    public static void showFemaleVerifyDialog(Activity activity, String state, onSureClick listener) {
        showGoddessVerifyDialog(activity, state, listener);
    }

    /**
     * Asks before the location permission request: sure calls listener.onSure(), cancel
     * listener.onCancel(). Back does not close it, so one of the two is always called.
     */
    public static void showPermissionDialog(Activity activity, onSureCancelClick listener) {
        Dialog dialog = createDialog(activity, "开启定位权限，查看附近的人", "去开启");
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.dialog_u_cancel_tv)).setText("暂不开启");
        dialog.findViewById(R.id.dialog_u_sure_tv).setOnClickListener(new DialogCancelSureClickListener(dialog, listener));
        dialog.findViewById(R.id.dialog_u_cancel_tv).setOnClickListener(new DialogSureCancelClickListener(dialog, listener));
        dialog.show();
    }

    public static void showLocationDialog(Activity activity, onSureCancelClick listener) {
        showPermissionDialog(activity, listener);
    }

    /**
     * Tells that a text was copied to the clipboard.
     */
    public static void showCopiedDialog(Context context) {
        showNotice(context, "复制成功，快去添加吧");
    }

    /** A message with one button that closes it. */
    private static void showNotice(Context context, String message) {
        Dialog dialog = createDialog(context, message, "我知道了");
        dialog.findViewById(R.id.dialog_u_cancel_tv).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_u_sure_tv).setOnClickListener(new CloseDialogClickListener(dialog));
        dialog.show();
    }
}
