/*
 * Request fields for an initialisation call, with an MD5 signature over the merchant code,
 * terminal id, a random string and a timestamp. Set mchnt_cd and fy_term_id, then call calMd5Sign,
 * which fills the other three. bizContent is sent but not signed.
 */
package com.talvatia.pay.saas.params;

import com.talvatia.pay.baselibrary.util.RandomUtils;
import com.talvatia.pay.saas.utils.MD5Utils;
import com.talvatia.pay.saas.utils.StringHelp;

public class SmileInitParams {
    public String mchnt_cd;
    public String fy_term_id;
    public BizContentBean bizContent;
    public String timestamp;
    public String random_str;
    public String sign;

    /**
     * Each call makes a fresh random string and timestamp, so the sign changes every time. Call it
     * again after editing either id, or the sign will not match them. Values are joined in a fixed
     * order with a fixed key suffix and hashed as UTF-8.
     */
    public void calMd5Sign() {
        this.random_str = RandomUtils.getRandomUUID();
        this.timestamp = StringHelp.getCurrentDate_yyyyMMddHHmmss();
        this.sign = MD5Utils
            .MD5Encode("mchnt_cd=" + this.mchnt_cd + "&fy_term_id=" + this.fy_term_id + "&random_str=" + this.random_str + "&timestamp=" + this.timestamp + "&keyYOUR_SMILE_SIGN_KEY",
                "utf-8");
    }


    public static class BizContentBean {

        public String zimmetainfo;
    }
}
