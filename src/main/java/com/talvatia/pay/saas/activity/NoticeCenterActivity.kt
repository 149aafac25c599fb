package com.talvatia.pay.saas.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.util.HiStatusBar
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.databinding.ActivityNoticeCenterBinding
import com.talvatia.pay.saas.fragment.NoticeMsgListFragment
import com.talvatia.pay.saas.fragment.NoticeSettingFragment
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.BaseNoticeMsgModel
import com.talvatia.pay.saas.model.FyMessageModel
import com.talvatia.pay.saas.model.MsgNoticeItem
import com.talvatia.pay.saas.model.MsgNoticeModel
import com.talvatia.pay.saas.model.PublishNoticeModel
import com.talvatia.pay.saas.model.ReservePushModel
import com.talvatia.pay.saas.model.SensitiveOperationModel
import com.talvatia.pay.saas.model.StockWarmNoticeMsg
import com.talvatia.pay.saas.model.SupplyPushModel
import com.talvatia.pay.saas.model.SystemNoticeModel
import com.talvatia.pay.saas.model.TurnoverMsg
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.params.FyMessageParams
import com.talvatia.pay.saas.params.UpdateMsgModel
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.DateFormatCacher
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NoticeCenterActivity : BaseActivity() {
    class NoticeItem {
        var noticeCount: Int = 0
        var icon = R.mipmap.icon_fun_check_stock
        var titleName: String = ""
        var noticeContent: String = ""
        var timeStr: String = ""
        var noticeType: String = ""
        var msgList: List<MsgNoticeItem> = ArrayList()
    }

    var mList: MutableList<NoticeItem> = ArrayList()
    lateinit var binding: ActivityNoticeCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoticeCenterBinding.inflate(layoutInflater)
        HiStatusBar.setStatusBar(this, true, Color.WHITE, false)
        setContentView(binding.root)
        binding.titleBar.setLeftClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setLeftClickListener
            }
            finish()
        }
        binding.srf.setOnRefreshListener {
            loadData()
        }
        binding.noticeSetTv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            ActivityManager.getInstance().showDialog();
            DataManager.getInstance().queryMsgSet {
                ActivityManager.getInstance().dismissDialog();
                if (it.success) {
                    val data = it.obj as UpdateMsgModel?
                    if (data == null) {
                        AppInfoUtils.toast(I18nUtils.getString(R.string.shu_ju_you_wu_i));
                        return@queryMsgSet;
                    }
                    val fragment = NoticeSettingFragment.newInstance()
                    fragment.updateMsgModel = data;
                    fragment.showNow(supportFragmentManager, "notice_seting");
                } else {
                    AppInfoUtils.toast(it.msg);
                }
            }
        }

        binding.srf.autoRefresh();
    }

    private val mUseModel: UserModel? by lazy {
        LoginCtrl.getInstance().getUserModel()
    }

    var sourceList:MutableList<MsgNoticeModel> = ArrayList();
    fun loadData() {
        if (mList.isEmpty()) {
            if (!TextUtils.isEmpty(mUseModel?.shopId)) {
                //表示有门店
                mList.add(
                    NoticeItem().apply {
                        titleName = I18nUtils.getString(R.string.gong_gao)
                        noticeContent = ""
                        noticeCount = 0
                        icon = R.mipmap.icon_publish_notice
                        timeStr = I18nUtils.getString(R.string.jin_tian);
                        noticeType = "0";
                    })
            }
            mList.add(
                NoticeItem().apply {
                    titleName = I18nUtils.getString(R.string.min_gan_cao_zuo_tong_zhi)
                    noticeContent = ""
                    noticeCount = 0
                    icon = R.mipmap.icon_sensitive
                    timeStr = I18nUtils.getString(R.string.jin_tian);
                    noticeType = "4";
                })
            mList.add(
                NoticeItem().apply {
                    titleName = I18nUtils.getString(R.string.ying_ye_e_tui_song)
                    noticeContent = ""
                    noticeCount = 0
                    noticeType = "2";
                    icon = R.mipmap.icon_run_amt
                    timeStr = I18nUtils.getString(R.string.jin_tian);
                })
            mList.add(
                NoticeItem().apply {
                    titleName = I18nUtils.getString(R.string.xi_tong_tong_zhi)
                    noticeContent = ""
                    noticeCount = 100
                    noticeType = "1";
                    icon = R.mipmap.icon_system_notice
                    timeStr = I18nUtils.getString(R.string.jin_tian);
                })
            mList.add(
                NoticeItem().apply {
                    titleName = I18nUtils.getString(R.string.ku_cun_yu_jing)
                    this.noticeType = "3";
                    noticeContent = ""
                    noticeCount = 0;
                    icon = R.mipmap.icon_stock_warm;
                    timeStr = I18nUtils.getString(R.string.jin_tian)
                })
            var useModel = LoginCtrl.getInstance().getUserModel();
            if (useModel != null) {
                if (!useModel.isAreaRole) {
                    mList.add(NoticeItem().apply {
                        titleName = I18nUtils.getString(R.string.huo_liu_ti_xing);
                        noticeType = "6"
                        noticeContent = ""
                        noticeCount = 0
                        icon = R.mipmap.icon_supply_push

                        timeStr = I18nUtils.getString(R.string.jin_tian)
                    });
                    if (!LMAppConfig.isOEMKMApp()) {
                        mList.add(NoticeItem().apply {
                            titleName = I18nUtils.getString(R.string.yu_ding_tong_zhi);
                            noticeType = "8"
                            noticeContent = ""
                            noticeCount = 0
                            icon = R.mipmap.icon_reserve_manager
                            timeStr = I18nUtils.getString(R.string.jin_tian)
                        });
                    }
                }
            }

        }
        lifecycleScope.launch {

            val payMsg = getUnReadPublishNotices();
            val publish = getFirstPublishNotice();
            var noticeMsgModes = getShopMessages();
            mList.forEach { item ->
                item.noticeContent = "--";
                item.timeStr = "";
                var baseNoticeMsgModel: BaseNoticeMsgModel? = null;
                var model: MsgNoticeModel? = noticeMsgModes.firstOrNull { item.noticeType == it.msgType };

                if (model != null) {
                    item.noticeCount = model.noReadNum.toInt();
                    if (model.msgList != null && model.msgList.isNotEmpty()) {
                        item.msgList = model.msgList
                        item.noticeContent = model.msgList.get(0).msgContent;
                    }
                }
                if ("0" == item.noticeType) {
                    if (publish != null) {
                        item.noticeCount =
                            if (payMsg) 1 else 0
                        var publishModel = PublishNoticeModel();
                        publishModel.desc = publish.title
                        publishModel.pushDate =
                            DateFormatCacher.getYYYY_MM_dd_HHmmss().parse(publish.createTime).time;
                        baseNoticeMsgModel = publishModel;
                    }
                } else if ("4" == item.noticeType) {
                    if (model != null && model.msgList != null && model.msgList.isNotEmpty()) {
                        baseNoticeMsgModel = ObjectJsonMapper.parseJsonObject(
                            model.msgList.get(0).msgContent,
                            SensitiveOperationModel::class.java
                        )
                    }

                } else if ("2" == item.noticeType) {
                    if (model != null && model.msgList != null && model.msgList.isNotEmpty()) {
                        baseNoticeMsgModel = ObjectJsonMapper.parseJsonObject(
                            model.msgList.get(0).msgContent, TurnoverMsg::class.java
                        )
                    }

                } else if ("3" == item.noticeType) {
                    if (model != null && model.msgList != null && model.msgList.isNotEmpty()) {
                        baseNoticeMsgModel = ObjectJsonMapper.parseJsonObject(
                            model.msgList.get(0).msgContent, StockWarmNoticeMsg::class.java
                        )
                    }

                } else if ("1" == item.noticeType) {
                    //系统

                    if (model != null && model.msgList != null && model.msgList.isNotEmpty()) {
                        baseNoticeMsgModel = ObjectJsonMapper.parseJsonObject(
                            model.msgList.get(0).msgContent, SystemNoticeModel::class.java
                        )
                    }

                } else if ("6" == item.noticeType) {
                    if (model != null && model.msgList != null && model.msgList.isNotEmpty()) {
                        baseNoticeMsgModel = ObjectJsonMapper.parseJsonObject(
                            model.msgList.get(0).msgContent, SupplyPushModel::class.java
                        )
                    }

                } else if ("8" == item.noticeType) {
                    if (model != null && model.msgList != null && model.msgList.isNotEmpty()) {
                        baseNoticeMsgModel = ObjectJsonMapper.parseJsonObject(
                            model.msgList.get(0).msgContent, ReservePushModel::class.java
                        )
                    }
                }

                baseNoticeMsgModel?.run {
                    item.noticeContent = this.showContent() ?: "";
                    item.timeStr = this.formatDate();
                }
            }
            mAdapter?.notifyDataSetChanged();
            binding.srf.postDelayed({ binding.srf.finishRefresh() }, 500)
        };
    }

    override fun initViews() {
        RecyclerViewUitl.setVertcal(binding.rw);

        mAdapter = object : QuickAdapter<NoticeItem>(mList) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_notice;
            }

            override fun convert(holder: VH?, data: NoticeItem?, position: Int) {
                val redHintTv: TextView? = holder?.getView(R.id.redHintTv);
                val litleRedHintTv: TextView? = holder?.getView(R.id.littleRedTv);
                val noticeIv: ImageView? = holder?.getView(R.id.noticeIv);
                data?.apply {
                    holder?.setText(R.id.noticeNameTv, data.titleName)
                    holder?.setText(R.id.dateTv, data.timeStr)
                    holder?.setText(R.id.noticeContentTv, data.noticeContent)
                    if ("0" == data.noticeType && data.noticeCount > 0) {
                        //表示公告有未读数
                        litleRedHintTv?.visibility = View.VISIBLE;
                        redHintTv?.visibility = View.GONE;
                    } else {
                        if (data.noticeCount <= 0) {
                            litleRedHintTv?.visibility = View.GONE;
                            redHintTv?.visibility = View.GONE;
                        } else {
                            litleRedHintTv?.visibility = View.GONE;
                            redHintTv?.visibility = View.VISIBLE;
                            if (data.noticeCount > 99) {
                                redHintTv?.text = "99+";
                            } else {
                                redHintTv?.text = data.noticeCount.toString()
                            }
                        }

                    }
                    noticeIv?.apply {
                        Glide.with(CustomApplicaiton.applicaiton).load(data.icon)
                            .dontAnimate()
                            .fitCenter().circleCrop().placeholder(CustomApplicaiton.appLogo)
                            .error(R.mipmap.default_head)
                            .into(this)
                    }
                    holder?.itemView?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            if (ClickUtils.isFastDoubleClick()) {
                                return
                            }
                            if ("0" == data.noticeType) {
                                startActivity(SystemNoticeActivity::class.java)
                            } else if ("1" == data.noticeType) {
                                //系统通知
                                val fragment  = NoticeMsgListFragment.newInstance();
                                fragment.msgList.clear()
                                fragment.mNoticeType = data.noticeType;
                                fragment.shopId= mUseModel?.shopId;
                                fragment.showNow(supportFragmentManager, "system_notice_list");
                            } else if ("4" == data.noticeType) {
                                var fragment =
                                    NoticeMsgListFragment.newInstance();
                                fragment.shopId = mUseModel?.shopId;
                                fragment.mNoticeType = data.noticeType;
                                fragment.msgList.clear()
                                fragment.showNow(supportFragmentManager, "msg_list");
                            } else if ("2" == data.noticeType) {
                                var fragment =
                                    NoticeMsgListFragment.newInstance();
                                fragment.msgList.clear()
                                fragment.mNoticeType = data.noticeType;
                                fragment.shopId = mUseModel?.shopId;
                                fragment.showNow(supportFragmentManager, "turnover_msg_list");
                            } else if ("3" == data.noticeType) {
                                var fragment =
                                    NoticeMsgListFragment.newInstance();
                                fragment.msgList.clear()
                                fragment.mNoticeType = data.noticeType;
                                fragment.shopId = mUseModel?.shopId;
                                fragment.showNow(supportFragmentManager, "stock_msg_list");
                            } else if ("6" == data.noticeType) {
                                var fragment =
                                    NoticeMsgListFragment.newInstance();
                                fragment.msgList.clear()
                                fragment.mNoticeType = data.noticeType;
                                fragment.shopId = mUseModel?.shopId;
                                fragment.showNow(supportFragmentManager, "supply_push_list");
                            } else if ("8" == data.noticeType) {
                                var fragment =
                                    NoticeMsgListFragment.newInstance();
                                fragment.msgList.clear()
                                fragment.mNoticeType = data.noticeType;
                                fragment.shopId = mUseModel?.shopId;
                                fragment.showNow(supportFragmentManager, "reservation_push_list");
                            }
                        }

                    })
                }

            }

        }
        binding.rw.adapter = mAdapter;

    }

    var mAdapter: QuickAdapter<NoticeItem>? = null

    suspend fun getUnReadPublishNotices(): Boolean {
        return suspendCancellableCoroutine {
            LoginCtrl.getInstance().userModel?.run {
                if (!TextUtils.isEmpty(shopId)) {
                    val params = FyMessageParams()
                    params.queryNotAllRead();
                    DataManager.getInstance().getMessageList(params, object : OnDataListener<Any> {
                        override fun callBack(status: HttpStatus<Any>?) {
                            var obj: List<*>? = null;
                            if (status!!.success) {
                                obj = status.obj as List<*>?;
                            }
                            if (obj != null && obj.isNotEmpty()) {
                                it.resume(true)
                            } else {
                                it.resume(false)
                            }
                        }
                    })
                } else {
                    //shop id为空表示不是该门店之下的 不需要在那里获取公告信息
                    it.resume(false)
                }
            } ?: run {
                it.resume(false)
            }
        }
    }

    //查询公告信息
    suspend fun getFirstPublishNotice(): FyMessageModel? {
        return suspendCancellableCoroutine {
            LoginCtrl.getInstance().userModel?.run {
                if (!TextUtils.isEmpty(shopId)) {
                    val params = FyMessageParams()
                    DataManager.getInstance().getMessageList(params, object : OnDataListener<Any> {
                        override fun callBack(status: HttpStatus<Any>?) {
                            var obj: MutableList<FyMessageModel>? = null
                            if (status!!.success) {
                                obj = status.obj as MutableList<FyMessageModel>?;
                            }
                            if (obj != null && obj.isNotEmpty()) {
                                it.resume(obj.get(0))
                            } else {
                                it.resume(null)
                            }
                        }
                    })
                } else {
                    //shop id为空表示不是该门店之下的 不需要在那里获取公告信息
                    it.resume(null)
                }
            } ?: run {
                it.resume(null)
            }
        }
    }

    suspend fun getShopMessages(): List<MsgNoticeModel> {
        return suspendCancellableCoroutine { co ->
            LoginCtrl.getInstance().userModel?.run {
                DataManager.getInstance().queryShopMsg {
                    if (it.isNotEmpty()) {
                        co.resume(it)
                    } else {
                        co.resume(ArrayList<MsgNoticeModel>())
                    }
                }
            } ?: run {
                co.resume(ArrayList<MsgNoticeModel>())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(message: BaseMessage?) {
        super.onEventMainThread(message)
        if (message?.what == 0x45) {
            binding.srf.postDelayed({
                loadData()
            }, 1000)
        }
    }
}
