package com.talvatia.pay.saas.dialog

import android.view.View
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.DialogInputHostLayoutBinding
import com.talvatia.pay.saas.fragment.BaseDialogFragment
import com.talvatia.pay.saas.listener.Callback

/**
 * Input of a host IP address. Confirm hands the address typed (or "" when every field is empty) to
 * the callback with success true and leaves the dialog open, so the caller can test the address
 * and dismiss it; the close button gives success false and closes.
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
        if (raw.isNotEmpty() && ip.isEmpty()) {
            return
        }
        callback?.onCallback(true, "", ip)
    }
}
