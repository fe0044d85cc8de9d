package app.dialog.listener;

import com.brarorel.app.dialog.SB1PouWin$2;

import io.reactivex.functions.Consumer;

/**
 * Dismisses the owner's popup on every emission; the emitted value is ignored.
 */
public final class Sb1TickDismissTwo implements Consumer {
    public final SB1PouWin$2 owner;

    @Override
    
    public final void accept(Object obj) {
        owner.popupWindow.dismiss();
    }

    public Sb1TickDismissTwo(SB1PouWin$2 owner) {
        this.owner = owner;
    }
}
