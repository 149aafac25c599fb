/*
 * A full-screen, transparent dialog lists area entries, each with a mini-app switch (applet) and a
 * cashier switch (channel), and saves the edited list for a shop. mList and mShopId are read here
 * but never filled, so they must be set before the view is created. onViewCreated builds an
 * adapter over mList, and the switch listeners write "1" or "0" straight into those AreaModelSet
 * items. The save button then sends that same list, so what gets saved is whatever the rows last
 * wrote.
 */
package com.talvatia.pay.saas.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.FragmentEditAreaSetBinding
import com.talvatia.pay.saas.model.AreaModelSet
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl

class AreaPrePaySetFragment : AppCompatDialogFragment() {
    lateinit var binding: FragmentEditAreaSetBinding

    companion object {
        fun newStance(): AreaPrePaySetFragment {
            return AreaPrePaySetFragment()
        }
    }

    /**
     * Runs on every start of the dialog, so the window stays transparent, full-size and centred
     * after it is shown again.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The shadowed container lets the layout take its params from the dialog's content view;
        // attachToRoot is false, so the root is returned unattached.
        var container = container
        val window = dialog?.window
        if (window != null) {
            val content = window.findViewById(android.R.id.content) as ViewGroup?
            if (content != null) {
                container = content
            }
        }
        val root = inflater.inflate(R.layout.fragment_edit_area_set, container, false)
        root.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0)
        binding= FragmentEditAreaSetBinding.bind(root)
        return root
    }

    /**
     * Shared by the adapter and the save call; rows edit these objects in place rather than
     * copies.
     */
    var mList = mutableListOf<AreaModelSet>()
    lateinit var callBack: () -> Unit

    var mShopId: String = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerViewUitl.setVertcal(binding.rw)
        binding.closeIv.setOnClickListener {
            dismiss()
        }

        mAdapter = object : QuickAdapter<AreaModelSet>(mList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_area_pre_pay_check
            }

            override fun convert(holder: VH?, data: AreaModelSet?, position: Int) {
                val miniAppSw: Switch? = holder?.getView(R.id.miniAppSw) as Switch?
                val cashierSw: Switch? = holder?.getView(R.id.cashierSw) as Switch?
                val miniAppFl: View? = holder?.getView(R.id.miniAppFl) as View?
                val cashierSwFl: View? = holder?.getView(R.id.cashierSwFl) as View?
                val nameTv: TextView? = holder?.getView(R.id.nameTv) as TextView?

                cashierSw?.setOnCheckedChangeListener(null)
                // Listeners are cleared before isChecked is set, so a recycled row's old listeners
                // cannot fire and write into another item's data.
                miniAppSw?.setOnCheckedChangeListener(null)

                miniAppSw?.setOnClickListener(null)
                cashierSw?.setOnClickListener(null)
                if (null != data) {
                    nameTv?.setText(data.areaName)
                    // Only "1" counts as on; null or any other value shows the switch off.
                    miniAppSw?.isChecked = "1".equals(data.applet)
                    // The cashier switch is only usable while the mini-app switch is on
                    if (true.equals(miniAppSw?.isChecked)) {
                        cashierSwFl?.setEnabled(true)
                        cashierSw?.setEnabled(true)
                    } else {
                        cashierSwFl?.setEnabled(false)
                        cashierSw?.setEnabled(false)
                        // Binding also normalises data: an item with applet "0" and channel "1" is
                        // saved with channel "0", even if the user never touches it.
                        data.channel = "0"
                    }
                    // The state is set before the new listener is attached, so this assignment
                    // does not echo back into data.
                    cashierSw?.isChecked = "1".equals(data!!.channel)
                    cashierSw?.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            data.channel = "1"
                        } else {
                            data.channel = "0"
                        }
                    }
                    miniAppSw?.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            data.applet = "1"
                            cashierSwFl?.setEnabled(true)
                            cashierSw?.setEnabled(true)
                        } else {
                            data.applet = "0"
                            // Unchecking the cashier switch also fires its own listener, which
                            // writes "0" again; the result is the same.
                            data.channel = "0"
                            cashierSw?.isChecked = false
                            cashierSwFl?.setEnabled(false)
                            cashierSw?.setEnabled(false)
                        }
                    }
                    // A tap on the row frame toggles the switch, which then runs the checked
                    // listener above. While cashierSwFl is disabled, Android does not deliver its
                    // clicks.
                    miniAppFl?.setOnClickListener {
                        miniAppSw?.isChecked = !miniAppSw?.isChecked!!
                    }
                    cashierSwFl?.setOnClickListener {
                        cashierSw?.isChecked = !cashierSw.isChecked
                    }
                }
            }
        }
        binding.rw.adapter = mAdapter
        binding.saveTv.setOnClickListener {

            // Fast repeat taps are ignored, so only one save request goes out.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The callback asks ActivityManager to dismiss its dialog and shows the message either
            // way; this fragment closes only when the save succeeds.
            DataManager.getInstance().saveAreaSets(mList, mShopId) {
                ActivityManager.getInstance().dismissDialog()
                if (it.success) {
                    dismiss()
                }
                AppInfoUtils.toast(it.msg)
            }
        }
    }

    /**
     * Null until onViewCreated assigns it.
     */
    var mAdapter: QuickAdapter<AreaModelSet>? = null
}
