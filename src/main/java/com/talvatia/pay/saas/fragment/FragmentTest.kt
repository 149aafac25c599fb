package com.talvatia.pay.saas.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.utils.AppInfoUtils

/**
 * The developers' test dialog (DialogUtil.showTestFragment): shows this build and device.
 */
class FragmentTest : AppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = ViewHelps.dipToPx(16f)
        return TextView(requireContext()).apply {
            setPadding(padding, padding, padding, padding)
            text = "${AppInfoUtils.VERSION_NAME} (${AppInfoUtils.VERSION_CODE})\n${AppInfoUtils.DEVICE_COMPANY} ${AppInfoUtils.DEVICE_MODEL}"
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): FragmentTest {
            return FragmentTest()
        }
    }
}
