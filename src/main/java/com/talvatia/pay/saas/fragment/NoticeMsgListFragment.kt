package com.talvatia.pay.saas.fragment

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.activity.StockWarmActivity
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.model.BaseNoticeMsgModel
import com.talvatia.pay.saas.model.MsgNoticeItem
import com.talvatia.pay.saas.model.ReservePushModel
import com.talvatia.pay.saas.model.SensitiveOperationModel
import com.talvatia.pay.saas.model.StockWarmNoticeMsg
import com.talvatia.pay.saas.model.SupplyPushModel
import com.talvatia.pay.saas.model.SystemNoticeModel
import com.talvatia.pay.saas.model.TurnoverMsg

/**
 * The messages of one notice kind (mNoticeType) for the shop, newest first. Opening the list marks
 * that kind read on the server; the notice center then reloads (message 0x45).
 */
class NoticeMsgListFragment : AppCompatDialogFragment() {

    val msgList: MutableList<MsgNoticeItem> = ArrayList()
    var mNoticeType: String? = null
    var shopId: String? = null

    private var listLayout: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = ViewHelps.dipToPx(16f)
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        list.setPadding(padding, padding, padding, padding)
        listLayout = list
        return ScrollView(requireContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = mNoticeType ?: return
        DataManager.getInstance().queryShopMsg { data ->
            msgList.clear()
            data.firstOrNull { it.msgType == type }?.msgList?.let { msgList.addAll(it) }
            msgList.sortByDescending { it.createAt }
            showList()
        }
        DataManager.getInstance().readAllMsgWithType(type) { status ->
            if (status.success) EventBusHelp.post(BaseMessage(0x45))
        }
    }

    private fun showList() {
        val list = listLayout?.takeIf { isAdded } ?: return
        list.removeAllViews()
        for (item in msgList) {
            val model = modelClass(mNoticeType)?.let { ObjectJsonMapper.parseJsonObject(item.msgContent, it) }
            (model as? StockWarmNoticeMsg)?.handleJson()
            list.addView(LinearLayout(requireContext()).apply {
                val padding = ViewHelps.dipToPx(8f)
                orientation = LinearLayout.VERTICAL
                setPadding(0, padding, 0, padding)
                addView(TextView(context).apply { text = DateFormat.format("yyyy-MM-dd HH:mm", item.createAt).toString() })
                addView(TextView(context).apply { text = model?.showContent() ?: item.msgContent ?: "" })
                setOnClickListener { open(model) }
            })
        }
    }

    /** A stock warning opens its goods list, a system notice with an expiry list that list. */
    private fun open(model: BaseNoticeMsgModel?) {
        if (model is StockWarmNoticeMsg) {
            StockWarmActivity.toThere(requireActivity(), model)
        } else if (model is SystemNoticeModel && !model.lifeNoticeBaseList.isNullOrEmpty()) {
            ExpirationNoticeFragment.newInstance().apply { expirationNotice = model }.show(parentFragmentManager, "expiration_notice")
        }
    }

    /**
     * The content model of a notice kind, as the notice center reads it.
     */
    private fun modelClass(type: String?): Class<out BaseNoticeMsgModel>? = when (type) {
        "1" -> SystemNoticeModel::class.java
        "2" -> TurnoverMsg::class.java
        "3" -> StockWarmNoticeMsg::class.java
        "4" -> SensitiveOperationModel::class.java
        "6" -> SupplyPushModel::class.java
        "8" -> ReservePushModel::class.java
        else -> null
    }

    companion object {
        @JvmStatic
        fun newInstance(): NoticeMsgListFragment {
            return NoticeMsgListFragment()
        }
    }
}
