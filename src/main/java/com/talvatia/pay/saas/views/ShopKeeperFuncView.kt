/*
 * Shows a titled group of FuncMenuModel entries as a vertical RecyclerView. init inflates
 * item_shop_keeper_server into this view, binds it and attaches a ShopKeeperAdapter built over
 * list with the item_sub_keeper_func row layout. setData then sets the title text, refills list
 * and notifies the adapter.
 */
package com.talvatia.pay.saas.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.ShopKeeperAdapter
import com.talvatia.pay.saas.databinding.ItemShopKeeperServerBinding
import com.talvatia.pay.saas.model.FuncMenuModel
import com.talvatia.pay.saas.utils.RecyclerViewUitl

class ShopKeeperFuncView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ItemShopKeeperServerBinding
    var adapter: ShopKeeperAdapter? = null
    var list: MutableList<FuncMenuModel> = mutableListOf()
    /**
     * Glide options applying a rounded-corner transform of radius 4 pixels, with a placeholder
     * image shown while loading.
     */
    val options: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(4))
        .placeholder(R.mipmap.pic_new_smalls)
    var title: String? = null

    init {

        LayoutInflater.from(context).inflate(R.layout.item_shop_keeper_server, this)
        binding = ItemShopKeeperServerBinding.bind(rootView)
        RecyclerViewUitl.setVertcal(binding.funcRw)
        adapter = ShopKeeperAdapter(list,R.layout.item_sub_keeper_func)
        binding.funcRw.adapter = adapter
    }

    fun setData(pTitle: String?, pList: List<FuncMenuModel>) {
        this.title = pTitle
        this.binding.menuTitleTv.text = pTitle
        // list is cleared and refilled rather than reassigned because it is the object the adapter
        // was constructed with.
        this.list.clear()
        this.list.addAll(pList)
        adapter?.notifyDataSetChanged()
    }
}
