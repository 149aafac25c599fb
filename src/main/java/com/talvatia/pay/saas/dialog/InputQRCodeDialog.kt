/*
 * A dialog that collects a table name and an optional area, then asks DataManager to generate a
 * table QR code. initView wires it all up: areas load each time the dialog is shown, the area
 * picker keeps the chosen area id in selectAreaTv's tag, and typing flags a name that duplicates
 * an existing table in list. Submit checks the input, swaps the form for a loading view, works out
 * the next table serial and calls generateTableQrCode. On success it posts an event, shows the
 * code, reloads desk info, notifies mActionListener and closes. On failure the form comes back.
 */
package com.talvatia.pay.saas.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.dialog.utils.KeyboardUtils
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.activity.areaManage.CreateOrEditAreaFragment
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.databinding.DialogInputQrcodeNameBinding
import com.talvatia.pay.saas.fragment.product.SelectFragment
import com.talvatia.pay.saas.listener.OnTextChangeListener
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.EditAreaModel
import com.talvatia.pay.saas.model.TableInfoModel
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.translate.I18nUtils

/**
 * list holds the existing tables. It is used for the duplicate-name check and, through its last
 * element, for the next serial number.
 */
class InputQRCodeDialog(context: Context, var list: List<TableInfoModel>, var mActionListener: ActionListener) : BaseDialog(context) {

    lateinit var binding: DialogInputQrcodeNameBinding
    /**
     * Shared with CreateAreaCallback, which replaces its contents after a new area is created. The
     * picker always reads from this list.
     */
    var mAreaList: MutableList<EditAreaModel> = mutableListOf()

    var mUserModel: UserModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogInputQrcodeNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val window = window
        val params: WindowManager.LayoutParams? = window?.attributes
        // The width is 90% of ViewHelps.widthPs, so 1080 gives 972.
        params?.width = (ViewHelps.widthPs * 0.9).toInt()
        window?.attributes = params
        initView()
    }

    fun initView() {
        mUserModel = LoginCtrl.getInstance().getUserModel();

        binding.selectAreaTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            var name = I18nUtils.getString(R.string.qing_xuan_ze_qu_yu)
            val fragment = SelectFragment.newInstance(false, name)
            fragment.actionBtnTxt = I18nUtils.getString(R.string.xin_zeng_qu_yu)

            var selectList: MutableList<EditAreaModel>? = null

            // The tag is set only by the confirm listener below, so a non-null tag is a Long
            // areaId. The matching area becomes the preselection, and if none matches, an empty
            // selection is passed.
            if (binding.selectAreaTv.tag != null) {
                selectList = mutableListOf()
                val areaId = binding.selectAreaTv.tag as Long
                for (item in mAreaList) {
                    if (areaId == item.areaId) {
                        selectList.add(item)
                        break
                    }
                }
            }

            fragment.setActionListener(object : SelectFragment.OnActionListener {
                override fun callback() {
                    // 新增区域，创建完成后刷新区域列表
                    val callback = CreateAreaCallback(this@InputQRCodeDialog, fragment)
                    val createFragment = CreateOrEditAreaFragment()
                    createFragment.setCreateListener(callback)
                    createFragment.showNow((AppUtils.unwrap(context) as BaseActivity).supportFragmentManager, "create_area")
                }
            })

            fragment.setData(mAreaList, selectList)
            fragment.showNow((AppUtils.unwrap(context) as BaseActivity).supportFragmentManager, "select_area")
            // Takes the first confirmed model, so at least one item is expected. Its name goes on
            // screen and its id goes into the tag that submit reads.
            fragment.listener = object : SelectFragment.OnComfirmListener {
                override fun callback(models: List<Any>) {
                    val model = models.first() as EditAreaModel
                    binding.selectAreaTv.text = model.areaName
                    binding.selectAreaTv.tag = model.areaId
                }
            }

        }
        var sumbitBtn = binding.sumbitBtn
        sumbitBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            KeyboardUtils.hideInput(binding.nameEt, context);
            var text = binding.nameEt.text.toString()
            if (TextUtils.isEmpty(text)) {
                AppInfoUtils.toast(binding.nameEt.hint.toString())
                return@setOnClickListener
            }
            // hintTv is visible exactly when the text equals an existing table name, so a
            // duplicate name is refused here.
            if (binding.hintTv.visibility == View.VISIBLE) {
                AppInfoUtils.toast(binding.hintTv.text.toString())
                return@setOnClickListener
            }
            // 0 is sent when areaGroup is not visible or when no area has been picked.
            var areaId: Long = 0;
            if (binding.areaGroup.visibility == View.VISIBLE) {
                if (binding.selectAreaTv.tag != null) {
                    areaId = binding.selectAreaTv.tag as Long
                }
            }
            var sn: Long = 0
            // The serial is the last element's tableSn plus one, so 7 gives 8. It falls back to 0
            // for an empty list or a null tableSn. The last element is used, not the largest
            // serial.
            if (list.isNotEmpty()) {
                val item = list[list.size - 1];
                sn = item.tableSn?.let { it + 1 } ?: 0
            }
            // The loading view replaces the input group first, and the request is posted to run
            // 500 ms later.
            binding.loadingRl.visibility = View.VISIBLE
            binding.inputgp.visibility = View.GONE
            binding.inputgp.postDelayed({
                generateTableQrCode(text, sn, areaId)
            }, 500)

        }

        binding.nameEt.setOnEditorActionListener(actionListener)
        binding.nameEt.addTextChangedListener(object : OnTextChangeListener() {
            override fun onTextChange(text: String) {
                // Empty text hides the warning, and submit has its own empty check.
                if (TextUtils.isEmpty(text)) {
                    binding.hintTv.visibility = View.INVISIBLE;
                } else {
                    list.forEach {
                        if (TextUtils.equals(text, it.tableNm)) {
                            binding.hintTv.visibility = View.VISIBLE;
                            // forEach is inline, so this return leaves onTextChange itself and the
                            // hint stays visible at the first match.
                            return
                        }
                    }
                    binding.hintTv.visibility = View.INVISIBLE;
                }
            }

        })

        binding.closeIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            dismiss()
        }

        // Areas are fetched every time the dialog is shown, not once in onCreate.
        setOnShowListener {
            loadAreaDatas()
        }
    }

    fun loadAreaDatas() {
        var dataManager = DataManager.getInstance();
        dataManager.loadAreaListForTableSetting {
            // The list is cleared even when the load fails. areaGroup is only ever made visible
            // here, on success, so only then can submit send a chosen area.
            mAreaList.clear()
            if (it.success) {
                mAreaList.addAll(it.obj as MutableList<out EditAreaModel>)
                binding.areaGroup.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns true, consuming the event, only for a key event carrying the Enter code. Editor
     * actions that arrive with a null event fall through to default handling.
     */
    private val actionListener = TextView.OnEditorActionListener { _, _, event -> //判断是不是回车键
        event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
    }

    private fun generateTableQrCode(text: String, sn: Long, areaId: Long = 0) {
        var dataManager = DataManager.getInstance();
        dataManager.generateQRCode(text, sn, areaId) {
            ActivityManager.getInstance().dismissDialog()
            if (it.success) {
                EventBusHelp.post(BaseMessage(48))
                var model = it.obj as TableInfoModel
                DialogUtils.showTableCodeDialog(
                    AppUtils.unwrap(context),
                    model.qrCodeUrl, text
                );
                // Desk info is reloaded before the listener runs and the dialog closes.
                dataManager.loadDeskInfoList(null)
                mActionListener.callBack()
                dismiss()
            } else {
                // On failure the form reappears with the typed text kept, so the user can retry.
                binding.loadingRl.visibility = View.GONE
                binding.inputgp.visibility = View.VISIBLE
                AppInfoUtils.toast(it.msg)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //屏蔽返回键
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun dismiss() {
        // The keyboard is hidden on every close path, including the one after success.
        KeyboardUtils.hideInput(binding.nameEt, context);
        super.dismiss()
    }

    /**
     * Called once for each successful QR code generation, just before the dialog dismisses itself.
     */
    interface ActionListener {
        fun callBack()
    }
}
