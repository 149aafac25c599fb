package com.talvatia.pay.saas.dialog

import android.view.View
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.DialogInputHostLayoutBinding
import com.talvatia.pay.saas.fragment.BaseDialogFragment
import com.talvatia.pay.saas.listener.Callback

/**
 * Input of a host IP address. Confirm hands the address typed to the callback with success true
 * and closes; an empty address is refused unless setRequireData(false) (then it is ""), and
 * setAutoDismiss(false) leaves the dialog open for the caller to test the address and dismiss it.
 * The close button gives success false and closes.
 */
class InputHostDialog(
    private val title: String?,
    private val ip: String?,
    private val callback: Callback<String>?
) : BaseDialogFragment() {

    private var binding: DialogInputHostLayoutBinding? = null

    override fun contentViewId(): Int = R.layout.dialog_input_host_layout

    override fun initView() {
        val binding = DialogInputHostLayoutBinding.bind(rootView)
        this.binding = binding
        binding.titleTv.text = title
        binding.ipEditView.setIpContent(ip)
        binding.closeIv.setOnClickListener {
            callback?.onCallback(false, "", null)
            dismiss()
        }
        binding.confirmBtn.setOnClickListener { confirm() }
    }

    private fun confirm() {
        val binding = binding ?: return
        // All fields empty clears the address; anything else must be a whole address.
        val raw = binding.ipEditView.getText(false)
        val ip = if (raw.isEmpty()) "" else binding.ipEditView.getText(true)
        if (raw.isNotEmpty() && ip.isEmpty() || requireData && ip.isEmpty()) {
            return
        }
        callback?.onCallback(true, "", ip)
        if (autoDismiss) {
            dismiss()
        }
    }

    private var autoDismiss = true
    private var requireData = true

    /** false: confirm leaves the dialog open, for the caller to close once the address is accepted */
    fun setAutoDismiss(autoDismiss: Boolean) {
        this.autoDismiss = autoDismiss
    }

    /** false: confirm also takes an empty address */
    fun setRequireData(requireData: Boolean) {
        this.requireData = requireData
    }
}
