/*
 * Drives the app from a terminal as a person would, inside one Robolectric test method. run starts
 * the launcher activity and then loops: read a command, apply it to the views of the top screen,
 * settle the looper until the app is idle, and print the screen. Screens live in stack, a back
 * stack this class keeps itself: open and close take each ActivityController through its
 * lifecycle, and follow turns the app's startActivity, startService and finish calls into stack
 * changes. windows, shown and collect find what is visible, both for commands and for the
 * printout.
 */
package com.sylatia.android_10000care;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Space;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.library.HaoQiNiu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;

/**
 * The start command (see README): starts the backend stand-in, lets Robolectric create the App and
 * the manifest's launcher activity, and plays the phone's part for a person at a terminal: prints
 * the screen on top after each step and reads typed commands (help lists them). Not a test: its
 * name keeps surefire off it; main() runs it through JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    static final String HELP = "commands: tap ID|TEXT, type ID|HINT TEXT, enter ID|HINT (the keyboard's action key),"
            + " pick [LIST] ROW, drag LIST ROW TO (long press, move to row TO), pull [LIST] down|up (refresh, next page), hold ID|TEXT SECONDS (press, wait, let go), back, png [FILE], hand FILE (a picture for a waiting picker/camera),"
            + " an empty line (wait and show again), help, quit";

    public static void main(String[] args) throws Exception {
        // stderr goes to a log file with autoflush, which keeps library and Robolectric logging
        // off the interactive screen; FileOutputStream throws if the target directory does not
        // exist.
        System.setErr(new PrintStream(new FileOutputStream("target/launcher.log"), true));
        System.setProperty("robolectric.logging", "stderr");
        System.out.println("(the app's log goes to target/launcher.log)");
        startServer();
        // JUnitCore runs the class so that the Robolectric runner sets up the Android environment;
        // the whole terminal session takes place inside the run test.
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure f : result.getFailures()) {
            // Walks down to the innermost cause, and that cause and its top frames are what gets
            // printed.
            Throwable cause = f.getException();
            while (cause.getCause() != null) cause = cause.getCause();
            System.err.println(f.getTrace());
            System.out.println("the app stopped: " + cause);
            for (int i = 0; i < Math.min(6, cause.getStackTrace().length); i++) System.out.println("\tat " + cause.getStackTrace()[i]);
            System.out.println("(the whole trace is in target/launcher.log)");
        }
        // The exit status is 0 only when run ended without a failure; System.exit also ends any
        // server or client threads that are still alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the backend stand-in (stubs/server) on this machine; it points HaoConfig at itself. */
    static void startServer() throws Exception {
        // Port 0 lets the system choose a free port; start returns the address, which is printed.
        System.out.println("backend stand-in at " + BackendServer.start(0));
    }

    /** A typed command that cannot be done; the app goes on. */
    static class Bad extends RuntimeException {
        Bad(String message) {
            super(message);
        }
    }

    /** One screen of the back stack: an activity of the app, or another app's one waiting for a result. */
    static class Screen {
        /**
         * controller and activity are null on a screen of another app, which holds only its intent
         * and, once a picture is handed to it or it is backed out of, its result.
         */
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent intent;
        /**
         * from and request say where the result goes; a negative request, such as the -1 of the
         * launch screen, means no result is delivered.
         */
        Screen from;
        int request;
        /**
         * Starts as RESULT_CANCELED, which is what backing out of another app's screen hands back.
         */
        int resultCode = Activity.RESULT_CANCELED;
        Intent resultData;
    }

    /**
     * Index 0 is the bottom of the back stack; the last element is the screen on top.
     */
    final List<Screen> stack = new ArrayList<>();
    Application app;
    /**
     * toastsShown counts the toasts already printed, pngs numbers the default PNG names, and
     * services numbers the start commands.
     */
    int toastsShown, pngs, services;
    /**
     * Notifications already printed, so that each one is printed once.
     */
    final Set<Notification> notified = new HashSet<>();

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the phone has a storage card, and plays a recorded file (an MP3 at 32 kbit/s: 4 bytes a ms)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The provider reads MediaPlayer's private dataSource path and gives a duration of
        // length/4 ms with no preparation delay, e.g. a 40,000-byte file lasts 10,000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) (new File((String) ReflectionHelpers.getField(source, "dataSource")).length() / 4), 0));
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (main == null) throw new IllegalStateException("the manifest names no launcher activity");
        // Request -1: nothing waits for the first screen's result.
        open(main, null, -1);
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        // The loop also ends when the last screen has closed or when input ends.
        while (!stack.isEmpty() && (line = prompt(in)) != null && !line.equals("quit")) {
            try {
                command(line);
            } catch (Bad e) {
                System.out.println("? " + e.getMessage());
            }
            settle();
            show();
        }
        System.out.println(stack.isEmpty() ? "(the app has closed)" : "(bye)");
    }

    static String prompt(BufferedReader in) throws Exception {
        System.out.print("> ");
        System.out.flush();
        String line = in.readLine();
        // null marks the end of input; trimming makes leading and trailing spaces harmless.
        return line == null ? null : line.trim();
    }

    void command(String line) throws Exception {
        // A limit of 2 splits off only the command word, so arg keeps its inner spaces, e.g. "type
        // name Li Lei" gives arg "name Li Lei".
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            // An empty line advances the main looper's clock by 4 seconds, so timers and delayed
            // posts in that span run.
            case "": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); return; // a while, as a person waits
            case "help": System.out.println(HELP); return;
            case "tap": tap(find(arg, View.class)); return;
            case "type": {
                // The field key is the first word; the rest, spaces included, is the text, and
                // with no text the field is cleared.
                String[] a = arg.split("\\s+", 2);
                EditText field = find(a[0], EditText.class);
                field.requestFocus();
                field.setText(a.length > 1 ? a[1] : "");
                // Puts the cursor at the end, as it would be after typing.
                field.setSelection(field.length());
                return;
            }
            case "enter": {
                EditText field = find(arg, EditText.class);
                // Sends the field's imeOptions action, or DONE when none is set, so the field's
                // OnEditorActionListener gets the action a keyboard would send.
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                return;
            }
            case "pick": {
                String[] a = arg.split("\\s+");
                // find throws Bad rather than returning null, so list is null only when a single
                // word was given, and the first AdapterView or RecyclerView on the screen is used.
                View list = a.length > 1 ? find(a[0], View.class) : null;
                if (list == null) {
                    for (View v : shown(top())) {
                        if (v instanceof AdapterView || v instanceof RecyclerView) { list = v; break; }
                    }
                }
                if (list == null) throw new Bad("no list on the screen");
                // The row is always the last word, e.g. "pick 3" or "pick list_news 3".
                if (!a[a.length - 1].matches("\\d+")) throw new Bad("which row? pick [LIST] ROW");
                pick(list, Integer.parseInt(a[a.length - 1]));
                return;
            }
            case "drag": {
                String[] a = arg.split("\\s+");
                if (a.length != 3 || !a[1].matches("\\d+") || !a[2].matches("\\d+")) throw new Bad("drag LIST ROW TO");
                RecyclerView list = find(a[0], RecyclerView.class);
                // findViewHolderForAdapterPosition finds only rows that are laid out, so both rows
                // must be on the screen.
                RecyclerView.ViewHolder from = list.findViewHolderForAdapterPosition(Integer.parseInt(a[1]));
                RecyclerView.ViewHolder to = list.findViewHolderForAdapterPosition(Integer.parseInt(a[2]));
                if (from == null || to == null) throw new Bad("no such row on the screen");
                // hold true makes a long press before the move, as a list's long-press drag needs.
                finger(from.itemView, to.itemView, true);
                return;
            }
            case "pull": {
                String[] a = arg.split("\\s+");
                // The way is the last word; a first word, when there is one, names the list.
                String way = a[a.length - 1];
                if (!way.equals("down") && !way.equals("up")) throw new Bad("which way? pull [LIST] down|up");
                View list = a.length > 1 ? find(a[0], View.class) : null;
                // Climbs from the named view through all its parents and keeps the outermost
                // PullToRefreshBase, so naming the inner list pulls its wrapper.
                for (View v = list; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v instanceof PullToRefreshBase) list = v;  // a list inside a pull-to-refresh view is pulled by it
                }
                if (list == null) {
                    for (View v : shown(top())) {
                        if (v instanceof PullToRefreshBase || v instanceof RecyclerView) { list = v; break; }
                    }
                }
                // A named view that is neither kind and sits inside neither kind is refused.
                if (!(list instanceof PullToRefreshBase || list instanceof RecyclerView)) throw new Bad("no list to pull on the screen");
                pull(list, way.equals("down"));
                return;
            }
            case "hold": {
                // Splits only before a trailing number, so the key may hold spaces: "hold Record
                // voice 2.5" gives "Record voice" and "2.5".
                String[] a = arg.split("\\s+(?=[\\d.]+$)");
                if (a.length < 2) throw new Bad("how long? hold ID|TEXT SECONDS");
                hold(find(a[0], View.class), Double.parseDouble(a[1]));
                return;
            }
            case "back": back(); return;
            // Default names count up, screen-1.png, screen-2.png and so on, in the working
            // directory.
            case "png": png(arg.isEmpty() ? "screen-" + ++pngs + ".png" : arg); return;
            case "hand": hand(new File(arg)); return;
            default: throw new Bad("unknown command; " + HELP);
        }
    }

    // ---- the back stack, as Android keeps it

    Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Starts an activity of the app on top, or shows an intent for another app (which is not run). */
    void open(Intent intent, Screen from, int request) throws Exception {
        // An implicit intent is resolved through the manifest; if nothing resolves it, target
        // stays null.
        ComponentName target = intent.getComponent();
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null && info != null) target = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        Screen s = new Screen();
        s.intent = intent;
        s.from = from;
        s.request = request;
        // Only activities of this app are built and run; another app's screen is stacked without a
        // controller when a result was asked for, and is otherwise only printed.
        if (target != null && target.getPackageName().equals(app.getPackageName())) {
            if (info == null) System.out.println("! " + target.getClassName() + " is not in the manifest: Android would refuse to start it");
            // Built from the intent, so the activity's getIntent sees its extras; this also
            // happens for a class missing from the manifest, after the warning above.
            s.controller = Robolectric.buildActivity(Class.forName(target.getClassName()).asSubclass(Activity.class), intent);
            s.activity = s.controller.get();
        } else if (request < 0) {
            System.out.println("-> intent for another app (not run): " + describe(intent));
            return;
        }
        Screen below = top();
        // The steps follow Android's order: the old top pauses, the new one is created, started
        // and resumed by setup, and only then is the old one stopped and its state saved.
        if (below != null && below.controller != null) below.controller.pause();
        stack.add(s);
        if (s.controller != null) s.controller.setup();
        if (below != null && below.controller != null) below.controller.stop().saveInstanceState(new Bundle());
    }

    /** Takes a finished screen off the stack, brings up the one below and hands it the result. */
    void close(Screen s) {
        // Only the top screen has been resumed, so only a screen on top is paused and stopped with
        // the one below brought back; a finished screen under another is only destroyed.
        boolean onTop = s == top();
        stack.remove(s);
        Screen below = onTop ? top() : null;
        if (onTop && s.controller != null) s.controller.pause();
        if (below != null && below.controller != null) below.controller.restart();
        if (s.activity != null) {
            // The result is read from what the activity gave setResult, before destroy.
            s.resultCode = shadowOf(s.activity).getResultCode();
            s.resultData = shadowOf(s.activity).getResultIntent();
        }
        // A result goes back only when one was asked for and the requesting screen is still on the
        // stack with a live activity.
        if (s.request >= 0 && s.from != null && stack.contains(s.from) && s.from.activity != null) {
            shadowOf(s.from.activity).receiveResult(s.intent, s.resultCode, s.resultData);
        }
        if (below != null && below.controller != null) below.controller.resume().visible().topActivityResumed(true);
        if (s.controller != null) {
            if (onTop) s.controller.stop();
            s.controller.destroy();
        }
    }

    /** Follows what the app asked for: activities it started, activities that finished. */
    boolean follow() throws Exception {
        // The topmost screen with an activity is the one used to read the intents the app started.
        Activity any = null;
        for (Screen s : stack) if (s.activity != null) any = s.activity;
        if (any == null) return false;
        List<IntentForResult> started = new ArrayList<>();
        // Each taken intent is inserted at index 0, which reverses the order they were read in;
        // they are then opened in that order, each on top of the one before.
        for (IntentForResult i; (i = shadowOf(any).getNextStartedActivityForResult()) != null; ) started.add(0, i);
        for (IntentForResult i : started) open(i.intent, top(), i.requestCode);
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            // Services are built and started but are not stopped or destroyed here; ++services
            // gives each start a new startId.
            Class<? extends Service> c = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(c, i).create().startCommand(0, ++services);
        }
        // Starting services alone does not count as a change.
        boolean changed = !started.isEmpty();
        // Walks from the top down, so removing a screen does not shift the ones still to be
        // checked.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (s.activity != null && s.activity.isFinishing()) {
                close(s);
                changed = true;
            }
        }
        return changed;
    }

    /** Lets the app's clock run until its requests have come back and nothing is left to do for a while. */
    void settle() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gives up after 20 seconds of wall time even if the app is still working.
        long end = System.currentTimeMillis() + 20000;
        // quiet is counted in rounds, not in time, so that a pause of the JVM doesn't end it early
        for (int quiet = 0; quiet < 40 && System.currentTimeMillis() < end; quiet++) {
            // 20 ms of looper time per round, so 40 quiet rounds in a row are 0.8 s of looper time
            // with nothing started, finished or in flight.
            looper.idleFor(Duration.ofMillis(20));
            for (View v : windows(top())) v.draw(frame); // a frame, as a phone draws one: runs scroll animations (drawers)
            Thread.sleep(5);
            // The non-short-circuit | makes follow run every round; a change sets quiet to -1, and
            // the loop's ++ brings it back to 0.
            if (follow() | working()) quiet = -1;
        }
    }

    /**
     * A one-pixel canvas, so drawing into it runs draw-time code such as scroll animations without
     * keeping any picture.
     */
    final Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    /** True while one of the app's requests is in flight, or a thread of its HTTP client, image loaders or own code is at work. */
    static boolean working() {
        // Reads each class's private static client field, and the client's requestMap, by
        // reflection; a class whose client is still null has nothing in flight.
        for (Class<?> owner : new Class<?>[]{HaoConnect.class, HaoQiNiu.class}) {
            AsyncHttpClient client = ReflectionHelpers.getStaticField(owner, "client");
            if (client != null && inFlight(ReflectionHelpers.getField(client, "requestMap"))) return true;
        }
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread()) continue;
            // Frames of HTTP and image-loader tasks count in any thread state, but frames of the
            // app's own package count only in a RUNNABLE thread, so an app thread that is parked
            // does not keep settle running.
            boolean running = e.getKey().getState() == Thread.State.RUNNABLE;
            for (StackTraceElement f : e.getValue()) {
                String c = f.getClassName();
                if (c.startsWith("com.loopj.android.http.AsyncHttpRequest") || c.startsWith("com.bumptech.glide.load.engine.EngineRunnable")
                        || c.startsWith("com.nostra13.universalimageloader.core.LoadAndDisplayImageTask")
                        || running && c.startsWith("com.sylatia.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True while a request that the HTTP client keeps under its context (the app hands one to each) has not finished. */
    static boolean inFlight(Map<Context, List<RequestHandle>> requests) {
        // Iterates while holding the monitor of the map and of each list, so client threads that
        // lock the same objects cannot change them mid-loop.
        synchronized (requests) {
            for (List<RequestHandle> handles : requests.values()) {
                synchronized (handles) {
                    for (RequestHandle request : handles) if (!request.isFinished()) return true;
                }
            }
        }
        return false;
    }

    // ---- the person's input

    void back() {
        Screen s = top();
        // Backing out of another app's screen closes it with RESULT_CANCELED.
        if (s.activity == null) {
            close(s);
            return;
        }
        List<View> w = windows(s);
        // An activity that shows no window gets onBackPressed directly.
        if (w.isEmpty()) {
            s.activity.onBackPressed();
            return;
        }
        // The key goes to the topmost window, so an open dialog or popup gets it before the
        // activity does.
        View root = w.get(w.size() - 1);
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Gives a waiting picker or camera request a picture: the activity result with the file's Uri. */
    void hand(File file) throws Exception {
        Screen s = top();
        // Only a screen of another app, which has no activity, can take a picture.
        if (s.activity != null) throw new Bad("no picker or camera is waiting");
        if (!file.isFile()) throw new Bad("no such file: " + file);
        // A camera intent names its output in EXTRA_OUTPUT; for a file: Uri the picture is copied
        // there as the camera would write it, and any other scheme is only passed back.
        Uri out = s.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out != null && "file".equals(out.getScheme())) {
            Files.copy(file.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        s.resultCode = Activity.RESULT_OK;
        // The result carries the output Uri when one was given, and otherwise the chosen file's
        // absolute file: Uri.
        s.resultData = new Intent().setData(out != null ? out : Uri.fromFile(file.getAbsoluteFile()));
        close(s);
    }

    void tap(View v) {
        // Climbs from the view through its parents to the first that can take the tap: a clickable
        // view is clicked, a row of an AdapterView gets an item click, and a row of a RecyclerView
        // gets a real touch.
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            if (x.isClickable()) {
                // A disabled clickable view stops the tap, as on a phone, instead of passing it
                // further up.
                if (!x.isEnabled()) throw new Bad("it is disabled");
                x.performClick();
                return;
            }
            if (x.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) x.getParent();
                pick(list, list.getPositionForView(x));
                return;
            }
            if (x.getParent() instanceof RecyclerView) {
                finger(v, v, false);  // the list's own touch listeners may take it
                return;
            }
        }
        throw new Bad("nothing there reacts to a tap");
    }

    /** A finger on a list: down on one view, held for a long press if hold, moved to another in steps, up. */
    public static void finger(View from, View to, boolean hold) {
        // from must sit inside a RecyclerView; otherwise the climb below reaches a parent that is
        // not a View and throws ClassCastException.
        View r = from;
        while (!(r instanceof RecyclerView)) r = (View) r.getParent();
        float[] a = centre(from, r), b = centre(to, r);
        // e.g. a move from y 100 to y 300 ends at 302; signum is 0 on an axis with no movement, so
        // that axis stays put.
        b[0] += Math.signum(b[0] - a[0]) * 2;  // a finger goes a little past the spot
        b[1] += Math.signum(b[1] - a[1]) * 2;
        finger(r, a, b, hold);
    }

    /** A finger on view r: down at point a, held for a long press if hold, moved to point b in steps, up (points in r). */
    public static void finger(View r, float[] a, float[] b, boolean hold) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long down = SystemClock.uptimeMillis();
        // Every event of the gesture carries the same down time; coordinates are in r's own frame.
        r.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
        // Waits past the long-press and tap timeouts plus 50 ms, so the long press has fired
        // before any move.
        if (hold) looper.idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50));
        // The first ten moves reach b in tenths (step 3 is at 30%), and steps 11 to 15 repeat b so
        // the finger rests on the target; when a equals b no move is sent, which makes a plain
        // tap.
        for (int i = 1; i <= 15 && (a[0] != b[0] || a[1] != b[1]); i++) {  // the last steps rest on the target
            looper.idleFor(Duration.ofMillis(20));
            r.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    a[0] + (b[0] - a[0]) * Math.min(i, 10) / 10, a[1] + (b[1] - a[1]) * Math.min(i, 10) / 10, 0));
        }
        r.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, b[0], b[1], 0));
        // Half a second of looper time for the clicks, flings and animations that the up starts.
        looper.idleFor(Duration.ofMillis(500));
    }

    /**
     * A finger pulls the list (a pull-to-refresh view or a RecyclerView) down past its top, which
     * refreshes it, or up past its end, which loads the next page: the list is scrolled to that end
     * first, then the finger moves 160dp from its middle.
     */
    public static void pull(View list, boolean down) {
        View scrolled = list instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) list).getRefreshableView() : list;
        int way = down ? -1 : 1;
        // Scrolls a view height at a time, at most 100 times, until that end is reached, so the
        // drag that follows goes past it.
        for (int i = 0; i < 100 && scrolled.canScrollVertically(way); i++) {
            if (scrolled instanceof AbsListView) ((AbsListView) scrolled).scrollListBy(way * scrolled.getHeight());
            else scrolled.scrollBy(0, way * scrolled.getHeight());
        }
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f, reach = 160 * list.getResources().getDisplayMetrics().density;
        // For down the finger moves from 80dp above the middle to 80dp below it, and for up the
        // reverse; at xhdpi, density 2, reach is 320 px.
        finger(list, new float[]{x, y + way * reach / 2}, new float[]{x, y - way * reach / 2}, false);
    }

    /**
     * The centre of v in in's coordinates, taken from both window positions: a 100×40 view at
     * (20,300) in a list at (0,200) gives (70,120).
     */
    static float[] centre(View v, View in) {
        int[] at = new int[2], base = new int[2];
        v.getLocationInWindow(at);
        in.getLocationInWindow(base);
        return new float[]{at[0] - base[0] + v.getWidth() / 2f, at[1] - base[1] + v.getHeight() / 2f};
    }

    /** Presses v, lets both clocks (the looper's and the wall clock) run for the given seconds, then lets go. */
    void hold(View v, double seconds) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        // Down and up both go to v itself at its centre, with no move in between.
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The wall clock ends the loop, and each 20 ms sleep is matched by about 20 ms of looper
        // time, so both clocks advance by roughly the given seconds.
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    void pick(View list, int row) {
        // A spinner's row is selected directly rather than clicked.
        if (list instanceof AbsSpinner) {
            ((AbsSpinner) list).setSelection(row);
        } else if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            if (row < 0 || row >= a.getCount()) throw new Bad("no row " + row);
            // A row off the screen has no child view, so performItemClick gets null as the view,
            // e.g. row 20 while rows 5 to 14 are shown.
            int child = row - a.getFirstVisiblePosition();
            View v = child >= 0 && child < a.getChildCount() ? a.getChildAt(child) : null;
            a.performItemClick(v, row, a.getItemIdAtPosition(row));
        } else if (list instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) list;
            if (r.getAdapter() == null || row < 0 || row >= r.getAdapter().getItemCount()) throw new Bad("no row " + row);
            // scrollToPosition only requests a layout; the measure and layout at the current size
            // put the row's holder in place at once.
            r.scrollToPosition(row);
            r.measure(View.MeasureSpec.makeMeasureSpec(r.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(r.getHeight(), View.MeasureSpec.EXACTLY));
            r.layout(r.getLeft(), r.getTop(), r.getRight(), r.getBottom());
            RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(row);
            if (h == null) throw new Bad("row " + row + " is not laid out");
            View target = h.itemView;
            // When the row view is not clickable, the first clickable view inside it in drawing
            // order becomes the target.
            for (View v : shown(top())) {
                if (!target.isClickable() && v.isClickable() && isIn(v, h.itemView)) target = v;
            }
            tap(target);
        } else {
            throw new Bad("not a list");
        }
    }

    /**
     * True when group is v itself or one of its ancestors.
     */
    static boolean isIn(View v, View group) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == group) return true;
        return false;
    }

    /** The first shown view of the top window with that id name, else with that text, hint or description. */
    <T extends View> T find(String key, Class<T> type) {
        if (key.isEmpty()) throw new Bad("which one? " + HELP);
        List<View> views = shown(top());
        // With three passes, an id match anywhere beats a text or hint match, and an exact text
        // beats a partial one; within a pass the first view in drawing order wins.
        for (int pass = 0; pass < 3; pass++) {
            for (View v : views) {
                if (!type.isInstance(v)) continue;
                String id = idName(v), text = text(v);
                String hint = v instanceof TextView ? String.valueOf(((TextView) v).getHint()) : "";
                // Pass 2 matches a text that contains the key, ignoring case, e.g. "log" finds a
                // button showing "Login".
                if (pass == 0 && key.equals(id) || pass == 1 && (key.equals(text) || key.equals(hint))
                        || pass == 2 && !text.isEmpty() && text.toLowerCase().contains(key.toLowerCase())) {
                    return type.cast(v);
                }
            }
        }
        throw new Bad("no " + (type == View.class ? "view" : type.getSimpleName()) + " '" + key + "' on the screen");
    }

    // ---- what the screen shows

    /** The app's windows that belong to the screen, bottom first: the activity's, then its dialogs and popups. */
    List<View> windows(Screen s) {
        // Reads the window manager's private parallel lists of root views and their layout params,
        // in the order the windows were added.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        List<View> mine = new ArrayList<>();
        if (s == null || s.activity == null) return mine;
        Object token = s.activity.getWindow().getAttributes().token;
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            Object t = params.get(i).token;
            // A window belongs to the screen when its token is the activity's or the window token
            // of a window already taken, so a popup anchored in a dialog is found after that
            // dialog.
            boolean owned = t == token;
            for (View w : mine) owned |= t == w.getWindowToken();
            // Hidden or detached roots, such as dismissed dialogs, are left out.
            if (owned && v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()) mine.add(v);
        }
        return mine;
    }

    /** The shown views of the top window, in drawing order. */
    List<View> shown(Screen s) {
        List<View> out = new ArrayList<>();
        List<View> w = windows(s);
        // Only the topmost window counts, so while a dialog is open the activity beneath it cannot
        // be found or tapped.
        if (!w.isEmpty()) collect(w.get(w.size() - 1), out);
        return out;
    }

    void collect(View v, List<View> out) {
        // A view hidden by itself or through a parent, or of zero size, is skipped along with all
        // its children.
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return;
        int[] at = new int[2], root = new int[2];
        v.getLocationOnScreen(at);
        v.getRootView().getLocationOnScreen(root);
        int width = v.getRootView().getWidth();
        // e.g. with a 720 px wide root at x 0, a page at x 720 is left out and one at x 0 is kept.
        if (at[0] >= root[0] + width || at[0] + v.getWidth() <= root[0]) return; // a pager's page off the screen
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    void show() {
        // Prints only the toasts shown since the last call; toastsShown indexes the next one to
        // print.
        for (List<Toast> toasts = shadowOf(app).getShownToasts(); toastsShown < toasts.size(); toastsShown++) {
            Toast t = toasts.get(toastsShown);
            // The text given to Toast.makeText is held by the shadow; a toast with a custom view
            // has none, so its view's texts are printed instead.
            Object text = ReflectionHelpers.getField(shadowOf(t), "text");
            if (text == null && t.getView() != null) text = String.join(" ", texts(t.getView()));
            System.out.println("toast: " + text);
        }
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Set.add returns false for a notification already printed.
            if (notified.add(n)) System.out.println("notification: " + shadowOf(n).getContentTitle() + " | " + shadowOf(n).getContentText());
        }
        Screen s = top();
        if (s == null) return;
        if (s.activity == null) {
            System.out.println("== another app, waiting for its result: " + describe(s.intent)
                    + "\n   ('hand FILE' gives it a picture, 'back' cancels)");
            return;
        }
        List<View> w = windows(s);
        String name = s.activity.getClass().getSimpleName();
        View root = w.isEmpty() ? null : w.get(w.size() - 1);
        if (root == null) {
            System.out.println("== " + name + " (shows no window)");
            return;
        }
        // The title names the window on top: the activity, a dialog recognised by its decor view,
        // or otherwise a popup.
        String title = root == s.activity.getWindow().getDecorView() ? name : "popup over " + name;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().getDecorView() == root) title = d.getClass().getSimpleName() + " over " + name;
        }
        System.out.println("== " + title);
        List<Object[]> lines = new ArrayList<>();
        print(root, lines, false);
        // Lines are sorted by screen y and then x, so the printout reads top to bottom and left to
        // right whatever the view tree order.
        lines.sort(Comparator.comparingInt((Object[] l) -> (Integer) l[0]).thenComparingInt(l -> (Integer) l[1]));
        for (Object[] l : lines) System.out.println(l[2]);
    }

    /**
     * Adds the lines of the shown views under v to out, each with its place on the screen. A tappable
     * group is one line with its texts; of what is inside it only the tappable parts get lines.
     */
    void print(View v, List<Object[]> out, boolean inTappable) {
        List<View> shownOnes = new ArrayList<>();
        collect(v, shownOnes);
        // When nothing under v is on the screen, neither v nor its children get lines.
        if (shownOnes.isEmpty()) return;
        boolean list = v instanceof AdapterView || v instanceof RecyclerView;
        // A clickable group is tappable; lists are not, since their rows are listed separately
        // below.
        boolean tappable = v.isClickable() && v instanceof ViewGroup && !list;
        // A tappable group with no text of its own shows the texts under it joined with " | ",
        // e.g. "Title | 3 replies".
        String text = tappable && text(v).isEmpty() ? String.join(" | ", texts(v)) : text(v), id = idName(v);
        // Lists, clickable views and edit fields always get a line; outside a tappable group, so
        // does any view with text, and any leaf with an id name except a Space.
        if (list || v.isClickable() || v instanceof EditText || !inTappable && (!text.isEmpty()
                || !id.isEmpty() && !(v instanceof ViewGroup) && !(v instanceof Space))) {
            StringBuilder line = new StringBuilder("  ").append(id.isEmpty() ? "-" : id).append("  ").append(v.getClass().getSimpleName());
            if (!text.isEmpty()) line.append("  \"").append(text).append('"');
            if (v instanceof EditText && ((EditText) v).length() == 0 && ((EditText) v).getHint() != null) {
                line.append("  hint \"").append(((EditText) v).getHint()).append('"');
            }
            if (v instanceof CompoundButton) line.append(((CompoundButton) v).isChecked() ? "  [x]" : "  [ ]");
            if (!v.isEnabled()) line.append("  (disabled)");
            if (list) line.append("  ").append(count(v)).append(" rows");
            // Each child row still on the screen is listed under the list with its adapter
            // position; an AdapterView's children count up from getFirstVisiblePosition.
            for (int i = 0; list && i < ((ViewGroup) v).getChildCount(); i++) {
                View row = ((ViewGroup) v).getChildAt(i);
                if (!shownOnes.contains(row)) continue;
                int pos = v instanceof AdapterView ? ((AdapterView<?>) v).getFirstVisiblePosition() + i
                        : ((RecyclerView) v).getChildAdapterPosition(row);
                line.append("\n    row ").append(pos).append(": ").append(String.join(" | ", texts(row)));
            }
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            // Stored with its screen y and x for the sort in show.
            out.add(new Object[]{at[1], at[0], line.toString()});
        }
        // A list's children are not descended into, because its rows are already in its line.
        for (int i = 0; !list && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i), out, inTappable || tappable);
        }
    }

    static int count(View list) {
        if (list instanceof AdapterView) return ((AdapterView<?>) list).getCount();
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    /**
     * Texts of all shown views under v, v included, in drawing order, with empty ones skipped.
     */
    List<String> texts(View v) {
        List<View> views = new ArrayList<>();
        collect(v, views);
        List<String> out = new ArrayList<>();
        for (View x : views) if (!text(x).isEmpty()) out.add(text(x));
        return out;
    }

    static String text(View v) {
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null;
        // A password field prints one * per character, e.g. "abc" as "***", so typed passwords do
        // not appear on the terminal.
        if (t != null && ((TextView) v).getTransformationMethod() instanceof PasswordTransformationMethod) {
            t = new String(new char[t.length()]).replace('\0', '*'); // shown as dots
        }
        // An empty text falls back to the content description, e.g. for an icon button.
        if (t == null || t.length() == 0) t = v.getContentDescription();
        // Newlines become " / " so that each view stays on one printed line.
        return t == null ? "" : t.toString().replace("\n", " / ").trim();
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            // An id with no entry name, such as one from View.generateViewId, throws here and
            // gives "".
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    static String describe(Intent intent) {
        StringBuilder s = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) s.append(' ').append(intent.getData());
        if (intent.getType() != null) s.append(" type ").append(intent.getType());
        Bundle extras = intent.getExtras();
        if (extras != null) for (String k : extras.keySet()) s.append(' ').append(k).append('=').append(extras.get(k));
        return s.toString();
    }

    /** Draws the screen as it looks: the activity, then each dialog or popup over it, into a PNG file. */
    void png(String file) throws Exception {
        List<View> w = windows(top());
        if (w.isEmpty()) throw new Bad("nothing to draw");
        // The first window is the activity's and sets the picture's size; the windows above it are
        // placed on it.
        View base = w.get(0);
        Canvas frame = new Canvas(Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888));
        for (View v : w) v.draw(frame); // a first frame starts the fades (image loaders' cross-fades) that a phone would show
        // Half a second of looper time lets the fades started by the first frame finish before the
        // real drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View v : w) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) v.getLayoutParams();
            // A dimming window darkens everything below it by dimAmount, e.g. 0.6 gives alpha 153.
            if (v != base && (p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * p.dimAmount), 0, 0, 0));
            }
            int vertical = p.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // Other windows are centred horizontally; vertically they follow their gravity's top
            // or bottom and are centred otherwise, e.g. a 600 px dialog on 1280 px sits at y 340.
            int x = v == base ? 0 : (base.getWidth() - v.getWidth()) / 2;
            int y = v == base ? 0 : vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? base.getHeight() - v.getHeight()
                    : (base.getHeight() - v.getHeight()) / 2;
            canvas.save();
            canvas.translate(x, y);
            v.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + new File(file).getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
