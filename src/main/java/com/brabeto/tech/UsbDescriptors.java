/*
 * Splits an open USB connection's raw descriptor bytes into one array per descriptor, using each
 * descriptor's leading length byte to find where the next one starts.
 */
package com.brabeto.tech;

import android.hardware.usb.UsbDeviceConnection;

import java.util.ArrayList;

public abstract class UsbDescriptors
{
   public static ArrayList splitRawDescriptors(UsbDeviceConnection usbDeviceConnection)
   {
      ArrayList<byte[]> descriptors = new ArrayList<byte[]>();
      byte[] rawDescriptors = usbDeviceConnection.getRawDescriptors();
      // With no raw descriptors the result is an empty list, not null.
      if (rawDescriptors == null) {
         return descriptors;
      }
      int i = 0;
      while (i < rawDescriptors.length) {
         // first byte of each descriptor is its length
         int len = rawDescriptors[i] & 0xff;
         // A zero length would never move the index forward, so the walk stops here and keeps what
         // it has already read.
         if (len == 0) {
            break;
         }
         // A last descriptor that claims more bytes than remain is cut short, e.g. length 9 with 5
         // bytes left gives a 5-byte array.
         if (i + len > rawDescriptors.length) {
            len = rawDescriptors.length - i;
         }
         byte[] d = new byte[len];
         System.arraycopy(rawDescriptors, i, d, 0, len);
         descriptors.add(d);
         i += len;
      }
      return descriptors;
   }
}
