/*
 * Reacts to the product picture upload view. Deleting clears its URL and image, and adding asks
 * for storage permission. Selecting shows the existing picture set in ShowMorePicFragment when
 * there is one, and otherwise falls back to the same permission request.
 */
package com.talvatia.pay.saas.activity.product

import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.fragment.product.ShowMorePicFragment
import com.talvatia.pay.saas.views.UploadPicView
import java.util.LinkedHashMap

class AddNewProductUploadListener(private val activity: AddNewProductActivity) : UploadPicView.UpLoadListener {
    override fun viewdeleteImg(view: UploadPicView) {
        view.setPicUrl("")
        view.updateImg("")
    }

    override fun viewselectImg(view: UploadPicView) {
        var map: LinkedHashMap<String, String>? = null
        // A cropped result that is not original data is used before the product being edited;
        // otherwise the edit data's logo list is used. A new product with no cropped result has no
        // map.
        if (activity.resultPicData != null && activity.resultPicData != null && !activity.resultPicData!!.isOriginData) {
            if (activity.resultPicData != null) {
                map = activity.resultPicData!!.getGoodsLogoList()
            }
        } else {
            if (activity.editData != null) {
                map = activity.editData!!.getGoodsLogoList()
            }
        }
        if (map != null && !map.isEmpty()) {
            // The same map object goes to the fragment and to AddNewProductPicActionListener,
            // whose reCrop may add entries to it.
            val fragment = ShowMorePicFragment.newInstance(map, true)
            fragment.setListener(
                AddNewProductPicActionListener(
                    activity, map
                )
            )
            fragment.showNow(activity.supportFragmentManager, "chehh")
        } else {
            // Uses the same code as viewAddImg and reSelectImg, so the permission result
            // cannot tell these three apart by code.
            activity.appRequestPermissions(
                activity.permissions,
                FyRes.getString(R.string.permission_prompt_image_storage),
                AddNewProductActivity.REQUEST_CODE_FOR_CORP
            )
        }
    }

    override fun viewAddImg(view: UploadPicView) {
        activity.appRequestPermissions(
            activity.permissions,
            FyRes.getString(R.string.permission_prompt_image_storage),
            AddNewProductActivity.REQUEST_CODE_FOR_CORP
        )
    }
}
