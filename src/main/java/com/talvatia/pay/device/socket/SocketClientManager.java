package com.talvatia.pay.device.socket;

import android.text.TextUtils;

import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.bean.STByteBean;
import com.talvatia.pay.translate.I18nUtils;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.WriteFuture;

import java.util.HashMap;
import java.util.Map;

/**
 * One MinaTcpClient per network printer (host and port), kept open between tickets.
 */
public class SocketClientManager {

    private static final SocketClientManager INSTANCE = new SocketClientManager();

    private final Map<String, MinaTcpClient> clients = new HashMap<>();

    public static SocketClientManager getInstance() {
        return INSTANCE;
    }

    private static String key(String host, int port) {
        return host + ":" + port;
    }

    /** The client of host:port, made when there is none; null when host is empty. */
    public synchronized MinaTcpClient addClient(String host, int port) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        MinaTcpClient client = clients.get(key(host, port));
        if (client == null) {
            client = new MinaTcpClient(host, port);
            clients.put(key(host, port), client);
        }
        return client;
    }

    /** Closes the connection to host:port; the client stays for the next ticket. */
    public synchronized void close(String host, int port) {
        MinaTcpClient client = clients.get(key(host, port));
        if (client != null) {
            client.close();
        }
    }

    /** Closes the connection to host:port and forgets the client. */
    public synchronized void removeClient(String host, int port) {
        MinaTcpClient client = clients.remove(key(host, port));
        if (client != null) {
            client.close();
        }
    }

    /** Writes the bytes to host:port, connecting first when needed, waiting up to timeout ms. */
    public void writeToClient(String host, int port, STByteBean bean, long timeout) throws DeviceException {
        MinaTcpClient client = addClient(host, port);
        if (client == null) {
            throw new DeviceException(4, I18nUtils.getString(R.string.wang_luo_da_yin_ji_pei_zhi_you_yi_chang));
        }
        synchronized (client) {
            if (!client.isConnected()) {
                client.close();
                client.reconnect();
            }
            if (!client.isConnected()) {
                throw new DeviceException(4, I18nUtils.getString(R.string.xiao_piao_da_yin_ji_wei_lian_jie));
            }
            WriteFuture future = client.getSession().write(IoBuffer.wrap(bean.getT()));
            if (!future.awaitUninterruptibly(timeout) || future.getException() != null) {
                throw new DeviceException(4, I18nUtils.getString(R.string.da_yin_ji_xie_ru_shu_ju_yi_chang_le));
            }
        }
    }
}
