package com.talvatia.pay.saas.adapter

import com.talvatia.pay.saas.views.UploadPicView

/**
 * Picture actions of one spec row: delete clears the row's logo, add and view ask the adapter's
 * listener to pick a picture for that row.
 */
class PicLoadListener(
    private val adapter: SpecGoodsEditAdapter,
    private val holder: SpecGoodsEditAdapter.SpecGoodsHoder
) : UploadPicView.UpLoadListener {
    override fun viewdeleteImg(view: UploadPicView) {
        view.setPicUrl("")
        view.updateImg("")
        holder.itemModel?.goodsLogo = ""
    }

    override fun viewAddImg(view: UploadPicView) {
        adapter.listener?.selectPic(holder.index)
    }

    override fun viewselectImg(view: UploadPicView) {
        adapter.listener?.selectPic(holder.index)
    }
}
