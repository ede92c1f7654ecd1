/*
 * Drives screens under Robolectric's paused main looper. start runs an activity through its
 * lifecycle and then idle, which drains queued messages and fires onPageFinished for web views
 * whose HTML load has not been reported yet, so a test reads a settled screen. Waiting comes in
 * three forms: later advances the looper's clock, until and run poll with real sleeps so
 * background threads can post back, and touch and tap always idle after their event. texts, page,
 * dialog and count read views, dialogs and the database after that settling, and offline and
 * online set the connectivity the app sees.
 */
package com.melleto;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import com.melleto.stubs.StandInServer;
import com.sun.net.httpserver.HttpServer;
import java.time.Duration;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

/**
 * Drives the app under Robolectric as a user on a phone would: starts the screens the app asks
 * for, waits for its background work, touches and taps its views, and reads what they show.
 */
final class App {

    /**
     * Identity set of the load records already reported to a client, so repeated idle calls fire
     * onPageFinished once per load rather than once per call; a new loadDataWithBaseURL gives a
     * new record, which is reported again.
     */
    private static final Set<Object> LOADED = Collections.newSetFromMap(new IdentityHashMap<>());

    private App() {
    }

    /**
     * Discards intents still queued on the application, so a later next() reads only what this
     * screen asks for. It then creates, starts, resumes and shows the screen through setup,
     * delivers window focus, which setup alone does not, and idles.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens asked for before this one are not started
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
        idle();
        return activity;
    }

    /**
     * Starts MainActivity with the launcher intent, as the home screen would; each test's setup
     * calls it after going offline.
     */
    static MainActivity launch() {
        return start(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts the screen that {@code from} asked for, as Android would. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) {
        // The intent's own extras, such as lang, reach the new screen, because start is handed
        // this intent and not a new one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            // The class is loaded from the component's name; the unchecked cast holds as long as
            // that component is an Activity.
            return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            // A class that can't be loaded fails the test as an AssertionError rather than a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Drains the looper, reports finished pages, then drains again, because onPageFinished may
     * post more work that would otherwise wait for the next call.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Every root window is walked, so web views inside dialogs are reached as well as those of
        // activities.
        for (String name : windows.getViewRootNames()) {
            finishPages(windows.getRootView(name));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Tells each web view's client that its page has loaded, as a phone's WebView does. */
    private static void finishPages(View view) {
        // Only loads made through loadDataWithBaseURL are reported; a view given only a URL gets
        // no onPageFinished here.
        if (view instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            WebViewClient client = shadowOf((WebView) view).getWebViewClient();
            // LOADED.add comes last in the condition, so a load is marked only when it is actually
            // reported; if the client is set later, a later idle still reports it.
            if (load != null && client != null && LOADED.add(load)) {
                client.onPageFinished((WebView) view, load.baseUrl);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                finishPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Lets {@code millis} pass on the app's clock. */
    static void later(long millis) {
        // idleFor moves the looper's clock forward and runs each message due in that span, so
        // delayed posts fire. No real time passes and no pages are finished, unlike idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread, while background tasks work, until the condition holds. */
    static void until(String what, BooleanSupplier condition) {
        // A 30 second limit in real time, since background threads need real time to finish.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // checked after each message, so that a state the next message ends is seen
            while (!shadowOf(Looper.getMainLooper()).isIdle()) {
                // runOneTask runs a single message, so a state that lasts one message is still
                // caught.
                shadowOf(Looper.getMainLooper()).runOneTask();
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            // Once the queue is empty, idle also finishes pages, which may change the state, so
            // the condition is checked again.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // A 20 ms sleep gives background threads time to post their results to the main
            // looper.
            pause();
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main thread for a while, as background tasks work. */
    static void run(long millis) {
        // Unlike until, there is no condition, so it always spends the full time, idling about
        // every 20 ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            pause();
        }
    }

    /**
     * Restores the interrupt flag rather than dropping it; the calling loops still run to their
     * deadline.
     */
    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A finger down and up on the view, for controls that act on touch. */
    static void touch(View view) {
        // Down and up at the same point (5,5) in the view's own coordinates, with no move between,
        // so the view sees a press without a drag.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    /**
     * Builds a single-pointer event with equal down and event times and gives it straight to the
     * view, so parents' onInterceptTouchEvent is not consulted; each event is followed by idle.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch, so a handler that keeps the event would see it
        // reused.
        event.recycle();
        idle();
    }

    /**
     * performClick calls the click listener with no touch events, so controls that act on touch
     * need touch instead.
     */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The dialog shown last and still showing, or null. */
    static Dialog dialog() {
        Dialog shown = null;
        // The loop keeps the last dialog in Robolectric's shown list that is still showing; if
        // none is showing the result stays null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown = dialog;
            }
        }
        return shown;
    }

    /** Every text that the view and its children show, one to a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line; others are trimmed, so padding in a label does not reach the
        // output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().trim()).append('\n');
        }
        // Pictures appear as a bracketed entry: a view with no id, no tag and a 48x48 drawable
        // gives "[image picture 48x48]".
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append('[').append(name(view, view.getId()));
            // An Integer tag is read as a resource id as well and named after the id.
            if (view.getTag() instanceof Integer) {
                out.append(' ').append(name(view, (Integer) view.getTag()));
            }
            out.append(" picture ").append(((ImageView) view).getDrawable().getIntrinsicWidth()).append('x')
               .append(((ImageView) view).getDrawable().getIntrinsicHeight()).append("]\n");
        }
        if (view instanceof WebView) {
            // The HTML turns into text: style blocks are dropped, each tag becomes a space and
            // whitespace runs collapse, so "<b>Rp.</b>\n 8,000" gives "Rp. 8,000".
            out.append(page((WebView) view).replaceAll("(?s)<style>.*?</style>", "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Falls back to "image" for a view with no id and for an id that names no resource entry.
     */
    private static String name(View view, int id) {
        try {
            return id == View.NO_ID ? "image" : view.getResources().getResourceEntryName(id);
        } catch (android.content.res.Resources.NotFoundException e) {
            return "image";
        }
    }

    /** The HTML the web view was given last. */
    static String page(WebView view) {
        // HTML from loadDataWithBaseURL wins; otherwise the last loaded URL, otherwise an empty
        // string, so callers can call contains without a null check.
        if (shadowOf(view).getLastLoadDataWithBaseURL() != null) {
            return shadowOf(view).getLastLoadDataWithBaseURL().data;
        }
        return shadowOf(view).getLastLoadedUrl() == null ? "" : shadowOf(view).getLastLoadedUrl();
    }

    static String dialogTexts() {
        Dialog dialog = dialog();
        // An empty string when no dialog is showing; otherwise the texts of the dialog's whole
        // decor view.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** The number that a count query on the app's database gives. */
    static int count(String sql) {
        // Opens PlissData.db directly and reads the first column of the first row, so the query
        // must give one numeric row, as select count(*) does; both cursor and database are closed
        // afterwards.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("PlissData.db", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        db.close();
        return n;
    }

    static void offline() {
        // A null active network is how ConnectivityManager reports no connection.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    static void online() {
        // An active, connected Wi-Fi network.
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The stand-in for the company's servers, on the port that stubs/hosts points the app at. */
    static HttpServer servers() {
        try {
            // An IOException, for example from a port already in use, fails the test as an
            // AssertionError.
            return StandInServer.start(80);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
