/*
 * Shows a full-screen, transparent-background dialog with one checkbox, stored in MMKV under
 * "TQ_ENABLE_CUS_OPEN" as "01" (checked) or "00". onCreateView inflates the layout and loads the
 * stored value. onStart sizes the window. Save writes the value and finishes the host activity.
 */
package com.talvatia.pay.saas.fragment.config

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.FragmentTqSettingBinding
import com.talvatia.pay.saas.utils.MmkvUtil
import java.util.Locale

class TQSettingFragment: AppCompatDialogFragment() {

    companion object {
        fun newInstance(): TQSettingFragment {
            return TQSettingFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates against the dialog window's content view when there is one, otherwise against
        // container. The view is never attached here.
        val root =
            inflater.inflate(R.layout.fragment_tq_setting, dialog?.window?.findViewById(android.R.id.content) ?: container, false)
        root.setPadding(0, 0, 0, 0)
        dialog?.window?.decorView?.setPadding(0,0,0,0)
        binding = FragmentTqSettingBinding.bind(root)
        // Defaults to "01", so the box starts checked when nothing has been saved.
        val enable = MmkvUtil.get("TQ_ENABLE_CUS_OPEN", "01")
        binding.openByCusCb.isChecked = enable == "01"
        return root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        // 设置窗口为全透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Runs on every start, stretching the dialog window to fill the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.saveBtn.setOnClickListener {
            MmkvUtil.put("TQ_ENABLE_CUS_OPEN", if (binding.openByCusCb.isChecked) "01" else "00")
            // Finishes the whole host activity rather than just dismissing the dialog.
            activity?.finish()
        }
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    lateinit var binding: FragmentTqSettingBinding

    lateinit var currentLocale: Locale

}
