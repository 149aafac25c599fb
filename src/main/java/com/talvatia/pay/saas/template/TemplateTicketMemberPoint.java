/*
 * A print template of type TemplateType.TICKET_MEMBER_POINT_EDIT whose reset rebuilds fieldMap in
 * order with a default PrintField for each TemplateType.FIELD_IDS id.
 */
package com.talvatia.pay.saas.template;

import java.util.LinkedHashMap;

/**
 * 积分变更小票
 */
public class TemplateTicketMemberPoint extends BaseTemplate {

    @Override
    protected void reset() {
        fieldMap = new LinkedHashMap<>();
        for (String fieldId : TemplateType.FIELD_IDS) {
            addField(new PrintField(fieldId));
        }
    }

    @Override
    public String getType() {
        return TemplateType.TICKET_MEMBER_POINT_EDIT;
    }
}
