/*
 * Wraps a MINA NIO TCP connector for one host and port. reconnect builds the connector when
 * needed, blocks until the connect attempt finishes and keeps the session, which callers reach
 * through getSession to read and write. The class is also the connector's event handler: it
 * configures each opened session and reports open and close to an optional listener. close
 * disposes the connector, so the next reconnect starts from scratch.
 */
package com.talvatia.pay.device.socket;

import android.util.Log;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.R;
import com.talvatia.pay.translate.I18nUtils;

import java.net.InetSocketAddress;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class MinaTcpClient extends IoHandlerAdapter {
    private static final String TAG = "MinaTcpClient";

    // 连接超时时间(毫秒)
    public int timeout = 30*1000;
    private IoConnector connector;
    private IoSession session;
    private String host;
    private int port;

    public MinaTcpClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Blocks the caller, ignoring interrupts, until the attempt completes or the timeout passes.
     * On failure the connector is disposed and cleared so that the next call creates a new one;
     * exceptions from the wait are logged, not thrown.
     */
    public void reconnect() {
        /* 连接服务器 */
        if (connector == null) {
            connector = new NioSocketConnector();// 创建连接
            connector.setHandler(this);// 设置事件处理器
            // timeout is read only here, so a change to it applies to the next newly created
            // connector, not to an existing one.
            connector.setConnectTimeoutMillis(timeout);// 连接超时
            // the printer's answers to the state queries are read by session.read() (TicketDataWork)
            connector.getSessionConfig().setUseReadOperation(true);
        }
        ConnectFuture cf = connector.connect(new InetSocketAddress(host, port));
        try {
            cf.awaitUninterruptibly();
            session = cf.getSession();
            Log.d(TAG, host + " 连接成功");
        } catch (Exception e) {
            e.printStackTrace();
            XLog.i(" MQTT Exception :  " + e.getMessage() + " host : " + host);
        } finally {
            // 连接失败时释放连接器
            if (cf.isDone() && !cf.isConnected()) {
                connector.dispose();
                connector = null;
                Exception exception = new Exception(I18nUtils.getString(R.string.wang_luo_da_yin_ji_lian_jie_chao_shi));
            }
        }
    }


    /**
     * 是否已连接
     **/
    public boolean isConnected() {
        // False before the first connect and again once MINA reports the session closed, even
        // though sessionClosed leaves the field set.
        return session != null && session.isConnected();
    }


    /**
     * 关闭连接
     **/
    public void close() {
        // The connector is disposed only when a session also exists; both fields are cleared
        // either way.
        if (null != session && null != connector) {
            try {
                connector.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        connector = null;
        session = null;
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
        super.sessionOpened(session);
        Log.d(TAG, host + " 连接成功回调");
        // 客户端打开与服务端的连接
        SocketSessionConfig cfg = (SocketSessionConfig) session.getConfig();
        cfg.setKeepAlive(true);//保持连接
        // 解决关闭连接时，time-waite状态引起的端口消耗
        cfg.setSoLinger(0);
        // The listener fires only after keep-alive and linger are set, so it sees a configured
        // session.
        if (onSocketListener != null) onSocketListener.onConnectListener(true);
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        super.sessionClosed(session);
        // 客户端关闭与服务端的连接
        try {
            session.closeNow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, host + " 已经断开连接");

        if (onSocketListener != null) onSocketListener.onConnectListener(false);
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        // Received messages are only logged; callers read replies themselves through the session.
        super.messageReceived(session, message);
        // 客户端收到服务端的返回的信息
        Log.d(TAG, host + " read:" + message);
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception {
        super.messageSent(session, message);
        Log.d(TAG, host + " send:" + message);
    }

    public IoSession getSession() {
        return session;
    }

    public interface OnSocketListener {
        void onConnectListener(boolean isConnect);
    }

    private OnSocketListener onSocketListener;

    public void setOnSocketListener(OnSocketListener onSocketListener) {
        this.onSocketListener = onSocketListener;
    }
}
