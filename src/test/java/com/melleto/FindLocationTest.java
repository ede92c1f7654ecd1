/*
 * Tests FindLocationActivity, which lists offices as HTML in its result web view, either for a
 * city chosen in a spinner or nearest a device position. Each setup goes offline, launches
 * MainActivity and then writes six offices into MT_LOCATION of PlissData.db. It also grants fine
 * location, turns GPS on and zeroes the static latitude and longitude of MyLocationListener so no
 * earlier fix carries over. Tests then set the provider state or a position, open the screen with
 * a lang extra and check fragments of the page and the order offices appear in.
 */
package com.melleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.webkit.WebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finding an office by city or by the device's position. */
@RunWith(RobolectricTestRunner.class)
public class FindLocationTest {
    /**
     * The shadowed LocationManager; tests set its providers and fixes before opening the screen.
     */
    private LocationManager locations;

    @Before
    public void seed() {
        App.offline();
        App.launch();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("PlissData.db", Context.MODE_PRIVATE, null);
        // offices due east of 107.0,-6.0, 110 m apart, listed out of order
        String[][] offices = {{"E5", "107.005"}, {"E1", "107.001"}, {"E6", "107.006"}, {"E3", "107.003"}, {"E2", "107.002"}, {"E4", "107.004"}};
        for (String[] office : offices) {
            // Values go to the first, second and last columns; the last is "longitude,latitude",
            // so E1 stores "107.001,-6.0". The fax column is left empty, which is why the
            // Indonesian BANDUNG page has no Fax line.
            db.execSQL("insert into MT_LOCATION values (?,?,'Jl. Timur','(022) 555-01','','Ani','BANDUNG','40111',?)",
                    new Object[] {office[0], "Office " + office[0], office[1] + ",-6.0"});
        }
        db.close();
        // Fine location is granted so the GPS search may read positions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // These are static, so they outlive a screen; resetting them keeps a fix from one test out
        // of the next.
        FindLocationActivity.MyLocationListener.latitude = 0;
        FindLocationActivity.MyLocationListener.longitude = 0;
    }

    /**
     * The point the offices are measured from, at longitude 107.0 and latitude -6.0, so E1 at
     * 107.001 is nearest and E6 at 107.006 farthest.
     */
    static Location here() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(107.0);
        here.setLatitude(-6.0);
        return here;
    }

    static FindLocationActivity open(String lang) {
        return App.start(FindLocationActivity.class, new Intent().putExtra("lang", lang));
    }

    static String page(FindLocationActivity screen) {
        return App.page((WebView) screen.findViewById(R.id.result));
    }

    @Test
    public void aCityListsItsOffices() {
        FindLocationActivity screen = open("en");
        // JAKARTA rows are not among the seeded ones, so this page comes from the app's own data,
        // and the seeded E1 must not appear.
        PriceListTest.choose(screen.findViewById(R.id.findbycity), "JAKARTA");

        String page = page(screen);
        assertTrue(page.contains("Contoso Freight Head Office"));
        assertTrue(page.contains("Phone : <b>(000) 000 0000"));
        assertTrue(page.contains("Fax : <b>(000) 000 0001"));
        assertTrue(page.contains("href='hrupin://callphone?(000) 000 0000'"));
        assertTrue(page.contains("href='https://maps.google.com/?q=0.000000,0.000000(Contoso Freight Head Office)'"));
        assertFalse(page.contains("Office E1"));

        // The Indonesian page uses Indonesian labels and its own contact picture.
        FindLocationActivity layar = open("id");
        PriceListTest.choose(layar.findViewById(R.id.findbycity), "BANDUNG");
        assertTrue(page(layar).contains("Telepon : <b>(022) 555-01"));
        assertTrue(page(layar).contains("contactusid.png"));
        assertFalse(page(layar).contains("Fax"));
    }

    @Test
    public void findByGpsListsTheFiveNearestOfficesNearestFirst() {
        // The last known fix is set before the screen opens, so the search has a position at once.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here());
        FindLocationActivity screen = open("en");

        App.touch(screen.findViewById(R.id.findbygpsbutton));

        String page = page(screen);
        int last = -1;
        // Each office must appear after the one before; a missing office gives an index of -1,
        // which fails because last starts at -1.
        for (String office : new String[] {"E1", "E2", "E3", "E4", "E5"}) {
            int at = page.indexOf("<b>Office " + office + "</b>");
            assertTrue(office, at > last);
            last = at;
        }
        // Five offices only: E6, the sixth nearest, is left out, and the city list does not mix
        // in.
        assertFalse(page.contains("Office E6"));
        assertFalse(page.contains("Contoso Freight Head Office"));
    }

    @Test
    public void gpsOffOffersTheLocationSettings() {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        FindLocationActivity screen = open("en");

        // findbygps is touched here, while other tests touch findbygpsbutton and findbygpstext;
        // each of the three starts the search.
        App.touch(screen.findViewById(R.id.findbygps));
        assertTrue(App.dialogTexts().contains("Your GPS module is disabled. Would you like to enable it ?"));
        App.tap(((AlertDialog) App.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // The settings screen is started for a result, so getNextStartedActivityForResult sees it
        // and getNextStartedActivity would not.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void noPositionGetsAnApologyUntilAFixArrives() {
        // With the network provider off and no last known fix, a GPS update is the only source of
        // a position.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        FindLocationActivity screen = open("id");

        App.touch(screen.findViewById(R.id.findbygpstext));

        assertTrue(page(screen).contains("Mohon Maaf, Kami Tidak Dapat Menemukan Lokasi Anda.."));

        // a phone's GPS only finds a fix while the app still asks for one
        assertFalse(shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        // simulateLocation delivers the fix to the listener the screen registered; idle runs
        // whatever that posts before the second search.
        shadowOf(locations).simulateLocation(here());
        App.idle();
        App.touch(screen.findViewById(R.id.findbygpstext));
        assertTrue(page(screen).contains("<b>Office E1</b>"));
    }
}
