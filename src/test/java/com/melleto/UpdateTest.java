package com.melleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.melleto.stubs.StandInServer;
import com.sun.net.httpserver.HttpServer;
import java.text.DateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data update against the stand-in for the company's servers. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private HttpServer servers;

    @Before
    public void startServers() {
        servers = App.servers();
    }

    @After
    public void stopServers() {
        if (servers != null) {
            servers.stop(0);
        }
    }

    static Dialog updateDialog() {
        Dialog dialog = App.dialog();
        return dialog != null && dialog.findViewById(R.id.progressBar4) != null ? dialog : null;
    }

    static String button() {
        return ((Button) updateDialog().findViewById(R.id.button1)).getText().toString();
    }

    /** Starts the app and waits for the picture of the day. */
    static MainActivity firstStart() {
        MainActivity start = App.launch();
        App.until("the picture of the day", () -> App.dialog() != null && App.dialog().findViewById(R.id.imageView1) != null);
        return start;
    }

    @Test
    public void firstStartShowsThePictureThenDownloadsEveryTable() {
        MainActivity start = firstStart();
        ImageView picture = App.dialog().findViewById(R.id.imageView1);
        assertNotNull(picture.getDrawable());
        assertEquals(1, App.count("select count(*) from MT_PICTURE where DATE_IMAGE = '"
                + DateFormat.getDateInstance().format(new Date()) + "' and length(IMAGE_DATA) > 0"));
        App.tap(picture);

        App.until("the update to finish", () -> updateDialog() != null && button().equals("   Close   "));
        for (int mark : new int[] {R.id.ImageView01, R.id.ImageView02, R.id.ImageView03, R.id.ImageView04}) {
            assertEquals(R.drawable.ic_checkok, updateDialog().findViewById(mark).getTag());
        }
        assertEquals("Shipping Rate", ((TextView) updateDialog().findViewById(R.id.TextView04)).getText().toString());
        for (String table : StandInServer.VERSIONS.keySet()) {
            assertEquals(table, 1, App.count("select count(*) from DATAVERSION where TABLE_NAME = '" + table
                    + "' and TABLE_VERSION = " + StandInServer.VERSIONS.get(table)));
        }
        assertEquals(1, App.count("select count(*) from TERMCONDITION where LANG = 'en' and DESCRIPTION like '%packed properly%'"));
        assertEquals(2, App.count("select count(*) from PRODUCTINFO"));
        assertEquals(StandInServer.OFFICES.length, App.count("select count(*) from MT_LOCATION"));
        assertEquals(0, App.count("select count(*) from MT_LOCATION where LOCATION_INITIAL = 'PSS-HO'"));
        assertEquals(StandInServer.PRICES.length, App.count("select count(*) from MT_PRICE"));
        assertEquals(StandInServer.PRICES.length, App.count("select count(*) from MT_LEADTIME"));

        App.tap(updateDialog().findViewById(R.id.button1));
        assertNull(App.dialog());
        assertTrue(start.isFinishing());
        Activity menu = App.next(start);
        assertTrue(menu instanceof MainEnActivity);

        App.tap(menu.findViewById(R.id.pricelist));
        PriceListActivity rates = (PriceListActivity) App.next(menu);
        String page = PriceListTest.find(rates, "JAKARTA", "SURABAYA", "REGULAR SERVICE");
        assertTrue(page.contains("Rp. 15,000"));
        assertFalse(page.contains("LEADTIME"));
    }

    @Test
    public void tablesThatCannotBeDownloadedGetACrossAndKeepTheirVersion() {
        servers.removeContext("/pliss/");
        servers.createContext("/pliss/", exchange -> {
            String asked = exchange.getRequestURI().toString();
            if (asked.contains("getmtlocationandroid.php") || asked.contains("location_initial=JAKARTA")) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            } else {
                StandInServer.handle(exchange);
            }
        });
        firstStart();
        App.tap(App.dialog().findViewById(R.id.imageView1));

        App.until("the update to finish", () -> updateDialog() != null && button().equals("   Close   "));
        assertEquals(R.drawable.ic_checkok, updateDialog().findViewById(R.id.ImageView01).getTag());
        assertEquals(R.drawable.ic_checkok, updateDialog().findViewById(R.id.ImageView02).getTag());
        assertEquals(R.drawable.ic_checkfail, updateDialog().findViewById(R.id.ImageView03).getTag());
        assertEquals(R.drawable.ic_checkfail, updateDialog().findViewById(R.id.ImageView04).getTag());
        assertEquals(1, App.count("select count(*) from DATAVERSION where TABLE_NAME = 'PRODUCTINFO' and TABLE_VERSION = 2"));
        assertEquals(2, App.count("select count(*) from DATAVERSION where TABLE_VERSION = 0"));
        assertEquals(1, App.count("select count(*) from MT_LOCATION where LOCATION_INITIAL = 'PSS-HO'"));
        assertEquals(0, App.count("select count(*) from MT_PRICE where LOCATION_INITIAL = 'JAKARTA'"));
    }

    static Activity englishMenu() {
        firstStart();
        App.tap(App.dialog().findViewById(R.id.imageView1));
        App.until("the first update", () -> updateDialog() != null && button().equals("   Close   "));
        App.tap(updateDialog().findViewById(R.id.button1));
        return App.start(MainEnActivity.class, new Intent());
    }

    @Test
    public void updateWhenNothingDiffersSaysUpToDate() {
        Activity menu = englishMenu();

        App.tap(menu.findViewById(R.id.update));

        App.until("the up-to-date message", () -> App.dialogTexts().contains("Data is UpToDate..."));
        App.later(3000);
        assertNull(App.dialog());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void updateWithTheServersDownSaysItFailed() {
        App.offline();
        App.launch();
        servers.stop(0);
        servers = null;
        Activity menu = App.start(MainIdActivity.class, new Intent());

        App.tap(menu.findViewById(R.id.update));

        App.until("the failure message", () -> App.dialogTexts().contains("Pembaruan Data Tidak Dapat Dilakukan..."));
        App.later(2000);
        assertNull(App.dialog());
        assertEquals(4, App.count("select count(*) from DATAVERSION where TABLE_VERSION = 0"));
    }

    @Test
    public void cancelDuringADownloadStopsItAndClosesTheDialog() {
        Activity menu = englishMenu();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("PlissData.db", Context.MODE_PRIVATE, null);
        db.execSQL("update DATAVERSION set TABLE_VERSION = 0 where TABLE_NAME = 'MT_PRICE'");
        db.close();

        App.tap(menu.findViewById(R.id.update));
        App.until("the first origin's rates", () -> updateDialog() != null
                && ((TextView) updateDialog().findViewById(R.id.TextView04)).getText().toString().equals("Rate (BANDUNG)"));
        assertEquals("   Cancel   ", button());
        App.tap(updateDialog().findViewById(R.id.button1));

        assertNull(App.dialog());
        App.run(1500);
        assertNull(App.dialog());
        assertEquals(0, App.count("select count(*) from MT_PRICE where LOCATION_INITIAL = 'JAKARTA'"));
        assertEquals(0, App.count("select TABLE_VERSION from DATAVERSION where TABLE_NAME = 'MT_PRICE'"));
        assertFalse(menu.isFinishing());
    }
}
