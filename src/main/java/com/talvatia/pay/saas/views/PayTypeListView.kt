package com.talvatia.pay.saas.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.PayTypeAdapter
import com.talvatia.pay.saas.jarmodel.PayTypeModel
import com.talvatia.pay.saas.utils.RecyclerViewUitl

/**
 * The pay types a member purchase (recharge, card) may be paid with; the tapped one is
 * currentPayType.
 */
class PayTypeListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var payTypeRw: RecyclerView? = null
    val adapter = PayTypeAdapter()
    private val payTypeModels: MutableList<PayTypeModel> = ArrayList()
    var currentPayType: PayTypeModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pay_type_list, this)
        payTypeRw = findViewById(R.id.payTypeRw)
        RecyclerViewUitl.setVertcal(payTypeRw)
        payTypeRw?.adapter = adapter
        adapter.setDataList(payTypeModels)
        adapter.setOnItemClickListener { position, _ -> currentPayType = payTypeModels[position] }
    }

    /** Shows these pay types; none is chosen until one is tapped. */
    fun setPayTypeList(list: List<PayTypeModel>) {
        payTypeModels.clear()
        payTypeModels.addAll(list)
        currentPayType = null
        adapter.setDataList(payTypeModels)
    }
}
