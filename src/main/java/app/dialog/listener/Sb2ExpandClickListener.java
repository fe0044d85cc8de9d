/*
 * The click works in two steps. While the popup is expanded, it hides the rating card and shrinks
 * the layout back to its compact size. A click after that closes the popup.
 */
package app.dialog.listener;

import android.view.View;
import android.widget.RelativeLayout;

import com.lijiankun24.shadowlayout.ShadowLayout;
import com.brarorel.app.dialog.SB2PouWin;
import com.brarorel.app.utils.AppUtils;

public final class Sb2ExpandClickListener implements View.OnClickListener {
    public final SB2PouWin popupWindow;
    public final ShadowLayout ratingCard;
    public final ShadowLayout impressionCard;
    public final RelativeLayout container;

    @Override
    
    public final void onClick(View view) {
        // The expanded flag picks the step. The first click clears it, so the next click takes the
        // dismiss branch.
        if (popupWindow.expanded) {
            ratingCard.setVisibility(View.GONE);
            popupWindow.expanded = false;
            // -2 is LayoutParams.WRAP_CONTENT for both width and height, and the rotation is reset
            // to 0 along with the new params.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            impressionCard.setRotation(0.0F);
            impressionCard.setLayoutParams(params);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            // The container is fixed to 236 by 314 dp, converted with AppUtils.dp2px.
            layoutParams.width = AppUtils.dp2px(236.0F);
            layoutParams.height = AppUtils.dp2px(314.0F);
            container.setLayoutParams(layoutParams);
        } else {
            popupWindow.dismiss();
        }
    }

    public Sb2ExpandClickListener(SB2PouWin popupWindow, ShadowLayout ratingCard, ShadowLayout impressionCard, RelativeLayout container) {
        this.popupWindow = popupWindow;
        this.ratingCard = ratingCard;
        this.impressionCard = impressionCard;
        this.container = container;
    }
}
