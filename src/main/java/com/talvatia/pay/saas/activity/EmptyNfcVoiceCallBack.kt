/*
 * An NFC pay device voice callback whose error and success handlers both do nothing.
 */
package com.talvatia.pay.saas.activity

import com.talvatia.pay.saas.nfc.NfcPayDeviceInterface

public class EmptyNfcVoiceCallBack : NfcPayDeviceInterface.NfcPayDeviceVoiceCallBack {
    override fun onError(errorMessage: String?) {

    }

    override fun onSuccess() {

    }

}
