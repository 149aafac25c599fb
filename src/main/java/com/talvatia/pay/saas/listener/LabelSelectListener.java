package com.talvatia.pay.saas.listener;

import com.talvatia.pay.saas.jarmodel.member.MemberLabelInfo;

/**
 * A member label checked or unchecked.
 */
public interface LabelSelectListener {
    void selectLabel(MemberLabelInfo labelModel);
}
