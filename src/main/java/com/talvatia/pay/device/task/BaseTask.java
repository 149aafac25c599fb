/*
 * Queues work items and hands them to an executor, reporting each outcome to a listener on the UI
 * thread. execute appends to beanList and calls startTask. startTask removes the head only when
 * canDoTask(true) allows it, submits doTask for that item, and calls startTask again after the
 * run, so the queue drains item by item. Subclasses supply canDoTask and doTask and fill actions,
 * which isCanTask scans for a usable action.
 */
package com.talvatia.pay.device.task;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.action.BaseAction;
import com.talvatia.pay.device.listener.OnPrintListener;
import com.talvatia.pay.translate.I18nUtils;

import java.util.Collection;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseTask<Bean, Action extends BaseAction> {
    Vector<Bean> beanList = new Vector<>();
    protected List<Action> actions = new Vector(3);
    protected ExecutorService threadExecutor;
    private OnPrintListener onPrintListener;

    public BaseTask() {
        threadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * With num of zero or less no executor is created and threadExecutor stays null.
     */
    public BaseTask(int num) {
        if (num > 0) {
            threadExecutor = Executors.newFixedThreadPool(num);
        }

    }

    public synchronized void execute(Bean bean) {
        beanList.add(bean);
        startTask();
    }

    public synchronized void execute(Collection<Bean> beans) {
        beanList.addAll(beans);
        startTask();
    }

    public boolean canDoTask() {
        return canDoTask(false);
    }

    //判断能否执行
    public abstract boolean canDoTask(boolean b);

    protected synchronized void startTask() {
        // Both the empty check and a refusal from canDoTask leave the item queued; passing true
        // lets the subclass report why it refused.
        if (beanList.isEmpty()) return;
        if (!canDoTask(true)) return;
        Bean taskBean1 = null;
        try {
            taskBean1 = beanList.get(0);
            beanList.remove(0);
        } catch (Exception e) {
            XLog.i(" startTask  4444 ： Exception  " + e.getMessage());
        }
        Bean finalTaskBean = taskBean1;
        if (finalTaskBean == null) {
            XLog.i(" startTask  3333 ");
            return;
        }
        XLog.i(" threadExecutor  ： ");
        threadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    doTask(finalTaskBean);
                    XLog.i(" threadExecutor  ：成功  ");
                    // Success is reported as code 0; a DeviceException reports its own error code
                    // and message.
                    notifyMsg(0, I18nUtils.getString(R.string.success));
                } catch (DeviceException e) {
                    e.printStackTrace();
                    XLog.i(" startTask DeviceException  " + e.getMessage());
                    notifyMsg(e.getErrorCode(), e.getMessage());
                }
                // Chains to the next queued item after each run, whether doTask succeeded or threw
                // a DeviceException.
                startTask();
            }
        });
    }


    /**
     * Posts the callback through SSDeviceManager.runUI; with no listener set, results are dropped.
     */
    protected void notifyMsg(final int code, final String message) {
        if (onPrintListener != null) {
            SSDeviceManager.getInstance().runUI(new Runnable() {
                @Override
                public void run() {
                    onPrintListener.onPrintResult(code, message);
                }
            });
        }
    }

    protected abstract void doTask(Bean taskBean) throws DeviceException;

    /**
     * Removes only items still queued; an item already handed to the executor still runs.
     */
    public void clearTasks() {
        beanList.clear();
    }

    public boolean isCanTask() {
        // Returns true as soon as one non-null action reports that it can work.
        if (!actions.isEmpty()) {
            for (Action action : actions) {
                if (action != null && action.isCanTask()) return true;
            }
        }
        return false;
    }

    public List<Action> getActions() {
        return actions;
    }

    public void setOnPrintListener(OnPrintListener onPrintListener) {
        this.onPrintListener = onPrintListener;
    }
}
