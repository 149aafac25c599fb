package com.talvatia.pay.saas.permission;

import android.view.View;

import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.constants.VerifyAction;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.FuncMenuManager;
import com.talvatia.pay.saas.model.UserModel;

/**
 * The logged-in operator's permissions: function menu ids (numbers) are the operator's function
 * menus, permission codes (text) the user's permission list.
 */
public class AppPermissionHelps {

    /**
     * @param id a function menu id (Long) or a permission code (String)
     */
    public static boolean actionCheckPermission(Object id) {
        if (id instanceof Number) {
            return FuncMenuManager.INSTANCE.getCasiherPermissions().containsKey(((Number) id).longValue());
        }
        UserModel userModel = LoginCtrl.getInstance().getUserModel();
        return id != null && userModel != null && userModel.getPermissionMenuList().contains(String.valueOf(id));
    }

    /**
     * Shows the view only when the operator holds the permission.
     */
    public static void viewCheckPermission(View view, Object id) {
        if (view != null) {
            view.setVisibility(actionCheckPermission(id) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @return whether the shop has the action switched on (it is in the shop's verify menus)
     */
    public static boolean hasVerityAction(VerifyAction action) {
        return ActivityManager.getInstance().getVerifyAction(action) != null;
    }
}
