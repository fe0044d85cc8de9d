package app.dialog.listener;

import com.brarorel.app.dialog.FilterPouWin;

import io.reactivex.functions.Consumer;

/**
 * The emitted Long is ignored; each emission only clears isPopWin.
 */
public final class FilterDelayConsumer implements Consumer<Long> {

    public final FilterPouWin dialog;

    public FilterDelayConsumer(FilterPouWin dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Long o) {
        dialog.isPopWin = false;
    }
}
