/*
 * A bottom-aligned dialog lists products the caller has chosen and lets the user delete single
 * items or clear them all, reporting each change through the callback properties. setProducts
 * copies the caller's list into productList, which the inner adapter reads directly. onStart sizes
 * the window to full width and 60% of screen height. A deletion updates the local list first and
 * then passes the goodsId to onRemoveProduct; clear-all calls onClearAll and closes the dialog.
 */
package com.talvatia.pay.saas.fragment.product

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.model.ProductModel

class SelectedProductListDialog : AppCompatDialogFragment() {

    var onClearAll: (() -> Unit)? = null
    var onRemoveProduct: ((Long) -> Unit)? = null

    /**
     * This is the dialog's own copy. If setProducts runs before the view exists, only this list is
     * filled, and the adapter created later reads it.
     */
    private val productList = mutableListOf<ProductModel>()
    private var adapter: SelectedProductAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_selected_product_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.productRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = SelectedProductAdapter()
        recyclerView.adapter = adapter

        view.findViewById<TextView>(R.id.clearAllTv).setOnClickListener {
            onClearAll?.invoke()
            // dismissAllowingStateLoss lets the dialog close without throwing even if the host's
            // state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    /**
     * This replaces the contents instead of appending, so repeated calls do not duplicate items.
     */
    fun setProducts(products: List<ProductModel>) {
        productList.clear()
        productList.addAll(products)
        adapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            // 设置高度为屏幕的60%，宽度为match_parent，底部对齐
            val height = (resources.displayMetrics.heightPixels * 0.6).toInt()
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    private inner class SelectedProductAdapter :
        RecyclerView.Adapter<SelectedProductAdapter.VH>() {

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val nameTv: TextView = view.findViewById(R.id.productNameTv)
            val deleteIv: ImageView = view.findViewById(R.id.deleteIv)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_selected_product, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val model = productList[position]
            // The main-language name is shown when present; otherwise the name falls back to
            // goodsName.
            holder.nameTv.text = model.goodsNameMainLanguage ?: model.goodsName

            holder.deleteIv.setOnClickListener {
                // The holder's current position is read at click time, because earlier removals
                // shift rows without rebinding them. NO_POSITION means the row is already being
                // removed.
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val removed = productList.removeAt(pos)
                notifyItemRemoved(pos)
                // The caller gets the id only after the row has left the local list.
                onRemoveProduct?.invoke(removed.goodsId)
            }
        }

        override fun getItemCount(): Int = productList.size
    }
}
