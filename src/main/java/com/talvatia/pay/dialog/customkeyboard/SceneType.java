package com.talvatia.pay.dialog.customkeyboard;

/**
 * What a {@link KeyBoardDialog} is used for. Amount scenes take a decimal point even without
 * setIsDecimalInput.
 */
public enum SceneType {
    NORMAL,
    AMT_INPUT,
    AMT_DISCOUNT,
    AMT_STOCK_INPUT,
    EDIT_INPUT,
    RETURN_PRODUCT,
    STOCK_MUTLI_CHECK;

    boolean isAmount() {
        return this == AMT_INPUT || this == AMT_DISCOUNT || this == AMT_STOCK_INPUT;
    }
}
