/*
 * Stand-in for the Sunmi printerx SDK (com.sunmi.printerx), a device SDK no registry here serves:
 * text alignment on the built-in printer.
 */
package com.sunmi.printerx.enums;

public enum Align {
    DEFAULT, LEFT, CENTER, RIGHT
}
