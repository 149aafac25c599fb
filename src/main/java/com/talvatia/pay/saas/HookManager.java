/*
 * Filters this app's own outgoing notifications by wrapping the framework notification service in
 * a dynamic proxy. The original service object is read through the hidden getService method. The
 * proxy is then written into NotificationManager's sService field, so later notification calls in
 * this process pass through it. Only enqueueNotificationWithTag is inspected. The proxy decides
 * from the logged-in user's shop data and the notification text whether to forward the call or
 * drop it by returning null.
 */
package com.talvatia.pay.saas;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.translate.I18nUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookManager {

    private static final String TAG = "HookManager";

    public static void hookNotificationManager(final Context context) throws Exception {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Method getServiceMethod = NotificationManager.class.getDeclaredMethod("getService");
        getServiceMethod.setAccessible(true);
        // The real service is captured before the field is replaced, so forwarded calls still
        // reach the system rather than looping into the proxy.
        Object sOriginService = getServiceMethod.invoke(mNotificationManager);
        Object proxy = Proxy.newProxyInstance(context.getClass().getClassLoader(),
                new Class[]{Class.forName("android.app.INotificationManager")}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // 拦截通知，按门店和内容决定是否丢弃
                        if ("enqueueNotificationWithTag".equalsIgnoreCase(method.getName())) {
                            // "continue" moves on to the remaining arguments. If no later argument
                            // causes a drop, the call is forwarded at the end. Returning null
                            // drops the post entirely.
                            if (args != null && args.length > 0) {
                                for (Object object : args) {
                                    if (object instanceof Notification) {
                                        // When the text extra is missing or empty, the checks are
                                        // skipped and the notification is dropped by the return
                                        // below.
                                        String sms = ((Notification) object).extras.getString("android.text");
                                        if (!TextUtils.isEmpty(sms)) {
                                            UserModel userModel = LoginCtrl.getInstance().getUserModel();
                                            // With no logged-in user, or a single-shop user, the
                                            // notification is forwarded.
                                            if (userModel == null || userModel.isSingleShop()) {
                                                continue;
                                            }
                                            //合并门店
                                            if (!TextUtils.equals(userModel.getShopId(), userModel.getLoginShopId())) {//非登录门店，和拆分门店一致处理

                                                return null;
                                            }
                                            // The xin_de_ding_dan exemption applies only when the
                                            // user can select merchant-level roles and has a
                                            // non-empty shop id.
                                            boolean add_pos = userModel.canSelectMchntLevelRole() && !TextUtils.isEmpty(userModel.getShopId());
                                            if (sms.contains(I18nUtils.getString(R.string.linglinglingyuan))) {
                                                return null;
                                            }
                                            // Text lacking R.string.nin_you_yi_bi is forwarded.
                                            // Text containing it is dropped, unless it also
                                            // contains R.string.xin_de_ding_dan and add_pos is
                                            // true.
                                            if ((sms.contains(I18nUtils.getString(R.string.xin_de_ding_dan)) && add_pos)
                                                    || !sms.contains(I18nUtils.getString(R.string.nin_you_yi_bi))) {
                                                continue;
                                            }
                                        }
                                        return null;
                                    }
                                }
                            }
                        }
                        // Every other method, and every enqueue call not dropped above, goes
                        // unchanged to the captured service.
                        return method.invoke(sOriginService, args);
                    }
                });
        // sService is static, so the instance passed to set() is ignored and the replacement
        // applies to every NotificationManager in the process.
        Field sService = NotificationManager.class.getDeclaredField("sService");
        sService.setAccessible(true);
        sService.set(mNotificationManager, proxy);
    }
}
