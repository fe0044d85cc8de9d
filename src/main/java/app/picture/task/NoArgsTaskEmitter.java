package app.picture.task;

import com.luck.picture.lib.rxbus2.RxUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runs a task that takes no arguments inside an Observable and emits its result once before
 * completing.
 */
public final class NoArgsTaskEmitter implements ObservableOnSubscribe<Object> {
    public final RxUtils.RxSimpleTask task;

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        Object result = task.doSth();
        // Null is swapped for a new Object since RxJava 2 refuses null items.
        if (result != null) {
            emitter.onNext(result);
        } else {
            emitter.onNext(new Object());
        }
        emitter.onComplete();
    }

    public NoArgsTaskEmitter(RxUtils.RxSimpleTask _task) {
        task = _task;
    }
}
