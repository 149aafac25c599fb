package com.talvatia.pay.saas.manager;

import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.listener.Callback;

/**
 * Keeps the local product library in step with the shop's: one download at a time (isSync while
 * it runs), replacing the local types and products.
 */
public class ProductSyncManager {

    private static final ProductSyncManager INSTANCE = new ProductSyncManager();

    private volatile boolean sync;

    public static ProductSyncManager getInstance() {
        return INSTANCE;
    }

    public boolean isSync() {
        return sync;
    }

    /** Downloads the shop's products now, unless a download is running. */
    public synchronized void nowUpdateProduct() {
        nowUpdateProduct(null);
    }

    /** As {@link #nowUpdateProduct()}, then reports the result to callback, when given. */
    public synchronized void nowUpdateProduct(Callback<String> callback) {
        if (sync) {
            return;
        }
        sync = true;
        DataManager.getInstance().syncProducts((success, msg, data) -> {
            sync = false;
            if (callback != null) {
                callback.onCallback(success, msg, data);
            }
        });
    }

    /** Forgets the local products (logout, remote wipe). */
    public void clearData() {
        sync = false;
        SqliteProductManager.getInstance().clearProductAll();
    }
}
