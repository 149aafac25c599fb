/*
 * Stand-in for ObjectBox (io.objectbox), whose served library needs a native library that no
 * registry here has for Linux on Arm; this pure-Java store keeps the data in Java. Reads an
 * object's id.
 */
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
