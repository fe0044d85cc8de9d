package app.dialog.listener;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarorel.app.dialog.SB2PouWin;

/**
 * Stores the new rating and refreshes the score and description views.
 */
public final class Sb2RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final SB2PouWin popupWindow;
    public final Context context;
    public final TextView scoreView;
    public final TextView descView;

    @Override
    
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        // The cast truncates, so 3.5 stars becomes 3.
        popupWindow.rating = (int) f;
        // The fromUser flag is ignored, so rating changes made in code also update the views.
        popupWindow.updateScoreView(context, scoreView);
        popupWindow.updateRatingDesc(popupWindow.rating, descView);
    }

    public Sb2RatingChangeListener(SB2PouWin popupWindow, Context context, TextView scoreView, TextView descView) {
        this.popupWindow = popupWindow;
        this.context = context;
        this.scoreView = scoreView;
        this.descView = descView;
    }
}
