/*
 * An RxJava Consumer that ignores the emitted value and dismisses its SB1 popup window each time
 * accept is called.
 */
package app.dialog.listener;

import com.brarorel.app.dialog.SB1PouWin;

import io.reactivex.functions.Consumer;

public final class Sb1TickDismiss implements Consumer {
    public final SB1PouWin owner;

    @Override
    
    public final void accept(Object obj) {
        owner.dismiss();
    }

    public Sb1TickDismiss(SB1PouWin owner) {
        this.owner = owner;
    }
}
