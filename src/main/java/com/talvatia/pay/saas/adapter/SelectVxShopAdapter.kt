/*
 * Backs an expandable list of accounts: each WxUserInfo is a group row and its shopInfoList
 * supplies the shop child rows. Group rows are labelled by the account's role, and only area and
 * merchant-level accounts with shops show an expand control. Taps are not acted on here but passed
 * to OnActionListener, so the host must set it and, for example, expand the group itself. Check
 * marks come from comparing rows with the logged-in user's mchntCd and shopId, and each view call
 * inflates a new binding.
 */
package com.talvatia.pay.saas.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.databinding.ItemVxSelectShopBinding
import com.talvatia.pay.saas.databinding.ItemVxSeleectMnhBinding
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.WxUserInfo
import com.talvatia.pay.translate.I18nUtils

class SelectVxShopAdapter : BaseExpandableListAdapter() {

    /**
     * Both callbacks receive the group position; selectParent fires from any group's info area,
     * expandOrCollapseGroup only from the expand area of area and merchant-level accounts that
     * hold shops.
     */
    interface OnActionListener {
        fun selectParent(index: Int)
        fun expandOrCollapseGroup(index: Int)
    }

    /**
     * Null until setList, while the counts report 0; getChild indexes it with !!, so it relies on
     * children being requested only after groups exist.
     */
    private var list: List<WxUserInfo>? = null
    var onActionListener: OnActionListener? = null

    fun setList(list: List<WxUserInfo>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * 获取 group 长度
     */
    override fun getGroupCount(): Int {
        return if (list == null) {
            0
        } else {
            list!!.size
        }
    }

    /*
     * 获取指定 group 包含的 child 数量
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return if (list == null) {
            0
        } else {
            list!![groupPosition].shopInfoList.size
        }
    }

    /*
     * 获取指定位置的 group 数据
     */
    override fun getGroup(groupPosition: Int): Any? {
        return if (list == null) {
            null
        } else {
            list!![groupPosition]
        }
    }

    /*
     * 获取指定位置的 group 中指定位置的 child 数据
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Unlike getGroup this has no null guard: a null list throws NullPointerException and a
        // bad position throws IndexOutOfBoundsException.
        return list!![groupPosition].shopInfoList[childPosition]
    }

    /*
     * 获取 group 的 Id
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /*
     * 获取指定位置的 group 的 child 的 Id
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Uses the shop's shopId, or 0 when the list or any link in the chain is null.
        return list?.get(groupPosition)?.shopInfoList?.get(childPosition)?.shopId ?: 0
    }

    /**
     *	表示 group 和 child 是否拥有稳定的id
     *	什么是稳定的 id？
     *  例如 group（或child） 包含的数据发生变化， id 还是原来的
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    var selectShopId: String? = null
    fun setShopId(id: String?) {
        selectShopId = id
        notifyDataSetChanged()
    }

    override fun isEmpty(): Boolean {
        return super.isEmpty()
    }

    /**
     * 组的自定义 ui
     */
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val binding = ItemVxSeleectMnhBinding.inflate(LayoutInflater.from(parent.context))
        list?.get(groupPosition)?.let {
            // These two texts stand when none of the role checks below matches.
            binding.name1Tv.text = it.mchntName
            binding.name2Tv.text = I18nUtils.getString(R.string.zhang_hao_byis, it.account)
            // Set before the role checks, so every group reports taps on its info area whatever
            // its role.
            binding.showInfoView.setOnClickListener {
                onActionListener?.selectParent(groupPosition)
            }
            // Only the first true check applies, so a single-shop account is never labelled by
            // another role. For merchant A with shop B, name1Tv reads A(B); with an empty shopName
            // it reads just A.
            if (it.isSingleShop()) {
                binding.flagTv.text = I18nUtils.getString(R.string.dan_dian)
                if (TextUtils.isEmpty(it.shopName)) {
                    binding.name1Tv.text = it.mchntName
                } else {
                    binding.name1Tv.text = "${it.mchntName}(${it.shopName})"
                }
                binding.name2Tv.text = I18nUtils.getString(R.string.shang_hu_bian_hao_byis, it.mchntCd)
                binding.expandFy.visibility = View.GONE
            } else if (it.isShopRole()) {
                binding.flagTv.text = I18nUtils.getString(R.string.men_dian)
                binding.name2Tv.text = I18nUtils.getString(R.string.men_dian_idbyis, it.shopId)
                binding.name1Tv.text = it.shopName
                binding.expandFy.visibility = View.GONE
            } else if (it.isAreaRole()) {
                binding.expandFy.visibility = View.GONE
                binding.flagTv.text = I18nUtils.getString(R.string.qu_yu)
                binding.name2Tv.text = I18nUtils.getString(R.string.shang_hu_bian_hao_byis, it.mchntCd)
                if (it.shopInfoList.isNotEmpty()) {
                    binding.expandTv.text = I18nUtils.getString(R.string.yisdian, it.shopInfoList.size)
                    binding.expandFy.visibility = View.VISIBLE
                    binding.expandFy.setOnClickListener {
                        onActionListener?.expandOrCollapseGroup(groupPosition)
                    }
                } else {
                    binding.expandFy.visibility = View.GONE
                }
            } else if (it.isMchntLevelRole()) {
                binding.flagTv.text = I18nUtils.getString(R.string.zong_bu)
                binding.name2Tv.text = I18nUtils.getString(R.string.shang_hu_bian_hao_byis, it.mchntCd)
                if (it.shopInfoList.isNotEmpty()) {
                    binding.expandTv.text = I18nUtils.getString(R.string.yisdian, it.shopInfoList.size)
                    binding.expandFy.visibility = View.VISIBLE
                    binding.expandFy.setOnClickListener {
                        onActionListener?.expandOrCollapseGroup(groupPosition)
                    }
                } else {
                    binding.expandFy.visibility = View.GONE
                }
            }
            // The arrow follows the state the list view passes in, even when expandFy is hidden.
            if (isExpanded) {
                binding.expandTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0, R.mipmap.icon_green_down,
                    0
                )
            } else {
                binding.expandTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0, R.mipmap.icon_green_end,
                    0
                )
            }

            // Only groups with the logged-in user's mchntCd are judged; other merchants' rows, or
            // every row when no user is logged in, keep the layout's default check mark and
            // selected state. If two groups share that mchntCd and the user's shopId is "0", both
            // show as selected.
            LoginCtrl.getInstance()?.userModel?.let { userModel ->
                if (it.mchntCd == userModel.mchntCd) { // 同一商户
                    // 单店，或者 shopId为 0，默认为选中
                    if (it.isSingleShop() || TextUtils.isEmpty(userModel.shopId)
                        || userModel.shopId.equals("0")
                    ) {
                        binding.selectIv.visibility = View.VISIBLE
                        binding.showInfoView.isSelected = true
                    } else if (userModel.shopId == it.shopId) { // 多店时，shopId相同
                        binding.selectIv.visibility = View.VISIBLE
                        binding.showInfoView.isSelected = true
                    } else {
                        binding.selectIv.visibility = View.GONE
                        binding.showInfoView.isSelected = false
                    }
                }

            }
        }

        // INVISIBLE keeps the divider's space in the layout, so toggling the group only changes
        // whether it is drawn.
        if (isExpanded) {
            binding.line1.visibility = View.VISIBLE
        } else {
            binding.line1.visibility = View.INVISIBLE
        }
        return binding.root
    }

    /**
     * child 自定义 ui
     */
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding = ItemVxSelectShopBinding.inflate(LayoutInflater.from(parent?.context))
        // Null only when list is null, and then the block below does not run.
        var size: Int? = list?.get(groupPosition)?.shopInfoList?.size
        list?.get(groupPosition)?.shopInfoList?.get(childPosition)?.let {
            binding.name1Tv.text = it.shopName
            binding.name2Tv.text = I18nUtils.getString(R.string.men_dian_idbyis, it.shopId)
            binding.flagTv.text = I18nUtils.getString(R.string.men_dian)
            if (size != null) {
                // With 3 shops, childPosition 2 is the last and hides its divider, while positions
                // 0 and 1 show theirs.
                if (size == childPosition + 1) { // 到达最后一个
                    binding.line1.visibility = View.INVISIBLE
                } else {
                    binding.line1.visibility = View.VISIBLE
                }
            }
            // 登录用户或其 shopId 缺失时，按未选中处理
            var handled = false
            // The child check mark follows only the logged-in user's shopId, compared as text with
            // the shop's shopId.
            LoginCtrl.getInstance().userModel?.let { userModel ->
                userModel.shopId?.let { shopId ->
                    if (shopId == it.shopId.toString()) {
                        binding.selectIv.visibility = View.VISIBLE
                        binding.selectView.isSelected = true
                    } else {
                        binding.selectIv.visibility = View.GONE
                        binding.selectView.isSelected = false
                    }
                    handled = true
                }
            }
            // A missing user or shopId never reaches the branch above, so this clears the mark
            // explicitly.
            if (!handled) {
                binding.selectIv.visibility = View.GONE
                binding.selectView.isSelected = false
            }
        }

        return binding.root

    }

    /**
     * ViewHolder that writes a ProductTypeModel's typeName into shopNameTv; a null bean leaves the
     * text as it was.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var shopNameTv: TextView = itemView.findViewById(R.id.shopNameTv)

        fun setData(bean: ProductTypeModel?) {
            if (bean == null)
                return
            shopNameTv.text = bean.typeName
        }

    }
}
