/*
 * Polls a card-reading service on a POS device for an M1 card and hands each decoded card number
 * to callback. The service is bound by initService, which registers RFReceiver first; once
 * connected, readM1CardData calls readBlock, and the result comes back as a broadcast. RFReceiver
 * turns a successful result into a HANDLE_3 message, or a failure into a HANDLE_4 retry one second
 * later. handleMessage decodes the hex string, beeps, reports the number and queues the next read
 * two seconds later, so reading repeats for as long as the handler lives. canPosReadM1Card pauses
 * this loop without unbinding, and onDestroy ends it by clearing and nulling the handler.
 */
package com.talvatia.pay.saas.delegate

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.listener.MyDefaultLifecycleObserver
import com.talvatia.pay.device.utils.Log
import com.talvatia.pay.http.utils.BytesUtil
import com.talvatia.pay.saas.CustomApplicaiton
import com.talvatia.pay.saas.activity.BaseActivity
import com.talvatia.pay.saas.listener.NfcReadCallBack
import com.talvatia.pay.saas.utils.AppUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.http.utils.Convert
import com.talvatia.pay.saas.voice.VoiceSpeaker
import com.fuyousf.android.fuious.service.MOneSupportService

import java.nio.charset.Charset
import java.util.ArrayList

/**
 * POS设备读取M1卡的代理类
 */
class PosDeviceReadM1CardDelegate(activity: BaseActivity,  var callback: NfcReadCallBack) : MyDefaultLifecycleObserver, Handler.Callback {

    /**
     * HANDLE_3 carries a read result as a String in obj; HANDLE_4 asks handleMessage to start the
     * next read through readM1CardData.
     */
    val HANDLE_3 = 123321
    val HANDLE_4 = 321123
    private var m1Service: MOneSupportService? = null
    private var mActivity: BaseActivity? = null
    private var rfReceiver: RFReceiver? = null
    private var mHandler: Handler? = null


    /**
     * While false, readM1CardData skips the service and reschedules itself every second, so
     * reading resumes within about a second of being enabled.
     */
    private var canPosReadM1Card = true
    /**
     * Dropping the pending HANDLE_4 first leaves at most the one read queued here. Disabling also
     * discards a HANDLE_3 result not yet handled, so that card number never reaches the callback.
     */
    fun setCanPosReadM1Card(can: Boolean){
        canPosReadM1Card = can
        mHandler?.removeMessages(HANDLE_4)
        if(canPosReadM1Card){
            mHandler?.sendEmptyMessage(HANDLE_4)
        }else{
            mHandler?.removeMessages(HANDLE_3)
        }
    }

    /**
     * ServiceConnection
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The stored service is what readM1CardData checks and calls; starting a read right
            // away begins the loop.
            m1Service = MOneSupportService.Stub.asInterface(service)
            readM1CardData()
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }

    init {
        this.mActivity = activity
        // The handler runs on the main looper with this object as its callback, so handleMessage
        // and the delayed init below run on the main thread.
        mHandler = Handler(Looper.getMainLooper(),this)
        this.mActivity?.lifecycle?.addObserver(this)
        // The delayed init runs only if rfReceiver is still null, meaning initService has not yet
        // registered the receiver.
        mHandler?.postDelayed({
            if(rfReceiver==null){
                initM1Card()
            }
        },2000)
        XLog.i("PosDeviceReadM1CardDelegate  init  ")
    }


    override fun onResume(owner: LifecycleOwner) {
        XLog.i("PosDeviceReadM1CardDelegate  onResume  ")
        // With a bound service, resuming starts another read; otherwise it retries the install
        // check and binding.
        if(m1Service!=null){
            readM1CardData()
        }else{
            initM1Card()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        XLog.i("PosDeviceReadM1CardDelegate  onPause  ")
    }

    /**
     * Both packages must be installed; otherwise nothing is bound, no read ever starts, and
     * onResume repeats this check.
     */
    private fun initM1Card() {
        //检查收否安装了同框架服务
        if(AppUtils.isAppInstalled(mActivity, "com.talvatia.pay.fzgpos")
            &&AppUtils.isAppInstalled(mActivity, "com.peldarex.deviceservice")) {
            initService()
        }
    }

    private fun initService() {
        // The receiver is registered before binding so that it already exists when
        // onServiceConnected starts the first read and its result broadcast arrives.
        registerReceiver()
        val intent = Intent()
        intent.action = "com.talvatia.pay.fzgpos.service.M1InterfaceService"
        intent.`package` = "com.talvatia.pay.fzgpos"
        mActivity!!.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun registerReceiver() {
        // This guard keeps repeated initService calls from registering a second receiver.
        if(rfReceiver!=null) return
        val filter = IntentFilter()
        filter.addAction("com.talvatia.pay.fzgpos.service.M1InterfaceService")
        rfReceiver = RFReceiver()
        mActivity!!.registerReceiver(rfReceiver, filter)
    }


    /**
     * 读取M1卡数据
     */
    private fun readM1CardData() {
        if(canPosReadM1Card){
            if (m1Service != null) {
                //FFFFFFFFFFFF为默认密钥
                val key = BytesUtil.hexString2Bytes("FFFFFFFFFFFF")
                try {
                    // The block data is not returned here; it arrives later as a broadcast handled
                    // by RFReceiver.
                    m1Service?.readBlock(8, 1, key)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }else{
            Log.d("kxyu_e","activity:${mActivity!!.javaClass.simpleName}   readM1CardData  延时 ")
            mHandler?.removeMessages(HANDLE_4)
            // While reading is disabled, this reposts HANDLE_4 each second, so the loop keeps
            // checking the flag.
            mHandler?.sendEmptyMessageDelayed(HANDLE_4,1000)
        }

    }


    /**
     * 读取到M1卡的广播接收器
     */
    inner class RFReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // After onDestroy has nulled the handler, late broadcasts are ignored.
            if(mHandler==null) return
            val status: String? = intent.getStringExtra("status")
            val cardId: String? = intent.getStringExtra("result")
            // Only a status of exactly "00" counts as success; a missing or other status schedules
            // a retry instead.
            if ("00" == status) {
                //读卡返回成功
                var message = mHandler!!.obtainMessage()
                message.what = HANDLE_3
                message.obj = cardId
                mHandler!!.sendMessage(message)
            } else {
                //读取失败，延时下再读取，不然太费cpu
                mHandler?.sendEmptyMessageDelayed(HANDLE_4,1000)
            }
        }
    }

    // 截取十六进制字符串中第一个"00"字节之前的部分
    private fun getStringData(hexVal:String):String{
        // The string is cut before the first "00" found on a two-character boundary. For example,
        // "313233003435" becomes "313233". In "3003", the pairs are "30" and "03", so nothing is
        // cut, and a string with no "00" pair comes back whole.
        if (TextUtils.isEmpty(hexVal)) {
            return ""
        } else {
            var returnStr: String = hexVal
            val byteval = hexVal.length / 2
            for (j in 0 until byteval) {
                var blockstr: String
                if(j==byteval-1){
                    blockstr = returnStr.substring(j * 2)
                }else{
                    blockstr = returnStr.substring(j * 2, (j * 2) + 2)
                }

                if ("00" == blockstr) {
                    returnStr = returnStr.substring(0, j * 2)
                    break
                }

            }
            return returnStr
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        if(msg?.what == HANDLE_3){
            // Removing a pending retry leaves the read queued below as the only one outstanding.
            mHandler?.removeMessages(HANDLE_4)
            var nfcCard = msg.obj as String
            var nfcCardNo=""
            if(!TextUtils.isEmpty(nfcCard)){
                try {
                    // Trailing padding is cut before the hex is turned into bytes and decoded as
                    // UTF-8; any failure is caught and leaves nfcCardNo empty.
                    nfcCard = getStringData(nfcCard)
                    val cardData: ByteArray? = Convert.hexStringToByte(nfcCard)
                    nfcCardNo = String(cardData!!, Charset.forName("UTF-8"))
                    // 短时间内重复读卡不响铃
                    if (!ClickUtils.isFastDoubleClick(500)) {
                        //响一下
                        if(!TextUtils.isEmpty(nfcCardNo)){
                            val voiceNames = ArrayList<String>()
                            voiceNames.add("didi")
                            VoiceSpeaker.getInstance().speak("trans", voiceNames)
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            // An empty or undecodable result is skipped without calling the callback, but polling
            // still continues.
            if(!TextUtils.isEmpty(nfcCardNo)){
                callback.readNFCCardNo(nfcCardNo)
            }
            // The next read is queued two seconds after every result, whether or not a number was
            // decoded.
            mHandler?.sendEmptyMessageDelayed(HANDLE_4,2000)
        }else if(msg?.what == HANDLE_4){
            readM1CardData()
        }
        return true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        XLog.i("PosDeviceReadM1CardDelegate  onDestroy  ")
        super.onDestroy(owner)
        // Clearing the messages stops queued reads, and nulling the handler makes RFReceiver drop
        // any later broadcast.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        // The receiver is unregistered and the service unbound only when
        // CustomApplicaiton.isPosDevice is set; exceptions from either call are printed and
        // ignored.
        if(CustomApplicaiton.isPosDevice){
            try {
                if(rfReceiver!=null){
                    mActivity!!.unregisterReceiver(rfReceiver)
                }
                mActivity!!.unbindService(serviceConnection)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }

    }
}
