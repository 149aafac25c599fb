package com.talvatia.pay.saas.delegate

import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.dialog.PickTableDialog
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.DeskInfoModel
import com.talvatia.pay.saas.model.DeskReserveModel
import com.talvatia.pay.saas.model.OpenDeskModel
import com.talvatia.pay.saas.params.InitDiglogParams
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.translate.I18nUtils
import java.lang.ref.WeakReference

/**
 * Desk actions of the table-service (heavy meal) order screens: picking another desk for the
 * order (change desk) and joining desks to it. The screen is held weakly, so an action started
 * after it is gone does nothing.
 *
 * @param needShowMoney whether the desk pickers show each desk's order amount
 */
class HeavyActionDelegate(private val activityRef: WeakReference<out BaseActivity>, private val needShowMoney: Boolean) {

    /**
     * Shows the desks in one of deskStatus (other than current) and hands the one picked to
     * callback; the picker closes once a desk is picked.
     */
    fun selectTableDialog(
        canMoreSelect: Boolean,
        deskStatus: Array<String>,
        current: DeskInfoModel?,
        callback: (DeskInfoModel) -> Unit
    ) {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) return
        val params = InitDiglogParams(InitDiglogParams.DiglogType.CHANGE_TABLE, deskStatus)
        params.currentModel = current
        params.canMoreSelect = canMoreSelect
        params.needShowMoney = needShowMoney
        val dialog = PickTableDialog(activity, params)
        dialog.setOnConfrimListener(object : PickTableDialog.OnConfrimListener {
            override fun onConfirm(selectList: List<DeskInfoModel>, count: Double, isPart: Boolean, isBatch: Boolean, printTicket: Boolean) {
                if (selectList.isEmpty()) return
                dialog.dismiss()
                callback(selectList[0])
            }
        })
        dialog.show()
    }

    /**
     * Joins free desks to deskModel's order: the desks picked are sent to the server, then the
     * desk states are reloaded.
     */
    fun onJoinDeskAction(deskModel: DeskInfoModel) {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) return
        val params = InitDiglogParams(InitDiglogParams.DiglogType.DESK_CLONE, arrayOf("00", "04"))
        params.currentModel = deskModel
        params.needShowMoney = needShowMoney
        val dialog = PickTableDialog(activity, params)
        dialog.setOnConfrimListener(object : PickTableDialog.OnConfrimListener {
            override fun onConfirm(selectList: List<DeskInfoModel>, count: Double, isPart: Boolean, isBatch: Boolean, printTicket: Boolean) {
                DataManager.getInstance().deskClone(deskModel, selectList) { status ->
                    if (!status.success) {
                        AppInfoUtils.toast(status.msg)
                        return@deskClone
                    }
                    dialog.dismiss()
                    AppInfoUtils.toast(I18nUtils.getString(R.string.toast_operation_success))
                    DataManager.getInstance().saasDeskState {
                        EventBusHelp.post(BaseMessage(23))
                    }
                }
            }
        })
        dialog.show()
    }

    /**
     * Opens deskModel (the TQ device's bound table) on the server for this cashier; the desk's state is
     * then read back into the database and message 85 has the desk pages show it. A desk already open
     * answers the server's refusal.
     *
     * @param fromReserve whether the desk opens for a reservation (reserve)
     */
    fun selectDesk(fromReserve: Boolean, reserve: DeskReserveModel?, deskModel: DeskInfoModel) {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing) return
        deskModel.isFromReserve = fromReserve
        val open = OpenDeskModel()
        open.tableNm = deskModel.tableNm
        open.termId = deskModel.termId
        open.openCashierId = LoginCtrl.getInstance().userModel?.cashierId ?: ""
        DataManager.getInstance().openDesk(open) { status ->
            if (!status.success) AppInfoUtils.toast(status.msg)
            DataManager.getInstance().saasDeskState(deskModel.termId) {
                EventBusHelp.post(BaseMessage(85))
            }
        }
    }
}
