/*
 * Backs an ExpandableListView of shops grouped under titles: setList supplies the ShopGroupModel
 * groups, each group's groupItemInfoList supplies the child rows, and setShopId chooses which shop
 * gets the check mark. Both setters call notifyDataSetChanged, so every row is rebuilt from the
 * current state. Group and child views are inflated afresh on each call instead of reusing
 * convertView, so a row's look depends only on list, selectShopId and the logged-in user at bind
 * time. Until setList is called the counts are 0, so no rows are requested.
 */
package com.talvatia.pay.saas.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.ProductTypeModel
import com.talvatia.pay.saas.model.ShopGroupModel
import com.talvatia.pay.saas.utils.GlideHelp
import com.talvatia.pay.translate.I18nUtils

class SelectShopAdapter : BaseExpandableListAdapter() {

    /**
     * Null until setList, and every count or getter treats null as empty; a non-null list is
     * indexed directly, so a position outside it throws IndexOutOfBoundsException.
     */
    private var list: List<ShopGroupModel>? = null

    fun setList(list: List<ShopGroupModel>) {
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
            list!![groupPosition].groupItemInfoList.size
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
    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return if (list == null) {
            null
        } else {
            list!![groupPosition]?.groupItemInfoList?.get(childPosition)
        }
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
        // Child ids are the shop's shopId, falling back to 0 when the list or any step of the
        // chain is null, while group ids are just positions.
        return list?.get(groupPosition)?.groupItemInfoList?.get(childPosition)?.shopId ?: 0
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

    /**
     * Set through setShopId, which also redraws every row; null means no override.
     */
    var selectShopId: String? = null
    fun setShopId(id: String?) {
        selectShopId = id
        notifyDataSetChanged()
    }

    override fun isEmpty(): Boolean {
        // BaseExpandableListAdapter reports empty when getGroupCount() is 0, so this is true
        // before setList and after an empty list.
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
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shop_group_title, parent, false).apply {
                // The layout's root must itself be a TextView, or this cast throws
                // ClassCastException.
                val title = this as TextView
                list?.get(groupPosition)?.let {
                    title.text = it.groupName
                }
            }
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
        return LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_sub_shop, parent, false).apply {
                val shopNameTv = findViewById<TextView>(R.id.shopNameTv)
                val shopNmTv = findViewById<View>(R.id.shopNmTv) as TextView
                val shopIv = findViewById<ImageView>(R.id.shopIv)
                val selectIv = findViewById<ImageView>(R.id.selectIv)
                val selectCl = findViewById<View>(R.id.selectCl)
                // The !! relies on getChildrenCount returning 0 while list is null, so the list
                // view asks for children only after setList.
                list!!.let {
                    val item = it[groupPosition].groupItemInfoList[childPosition]
                    shopNameTv.text = item.shopName
                    shopNmTv.text =
                        I18nUtils.getString(R.string.men_dian_hao_byis, item.shopId)
                    // The check mark follows selectShopId, or the logged-in user's shopId when none
                    // is set, compared as text against item.shopId, so "12" matches shop 12. With
                    // neither, selectIv and selectCl keep their layout defaults.
                    LoginCtrl.getInstance().userModel.let { userModel ->
                        (selectShopId ?: userModel?.shopId)?.let {
                            if (it == item.shopId.toString()) {
                                selectIv?.visibility = View.VISIBLE
                                selectCl?.isSelected = true
                            } else {
                                selectIv?.visibility = View.GONE
                                selectCl?.isSelected = false
                            }
                        }

                    }
                    // Glide loads the logo asynchronously and shows the placeholder while the
                    // request is pending; fitCenter scales the image to fit inside shopIv and
                    // keeps its aspect ratio.
                    GlideHelp.requestManager().load(item.shopLogo)
                        .fitCenter()
                        .placeholder(R.mipmap.icon_defaut_pic)
                        .into(shopIv)
                }
            }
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
