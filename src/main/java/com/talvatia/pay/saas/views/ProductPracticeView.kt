package com.talvatia.pay.saas.views

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.amount.AmtHelps
import com.talvatia.pay.saas.databinding.LayoutProductPracticeInfoViewBinding
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.params.SfOrderGoodsPracticeParams
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils

/**
 * The practices (cooking ways, add-ons) picked for the product being edited, each with its added
 * price: "add" takes a practice typed by the cashier, a tap on a row takes it off. Each change
 * recounts the product's practice total for the count and tells the listener.
 */
class ProductPracticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = LayoutProductPracticeInfoViewBinding.inflate(LayoutInflater.from(context), this, true)
    var infoProductModel: ProductModel? = null
        private set
    private var cartIndex = -1
    private var productCount = 1.0
    private var onChangePracitceListener: (() -> Unit)? = null
    private val practices = mutableListOf<SfOrderGoodsPracticeParams>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val padding = ViewHelps.dipToPx(8f)
            val tv = TextView(parent.context).apply { setPadding(padding, padding, padding, padding) }
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val practice = practices[position]
            (holder.itemView as TextView).text = practice.practiceTxt + "  " +
                    I18nUtils.getString(R.string.jia_jia_yis, StringHelp.formatSymbolMoneyFen(practice.addPrice))
            holder.itemView.setOnClickListener {
                practices.remove(practice)
                onPracticeChanged()
            }
        }

        override fun getItemCount(): Int = practices.size
    }

    fun initView() {
        binding.selectPracticeListView.layoutManager = LinearLayoutManager(context)
        binding.selectPracticeListView.adapter = adapter
        binding.addBtn.setOnClickListener { showAddPractice() }
    }

    fun setProductModel(cartIndex: Int, productModel: ProductModel?) {
        this.cartIndex = cartIndex
        infoProductModel = productModel
        practices.clear()
        productModel?.practiceParamList?.let { practices.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    fun hasProctice(): Boolean = practices.isNotEmpty()

    fun setOnChangePracitceListener(listener: () -> Unit) {
        onChangePracitceListener = listener
    }

    fun setProductCount(count: Double) {
        productCount = count
    }

    private fun onPracticeChanged() {
        infoProductModel?.practiceParamList = ArrayList(practices)
        infoProductModel?.updatePracticeTotalAmt(productCount)
        adapter.notifyDataSetChanged()
        onChangePracitceListener?.invoke()
    }

    private fun showAddPractice() {
        val padding = ViewHelps.dipToPx(16f)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val nameEt = EditText(context).apply { hint = I18nUtils.getString(R.string.zuo_fa_3) }
        val priceEt = EditText(context).apply {
            hint = I18nUtils.getString(R.string.jia_jia)
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        content.addView(nameEt)
        content.addView(priceEt)
        AlertDialog.Builder(context)
            .setTitle(I18nUtils.getString(R.string.xin_zeng))
            .setView(content)
            .setNegativeButton(I18nUtils.getString(R.string.cancel)) { d, _ -> d.dismiss() }
            .setPositiveButton(I18nUtils.getString(R.string.que_ding)) { d, _ ->
                val name = nameEt.text.toString().trim()
                if (TextUtils.isEmpty(name)) {
                    return@setPositiveButton
                }
                val price = priceEt.text.toString()
                val practice = SfOrderGoodsPracticeParams("0_$name")
                practice.practiceDetailName = name
                practice.practiceTxt = name
                practice.addPrice = if (TextUtils.isEmpty(price)) 0 else AmtHelps.strToAmt(price).toLong()
                practices.add(practice)
                d.dismiss()
                onPracticeChanged()
            }
            .show()
    }
}
