// Stand-in for RongCloud IMLib 5.x io.rong.imlib.MessageTag: names a message content class on the
// wire (value, the object name) and says how it is stored (flag).
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Stored and counted as unread. */
    int ISCOUNTED = 3;

    String value();

    int flag() default 0;
}
