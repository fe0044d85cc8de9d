/*
 * Turns a task run with a fixed argument array into an Observable that emits the task's result
 * once and then completes.
 */
package app.picture.task;

import com.luck.picture.lib.rxbus2.RxUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ArgsTaskEmitter implements ObservableOnSubscribe<Object> {
    public final RxUtils.RxSimpleTask task;
    public final Object[] args;

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        Object result = task.doSth(args);
        // RxJava 2 rejects null values, so a null result is replaced by a plain new Object, which
        // subscribers must tolerate.
        if (result != null) {
            emitter.onNext(result);
        } else {
            emitter.onNext(new Object());
        }
        emitter.onComplete();
    }

    public ArgsTaskEmitter(RxUtils.RxSimpleTask _task, Object[] _args) {
        task = _task;
        args = _args;
    }
}
