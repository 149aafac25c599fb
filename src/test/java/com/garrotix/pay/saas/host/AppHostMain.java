package com.garrotix.pay.saas.host;

import com.garrotix.stubs.printer.PrintedTickets;
import com.garrotix.stubs.printer.PrinterPeer;
import com.garrotix.stubs.server.BackendServer;
import com.garrotix.stubs.server.Messages;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * The start command's screen and keys: starts the backend stand-in, boots the app in Robolectric as
 * Android would (manifest's Application, then launcher activity), prints the
 * visible text and saves a PNG after each step read from standard input:
 * tap ID|TEXT, touch ID|TEXT, type ID TEXT, start PATH|CLASS [k=v ...], scan CODE, card HEX, push JSON, restart-broker, launch, back,
 * wait MS, shot FILE, printed, printer off|on|nopaper|paper, usb-printer, ble-printer, face CODE, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHostMain {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppHostMain.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        File shots = new File(System.getProperty("shots", "shots"));
        // What the app talks to: the backend stand-in on a free local port, named by the app's server setting.
        // (SEED=file: the stand-in starts from that seed instead of its own)
        String seed = System.getenv("SEED");
        BackendServer server = seed == null ? BackendServer.start(0)
                : BackendServer.start(0, com.garrotix.stubs.server.JsonStore.fromFile(java.nio.file.Path.of(seed)));
        System.setProperty("saas.server.url", server.baseUrl());
        // the app has started already and read its server address: it reads the setting again
        com.talvatia.pay.saas.LMAppConfig.resetUrlInfo();
        // The server's MQTT broker, and the app's MQTT address setting pointing at it.
        Broker broker = new Broker();
        com.talvatia.pay.saas.utils.MmkvUtil.put("mqttUrl", broker.url());
        // The remote ping's default address is this machine.
        com.talvatia.pay.saas.utils.MmkvUtil.put("pingHost", "127.0.0.1");
        Messages messages = server.domain(Messages.class);
        broker.serve(server);
        // The shop's network receipt printer: a peer on this machine; the shop's printers point at it.
        PrinterPeer printer = PrinterPeer.start("network printer");
        System.out.println("network printer at " + printer.host() + ":" + PrinterPeer.PRINT_PORT);
        // The shop's card terminals: stand-ins at one local address (the terminal IP of the settings' pay device);
        // Stripe's API is the setting stripe.api.url.
        String terminals = com.garrotix.stubs.terminal.HttpTerminal.startAll().get(0).host();
        System.setProperty("stripe.api.url", "http://" + terminals + ":12111");
        System.out.println("card terminals at " + terminals + " (YedPay, QFPay, Adyen, BBMSL; Stripe API :12111)");
        // The YQSH card POS on a serial port: the app's serial port list (setting serial.drivers) offers it.
        com.garrotix.stubs.terminal.YqshSerialPos pos = com.garrotix.stubs.terminal.YqshSerialPos.start();
        pos.cardBalance = Long.getLong("terminal.cardBalance", pos.cardBalance);
        System.setProperty("serial.drivers", pos.driversTable());
        System.out.println("YQSH serial POS on " + pos.path() + ", listed as " + new java.io.File(System.getProperty("serial.drivers")).getParent() + "/ttyYQSH0");
        AppHost host = new AppHost().grantPermissions();
        // DEVICE=SUNMI: the device's maker (a Sunmi terminal with its built-in printer)
        if (System.getenv("DEVICE") != null) host.maker(System.getenv("DEVICE"));
        // FACEPAY=WECHAT|ALIPAY: a face-pay device (WeChat face pay, Alipay smile); `face CODE` puts a customer before its camera
        if (System.getenv("FACEPAY") != null) host.facePay(System.getenv("FACEPAY"));
        host.launch();
        int step = 0;
        show(host, shots, step);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            boolean ok = true;
            try {
                switch (w[0]) {
                    case "tap": ok = host.tap(line.trim().substring(4).trim()); break;
                    case "type": ok = w.length == 3 && host.type(w[1], w[2]); break;
                    case "touch": ok = host.touch(line.trim().substring(6).trim()); break;
                    case "usb-printer": host.usbPrinter(); System.out.println("usb printer plugged in"); break;
                    case "ble-printer": System.out.println("ble printer paired: " + host.blePrinter()); break;
                    case "start": {
                        java.util.Map<String, String> extras = new java.util.LinkedHashMap<>();
                        String[] a = line.trim().split("\\s+");
                        for (int i = 2; i < a.length; i++) {
                            int eq = a[i].indexOf('=');
                            if (eq > 0) extras.put(a[i].substring(0, eq), a[i].substring(eq + 1));
                        }
                        host.start(w[1], extras);
                        break;
                    }
                    case "scan": host.scan(w[1]); break;
                    case "card": host.card(w[1]); break;
                    case "picture": host.picture(new File(w[1])); break;
                    case "camera": com.huawei.hms.hmsscankit.RemoteView.onCodeSeen(w[1]); host.waitFor(300); break;
                    case "face": // the customer (their wallet's code) before the face camera
                        System.setProperty("face.customer", w.length > 1 ? w[1] : "");
                        System.out.println("before the face camera: " + System.getProperty("face.customer"));
                        continue;
                    case "push":
                        System.out.println("[broker] to " + broker.topics());
                        messages.send(line.trim().substring(5).trim());
                        host.waitFor(1000);
                        break;
                    case "restart-broker": broker.restart(); host.waitFor(1000); break;
                    case "launch": host.launch(); break;
                    case "printed": printed(host, shots); continue;
                    case "printer": printer(printer, w[1]); continue;
                    case "back": host.back(); break;
                    case "wait": host.waitFor(Long.parseLong(w[1])); break;
                    case "shot": System.out.println("saved " + host.shot(new File(w[1]))); continue;
                    case "quit": broker.stop(); return;
                    default: System.out.println("steps: tap ID|TEXT, touch ID|TEXT, type ID TEXT, start PATH|CLASS [k=v ...], scan CODE, card HEX, push JSON, restart-broker, launch, back, wait MS, shot FILE, printed, printer off|on|nopaper|paper, usb-printer, ble-printer, face CODE, quit"); continue;
                }
            } catch (RuntimeException | java.io.IOException e) {
                // the app crashed on this step, as it would on a device: say so and show what is left
                System.out.println("app crashed: " + e);
                e.printStackTrace(System.out);
            }
            if (!ok) System.out.println("not found: " + line.trim());
            show(host, shots, ++step);
        }
    }

    /** Prints the text of each ticket the printers got since the last printed step, and saves it under shots/. */
    private static void printed(AppHost host, File shots) throws Exception {
        host.waitFor(1500);
        java.util.List<PrintedTickets.Ticket> list = PrintedTickets.take();
        System.out.println(list.size() + " ticket(s) printed");
        for (PrintedTickets.Ticket t : list) {
            File f = new File(shots, "ticket-" + (++tickets) + ".txt");
            java.nio.file.Files.write(f.toPath(), t.text.getBytes("UTF-8"));
            System.out.println("---- " + t.printer + " (" + f + ")\n" + t.text);
        }
    }

    private static int tickets;

    /** printer off|on|nopaper|paper: the network printer leaves / comes back / runs out of paper / gets paper. */
    private static void printer(PrinterPeer printer, String state) throws Exception {
        if (state.equals("off")) printer.stop();
        if (state.equals("on")) printer.start();
        printer.setPaperOut(state.equals("nopaper"));
        System.out.println("printer " + printer.host() + " " + state);
    }

    private static void show(AppHost host, File shots, int step) throws Exception {
        System.out.print(host.screen());
        System.out.println("(screen: " + host.shot(new File(shots, "step-" + step + ".png")) + ")");
    }
}
