/*
 * Connects ProductSettingXcxChannelView to AddNewProductActivity. Its one action asks for image
 * storage permission with a request code kept apart from the product picture flow, so the activity
 * can route the result.
 */
package com.talvatia.pay.saas.activity.product

import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.views.ProductSettingXcxChannelView

class AddNewProductXcxChannelListener(private val activity: AddNewProductActivity) :
    ProductSettingXcxChannelView.ActionListener {
    /**
     * Requests image storage permission with REQUEST_CODE_FOR_MORE_PIC. The product picture
     * listeners use REQUEST_CODE_FOR_CORP.
     */
    override fun selectPic() {
        activity.appRequestPermissions(
            activity.permissions,
            FyRes.getString(R.string.permission_prompt_image_storage),
            AddNewProductActivity.REQUEST_CODE_FOR_MORE_PIC
        )
    }
}
