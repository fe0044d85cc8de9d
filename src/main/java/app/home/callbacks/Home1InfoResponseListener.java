/*
 * Takes the loaded account info into the first home page fragment, then fills in the photo list,
 * verify state, sex label and badges.
 */
package app.home.callbacks;

import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.home.Home1PageFragment;
import com.brarorel.app.net.OnResponseListener;

//获取主页信息(回调)
public final class Home1InfoResponseListener implements OnResponseListener {
    public final Home1PageFragment fragment;

    public Home1InfoResponseListener(Home1PageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object ob) {
        Home1PageFragment f = fragment;
        AccountInfoData rd = (AccountInfoData) ob;
        // A null reply is ignored, so the photo area stays without a click handler.
        if (rd != null) {
            f.myInfo = rd;
            f.relativeLayout.setOnClickListener(new PhotoOpenClickListener(f));
            // 设置相册
            if (f.accountInfo != null && f.accountInfo.getPhoto() != null) {
                f.photoAdapter.setNewData(f.accountInfo.getPhoto());
            }
            if (f.accountInfo != null) {
                f.femaleVerify = f.accountInfo.getIdentity();
            }

            // 判断性别
            if (f.myInfo.getSex().equals("1")) {
                f.tv1_tv.setText("男");
            } else {
                f.tv1_tv.setText("女");
            }

            // The badges need accountInfo, but showAccountInfo runs whenever a non-null reply
            // arrived.
            if (f.accountInfo != null) {
                f.showVerifyBadges();
            }
            f.showAccountInfo();
        }
    }
}
