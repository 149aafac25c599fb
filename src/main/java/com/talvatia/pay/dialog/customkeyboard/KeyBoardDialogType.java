package com.talvatia.pay.dialog.customkeyboard;

/**
 * How a {@link KeyBoardDialog} shows: POP as a box in the middle of the screen with its own number
 * field, POP_BUBBLE as a bubble at the field it types into.
 */
public enum KeyBoardDialogType {
    POP,
    POP_BUBBLE
}
