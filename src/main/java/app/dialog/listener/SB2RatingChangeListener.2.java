package app.dialog.listener;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarorel.app.dialog.SB2PouWin;

public final class SB2RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    private final SB2PouWin pouWin;
    private final Context context;
    private final TextView scoreView;
    private final TextView levelView;

    public SB2RatingChangeListener(SB2PouWin pouWin, Context context, TextView scoreView, TextView levelView) {
        this.pouWin = pouWin;
        this.context = context;
        this.scoreView = scoreView;
        this.levelView = levelView;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast drops the fraction, so a rating of 3.5 is stored as 3. Programmatic changes
        // count too, because fromUser is not checked.
        pouWin.newScore = (int) rating;
        pouWin.showScore(context, scoreView);
        // Reads newScore after it is set, so the level matches the new rating.
        pouWin.showLevel(pouWin.newScore, levelView);
    }
}
