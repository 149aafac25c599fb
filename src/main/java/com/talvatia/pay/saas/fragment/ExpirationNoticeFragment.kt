/*
 * Displays a shop's expiration notice as a full-screen dialog with the shop name, a formatted date
 * and a list of notice items. Callers set expirationNotice before the view is created; when it is
 * null, the header stays blank and no list appears.
 */
package com.talvatia.pay.saas.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialogFragment

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.FragmentExpirationNoticeBinding
import com.talvatia.pay.saas.model.ExpirationItem
import com.talvatia.pay.saas.model.SystemNoticeModel
import com.talvatia.pay.saas.utils.RecyclerViewUitl

class ExpirationNoticeFragment : AppCompatDialogFragment() {

    companion object {
        fun newInstance(): ExpirationNoticeFragment {
            return ExpirationNoticeFragment()
        }
    }

    lateinit var binding: FragmentExpirationNoticeBinding

    var mList = mutableListOf<ExpirationItem>()

    var expirationNotice: SystemNoticeModel? = null

    var adapter: QuickAdapter<ExpirationItem>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val payDialog = dialog
        var v: View? = null
        val window = payDialog?.window
        // The view is inflated against the dialog's content view, or container when there is none,
        // with attachToRoot false, so the root gets layout params for that parent without being
        // attached to it. Padding on both the view and the decor view is cleared so content
        // reaches the window edges.
        v = inflater.inflate(
            R.layout.fragment_expiration_notice,
            (window?.findViewById<View?>(android.R.id.content) as ViewGroup?) ?: container,
            false
        )
        v.setPadding(0, 0, 0, 0)
        window?.decorView?.setPadding(0, 0, 0, 0)
        binding = FragmentExpirationNoticeBinding.bind(v)
        return v
    }

    /**
     * The transparent background and full-size layout are applied on every start of the dialog.
     */
    override fun onStart() {
        super.onStart()
        val payDialog = dialog
        val window = payDialog?.window
        //背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置dialog的大小
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        //设置弹窗位于屏幕中间
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.includeTitleBarLayout.setLeftClickListener { dismiss() }

        expirationNotice?.apply {
            binding.tvNoticeShop.text = this.shopName
            binding.tvNoticeTime.text = this.formatDate()
        }

        RecyclerViewUitl.setVertcal(binding.rw)
        expirationNotice?.lifeNoticeBaseList?.apply {
            // An adapter is attached only when the list has items; an empty or null list leaves
            // the RecyclerView without one.
            if (expirationNotice?.lifeNoticeBaseList.isNullOrEmpty().not()) {
                adapter =
                    ExpirationNoticeAdapter(expirationNotice?.lifeNoticeBaseList)
                binding.rw.adapter = adapter
            }
        }

    }
}
