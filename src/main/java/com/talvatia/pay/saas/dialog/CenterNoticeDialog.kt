/*
 * Shows list's pictures one at a time in a full-screen popup over a dim background, with index
 * marking the one shown. show resets it to 0 and loads the first picture, and the close button
 * advances it. A tap on the picture opens the current entry's link in WebViewFuncActivity.
 */
package com.talvatia.pay.saas.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.webviewAc.WebViewFuncActivity
import com.talvatia.pay.saas.model.CenterDialogModel
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.GlideHelp

/**
 * Workbench notice pictures in the middle of the screen, one after the other: a tap on a picture
 * with a link opens the link, the close button shows the next picture and closes after the last.
 */
class CenterNoticeDialog(private val activity: Activity, private val list: List<CenterDialogModel>) :
    PopupWindow() {

    /**
     * Reset to 0 by each show, so a reopened popup starts from the first picture.
     */
    private var index = 0
    private val contentIv: ImageView

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_center_notice, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
        contentIv = view.findViewById(R.id.contentIv)
        contentIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // getOrNull guards a tap after index has passed the last entry.
            val model = list.getOrNull(index) ?: return@setOnClickListener
            if (!TextUtils.isEmpty(model.linkUrl)) {
                WebViewFuncActivity.toThere(activity, model.linkUrl, "")
            }
        }
        view.findViewById<View>(R.id.closeIv).setOnClickListener { showNext() }
    }

    fun show(parent: View?) {
        // Nothing shows without a parent, with an empty list or on a finishing activity; load
        // would otherwise index an empty list.
        if (parent == null || list.isEmpty() || activity.isFinishing) return
        index = 0
        load()
        showAtLocation(parent, Gravity.CENTER, 0, 0)
    }

    private fun showNext() {
        // For example, with 3 pictures, closing the third makes index 3, which reaches list.size,
        // so the popup closes instead of loading.
        index++
        if (index >= list.size) {
            dismiss()
        } else {
            load()
        }
    }

    private fun load() {
        GlideHelp.requestManager().load(list[index].imgUrl).into(contentIv)
    }
}
