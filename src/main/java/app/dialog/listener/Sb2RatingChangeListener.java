package app.dialog.listener;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarorel.app.R;
import com.brarorel.app.dialog.SB2PouWin;

/**
 * Stores the new rating of either bar and refreshes the confirm button and description views.
 */
public final class Sb2RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final SB2PouWin popupWindow;
    public final Context context;
    public final TextView confirmButton;
    public final TextView descView;

    @Override
    
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        // The cast truncates, so 3.5 stars becomes 3. rating_bar2 sets the second rating, any
        // other bar the first.
        int rating = (int) f;
        if (ratingBar.getId() == R.id.rating_bar2) {
            popupWindow.secondRating = rating;
        } else {
            popupWindow.firstRating = rating;
        }
        // The fromUser flag is ignored, so rating changes made in code also update the views.
        popupWindow.updateButtonStyle(context, confirmButton);
        // Reads the rating after it is set, so the label matches the new rating.
        popupWindow.setRatingText(rating, descView);
    }

    public Sb2RatingChangeListener(SB2PouWin popupWindow, Context context, TextView confirmButton, TextView descView) {
        this.popupWindow = popupWindow;
        this.context = context;
        this.confirmButton = confirmButton;
        this.descView = descView;
    }
}
