/*
 * A cashier-payment ticket template whose `getType` always returns "26", whatever code the
 * constructor receives.
 */
package com.talvatia.pay.saas.print.template;

public class TemplateTicketCasherPay extends BaseTemplateNew {

    private String type;

    public TemplateTicketCasherPay(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return "26";
    }

}
