package com.talvatia.pay.saas.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.saas.constants.MenuId
import com.talvatia.pay.saas.manager.FuncMenuManager
import com.talvatia.pay.saas.views.MainFuncView

/**
 * Edits the workbench's common functions: the current common ones first, then every function group
 * of the workbench, all in edit mode; adding or removing one redraws every group.
 */
class FuncManagerActivity : BaseActivity() {

    private val funcViews: MutableList<Pair<Long?, MainFuncView>> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        val groups = listOf<Long?>(null) + FuncMenuManager.funcMap.keys.filter { MenuId.workPlaceGroupSet.contains(it) }
        for (groupId in groups) {
            val view = MainFuncView(this)
            view.isEdit = true
            view.changeListener = object : MainFuncView.FunChangeListener {
                override fun change() {
                    showFunctions()
                }
            }
            content.addView(view)
            funcViews.add(groupId to view)
        }
        setContentView(ScrollView(this).apply { addView(content) })
    }

    override fun initViews() {
        showFunctions()
    }

    private fun showFunctions() {
        for ((groupId, view) in funcViews) {
            if (groupId == null) {
                view.setData(null, FuncMenuManager.homePageCommonFuns)
            } else {
                view.setData(MenuId.menuTitleMap[groupId], FuncMenuManager.funcMap[groupId])
            }
        }
    }
}
