package com.talvatia.pay.saas.listener;

/**
 * The member passed the check before paying.
 */
public interface VipVerifyListener {
    /**
     * @param phone  the member's phone
     * @param disPwd the password check was skipped
     * @param disSms the SMS check was skipped
     */
    void callback(String phone, boolean disPwd, boolean disSms);
}
