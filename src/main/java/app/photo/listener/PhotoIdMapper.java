/*
 * Rx mapping function that casts each emitted item to String and returns it unchanged.
 */
package app.photo.listener;

import io.reactivex.functions.Function;

public final class PhotoIdMapper implements Function {
    public static final PhotoIdMapper INSTANCE = new PhotoIdMapper();

    @Override
    public final Object apply(Object o) {
        return (String) o;
    }
}
