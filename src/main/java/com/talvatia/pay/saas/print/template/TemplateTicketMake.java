/*
 * A make (production) ticket template whose `getType` always returns "03", ignoring the
 * constructor's code.
 */
package com.talvatia.pay.saas.print.template;

public class TemplateTicketMake extends BaseTemplateNew {

    private String type;

    public TemplateTicketMake(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return "03";
    }
}
