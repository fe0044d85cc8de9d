// Stand-in for PictureSelector 2.2.x (LuckSiege): com.luck.picture.lib.rxbus2.RxUtils.
package com.luck.picture.lib.rxbus2;

public class RxUtils {

    /** A piece of work run off the main thread; its result is emitted to the subscriber. */
    public abstract static class RxSimpleTask<T> {
        public abstract T doSth(Object... objects);
    }
}
