/*
 * Shows SpecOffOnSettingView in a full-screen, transparent dialog, loads it with one ShopSpecModel
 * and hands that model back through callBack on submit. The caller sets specModel, mOnBatchParams
 * and callBack before showing it. Without a specModel, the submit button gets no handler and only
 * cancel closes the dialog.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.saas.databinding.FragmentSpecOffOnBatchSettingBinding
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.views.SpecOffOnSettingView

class SpecOffOnFragment : AppCompatDialogFragment() {
    var isAddFeeding = true
    var specModel: ShopSpecModel? = null
    var mOnBatchParams: SpecOffOnSettingView.OffOnBatchParams? = null
    lateinit var binding: FragmentSpecOffOnBatchSettingBinding
    /**
     * The window is sized here, in onStart, and not only in onCreateView, so the full-screen
     * layout is applied to the dialog window at the point it is shown.
     */
    override fun onStart() {
        super.onStart()
        val dia = this.dialog
        val window: Window? = dia?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setGravity(Gravity.CENTER)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dia = this.dialog
        val window: Window? = dia?.window
        binding = FragmentSpecOffOnBatchSettingBinding.inflate(inflater)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // Padding is removed from both the decor view and the root so the content fills the whole
        // window.
        window?.decorView?.setPadding(0, 0, 0, 0)
        binding.root.setPadding(0, 0, 0, 0)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The batch parameters are passed to the view before setData is called.
        binding.offOnView.onBatchParams = mOnBatchParams
        // The property is copied into a local so the null check holds inside the click listener.
        val specModel = specModel
        if (specModel != null) {
            binding.offOnView.setData( specModel!!)
            binding.sumbitTv.setOnClickListener {
                // Passes back the same object that was given to setData, then closes the dialog.
                callBack.invoke(specModel)
                dismiss()
            }
        }
        binding.cancelTv.setOnClickListener {
            dismiss()
        }
    }


    /**
     * Must be assigned before submit is tapped; otherwise reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callBack: (ShopSpecModel) -> Unit

    companion object {
        fun newStance(): SpecOffOnFragment {
            return SpecOffOnFragment()
        }
    }
}
