/*
 * Refreshes the area list after a new area is created from the area picker. It shows the global
 * loading dialog and reloads the areas, and only on success replaces the owning dialog's
 * mAreaList.
 */
package com.talvatia.pay.saas.dialog

import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.activity.areaManage.CreateOrEditAreaFragment
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.model.EditAreaModel

/**
 * 创建区域回调
 */
internal class CreateAreaCallback(
    private val dialog: InputQRCodeDialog,
    private val selectFragment: SelectFragment
) : CreateOrEditAreaFragment.CreateListener {

    override fun callBack() {
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().loadAreaListForTableSetting {
            ActivityManager.getInstance().dismissDialog()
            if (it.success) {
                dialog.mAreaList.clear()
                dialog.mAreaList.addAll(it.obj as Collection<EditAreaModel>)
            }
            // This also runs when the load fails, so the picker then shows the areas it already
            // had.
            selectFragment.onlyUpdate(dialog.mAreaList)
        }
    }
}
