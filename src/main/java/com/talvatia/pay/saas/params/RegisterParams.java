/*
 * Plain registration holder whose public string fields stay null until a caller assigns them; it
 * adds no behaviour to its base type.
 */
package com.talvatia.pay.saas.params;

public class RegisterParams extends BaseParams {

    public String  userName;
    public String busiModel;
    public String  email;
    public String  mobile;
    public String  userId;
    public String  mchntName;
    public String inviteCode;
    public String bizId;
    public String authCode;
}
