/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: an activity
 * or dialog that implements this keeps the screen's own density.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
