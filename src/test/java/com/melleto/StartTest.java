package com.melleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.widget.ImageView;
import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start screen prepares the database, shows today's picture and routes on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Locale locale = Locale.getDefault();

    @Before
    public void noNetwork() {
        App.offline();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void firstStartSeedsTheDatabaseAndOpensTheEnglishMenu() {
        Activity menu = App.next(App.launch());

        assertTrue(menu instanceof MainEnActivity);
        assertEquals("yes", menu.getIntent().getStringExtra("popup"));
        assertEquals(4, App.count("select count(*) from DATAVERSION where TABLE_VERSION = 0"));
        assertEquals(2, App.count("select count(*) from TERMCONDITION"));
        assertEquals(2, App.count("select count(*) from PRODUCTINFO"));
        assertEquals(1, App.count("select count(*) from MT_LOCATION"));
        assertEquals(1, App.count("select count(*) from MT_PRICE where KILO1 = 8000"));
        assertEquals(1, App.count("select count(*) from MT_LEADTIME"));
        assertEquals(0, App.count("select count(*) from MT_TRACE"));
        for (int id : MainMenuTest.BUTTONS) {
            assertNotNull(((ImageView) menu.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void secondStartKeepsTheData() {
        App.launch();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("PlissData.db", Context.MODE_PRIVATE, null);
        db.execSQL("update DATAVERSION set TABLE_VERSION = 5");
        db.close();

        App.launch();

        assertEquals(4, App.count("select count(*) from DATAVERSION where TABLE_VERSION = 5"));
        assertEquals(2, App.count("select count(*) from TERMCONDITION"));
    }

    @Test
    public void indonesianDeviceOpensTheIndonesianMenu() {
        Locale.setDefault(new Locale("in", "ID"));

        assertTrue(App.next(App.launch()) instanceof MainIdActivity);
    }

    static void storePicture(String date) {
        App.launch();
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("PlissData.db", Context.MODE_PRIVATE, null);
        ContentValues row = new ContentValues();
        row.put("DATE_IMAGE", date);
        row.put("IMAGE_DATA", png.toByteArray());
        db.insert("MT_PICTURE", null, row);
        db.close();
    }

    @Test
    public void todaysPictureShowsUntilTapped() {
        storePicture(DateFormat.getDateInstance().format(new Date()));

        MainActivity start = App.launch();
        ImageView picture = App.dialog().findViewById(R.id.imageView1);
        assertNotNull(picture.getDrawable());
        assertNull(org.robolectric.Shadows.shadowOf(start).peekNextStartedActivity());

        App.tap(picture);

        assertNull(App.dialog());
        assertTrue(App.next(start) instanceof MainEnActivity);
    }

    @Test
    public void todaysPictureClosesByItselfAfterTwelveSeconds() {
        storePicture(DateFormat.getDateInstance().format(new Date()));
        MainActivity start = App.launch();

        App.later(11000);
        assertNotNull(App.dialog());
        App.later(1000);

        assertNull(App.dialog());
        assertTrue(App.next(start) instanceof MainEnActivity);
    }

    @Test
    public void anOlderPictureIsDiscarded() {
        storePicture("1 Jan 2001");

        MainActivity start = App.launch();

        assertNull(App.dialog());
        assertEquals(0, App.count("select count(*) from MT_PICTURE"));
        assertFalse(start.isDestroyed());
        assertTrue(App.next(start) instanceof MainEnActivity);
    }
}
