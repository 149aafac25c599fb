package com.talvatia.pay.saas.activity.product

import com.talvatia.pay.ui.utils.FyRes
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.views.ProductSettingXcxChannelView

class AddNewProductXcxChannelListener(private val activity: AddNewProductActivity) :
    ProductSettingXcxChannelView.ActionListener {
    /**
     * Requests image storage permission with code 120. The product picture listeners use 110.
     */
    override fun selectPic() {
        activity.appRequestPermissions(
            activity.permissions,
            FyRes.getString(R.string.permission_prompt_image_storage),
            120
        )
    }
}
