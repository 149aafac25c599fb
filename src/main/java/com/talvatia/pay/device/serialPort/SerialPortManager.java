/*
 * Opens one serial device at a time, writes bytes to it and passes each chunk read back to a
 * caller's callback through a SerialReadThread. One shared instance holds the port, its output
 * stream and the read thread. openSerialPort replaces whatever was open. closeSerialPort stops the
 * thread before it closes the stream and the port. The device list comes from the tty driver
 * table, which is read once and then cached.
 */
package com.talvatia.pay.device.serialPort;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elvishew.xlog.XLog;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SerialPortManager {


    private final String TAG = "SerialPortManager";
    private SerialReadThread readThread;
    private static SerialPortManager instance;
    private SerialPort serialPort;
    private OutputStream outputStream;

    private SerialPortManager() {
    }

    public static SerialPortManager getInstance() {
        if (instance == null) {
            instance = new SerialPortManager();
        }
        return instance;
    }

    private final int BAUD_RATE = 9600; // 波特率
    private Vector<Driver> mDrivers = null;
    public boolean isConnected = false;//串口打开是否成功；

    /**
     * Closes any port already open, then opens path at baudRate and starts a read thread that
     * feeds callBack. Returns whether the open succeeded; an IOException is only logged and gives
     * false.
     */
    public boolean openSerialPort(String path, int baudRate, SerialReadThread.ReadThreadCallBack callBack) {
        if (null != serialPort) {
            closeSerialPort();
        }
        try {
            serialPort = new SerialPort(new File(path), baudRate, 0);
            readThread = new SerialReadThread(serialPort.getInputStream());
            readThread.setCallBack(callBack);
            outputStream = serialPort.getOutputStream();
            isConnected = true;
            readThread.start();
        } catch (IOException e) {
            isConnected = false;
            e.printStackTrace();
        } finally {
            XLog.i(" Rj11 串口电子秤链接 ：" + isConnected + "   串口地址：" + path);
            // Because the return sits in finally, the logged value is also the result, and any
            // other exception raised in the try is dropped instead of thrown.
            return isConnected;
        }
    }

    /**
     * The read thread is closed first, which closes its input stream and ends its loop, and only
     * then the output stream and the port. Each step is skipped when its object is already null,
     * so a call with nothing open only logs and clears isConnected.
     */
    public void closeSerialPort() {
        if (null != readThread) {
            readThread.close();
            readThread = null;
        }

        if (null != outputStream) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }

        if (null != serialPort) {
            serialPort.close();
            serialPort = null;
        }
        XLog.i(" Rj11 串口电子秤链接  断开 ");
        isConnected = false;
    }

    public void sendDataToSerialPort(byte[] data) {
        try {
            // An empty array or a closed port makes this a no-op; a write failure is logged, not
            // passed to the caller.
            if (data.length > 0 && outputStream != null) {
                outputStream.write(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            XLog.i(" 大华电子秤 sendDataToSerialPort IOException ：" + e.getMessage());
        }
    }


    //中断线程
    public void interruptThread() {
        if (null != readThread) {
            // Runs on the main looper one second later, and checks readThread again there because
            // closeSerialPort may have cleared it in the meantime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (readThread != null) {
                        readThread.interrupt();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Yields an empty list when /proc/tty/drivers (or the table the setting serial.drivers names) cannot be read.
     */
    public List<String> getAllDevicesPath() {
        List<String> list = new ArrayList<String>();
        try {
            Iterator<Driver> itdriv;
            itdriv = getDrivers().iterator();
            while (itdriv.hasNext()) {
                Driver driver = itdriv.next();
                for (File file : driver.getDevices()) {
                    String device = file.getAbsolutePath();
                    list.add(device);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    Vector<Driver> getDrivers()
            throws IOException {
        if (mDrivers == null) {
            mDrivers = new Vector<Driver>();
            // mDrivers is set before the table is opened, so a failed or partial read is cached as
            // it is and later calls do not retry. The system property serial.drivers, when set,
            // replaces the default path.
            LineNumberReader r = new LineNumberReader(new FileReader(System.getProperty("serial.drivers", "/proc/tty/drivers")));
            String l;
            while ((l = r.readLine()) != null) {
                // Since driver name may contain spaces, we do not extract driver name with split()
                String drivername = l.substring(0, 0x15).trim();
                String[] w = l.split(" +");
                // A line such as "serial   /dev/ttyS   4 64-111 serial" splits into five fields
                // and ends in serial, so it is kept, with /dev/ttyS taken from the fourth field
                // from the end.
                if ((w.length >= 5) && (w[w.length - 1].equals("serial"))) {
                    Log.d(TAG, "  Found new driver " + drivername + " on " + w[w.length - 4]);
                    mDrivers.add(new Driver(drivername, w[w.length - 4]));
                }
            }
            r.close();
        }
        return mDrivers;
    }

    private Handler handler = new Handler(Looper.getMainLooper());


    public boolean isSerialPortBeUsed() {
        return isConnected;
    }

}
