/*
 * Handles the actions of the picture preview dialog for the product being added or edited.
 * Deleting clears the upload view and the cropped result, and reselecting asks for storage
 * permission with REQUEST_CODE_FOR_CORP. Recropping opens ProductPicCropActivity. finalMap is the
 * logo map the dialog was opened with, and reCrop may add entries to it before passing it on.
 */
package com.talvatia.pay.saas.activity.product

import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.constants.ProductConst
import com.talvatia.pay.saas.fragment.product.ShowMorePicFragment

/**
 *@Description 图片裁剪弹框监听
 */
class AddNewProductPicActionListener(private val activity: AddNewProductActivity, private val finalMap: MutableMap<String, String>) : ShowMorePicFragment.ActionListener {
    override fun deleteImg(index: Int) {
        activity.binding!!.addProductPicUp.updateImg("")
        activity.resultPicData = null
    }

    override fun reSelectImg() {
        activity.appRequestPermissions(
            activity.permissions,
            FyRes.getString(R.string.permission_prompt_image_storage),
            AddNewProductActivity.REQUEST_CODE_FOR_CORP
        )
    }

    override fun reCrop() {
        ///需要调用裁剪
        var newProductID: Long = 0
        // goodsId is read only when an existing product is being edited; a new product is sent
        // with id 0.
        if (activity.editData != null) {
            newProductID = activity.editData?.goodsId!!
        }
        // A single entry is cropped as one picture, using the URL currently on the upload view.
        if (finalMap.size == 1) {
            var current_PicUrl = activity.binding.addProductPicUp.picUrl
            ProductPicCropActivity.toThere(activity, current_PicUrl, newProductID)
        } else {
            // With 2 to 4 entries, each missing aspect ratio gets the current picture URL. For
            // example, a map holding 1:1 and 4:3 gains 2:1, 16:9 and 9:16 and ends with five
            // entries. A map of five or more entries is passed on unchanged.
            if (finalMap.size < 5) {
                if (!finalMap.containsKey(ProductConst.AspectType.Aspect_1_1.type)) {
                    finalMap[ProductConst.AspectType.Aspect_1_1.type] = activity.binding.addProductPicUp.picUrl
                }
                if (!finalMap.containsKey(ProductConst.AspectType.Aspect_2_1.type)) {
                    finalMap[ProductConst.AspectType.Aspect_2_1.type] = activity.binding.addProductPicUp.picUrl
                }
                if (!finalMap.containsKey(ProductConst.AspectType.Aspect_4_3.type)) {
                    finalMap[ProductConst.AspectType.Aspect_4_3.type] = activity.binding.addProductPicUp.picUrl
                }
                if (!finalMap.containsKey(ProductConst.AspectType.Aspect_16_9.type)) {
                    finalMap[ProductConst.AspectType.Aspect_16_9.type] = activity.binding.addProductPicUp.picUrl
                }
                if (!finalMap.containsKey(ProductConst.AspectType.Aspect_9_16.type)) {
                    finalMap[ProductConst.AspectType.Aspect_9_16.type] = activity.binding.addProductPicUp.picUrl
                }
            }
            ProductPicCropActivity.toThere(activity, finalMap, newProductID)
        }
    }
}
