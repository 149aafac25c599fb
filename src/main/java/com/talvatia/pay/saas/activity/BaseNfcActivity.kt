package com.talvatia.pay.saas.activity

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import com.talvatia.pay.saas.delegate.PosDeviceReadM1CardDelegate
import com.talvatia.pay.saas.listener.NfcReadCallBack

/**
 * Base of the screens that take a member card: card numbers read by the POS device's M1 reader
 * (PosDeviceReadM1CardDelegate) or by the phone's NFC (foreground dispatch while resumed) arrive
 * in readNFCCardNo.
 */
abstract class BaseNfcActivity : BaseActivity(), NfcReadCallBack {

    private var m1CardDelegate: PosDeviceReadM1CardDelegate? = null
    private var nfcAdapter: NfcAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        m1CardDelegate = PosDeviceReadM1CardDelegate(this, this)
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
    }

    /**
     * Turns the POS device's M1 card polling on or off.
     */
    fun setCanPosReadM1Card(can: Boolean) {
        m1CardDelegate?.setCanPosReadM1Card(can)
    }

    override fun onResume() {
        super.onResume()
        val adapter = nfcAdapter ?: return
        if (!adapter.isEnabled) return
        val intent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        adapter.enableForegroundDispatch(this, pendingIntent, null, null)
    }

    override fun onPause() {
        super.onPause()
        val adapter = nfcAdapter ?: return
        if (adapter.isEnabled) adapter.disableForegroundDispatch(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val tag: Tag = intent?.getParcelableExtra(NfcAdapter.EXTRA_TAG) ?: return
        val cardNo = tag.id.joinToString("") { String.format("%02X", it) }
        if (cardNo.isNotEmpty()) readNFCCardNo(cardNo)
    }
}
