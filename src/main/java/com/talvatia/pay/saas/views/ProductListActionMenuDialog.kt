package com.talvatia.pay.saas.views

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.dialog.BaseDialog
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.utils.ProductUtils

/**
 * Long press on a product of the order menu: sell it out, sell out with a limited count, or put a
 * sold-out product back on sale. The product's row in adapter is redrawn after the change.
 */
class ProductListActionMenuDialog(
    context: Context,
    private val adapter: RecyclerView.Adapter<*>,
    private val index: Int,
    private val model: ProductModel
) : BaseDialog(context, R.style.fullDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_product_list_action_menu)
        val sellOutTv = findViewById<TextView>(R.id.sellOutTv)
        val sellCountTv = findViewById<TextView>(R.id.sellCountTv)
        findViewById<TextView>(R.id.titleTv).text = model.goodsName
        if (model.isNotSell) {
            sellOutTv.setText(R.string.productlist_cancel_sell_out)
            sellCountTv.visibility = View.GONE
        } else {
            sellOutTv.setText(R.string.gu_qing)
            sellCountTv.visibility = View.VISIBLE
        }
        sellOutTv.setOnClickListener {
            dismiss()
            // "1" sells out, "0" puts it back on sale; -1 is no count limit.
            ProductUtils.sellOutProduct(model, if (model.isNotSell) "0" else "1", -1.0, adapter, index)
        }
        sellCountTv.setOnClickListener {
            dismiss()
            ProductUtils.productSellCount(model, adapter, index)
        }
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener { dismiss() }
    }
}
