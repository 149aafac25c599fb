/*
 * Shows products in a fixed home-page list, one row per product with its name (plus an optional
 * English second line), discounted price, optional member price and points, and a two-digit rank
 * when there is a single column. `submitList` replaces both the data and the column count, then
 * rebinds every row. `onBindViewHolder` reads the current column count for each row, so name
 * lines, name gravity, divider bias and rank visibility all follow the latest call. Whether the
 * member price shows depends on the logged-in user's flag, the product's own data and whether this
 * is the retail app. Row clicks pass the bound product to the constructor callback.
 */
package com.garrotix.pay.saas.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.utils.StringHelp
import com.talvatia.pay.translate.I18nUtils
import com.garrotix.pay.saas.R

/**
 * 首页固定模块商品列表。
 *
 * 单列时展示商品序号，二列时隐藏序号。
 */
class FixedHomeProductAdapter(
    private var columns: Int,
    private val onProductClick: (ProductModel) -> Unit
) : RecyclerView.Adapter<FixedHomeProductAdapter.Holder>() {

    /**
     * The adapter's own list: `submitList` copies the caller's elements into it, so later changes
     * to the caller's list do not show until the list is submitted again.
     */
    private val products: MutableList<ProductModel> = mutableListOf()

    /**
     * 使用给定列数（限制在 1 到 2 之间）刷新商品数据。
     */
    fun submitList(data: List<ProductModel>, columns: Int) {
        // For example, 3 becomes 2 and 0 becomes 1. The constructor value is not clamped; binding
        // treats any value other than 1 as the two-column layout.
        this.columns = columns.coerceIn(1, 2)
        products.clear()
        products.addAll(data)
        // A full refresh is used because a change in column count alters the layout of every row,
        // not just the changed items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fixed_home_product, parent, false)
        // The holder needs a ViewGroup, so the root of this layout must be one or the cast throws.
        return Holder(view as ViewGroup)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = products[position]
        val singleColumn = columns == 1

        // 有英文名时换行拼接在主名称之后。
        val mainName = item.getGoodsNameMainLanguage()
        val goodsName = if (item.goodsNameLanguageInfo != null
            && !TextUtils.isEmpty(item.goodsNameLanguageInfo.en)
        ) {
            "$mainName\n${item.goodsNameLanguageInfo.en}"
        } else {
            mainName
        }
        holder.name.text = goodsName

        // In two-column mode the name keeps at least two lines of height even when it is short.
        holder.name.minLines = if (singleColumn) 1 else 2
        holder.name.gravity = if (singleColumn) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL

        // 单列时分隔线居中，二列时左对齐。
        val dividerParams = holder.divider.layoutParams as ConstraintLayout.LayoutParams
        // A bias of 0.5 centres the divider between its constraints and 0 pins it to the start.
        // Assigning the params back makes the view lay out again.
        dividerParams.horizontalBias = if (singleColumn) 0.5f else 0f
        holder.divider.layoutParams = dividerParams

        holder.price.text = StringHelp.formatSymbolMoneyFen(item.discountPrice)

        // A missing user model counts as false, which hides the member price.
        val showMemberMode = LoginCtrl.getInstance().userModel?.isShowMemberPrice == true
        val hasMemberPrice = item.hasMemberPrice()
        // 零售端会员价为 0 时不展示会员价区域。
        val showMemberPrice = showMemberMode && hasMemberPrice &&
                (!LMAppConfig.isRetailApp() || item.memberPrice != 0L)
        holder.memberPriceGroup.visibility = if (showMemberPrice) View.VISIBLE else View.GONE
        // The text is cleared when hidden so a recycled holder does not keep the previous
        // product's price.
        holder.memberPrice.text = if (showMemberPrice) {
            StringHelp.formatSymbolMoneyFen(item.memberPrice)
        } else {
            ""
        }

        // 会员积分仅在展示会员价且商品有积分时显示。
        val showMemberPoints = showMemberPrice && item.hasMemberPoint()
        holder.memberPoints.visibility = if (showMemberPoints) View.VISIBLE else View.GONE
        holder.memberPoints.text = if (showMemberPoints) {
            "+ ${item.memberPoints} ${I18nUtils.getString(R.string.ji_fen)}"
        } else {
            ""
        }

        // 一列模式展示排名编号，二列模式隐藏该区域。
        if (singleColumn) {
            holder.numberTv.visibility = View.VISIBLE
            // Position 0 gives "01", 9 gives "10", and 99 gives "100".
            holder.numberTv.text = "%02d".format(position + 1)
        } else {
            holder.numberTv.visibility = View.GONE
        }

        // The listener is set again on every bind, so a recycled holder reports the product it now
        // shows.
        holder.itemView.setOnClickListener { onProductClick(item) }
    }

    override fun getItemCount(): Int = products.size

    /**
     * Looks up each child view once per holder instead of on every bind.
     */
    class Holder(root: ViewGroup) : RecyclerView.ViewHolder(root) {
        val name: TextView = root.findViewById(R.id.productName)
        val divider: View = root.findViewById(R.id.productDivider)
        val price: TextView = root.findViewById(R.id.productPrice)
        val memberPriceGroup: View = root.findViewById(R.id.productMemberPriceGroup)
        val memberPrice: TextView = root.findViewById(R.id.productMemberPrice)
        val memberPoints: TextView = root.findViewById(R.id.productMemberPoints)
        val numberTv: TextView = root.findViewById(R.id.numberTv)
    }
}
