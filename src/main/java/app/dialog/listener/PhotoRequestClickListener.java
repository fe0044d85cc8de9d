/*
 * Sends the two scores picked in the popup for oppositeId through the API service's submitScore
 * call. The response goes to a CommentResponseListener, which gets the popup and context, wrapped
 * in a ProgressObserver.
 */
package app.dialog.listener;

import android.content.Context;
import android.view.View;

import app.util.CommonHelper;
import com.brarorel.app.dialog.SB2PouWin;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;

import java.util.HashMap;

public final class PhotoRequestClickListener implements View.OnClickListener {
    private final SB2PouWin pouWin;
    private final Context context;
    private final String oppositeId;

    public PhotoRequestClickListener(SB2PouWin pouWin, Context context, String oppositeId) {
        this.pouWin = pouWin;
        this.context = context;
        this.oppositeId = oppositeId;
    }

    @Override
    public final void onClick(View v) {
        // both scores have to be chosen before they are sent
        if (pouWin.firstRating != 0 && pouWin.secondRating != 0) {
            // The request body holds three keys: "oppositeId", "new" for firstRating and "photo"
            // for secondRating.
            HashMap map = CommonHelper.singletonHashMap("oppositeId", oppositeId);
            // Scores go out as decimal strings, so firstRating 4 becomes "4".
            map.put("new", "" + pouWin.firstRating);
            map.put("photo", "" + pouWin.secondRating);
            NetFactory factory = NetFactory.getInstance();
            // This handler never dismisses the popup itself; what happens after the request is
            // left to the response listener.
            ProgressObserver observer = new ProgressObserver<>(new CommentResponseListener(pouWin, context), context, true);
            factory.execute(RetrofitHttpUtil.getApiService().submitScore(factory.createBody(map)), observer);
        }
    }
}
