/*
 * Shows a centred dialog that lists spec-bound products from `list` through a
 * `SpecBindProductAdapter`. The only control is a close text that dismisses the dialog. The caller
 * fills `list` on the instance from `newInstance` before the view is created, because the adapter
 * is built from it in `onViewCreated`. `newInstance` sets no arguments.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.DialogShowSpecBindProductBinding
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.utils.RecyclerViewUitl

class BindProductsFragment : AppCompatDialogFragment() {


    var adapter: QuickAdapter<ShopSpecItemModel.SpecBindProduct>? = null
    var list: MutableList<ShopSpecItemModel.SpecBindProduct> = ArrayList()
    var count: Int = 0;
    lateinit var binding: DialogShowSpecBindProductBinding;

    companion object {

        fun newInstance(): BindProductsFragment {
            return BindProductsFragment()
        }

        const val INTENT_BIND_SPEC_GOODS: String = "intent_bind_goods"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is sized to 90% of `ViewHelps.widthPs` by 80% of `heightPs`, centred, with
        // transparent backgrounds so only the inflated layout shows.
        val window = dialog?.window
        binding = DialogShowSpecBindProductBinding.inflate(inflater);
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(0)
        window?.setLayout(
            (ViewHelps.widthPs * 0.9).toInt(),
            (ViewHelps.heightPs * 0.8).toInt()
        )
        window?.setGravity(Gravity.CENTER)
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RecyclerViewUitl.setVertcal(binding.specBindRw);
        binding.closeTv.setOnClickListener { this.dismiss() };
        // The size is not fixed, so the RecyclerView re-measures itself when its content changes
        // instead of keeping a fixed size.
        binding.specBindRw.setHasFixedSize(false);
        // The adapter takes the `list` object as it stands at view creation.
        adapter = SpecBindProductAdapter(list);
        binding.specBindRw.adapter = adapter;

    }


    /**
     * Only delegates to the default dismissal, adding no behaviour of its own.
     */
    override fun dismiss() {
        super.dismiss()
    }


}
