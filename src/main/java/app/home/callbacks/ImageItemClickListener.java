/*
 * Opens NewImage3Activity for one photo in the strip, handing over the fragment's whole account
 * info and the tapped index.
 */
package app.home.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.home.HomeSb1PhotoStripAdapter;
import com.brarorel.app.home.NewImage3Activity;

public final class ImageItemClickListener implements View.OnClickListener {
    public final HomeSb1PhotoStripAdapter adapter;
    /**
     * Fixed when the listener is created, so each strip item needs its own instance that carries
     * its index.
     */
    public final int position;

    public ImageItemClickListener(HomeSb1PhotoStripAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        HomeSb1PhotoStripAdapter f = adapter;
        Context c = f.mContext;
        // Read at click time, so it reflects the fragment's accountInfo as it is then.
        AccountInfoData accountInfo = f.fragment.accountInfo;
        Intent intent = new Intent(c, NewImage3Activity.class);
        intent.putExtra("item", accountInfo);
        intent.putExtra("position", position);
        c.startActivity(intent);
    }
}
