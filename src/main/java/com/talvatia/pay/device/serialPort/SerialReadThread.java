/*
 * Polls a serial input stream on its own thread and hands each chunk read to a callback, as a new
 * array sized to the bytes read. The loop ends when the thread is interrupted, or after close()
 * once the closed stream throws.
 */
package com.talvatia.pay.device.serialPort;

import android.os.SystemClock;
import android.util.Log;

import com.elvishew.xlog.XLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class SerialReadThread extends Thread {

    private static final String TAG = "SerialReadThread";
    private BufferedInputStream mInputStream;

    private ReadThreadCallBack callBack ;

    /**
     * volatile so that the flag, written by close() on another thread, is seen by the read loop.
     */
    private volatile boolean closed;


    public SerialReadThread(InputStream inputStream) {
        mInputStream = new BufferedInputStream(inputStream);
    }
    @Override
    public void run() {
        byte[] buffer   =new byte[1024];
        while (true) {
            try {
            	// With nothing buffered, the thread sleeps 500 ms instead of blocking in read;
            	// SystemClock.sleep keeps a pending interrupt, so the check below still sees it.
            	if (mInputStream.available() > 0) {

					int size = mInputStream.read(buffer);
					if (size > 0) {
						onDataReceive(buffer, size);
					}
				} else {
					SystemClock.sleep(500);
				}

            } catch (IOException e) {
				e.printStackTrace();
				// closed: ends here, by its own flag, as XLog's file printer takes the interrupt flag
				if (closed || Thread.currentThread().isInterrupted()) break;
				XLog.i(" SerialReadThread 读取数据失败 "  + e.getMessage() );
            }
			if (Thread.currentThread().isInterrupted()) {
                break;
            }
        }

    }



    private void onDataReceive(byte[] buffer, int size) {
        // Copies only size bytes, so the callback never gets leftover bytes from the 1024-byte
        // buffer, which the next read overwrites.
        ByteBuffer allocate = ByteBuffer.allocate(size);
        allocate.put(buffer,0,size);
        if (callBack!=null)callBack.callBack(allocate.array());
    }


    //中断线程
    public void close() {
        closed = true;
        try {
            mInputStream.close();
        } catch (IOException e) {
            Log.i(TAG, "异常", e);
        } finally {
            // Closing the stream makes the next available() throw. The closed flag, set before
            // it, then ends the loop.
            super.interrupt();
        }
    }

    public void setCallBack(ReadThreadCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ReadThreadCallBack {
        void callBack(byte[] bytesToHex);
    }
}
