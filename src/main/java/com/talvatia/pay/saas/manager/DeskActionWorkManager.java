package com.talvatia.pay.saas.manager;

import android.text.TextUtils;

import com.talvatia.pay.saas.cart.CartHelps;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.DBOrderModel;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.pay.saas.model.CashierInfoModel;
import com.talvatia.pay.saas.model.DeskAreaModel;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.MechanicModel;

import java.util.List;

/**
 * The desk (table) the cashier works on: its area, the mechanic picked for the order, and the
 * cart lines kept for the desk while the cashier is away from it.
 */
public class DeskActionWorkManager {

    private static volatile DeskActionWorkManager instance;

    private DeskInfoModel deskInfoModel;
    private MechanicModel mechanicModel;

    public static DeskActionWorkManager getInstance() {
        if (instance == null) {
            synchronized (DeskActionWorkManager.class) {
                if (instance == null) {
                    instance = new DeskActionWorkManager();
                }
            }
        }
        return instance;
    }

    public void setDeskInfoModel(DeskInfoModel deskInfoModel) {
        this.deskInfoModel = deskInfoModel;
    }

    /** The area of the desk worked on, or null. */
    public DeskAreaModel getDeskAreaModel() {
        if (deskInfoModel == null) {
            return null;
        }
        return SqliteProductManager.getInstance().findDeskArea(deskInfoModel.getAreaId());
    }

    public MechanicModel getMechanicModel() {
        return mechanicModel;
    }

    public void setMechanicModel(MechanicModel mechanicModel) {
        this.mechanicModel = mechanicModel;
    }

    /** An order is done: the mechanic picked for it goes. */
    public void resetCashier() {
        mechanicModel = null;
    }

    /** The cashier leaves the desk. */
    public void exitDesk() {
        deskInfoModel = null;
        mechanicModel = null;
    }

    /** The name of a cashier by id; the id itself when the shop's cashiers don't hold it. */
    public String getDishCashierName(String cashierId) {
        if (TextUtils.isEmpty(cashierId)) {
            return "";
        }
        CashierInfoModel cashier = DataManager.getInstance().getCashierInfoById(cashierId);
        if (cashier != null && !TextUtils.isEmpty(cashier.getCashierName())) {
            return cashier.getCashierName();
        }
        return cashierId;
    }

    /** Keeps the cart's new lines for the desk (one held cart a desk). */
    public void saveCartProductList(DeskInfoModel desk) {
        if (desk == null) {
            return;
        }
        clearCartProductList(desk);
        if (ShopCartManager.getInstance().getNewProductList().isEmpty()) {
            return;
        }
        DBOrderModel model = CartHelps.cartListToDBModel(new DBOrderModel(), true);
        model.setType(1);
        model.setTableTermId(desk.getTermId());
        model.setLightTableId(desk.getTermId());
        model.setLightTableName(desk.getTableNm());
        if (mechanicModel != null) {
            model.setMechanicId(mechanicModel.getMechanicId());
        }
        SqliteProductManager.getInstance().saveOrUpdatePendingOrder(model);
    }

    /** Puts the lines kept for the desk back into the cart, and forgets them. */
    public void loadCartProductList(DeskInfoModel desk) {
        if (desk == null) {
            return;
        }
        List<DBOrderModel> held = SqliteProductManager.getInstance().getPendingOrderModelList(desk.getTermId());
        if (held == null || held.isEmpty()) {
            return;
        }
        for (DBOrderModel model : held) {
            for (CartProductModel line : CartHelps.getPeedingOrder(model, true)) {
                ShopCartManager.getInstance().addProduct(line);
            }
        }
        clearCartProductList(desk);
    }

    public void clearCartProductList(DeskInfoModel desk) {
        if (desk == null) {
            return;
        }
        SqliteProductManager.getInstance().removePendingOrder(desk.getTermId());
    }
}
