/*
 * Keeps one shared instance of each of six config models in static fields, created when the class
 * is loaded, and hands them out through static getters. Every caller gets the same object, so a
 * setting changed in one place is seen everywhere in the process.
 */
package com.talvatia.pay.saas.config;

import com.talvatia.pay.saas.config.model.CashierDisConfig;
import com.talvatia.pay.saas.config.model.DeviceConfig;
import com.talvatia.pay.saas.config.model.LocalConfig;
import com.talvatia.pay.saas.config.model.SpShopInfoConfig;
import com.talvatia.pay.saas.config.model.TermInfoConfig;
import com.talvatia.pay.saas.config.model.TicketPrintConfig;

/**
 * 本地保存的数据
 */
public class SSAppConfig {
    private static SSAppConfig mSSAppConfig;

    /**
     * These exist before and without getInstance, and no code here reassigns them, so the static
     * getters never return null.
     */
    private static TicketPrintConfig ticketConfig = new TicketPrintConfig();
    private static DeviceConfig deviceConfig = new DeviceConfig();
    private static LocalConfig localConfig = new LocalConfig();
    private static CashierDisConfig cashierDisConfig = new CashierDisConfig();
    private static SpShopInfoConfig spShopInfoConfig = new SpShopInfoConfig();
    private static TermInfoConfig termInfoConfig = new TermInfoConfig();

    private SSAppConfig() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static SSAppConfig getInstance() {
        if (mSSAppConfig == null) {
            synchronized (SSAppConfig.class) {
                if (mSSAppConfig == null) {
                    mSSAppConfig = new SSAppConfig();
                }
            }
        }

        return mSSAppConfig;
    }

    /**
     * Empty body; calling it changes none of the config objects.
     */
    public void init() {
    }

    public static CashierDisConfig getCashierDisConfig() {
        return cashierDisConfig;
    }

    public static DeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    public static LocalConfig getLocalConfig() {
        return localConfig;
    }


    public static SpShopInfoConfig getSpShopInfoConfig() {
        return spShopInfoConfig;
    }

    public static TermInfoConfig getTermInfoConfig() {
        return termInfoConfig;
    }

    public static TicketPrintConfig getTicketConfig() {
        return ticketConfig;
    }

}
