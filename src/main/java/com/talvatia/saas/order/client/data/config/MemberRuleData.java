/*
 * Gathers a member's rule settings into one holder: the point-deduction rule, member-day benefits
 * and member-level benefits. It has no logic and no defaults, so each part is null until set.
 */
package com.talvatia.saas.order.client.data.config;

import com.talvatia.saas.order.client.member.day.MemberDayBenefits;
import com.talvatia.saas.order.client.member.level.MemberLevelBenefits;

public class MemberRuleData {

	/**
	 * The three fields have no initializer, so callers must null-check before reading any of them.
	 */
	private IntegralRuleData integralRuleData;
	private MemberDayBenefits memberDayBenefits;
	private MemberLevelBenefits memberLevelBenefits;

	public IntegralRuleData getIntegralRuleData() {
		return integralRuleData;
	}

	public MemberDayBenefits getMemberDayBenefits() {
		return memberDayBenefits;
	}

	public MemberLevelBenefits getMemberLevelBenefits() {
		return memberLevelBenefits;
	}

	public void setIntegralRuleData(IntegralRuleData integralRuleData) {
		this.integralRuleData = integralRuleData;
	}

	public void setMemberDayBenefits(MemberDayBenefits memberDayBenefits) {
		this.memberDayBenefits = memberDayBenefits;
	}

	public void setMemberLevelBenefits(MemberLevelBenefits memberLevelBenefits) {
		this.memberLevelBenefits = memberLevelBenefits;
	}

}
