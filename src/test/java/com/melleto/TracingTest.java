package com.melleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Shipment tracing against the tracking stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TracingTest {
    private HttpServer servers;

    @Before
    public void seed() {
        App.offline();
        App.launch();
        App.online();
        servers = App.servers();
    }

    @After
    public void stopServers() {
        servers.stop(0);
    }

    static TracingActivity open(String lang) {
        return App.start(TracingActivity.class, new Intent().putExtra("lang", lang));
    }

    static Dialog popup() {
        Dialog dialog = App.dialog();
        return dialog != null && dialog.findViewById(R.id.imagebutton2) != null ? dialog : null;
    }

    static void find(TracingActivity screen, String awb) {
        ((EditText) screen.findViewById(R.id.singleawb)).setText(awb);
        App.touch(screen.findViewById(R.id.findawbtext));
    }

    static String history(TracingActivity screen) {
        return App.page((WebView) screen.findViewById(R.id.result));
    }

    @Test
    public void aKnownAwbShowsItsPageAndJoinsTheHistory() {
        TracingActivity screen = open("en");
        find(screen, "1000000001");

        App.until("the shipment's page", () -> popup() != null);
        assertEquals("1000000001", ((TextView) popup().findViewById(R.id.textView1)).getText().toString());
        String page = App.page((WebView) popup().findViewById(R.id.result));
        assertTrue(page.contains("Received By</td><td><b>Siti Rahayu"));
        App.until("the history", () -> history(screen).contains("1000000001"));
        assertTrue(history(screen).contains("Consignee Name : <b>SITI RAHAYU"));
        assertTrue(history(screen).contains("Last Status : <b>DELIVERED"));
        assertTrue(history(screen).contains("Received By : <b>SITI RAHAYU"));
        assertTrue(history(screen).contains("Date Received : <b>03 DEC 2026"));
        assertEquals(1, App.count("select count(*) from MT_TRACE where AWB_NO = '1000000001' and LASTSTATUS = 'DELIVERED'"));
        App.tap(popup().findViewById(R.id.imagebutton1));
        assertNull(App.dialog());

        TracingActivity layar = open("id");
        find(layar, "1000000002");
        App.until("the second shipment", () -> history(layar).contains("1000000002"));
        assertTrue(App.page((WebView) popup().findViewById(R.id.result)).contains("Penerima</td><td><b>Andi Wijaya"));
        String riwayat = history(layar);
        assertTrue(riwayat.indexOf("viewdetail?1000000002") < riwayat.indexOf("viewdetail?1000000001"));
        assertTrue(riwayat.contains("Status Terakhir : <b>ON THE WAY TO DESTINATION"));
        assertFalse(riwayat.contains("Diterima Oleh : <b>Andi"));
    }

    @Test
    public void anUnknownOrEmptyAwbIsNotFound() {
        TracingActivity screen = open("en");
        for (String awb : new String[] {"999", ""}) {
            find(screen, awb);
            App.until("the not-found message", () -> App.dialogTexts().contains("AWB Not Found"));
            App.later(1000);
            assertNull(App.dialog());
            assertTrue(screen.findViewById(R.id.singleawb).isEnabled());
        }
        assertEquals(0, App.count("select count(*) from MT_TRACE"));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.result).getVisibility());
    }

    @Test
    public void cancellingAFindGivesTheControlsBack() {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        TracingActivity screen = open("en");
        find(screen, "1000000001");
        assertFalse(screen.findViewById(R.id.findawbtext).isEnabled());

        App.dialog().cancel();
        background.runAll();
        App.until("the controls", () -> screen.findViewById(R.id.findawbtext).isEnabled());
        assertTrue(screen.findViewById(R.id.singleawb).isEnabled());
        assertNull(popup());
    }

    @Test
    public void withoutANetworkFindOnlyAlerts() {
        App.offline();
        TracingActivity screen = open("id");
        find(screen, "1000000001");

        assertTrue(App.dialogTexts().contains("Jaringan internet tidak ditemukan, harap mengaktifkan jaringan data."));
        assertTrue(screen.findViewById(R.id.singleawb).isEnabled());
        App.run(500);
        assertNull(popup());
        assertEquals(0, App.count("select count(*) from MT_TRACE"));
    }

    @Test
    public void historyLinksLookUpAgainAndDelete() {
        TracingActivity screen = open("en");
        find(screen, "1000000001");
        App.until("the history", () -> history(screen).contains("1000000001"));
        App.tap(popup().findViewById(R.id.imagebutton1));
        find(screen, "1000000002");
        App.until("the second shipment", () -> history(screen).contains("1000000002"));
        App.tap(popup().findViewById(R.id.imagebutton1));
        WebView list = screen.findViewById(R.id.result);

        shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, "appnav://viewdetail?1000000001");
        App.until("the page again", () -> popup() != null);
        assertEquals("1000000001", ((TextView) popup().findViewById(R.id.textView1)).getText().toString());
        App.until("the history again", () -> history(screen).indexOf("viewdetail?1000000001") < history(screen).indexOf("viewdetail?1000000002"));
        App.tap(popup().findViewById(R.id.imagebutton1));

        shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, "appnav://deletelog?1000000002");
        App.idle();
        assertFalse(history(screen).contains("1000000002"));
        assertEquals(0, App.count("select count(*) from MT_TRACE where AWB_NO = '1000000002'"));
        assertEquals(1, App.count("select count(*) from MT_TRACE"));
    }

    @Test
    public void aScannerAppFillsTheAwb() {
        assertEquals(View.GONE, open("en").findViewById(R.id.scanawb).getVisibility());

        ComponentName scanner = new ComponentName("com.example.scanner", "com.example.scanner.Scan");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(scanner);
        IntentFilter filter = new IntentFilter("com.google.zxing.client.android.SCAN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(scanner, filter);
        TracingActivity screen = open("en");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scanawb).getVisibility());

        App.touch(screen.findViewById(R.id.scanawbbutton));
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "1000000002"));

        assertEquals("1000000002", ((EditText) screen.findViewById(R.id.singleawb)).getText().toString());
    }

    @Test
    @Config(shadows = PaintedWebView.class)
    public void shareSavesThePageAsAPictureAndSendsIt() {
        TracingActivity screen = open("en");
        find(screen, "1000000001");
        App.until("the shipment's page", () -> popup() != null);

        App.tap(popup().findViewById(R.id.imagebutton2));

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        File picture = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(picture.getName().startsWith("1000000001_"));
        assertTrue(picture.length() > 0);
        assertNotNull(BitmapFactory.decodeFile(picture.getPath()));
    }
}
