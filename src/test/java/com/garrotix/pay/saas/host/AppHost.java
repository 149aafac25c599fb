package com.garrotix.pay.saas.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The device around the app under Robolectric: boots the manifest's launcher activity, follows the
 * activities the app starts, acts as the system pages it opens (all-files access is granted there),
 * and gives a person's steps: tap, type, back, wait, shot. Used by the start command and the tests.
 */
public final class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<?>> services = new java.util.HashMap<>();

    /** The device clock seen last: the app's static state outlives a test, so its clock must not go back. */
    private static long lastClock;

    public AppHost() {
        // A new device: the image loader left by an earlier test in this JVM goes with its threads.
        com.bumptech.glide.Glide.tearDown();
        // The app's USB receiver was registered on the earlier device's application: this one has none yet.
        org.robolectric.util.ReflectionHelpers.setField(com.talvatia.pay.device.usb.USBController.getInstance(), "receiverRegistered", false);
        // The main thread's queue of the earlier device is gone: EventBus's hand-over to it starts empty again, else a post
        // that the earlier test left waiting keeps every later one from another thread off the main thread.
        Object poster = org.robolectric.util.ReflectionHelpers.getField(org.greenrobot.eventbus.EventBus.getDefault(), "mainThreadPoster");
        synchronized (poster) {
            Object queue = org.robolectric.util.ReflectionHelpers.getField(poster, "queue");
            org.robolectric.util.ReflectionHelpers.setField(queue, "head", null);
            org.robolectric.util.ReflectionHelpers.setField(queue, "tail", null);
            org.robolectric.util.ReflectionHelpers.setField(poster, "handlerActive", false);
        }
        long now = android.os.SystemClock.uptimeMillis();
        if (now < lastClock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(lastClock - now + 1000));
        // WeChat is installed (its stand-in): signed with WeChat's certificate, which its open SDK checks, and its provider
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = com.garrotix.stubs.wechat.WeChatApp.PACKAGE;
        wx.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature(org.robolectric.util.ReflectionHelpers.<String>getStaticField(
                org.robolectric.util.ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(app.getPackageManager()).installPackage(wx);
        android.content.pm.PackageInfo cardApp = new android.content.pm.PackageInfo(); // the bank-card pay app (its stand-in)
        cardApp.packageName = com.garrotix.stubs.terminal.CardPayApp.PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(cardApp);
        android.content.pm.PackageInfo chaseApp = new android.content.pm.PackageInfo(); // the Chase pay app (its stand-in)
        chaseApp.packageName = com.garrotix.stubs.terminal.ChasePayApp.PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(chaseApp);
        org.robolectric.Robolectric.setupContentProvider(com.garrotix.stubs.wechat.WeChatApp.MiniPrograms.class, com.garrotix.stubs.wechat.WeChatApp.PROVIDER);
        // The device's own id, as a device has from its first start.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5c1e0d7a9b3f2468");
        // The device's shared storage, where the app keeps its files and asks for all-files access.
        ShadowEnvironment.addExternalDir("sdcard");
        // its public folders (Download...) are inside it, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        // A fresh install: all-files access is not allowed until the user allows it on the system page.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // The device's media player plays any sound it is given, a short one.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** The user has allowed the runtime permissions that the app asks for. */
    public AppHost grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.INTERNET);
        return this;
    }

    /** Starts the activity that the manifest marks as launcher, then follows what it starts. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        main.setClassName(app.getPackageName(), found.get(0).activityInfo.name);
        // a new process: no screen of an earlier run listens for the scanner
        if (stack.isEmpty()) com.talvatia.pay.saas.manager.InputScannerManager.getInstance().stopExternalScanner();
        open(main);
        settle();
        return top();
    }

    /** Boots the app and logs in with the seed's account, as a person does on the login screen. */
    public Activity login() {
        launch();
        tap(com.talvatia.pay.baselibrary.BaseLanguage.confirm);
        type("account", "demo");
        type("account_pass", "123456");
        tap("agreeIv");
        tap("user_logon");
        waitFor(3000);
        return top();
    }

    /**
     * Opens a screen as `am start` or the app's router would: a path ("/fast/cashier") through the app's own
     * FyRoute, a class name as an explicit intent; extras are strings.
     */
    public Activity start(String target, java.util.Map<String, String> extras) {
        android.os.Bundle b = new android.os.Bundle();
        // a model the screen is opened with: its class (of the app's model package) and JSON, TableInfoModel{"tableId":1}
        extras.forEach((k, v) -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\w+)(\\{.*})").matcher(v);
            try {
                if (m.matches()) b.putSerializable(k, (java.io.Serializable) new com.google.gson.Gson().fromJson(m.group(2), Class.forName("com.talvatia.pay.saas.model." + m.group(1))));
                else b.putString(k, v);
            } catch (ClassNotFoundException e) {
                b.putString(k, v);
            }
        });
        android.content.Context from = top() != null ? top() : app;
        Class<?> cls = null;
        try {
            cls = target.startsWith("/") ? null : Class.forName(target);
        } catch (ClassNotFoundException e) {
            // not a class of the app: the intent below says so
        }
        if (target.startsWith("/")) {
            com.talvatia.pay.saas.route.FyRoute.INSTANCE.startActivity(from, target, b, -1, 0);
        } else if (cls != null && (android.app.Dialog.class.isAssignableFrom(cls) || androidx.fragment.app.DialogFragment.class.isAssignableFrom(cls))) {
            // a dialog that no screen of the tree opens, shown on the top screen: lists empty, listeners doing nothing
            try {
                java.lang.reflect.Constructor<?> c = cls.getConstructors()[0];
                Object[] args = new Object[c.getParameterCount()];
                for (int k = 0; k < args.length; k++) {
                    Class<?> t = c.getParameterTypes()[k];
                    args[k] = t.isAssignableFrom(Activity.class) ? top() : t == java.util.List.class ? new ArrayList<>()
                            : t.isInterface() ? java.lang.reflect.Proxy.newProxyInstance(t.getClassLoader(), new Class<?>[]{t}, (o, m, a) -> null) : null;
                }
                Object d = c.newInstance(args);
                if (d instanceof android.app.Dialog) ((android.app.Dialog) d).show();
                else ((androidx.fragment.app.DialogFragment) d).showNow(((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager(), target);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else if (cls != null && androidx.fragment.app.Fragment.class.isAssignableFrom(cls)) {
            // a page that no screen of the tree hosts, shown over the top screen's content (handed the
            // top screen's HeavyActionDelegate where it takes one, as its missing screen would)
            try {
                androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) cls.getConstructor().newInstance();
                if (page instanceof com.talvatia.pay.saas.fragment.zztq.TQGoodsFragment)
                    ((com.talvatia.pay.saas.fragment.zztq.TQGoodsFragment) page).setHeavyActionDelegate(new com.talvatia.pay.saas.delegate.HeavyActionDelegate(
                            new java.lang.ref.WeakReference<>((com.talvatia.pay.saas.activity.BaseActivity) top()), true));
                ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, page, target).commitNow();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else {
            Intent i = new Intent().setClassName(app, target).putExtras(b);
            if (top() == null) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(i);
        }
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void open(Intent intent) {
        try {
            Class cls = Class.forName(intent.getComponent().getClassName());
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) stack.pop().windowFocusChanged(false).pause().stop().destroy();
            }
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) below.windowFocusChanged(false).pause().stop(); // the covered window loses the focus
            try {
                stack.push(Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true)); // the shown window has the focus
            } catch (RuntimeException e) {
                // the new screen crashed: the one below comes back
                if (below != null) below.restart().resume().windowFocusChanged(true);
                throw e;
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until nothing is left, following started and finished activities. */
    public void settle() {
        for (int i = 0; i < 50; i++) {
            lastClock = Math.max(lastClock, android.os.SystemClock.uptimeMillis());
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next);
                } else {
                    system(next);
                }
                continue;
            }
            Intent svc = shadowOf(app).getNextStartedService();
            if (svc != null) {
                service(svc, true);
                continue;
            }
            Intent stop = shadowOf(app).getNextStoppedService();
            if (stop != null) {
                service(stop, false);
                continue;
            }
            if (usbPrinter != null) usbPaper();
            if (innerPrinter) innerPaper();
            if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> top = stack.pop().windowFocusChanged(false).pause();
                Activity done = top.get();
                if (!stack.isEmpty()) {
                    // a screen started for a result hands it to the screen that asked
                    try {
                        shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started without asking for a result
                    }
                    stack.peek().restart().resume().windowFocusChanged(true);
                }
                top.stop().destroy(); // as Android: the screen below is back before the closed one stops
                continue;
            }
            // An activity below the top that finished (e.g. login after it opened the main screen) goes away.
            ActivityController<? extends Activity> gone = null;
            for (ActivityController<? extends Activity> c : stack) if (c.get().isFinishing()) gone = c;
            if (gone != null) {
                stack.remove(gone);
                gone.destroy();
                continue;
            }
            return;
        }
    }

    /** The system runs the app's services: created on the first start, each start delivered, destroyed on stop. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void service(Intent intent, boolean start) {
        String name = intent.getComponent().getClassName();
        org.robolectric.android.controller.ServiceController c = services.get(name);
        if (!start) {
            if (c != null) services.remove(name).destroy();
            return;
        }
        try {
            if (c == null) services.put(name, c = Robolectric.buildService((Class) Class.forName(name), intent).create());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        c.withIntent(intent).startCommand(0, services.size());
    }

    /** The system pages that the app opened (other apps' screens: the installer, a permission page...), oldest first. */
    public final List<Intent> systemPages = new ArrayList<>();

    /** A page of the system that the app opens; the user allows what it asks, then comes back. */
    private void system(Intent intent) {
        systemPages.add(intent);
        // the WeChat app (its stand-in) answers the WeChat SDK's requests
        if (com.garrotix.stubs.wechat.WeChatApp.handle(app, intent)) return;
        // the bank-card pay app (its stand-in) answers the screen that started it for a result
        Object[] card = com.garrotix.stubs.terminal.CardPayApp.answer(intent);
        if (card == null) card = com.garrotix.stubs.terminal.ChasePayApp.answer(intent); // and the Chase pay app
        if (card != null && top() != null) {
            shadowOf(top()).receiveResult(intent, (int) card[0], (Intent) card[1]);
            return;
        }
        System.out.println("[system page] " + intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData()));
        if (Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(intent.getAction())) {
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                    AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
            if (!stack.isEmpty()) stack.peek().pause().resume();
        }
        // the run-time permissions that the top screen asks for: the user allows them
        if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && top() != null) {
            String[] names = intent.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            System.out.println("[system page] allow " + String.join(", ", names));
            shadowOf(app).grantPermissions(names);
            top().onRequestPermissionsResult(shadowOf(top()).getLastRequestedPermission().requestCode, names, new int[names.length]);
        }
    }

    /** The user picks a picture (a file on this machine) on the system's gallery page that the app opened last. */
    public void picture(File file) {
        Intent page = null;
        for (Intent i : systemPages) if (Intent.ACTION_GET_CONTENT.equals(i.getAction()) || android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction())) page = i;
        if (page == null) throw new AssertionError("no gallery or camera page is open:\n" + screen());
        // the camera answers with the picture taken (its thumbnail in "data"), the gallery with the file's address
        Intent answer = Intent.ACTION_GET_CONTENT.equals(page.getAction()) ? new Intent().setData(android.net.Uri.fromFile(file.getAbsoluteFile()))
                : new Intent().putExtra("data", android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath()));
        shadowOf(top()).receiveResult(page, Activity.RESULT_OK, answer);
        settle();
    }

    /** Lets ms pass, on the app's clock and on the wall clock, so that answers from the network come in. */
    public void waitFor(long ms) {
        for (long left = ms; left > 0; left -= 50) {
            try {
                Thread.sleep(Math.min(50, left));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
            settle();
        }
    }

    /** The windows on screen, bottom first: the activity, then dialogs and pop-ups. */
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View v = wm.getRootView(name);
            if (v != null && v.isShown()) out.add(v);
        }
        // the activities below the top one are hidden behind it
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() != top()) out.remove(c.get().getWindow().getDecorView());
        }
        return out;
    }

    public View find(String what) {
        List<View> wins = windows();
        for (int i = wins.size() - 1; i >= 0; i--) {
            View v = find(wins.get(i), what);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, String what) {
        if (!v.isShown()) return null;
        if (what.equals(idName(v))) return v;
        // a text of several lines (a list row's name over its details) is found by its first line too
        if (v instanceof TextView && (what.contentEquals(((TextView) v).getText()) || ((TextView) v).getText().toString().startsWith(what + "\n"))) return clickable(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = find(g.getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable() || p.getParent() instanceof android.widget.AbsListView) return p;
        }
        return v;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean tap(String what) {
        View v = find(what);
        if (v == null) return tapLink(what);
        // a finger on a field gives it the focus; on a list's row, the list's item click
        if (v.isFocusableInTouchMode()) v.requestFocus();
        View row = v;
        while (!row.isClickable() && row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AbsListView)) row = (View) row.getParent();
        if (!row.isClickable() && row.getParent() instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) row.getParent();
            int at = list.getPositionForView(row);
            list.performItemClick(row, at, list.getItemIdAtPosition(at));
        } else {
            v.performClick();
        }
        settle();
        return true;
    }

    /** A link inside a text (a ClickableSpan over exactly these words). */
    private boolean tapLink(String what) {
        List<View> wins = windows();
        ArrayDeque<View> todo = new ArrayDeque<>(wins);
        while (!todo.isEmpty()) {
            View v = todo.pop();
            if (!v.isShown()) continue;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.push(((ViewGroup) v).getChildAt(i));
            if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof android.text.Spanned)) continue;
            android.text.Spanned t = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan link : t.getSpans(0, t.length(), android.text.style.ClickableSpan.class)) {
                if (what.contentEquals(t.subSequence(t.getSpanStart(link), t.getSpanEnd(link)))) {
                    link.onClick(v);
                    settle();
                    return true;
                }
            }
        }
        return false;
    }

    public boolean type(String id, String text) {
        View v = find(id);
        // a field of parts (the four of an IP address): each part gets its piece, as a person types them in turn
        List<EditText> parts = new ArrayList<>();
        for (ArrayDeque<View> todo = new ArrayDeque<>(v instanceof ViewGroup ? List.of(v) : List.of()); !todo.isEmpty(); ) {
            View c = todo.poll();
            if (c instanceof EditText) parts.add((EditText) c);
            else if (c instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) c).getChildCount(); i++) todo.add(((ViewGroup) c).getChildAt(i));
        }
        String[] pieces = text.split("\\.");
        if (parts.size() > 1 && parts.size() == pieces.length) {
            for (int i = 0; i < pieces.length; i++) {
                parts.get(i).requestFocus();
                parts.get(i).setText(pieces[i]);
            }
            settle();
            return true;
        }
        if (!(v instanceof EditText)) return false;
        ((EditText) v).setText(text);
        settle();
        return true;
    }

    public void back() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.onBackPressed();
        else if (top() != null) top().onBackPressed();
        settle();
    }

    /** A key-wedge barcode scanner types the code, then Enter, into the window that has the keys. */
    public void scan(String code) {
        View w = null;
        for (View v : windows()) {
            if (!(v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)
                    || (((android.view.WindowManager.LayoutParams) v.getLayoutParams()).flags & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) w = v;
        }
        if (w == null) return;
        for (android.view.KeyEvent e : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(code.toCharArray())) {
            w.dispatchKeyEvent(e);
        }
        w.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        w.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** A finger down, then up, at the centre of the view, through its window (for views that act on touch, not click). */
    public boolean touch(String what) {
        View v = find(what);
        if (v == null) return false;
        // a person scrolls the view into sight first (the test's text metrics make forms taller than the host's)
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        settle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
        return true;
    }

    /** An NFC card with this id (hex) is held to the device: the top screen gets the tag as Android hands it on. */
    public void card(String hexId) {
        byte[] id = new java.math.BigInteger("01" + hexId, 16).toByteArray();
        id = java.util.Arrays.copyOfRange(id, 1, id.length);
        android.nfc.Tag tag = android.nfc.Tag.createMockTag(id, new int[]{android.nfc.tech.TagTechnology.NFC_A}, new android.os.Bundle[]{new android.os.Bundle()}, 0L);
        Intent i = new Intent(android.nfc.NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(android.nfc.NfcAdapter.EXTRA_TAG, tag).putExtra(android.nfc.NfcAdapter.EXTRA_ID, id);
        if (!stack.isEmpty()) stack.peek().newIntent(i);
        settle();
    }

    private android.hardware.usb.UsbDevice usbPrinter;
    private final java.util.Set<Object> usbConnections = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /** A USB ticket printer (printer class, a bulk OUT endpoint) is plugged in, the app allowed to use it. */
    public void usbPrinter() {
        android.hardware.usb.UsbInterface face = new android.hardware.usb.UsbInterface(0, 0, "printer", android.hardware.usb.UsbConstants.USB_CLASS_PRINTER, 1, 2);
        face.setEndpoints(new android.os.Parcelable[]{new android.hardware.usb.UsbEndpoint(0x01, android.hardware.usb.UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        android.hardware.usb.UsbConfiguration conf = new android.hardware.usb.UsbConfiguration(1, "", 0, 0);
        conf.setInterfaces(new android.os.Parcelable[]{face});
        usbPrinter = new android.hardware.usb.UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "POS", "USB printer", "1.0",
                new android.hardware.usb.UsbConfiguration[]{conf}, "U01", false, false, false, false, false).build(new android.hardware.usb.IUsbSerialReader.Stub() {
            @Override
            public String getSerial(String packageName) {
                return "U01";
            }
        });
        shadowOf(app.getSystemService(android.hardware.usb.UsbManager.class)).addOrUpdateUsbDevice(usbPrinter, true);
        app.sendBroadcast(new Intent(android.hardware.usb.UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(android.hardware.usb.UsbManager.EXTRA_DEVICE, usbPrinter));
        settle();
    }

    /** The USB printer's paper: what each connection the app's USB printers opened sends to it. */
    private void usbPaper() {
        Object manager = com.talvatia.pay.device.SSDeviceManager.getInstance();
        for (java.lang.reflect.Field f : manager.getClass().getDeclaredFields()) {
            Object print;
            try {
                f.setAccessible(true);
                print = f.get(manager);
            } catch (ReflectiveOperationException | RuntimeException e) {
                continue;
            }
            if (!(print instanceof com.talvatia.pay.device.ticket.company.USBTicketPrint)) continue;
            Object c = org.robolectric.util.ReflectionHelpers.getField(print, "connection");
            if (c == null || !usbConnections.add(c)) continue;
            paper(((org.robolectric.shadows.ShadowUsbDeviceConnection) org.robolectric.shadow.api.Shadow.extract(c)).getOutgoingDataStream(), "usb printer");
        }
    }

    private boolean innerPrinter;

    /** A Sunmi terminal's serial number (its system property ro.sunmi.serial). */
    public static final String SUNMI_SERIAL = "VB30P2A8Q0417";

    /** The device's maker (DEVICE=SUNMI: a Sunmi terminal, with its serial number, whose printer service offers the
     *  built-in printer as the virtual Bluetooth printer InnerPrinter, which prints what the app's socket to it sends).
     *  The app read the maker at its start: its device manager's copy is set too, before the login starts the device manager. */
    public void maker(String maker) throws ReflectiveOperationException {
        org.robolectric.shadows.ShadowBuild.setManufacturer(maker);
        org.robolectric.shadows.ShadowSystemProperties.override("ro.sunmi.serial", "SUNMI".equalsIgnoreCase(maker) ? SUNMI_SERIAL : null);
        java.lang.reflect.Field f = com.talvatia.pay.device.SSDeviceManager.class.getField("DEVICE_COMPANY");
        sun.misc.Unsafe u = org.robolectric.util.ReflectionHelpers.getStaticField(sun.misc.Unsafe.class, "theUnsafe");
        u.putObject(u.staticFieldBase(f), u.staticFieldOffset(f), maker.toUpperCase());
        shadowOf(app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter()).setEnabled(true);
        innerPrinter = "SUNMI".equalsIgnoreCase(maker);
    }

    /** A face-pay device (FACEPAY=WECHAT: the WeChat face-pay app is installed; ALIPAY: the Alipay IoT service with its face camera). */
    public void facePay(String kind) {
        android.content.pm.PackageInfo face = new android.content.pm.PackageInfo();
        face.packageName = "ALIPAY".equalsIgnoreCase(kind) ? com.alipay.iot.bpaas.api.BPaaSApi.PACKAGE : com.tencent.wxpayface.WxPayFace.PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(face);
    }

    private void innerPaper() {
        Object print = com.talvatia.pay.device.SSDeviceManager.getInstance().getInTicketAction();
        Object s = print instanceof com.talvatia.pay.device.ticket.company.SunmiTicketPrint ? org.robolectric.util.ReflectionHelpers.getField(print, "socket") : null;
        if (s != null && usbConnections.add(s)) paper(((org.robolectric.shadows.ShadowBluetoothSocket) org.robolectric.shadow.api.Shadow.extract(s)).getOutputStreamSink(), "sunmi printer");
    }

    /** A printer's paper fed from what the app sends it, on a thread of its own. */
    private static void paper(java.io.InputStream in, String name) {
        Paper paper = new Paper(name);
        Thread t = new Thread(() -> {
            byte[] b = new byte[4096];
            while (true) {
                try {
                    for (int n; (n = in.read(b)) > 0; ) paper.write(b, n);
                } catch (IOException idle) {
                    // the app's print thread that wrote last has ended: the next one writes again
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    /** A Bluetooth (BLE) ticket printer, paired with the device: it takes the app's GATT connection and prints what is written. */
    public String blePrinter() {
        android.bluetooth.BluetoothAdapter adapter = app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(device).setName("BLE printer");
        shadowOf(device).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED);
        java.util.Set<android.bluetooth.BluetoothDevice> bonded = new java.util.HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        shadowOf(device).setGattConnectionInterceptor(gatt -> new android.os.Handler(Looper.getMainLooper()).post(() -> {
            org.robolectric.shadows.ShadowBluetoothGatt printer = org.robolectric.shadow.api.Shadow.extract(gatt);
            android.bluetooth.BluetoothGattService service = new android.bluetooth.BluetoothGattService(java.util.UUID.randomUUID(), android.bluetooth.BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new android.bluetooth.BluetoothGattCharacteristic(java.util.UUID.randomUUID(),
                    android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE));
            printer.addDiscoverableService(service);
            android.bluetooth.BluetoothGattCallback appSide = printer.getGattCallback();
            Paper paper = new Paper("ble printer");
            printer.setGattCallback(new android.bluetooth.BluetoothGattCallback() {
                @Override
                public void onServicesDiscovered(android.bluetooth.BluetoothGatt g, int status) {
                    appSide.onServicesDiscovered(g, status);
                }

                @Override
                public void onCharacteristicWrite(android.bluetooth.BluetoothGatt g, android.bluetooth.BluetoothGattCharacteristic c, int status) {
                    paper.write(c.getValue(), c.getValue().length);
                    appSide.onCharacteristicWrite(g, c, status);
                }
            });
            // the printer takes the connection
            appSide.onConnectionStateChange(gatt, android.bluetooth.BluetoothGatt.GATT_SUCCESS, android.bluetooth.BluetoothProfile.STATE_CONNECTED);
        }));
        settle();
        return device.getAddress();
    }

    /** A printer's paper: the bytes it got, a ticket on the printed list at each cut. */
    private static final class Paper {
        private final String printer;
        private byte[] buf = new byte[8192];
        private int len;

        Paper(String printer) {
            this.printer = printer;
        }

        synchronized void write(byte[] b, int n) {
            if (len + n > buf.length) buf = java.util.Arrays.copyOf(buf, 2 * (len + n));
            System.arraycopy(b, 0, buf, len, n);
            len += n;
            int used = com.garrotix.stubs.printer.PrintedTickets.addStream(printer, buf, len);
            System.arraycopy(buf, used, buf, 0, len - used);
            len -= used;
        }
    }

    private android.widget.Toast lastToast;

    /** Every text that a person sees, window by window, and the toast shown since the last look. */
    public String screen() {
        StringBuilder sb = new StringBuilder("== ").append(top() == null ? "(no activity)" : top().getClass().getSimpleName()).append('\n');
        for (View w : windows()) text(w, sb);
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) sb.append("  [toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        lastToast = toast;
        return sb.toString();
    }

    private static void text(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof android.webkit.WebView) sb.append("  [web] ").append(org.robolectric.Shadows.shadowOf((android.webkit.WebView) v).getLastLoadedUrl()).append('\n');
        if (v instanceof TextView) {
            CharSequence t = v instanceof EditText && ((EditText) v).length() == 0 ? ((EditText) v).getHint() : ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                String id = idName(v);
                sb.append(v instanceof EditText ? "  [" + id + "] " : "  ").append(t.toString().trim()).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) text(g.getChildAt(i), sb);
        }
    }

    /** Draws the windows, bottom first, into one PNG the size of the activity's window. */
    public File shot(File file) throws IOException {
        List<View> wins = windows();
        if (wins.isEmpty()) return null;
        View base = wins.get(0);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        for (View w : wins) {
            int save = c.save();
            if (w != base) {
                if (w.getWidth() == 0 || w.getHeight() == 0) {
                    // A window the test looper has not laid out yet: measure it within the screen.
                    w.measure(View.MeasureSpec.makeMeasureSpec(bmp.getWidth(), View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(bmp.getHeight(), View.MeasureSpec.AT_MOST));
                    w.layout(0, 0, w.getMeasuredWidth(), w.getMeasuredHeight());
                }
                c.drawColor(0x66000000);
                c.translate((bmp.getWidth() - w.getWidth()) / 2f, (bmp.getHeight() - w.getHeight()) / 2f);
            }
            w.draw(c);
            c.restoreToCount(save);
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
