package com.talvatia.pay.saas.manager;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.EventBusHelp;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.message.ModelMessage;
import com.talvatia.pay.saas.model.DeskAreaModel;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.DeskReserveModel;
import com.talvatia.pay.saas.model.DeskStateModel;
import com.talvatia.pay.saas.model.NotifyDeskModel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The desks' (tables') live states beside what the database keeps: amounts due, reservations,
 * customer calls, and the desk the cashier works on.
 */
public class DeskStateManager {

    private static final String TAG = "DeskStateManager";
    /** What the desk lists listen to when one desk changed. */
    private static final int MSG_DESK_CHANGE = 23;

    private static volatile DeskStateManager instance;

    private final Map<String, DeskStateModel> stateMap = new ConcurrentHashMap<>();
    private final Map<String, NotifyDeskModel> notifyMap = new ConcurrentHashMap<>();
    private DeskInfoModel listenerDeskInfo;

    public static DeskStateManager getInstance() {
        if (instance == null) {
            synchronized (DeskStateManager.class) {
                if (instance == null) {
                    instance = new DeskStateManager();
                }
            }
        }
        return instance;
    }

    /** The desk's state, made on first use; never null. */
    public DeskStateModel getDeskStateModel(String termId) {
        String key = termId == null ? "" : termId;
        DeskStateModel model = stateMap.get(key);
        if (model == null) {
            model = new DeskStateModel(key);
            DeskStateModel prev = stateMap.putIfAbsent(key, model);
            if (prev != null) {
                model = prev;
            }
        }
        return model;
    }

    /** Customer calls by desk id. */
    public Map<String, NotifyDeskModel> getNotifyMap() {
        return notifyMap;
    }

    /** A customer called from a desk: kept until shown, and the desk lists redraw it. */
    public void applyDeskNotify(NotifyDeskModel model) {
        notifyMap.put(model.getTableTalvatiaId(), model);
        DeskInfoModel desk = getDeskInfoModel(model.getTableTalvatiaId());
        if (desk != null) {
            EventBusHelp.post(new ModelMessage<>(MSG_DESK_CHANGE, desk));
        }
    }

    /** Today's reservations (the server's list), each onto the desks it reserves. */
    public void loadReserveList(List<DeskReserveModel> list) {
        Map<String, List<DeskReserveModel>> byDesk = new java.util.HashMap<>();
        for (DeskReserveModel reserve : list) {
            List<String> ids = new java.util.ArrayList<>();
            if (reserve.getReserveTables() != null) {
                for (DeskReserveModel.DeskReserveTableModel table : reserve.getReserveTables()) {
                    ids.add(table.getTableId());
                }
            }
            if (ids.isEmpty()) {
                ids.add(reserve.getTableId());
            }
            for (String id : ids) {
                byDesk.computeIfAbsent(id, k -> new java.util.ArrayList<>()).add(reserve);
            }
        }
        for (DeskStateModel state : stateMap.values()) {
            state.loadReserveList(byDesk.get(state.tableId));
        }
        for (Map.Entry<String, List<DeskReserveModel>> e : byDesk.entrySet()) {
            getDeskStateModel(e.getKey()).loadReserveList(e.getValue());
        }
    }

    public List<DeskReserveModel> getReserveTableList(String termId) {
        return getDeskStateModel(termId).getReserveList();
    }

    public DeskInfoModel getDeskInfoModel(String termId) {
        return SqliteProductManager.getInstance().findDeskInfo(termId);
    }

    /** The area the desk stands in, or null. */
    public DeskAreaModel getAreaModel(String termId) {
        DeskInfoModel desk = getDeskInfoModel(termId);
        if (desk == null) {
            return null;
        }
        return SqliteProductManager.getInstance().findDeskArea(desk.getAreaId());
    }

    /** The desk area's minimum spend when it is an amount ("00"); 0 otherwise. */
    public long getMinPayAmt(String termId) {
        DeskAreaModel area = getAreaModel(termId);
        if (area == null || !"00".equals(area.getMinCostType())) {
            return 0;
        }
        return area.getMinCostAmt();
    }

    /** An eating desk whose order is all paid. */
    public boolean isPayDone(DeskInfoModel deskInfoModel) {
        DeskStateModel state = stateMap.get(deskInfoModel.getTermId());
        return state != null && !state.firstLoad && state.totalPayAmt > 0 && state.waitPayAmt <= 0;
    }

    /** Counts the desks of each area. */
    public void refreshDeskTypeList(List<DeskAreaModel> areaList) {
        List<DeskInfoModel> desks = SqliteProductManager.getInstance().findDeskInfoList();
        for (DeskAreaModel area : areaList) {
            long count = 0;
            if (desks != null) {
                for (DeskInfoModel desk : desks) {
                    if (desk.getAreaId() == area.getAreaId()) {
                        count++;
                    }
                }
            }
            area.setDeskCount(count);
        }
    }

    /** Loads every desk's state from the server again. */
    public void refreshAllDesk(boolean showDialog) {
        for (DeskStateModel state : stateMap.values()) {
            state.firstLoad = true;
        }
        DataManager.getInstance().saasDeskState(httpStatus -> {
            if (!httpStatus.success) {
                XLog.w(TAG + " refreshAllDesk " + httpStatus.msg);
            }
        });
    }

    /** The desk the cashier now works on (null when none). */
    public void setListenerDeskInfo(DeskInfoModel deskInfoModel) {
        this.listenerDeskInfo = deskInfoModel;
    }

    /** An order of a desk changed: the desk's amounts follow it. */
    public void updateOrderModel(OrderModel orderModel) {
        if (orderModel == null) {
            return;
        }
        DeskStateModel state = getDeskStateModel(orderModel.getTableTalvatiaId());
        state.firstLoad = false;
        state.totalPayAmt = orderModel.getOrderAmt();
        state.waitPayAmt = orderModel.getWaitPayAmt();
        state.hasNotConfirm = orderModel.getNoConfirmDetailList() != null && !orderModel.getNoConfirmDetailList().isEmpty();
        DeskInfoModel desk = getDeskInfoModel(orderModel.getTableTalvatiaId());
        if (desk != null) {
            EventBusHelp.post(new ModelMessage<>(MSG_DESK_CHANGE, desk));
        }
    }

    /** Login or logout: nothing of the last shop's desks stays. */
    public void exit() {
        stateMap.clear();
        notifyMap.clear();
        listenerDeskInfo = null;
    }
}
