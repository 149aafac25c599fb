/*
 * Lists the shop's announcements in a padded vertical list inside a ScrollView. onCreate builds
 * the empty container. initViews requests the message list from DataManager and passes the result
 * to showList, which fills the container with one tappable row per message. listLayout is the only
 * state shared between the two steps, and showList does nothing while it is null.
 */
package com.talvatia.pay.saas.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.model.FyMessageModel
import com.talvatia.pay.saas.params.FyMessageParams
import com.talvatia.pay.saas.utils.ClickUtils

/**
 * The shop's announcements (the first entry of the notice center): title and date of each, a tap
 * opens NoticeDetailActivty.
 */
class SystemNoticeActivity : BaseActivity() {

    /**
     * Set in onCreate. showList reads it and returns early while it is still null.
     */
    private var listLayout: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        val padding = ViewHelps.dipToPx(16f)
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        list.setPadding(padding, padding, padding, padding)
        listLayout = list
        setContentView(ScrollView(this).apply { addView(list) })
    }

    override fun initViews() {
        DataManager.getInstance().getMessageList(FyMessageParams(), object : OnDataListener<Any> {
            override fun callBack(status: HttpStatus<Any>?) {
                // A null status ends the load without any message. A failed non-null status shows
                // its msg, and the list stays as it was.
                if (status == null || !status.success) {
                    status?.let { toast(it.msg) }
                    return
                }
                // A successful response with a null obj is treated as an empty list, so the
                // container is cleared rather than left unchanged.
                @Suppress("UNCHECKED_CAST")
                showList(status.obj as List<FyMessageModel>? ?: emptyList())
            }
        })
    }

    private fun showList(messages: List<FyMessageModel>) {
        val list = listLayout ?: return
        // Clearing first means a repeated load replaces the rows instead of appending duplicates.
        list.removeAllViews()
        for (message in messages) {
            list.addView(TextView(this).apply {
                val padding = ViewHelps.dipToPx(10f)
                setPadding(0, padding, 0, padding)
                // Each row shows the title and the creation time on two lines, and a missing part
                // becomes blank. For example, title "A" with no time gives "A" followed by an
                // empty line.
                text = (message.title ?: "") + "\n" + (message.createTime ?: "")
                setOnClickListener {
                    // Swallows a second tap that arrives too soon, so the detail screen is not
                    // opened twice.
                    if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
                    // Hands the tapped message to BaseActivity's startActivity together with the
                    // detail screen's class.
                    startActivity(NoticeDetailActivty::class.java, message)
                }
            })
        }
    }
}
