/*
 * Loads the X5 web core through QbSdk and passes its progress on to the app. initX5 configures the
 * SDK, starts loading the core and registers a TbsListener. Each SDK callback first updates the
 * download and install fields, then notifies two optional listener slots: one gets the raw
 * callback, the other gets a status text built by getInstallShowMsg. The fields keep the latest
 * state, so a screen attached after loading began can still show progress through
 * getInstallShowMsg or the getters. No callback arrives until initX5 has been called on the single
 * instance.
 */
package com.talvatia.pay.saas.manager;

import android.content.Context;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.CustomApplicaiton;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

public class TbsX5Manager {

    private static final String TAG = TbsX5Manager.class.getSimpleName();
    //回调监听接口
    public interface X5InstallListener {
        /**
         * Each method receives the argument of the matching QbSdk callback unchanged, after this
         * class has updated its own fields.
         */
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);

        void onDownloadFinish(int i);

        void onInstallFinish(int i);

        void onDownloadProgress(int i);
    }

    /**
     * Only onDownloadFinish sets this, to true, whatever its argument; getInstallShowMsg uses it
     * to choose between the download text and the install text.
     */
    private boolean isX5DownloadSuc = false;//X5内核 下载是否 完成
    private int x5DownloadProgress = 0;//X5内核 下载进度
    /**
     * Holds the flag from onViewInitFinished, not anything from onInstallFinish; once it is true,
     * getInstallShowMsg stops showing progress numbers.
     */
    private boolean isX5InstallSuc = false;//x5内核-安装 是否完成
    private int x5InstallProgress = 0;//X5内核-安装进度
    /**
     * Read once from CustomApplicaiton.applicaiton in the constructor, so that field must be
     * assigned before getIntance is first called.
     */
    private Context mContext;
    private X5InstallListener mX5InstallListener;
    private volatile static TbsX5Manager mInstace = null;

    /**
     * The first argument is true only when called from onViewInitFinished, where it marks the
     * final result whether loading succeeded or failed; msg carries the outcome. Every earlier
     * event passes false together with the current progress text.
     */
    public interface X5InstallProgressListener {
        /**
         *
         * @param isLoadSuc true 表示内核加载结果
         * @param msg 展示的信息，
         */
        void installProgressMsg(boolean isLoadSuc, String msg);
    }

    private X5InstallProgressListener mX5InstallProgressListener;

    private TbsX5Manager() {
        mContext = CustomApplicaiton.applicaiton;
    }

    /**
     * Lazily creates the single instance; because the method is synchronized, concurrent first
     * calls still build only one.
     */
    public synchronized static TbsX5Manager getIntance() {
        if (null == mInstace) {
            mInstace = new TbsX5Manager();
        }
        return mInstace;
    }

    public void initX5() {
        // These settings, and the download-without-WiFi switch, are given to QbSdk before
        // initX5Environment, so they are in place when loading starts.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        //非WiFi下也允许下载
        QbSdk.setDownloadWithoutWifi(true);
        XLog.d(TAG + " 开始加载内核");
        QbSdk.initX5Environment(mContext, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                XLog.d(TAG + " onCoreInitFinished()");
                if (mX5InstallListener != null) {
                    mX5InstallListener.onCoreInitFinished();
                }
                if (mX5InstallProgressListener != null) {
                    // Passes false because the final view result has not arrived yet; the text
                    // reflects whatever progress the fields hold now.
                    mX5InstallProgressListener.installProgressMsg(false, getInstallShowMsg());
                }
            }

            @Override
            public void onViewInitFinished(boolean b) {
                // Stored before any listener runs, so a getInstallShowMsg call made from a
                // listener already sees the final state.
                isX5InstallSuc = b;
                if (b) {
                    XLog.d(TAG + " onViewInitFinished()-内核加载成功");
                } else {
                    XLog.d(TAG + " onViewInitFinished()-内核加载失败");
                }
                if (mX5InstallListener != null) {
                    mX5InstallListener.onViewInitFinished(b);
                }
                if (mX5InstallProgressListener != null) {
                    String msg;
                    if (b) {
                        msg = I18nUtils.getString(R.string.cha_jian_jia_zai_cheng_gong_dqing_zhong_qi_ying_yong_hou_zhong_shi);
                    } else {
                        msg = I18nUtils.getString(R.string.cha_jian_jia_zai_shi_bai_dqing_zhong_qi_ying_yong_hou_zhong_shi);
                    }
                    mX5InstallProgressListener.installProgressMsg(true, msg);
                }
            }
        });

        // Registered after initX5Environment. Download and install events update the fields first,
        // then notify both listeners in the same way.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                isX5DownloadSuc = true;
                XLog.d(TAG + " 下载完成 progress = " + i);
                if (mX5InstallListener != null) {
                    mX5InstallListener.onDownloadFinish(i);
                }
                if (mX5InstallProgressListener != null) {
                    mX5InstallProgressListener.installProgressMsg(false, getInstallShowMsg());
                }
            }

            @Override
            public void onInstallFinish(int i) {
                // The argument is stored as install progress. Example: with isX5DownloadSuc true,
                // isX5InstallSuc false and i = 60, the progress listener receives the install
                // string followed by 60.
                x5InstallProgress = i;
                XLog.d(TAG + " 正在安装内核 progress = " + i);
                if (mX5InstallListener != null) {
                    mX5InstallListener.onInstallFinish(i);
                }
                if (mX5InstallProgressListener != null) {
                    mX5InstallProgressListener.installProgressMsg(false, getInstallShowMsg());
                }
            }

            @Override
            public void onDownloadProgress(int i) {
                // Only the progress value is stored here; isX5DownloadSuc stays false until
                // onDownloadFinish, so the message keeps showing download progress.
                x5DownloadProgress = i;
                XLog.d(TAG + " 已经下载 progress = " + i);
                if (mX5InstallListener != null) {
                    mX5InstallListener.onDownloadProgress(i);
                }
                if (mX5InstallProgressListener != null) {
                    mX5InstallProgressListener.installProgressMsg(false, getInstallShowMsg());
                }
            }
        });
    }

    public void setX5InstallListener(X5InstallListener x5InstallListener) {
        XLog.d(TAG + " setX5InstallListener()-mX5InstallListener: " + x5InstallListener);
        // Replaces any earlier listener, since there is only one slot; passing null has the same
        // effect as removeX5InstallListener.
        mX5InstallListener = x5InstallListener;
    }

    public void removeX5InstallListener() {
        XLog.d(TAG + " removeX5InstallListener()");
        if (mX5InstallListener != null) {
            mX5InstallListener = null;
        }
    }

    public void setX5InstallProgressListener(X5InstallProgressListener x5InstallProgressListener) {
        XLog.d(TAG + " setX5InstallProgressListener()-mX5InstallProgressListener: " + x5InstallProgressListener);
        mX5InstallProgressListener = x5InstallProgressListener;
    }

    public void removeX5InstallProgressListener() {
        XLog.d(TAG + " removeX5InstallProgressListener()");
        if (null != mX5InstallProgressListener) {
            mX5InstallProgressListener = null;
        }
    }

    /**
     * Chooses the text by state. Once isX5InstallSuc is true it returns the
     * chu_li_zhong_dqing_shao_hou string. Before that, if the download is not finished, it appends
     * the download progress to the download string; for example, progress 40 gives that string
     * plus "40". After the download finishes, it appends the install progress to the install
     * string instead.
     */
    public String getInstallShowMsg() {
        String msg = I18nUtils.getString(R.string.chu_li_zhong_dqing_shao_hou);
        if (!isX5InstallSuc()) {
            if (!isX5DownloadSuc()) {
                // getIntance() returns this same object, because the private constructor is called
                // only from there.
                msg = I18nUtils.getString(R.string.yu_lan_cha_jian_xia_zai_zhong_djin_du_b) + getIntance().getX5DownloadProgress();
            } else {
                msg = I18nUtils.getString(R.string.yu_lan_cha_jian_an_zhuang_zhong_djin_du_b) + getIntance().getX5InstallProgress();
            }
        }
        return msg;
    }

    public int getX5DownloadProgress() {
        return x5DownloadProgress;
    }

    public X5InstallListener getX5InstallListener() {
        return mX5InstallListener;
    }

    public int getX5InstallProgress() {
        return x5InstallProgress;
    }

    public X5InstallProgressListener getX5InstallProgressListener() {
        return mX5InstallProgressListener;
    }

    public boolean isX5DownloadSuc() {
        return isX5DownloadSuc;
    }

    public boolean isX5InstallSuc() {
        return isX5InstallSuc;
    }

}
