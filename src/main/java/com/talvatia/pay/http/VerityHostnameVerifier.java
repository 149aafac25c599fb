package com.talvatia.pay.http;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 主机名校验: 证书校验通过的按默认规则; 另外放行局域网支付终端等手动加入的主机
 */
public class VerityHostnameVerifier implements HostnameVerifier {

    private static final Set<String> HOSTS = new CopyOnWriteArraySet<>();

    public static void addHost(String host) {
        if (host != null && !host.isEmpty()) {
            HOSTS.add(host);
        }
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HOSTS.contains(hostname) || HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
