/*
 * Stand-in for ARouter (com.alibaba:arouter-api): the served arouter-api finds routes through
 * classes made by its annotation processor (which can't see Kotlin sources) and by scanning the
 * APK's dex files, neither of which exists here. This annotation is kept at run time, and
 * ARouter.init scans the app's compiled classes for it.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /** Path of the route, "/group/name". */
    String path();

    String group() default "";

    String name() default "";

    /** Bits the interceptors read as Postcard.getExtra(). */
    int extras() default Integer.MIN_VALUE;

    int priority() default -1;
}
