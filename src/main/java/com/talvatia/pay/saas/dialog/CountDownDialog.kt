package com.talvatia.pay.saas.dialog

import android.app.AlertDialog
import android.content.Context
import com.talvatia.pay.saas.utils.CountDownUtil
import com.talvatia.pay.translate.I18nUtils

/**
 * A wait with the seconds left: the message (a string resource) over a countdown of
 * millisInFuture, ticking each second to the listener, which also hears when it runs out. The
 * countdown stops when the dialog closes.
 */
class CountDownDialog @JvmOverloads constructor(context: Context, private val msgRes: Int, listener: CountDownUtil.CountDownListener,
                      millisInFuture: Long = 60_000L) : AlertDialog(context) {

    private val countDown = CountDownUtil(millisInFuture, 1000L, object : CountDownUtil.CountDownListener {
        override fun onTick(millisUntilFinished: Long) {
            setMessage(I18nUtils.getString(msgRes) + " (" + millisUntilFinished / 1000 + "s)")
            listener.onTick(millisUntilFinished)
        }

        override fun onFinish() {
            dismiss()
            listener.onFinish()
        }
    })

    init {
        setCancelable(false)
        setMessage(I18nUtils.getString(msgRes))
        setOnDismissListener { countDown.cancel() }
    }

    override fun show() {
        super.show()
        countDown.start()
    }
}
