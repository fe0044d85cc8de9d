/*
 * Shared click listener whose onClick does nothing; reuse INSTANCE rather than new objects.
 */
package app.find.handlers;

import android.view.View;

/**
 * 不做任何处理的点击监听。
 */
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View v) {
    }
}
