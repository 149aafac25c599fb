/*
 * A full-screen dialog for the home page data display settings, stored under three MMKV string
 * keys that use "01" and "00" as flags. The query type radio group writes its key as soon as the
 * choice changes. The simple display switch and the mom checkbox are written only in onDismiss.
 * After that write, a BaseMessage with code 48 is posted through EventBusHelp. Tapping either row
 * flips the control inside it.
 */
package com.talvatia.pay.saas.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialogFragment

import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.FragmentHomeDataSettingBinding
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.MmkvUtil

class DataSettingFragment : AppCompatDialogFragment(), View.OnClickListener {

    lateinit var binding: FragmentHomeDataSettingBinding

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        // In addition to the transparent window background set in onStart, the decor view's own
        // background is cleared. This keeps any default dialog frame from showing around the
        // layout.
        val view = inflater.inflate(R.layout.fragment_home_data_setting, window?.findViewById<ViewGroup>(android.R.id.content) ?: container, false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        view.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0)
        binding = FragmentHomeDataSettingBinding.bind(view)
        return view
    }

    companion object {
        fun newInstance(): DataSettingFragment {
            return DataSettingFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleBar.setLeftClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setLeftClickListener
            }
            dismiss()
        }
        // A stored "01" selects ydRb. Any other value, including the empty default, selects
        // shiShouRb.
        if (MmkvUtil.get("cache_home_data_query", "") == "01") {
            binding.dataTypeRb.check(binding.ydRb.id)
        } else {
            binding.dataTypeRb.check(binding.shiShouRb.id)
        }
        // The defaults differ when a key is unset: simple display starts off ("00"), while mom
        // starts on ("01").
        binding.simpleSw.isChecked = MmkvUtil.get("cache_home_simple_display", "00") == "01"
        binding.momCb.isChecked = MmkvUtil.get("cache_home_data_mom", "01") == "01"
        // The listener is attached after the stored choice has been checked, so loading the saved
        // value does not write it back. Choosing shiShouRb stores an empty string, and any other
        // button stores "01".
        binding.dataTypeRb.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.shiShouRb.id) {
                MmkvUtil.put("cache_home_data_query", "")
            } else {
                MmkvUtil.put("cache_home_data_query", "01")
            }
        }
        binding.dataSimpleDisplayRl.setOnClickListener(this)
        binding.momRl.setOnClickListener(this)
    }

    /**
     * Every way of closing the dialog ends here, so the two toggles are saved on any close,
     * including the back button. While the dialog is open, their changes stay only on screen.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (binding.momCb.isChecked) {
            MmkvUtil.put("cache_home_data_mom", "01")
        } else {
            MmkvUtil.put("cache_home_data_mom", "00")
        }
        if (binding.simpleSw.isChecked) {
            MmkvUtil.put("cache_home_simple_display", "01")
        } else {
            MmkvUtil.put("cache_home_simple_display", "00")
        }
        EventBusHelp.post(BaseMessage(48))
    }

    /**
     * Each whole row acts as a toggle for its control, so taps outside the small switch or
     * checkbox also change it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.dataSimpleDisplayRl.id -> {
                binding.simpleSw.isChecked = !binding.simpleSw.isChecked
            }
            binding.momRl.id -> {
                binding.momCb.isChecked = !binding.momCb.isChecked
            }
        }
    }
}
