package com.talvatia.pay.saas.constants;

/**
 * Actions the shop may guard with a check (permission password or shop confirmation); value is
 * the menu id of the action in the shop's verify-menu list.
 */
public enum VerifyAction {
    DISCOUNT("01"),
    FREE_ORDER("02"),
    PRODUCT_EDIT_PRICE("03"),
    ProductDiscountZero("04"),
    NO_TEMP_DISH("05"),
    VIP_EDIT("06"),
    ShiftChange("07"),
    PRODUCT_PORERTIEA_MANAGER("08"),
    PRODUCT_ADD_FEED("09");

    public final String value;

    VerifyAction(String value) {
        this.value = value;
    }
}
