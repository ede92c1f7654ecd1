/*
 * Tests PriceListActivity, where origin, destination and product spinners narrow one another and a
 * find control writes the chosen route's rate as HTML into the result web view. Setup goes
 * offline, launches MainActivity and adds two MT_PRICE rows and one MT_LEADTIME row to
 * PlissData.db beside the rows the app already holds; the JAKARTA to JAKARTA OVERNIGHT SERVICE
 * route used below is not seeded here. choose picks spinner items by label and find chains three
 * choices before touching findtext.
 */
package com.melleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.Spinner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shipping rate screen. */
@RunWith(RobolectricTestRunner.class)
public class PriceListTest {

    @Before
    public void seed() {
        App.offline();
        App.launch();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("PlissData.db", Context.MODE_PRIVATE, null);
        // Columns read as origin, product, destination, first price, next price and the first
        // weight in kilos; the same-day row's 5 shows as PRICE FIRST 5KG.
        db.execSQL("insert into MT_PRICE values ('BANDUNG','REGULAR SERVICE','SURABAYA',18000,16000,1)");
        db.execSQL("insert into MT_PRICE values ('JAKARTA','SAME DAY SERVICE','BANDUNG',60000,9000,5)");
        // A lead time exists for the same-day route, yet its page must not show one.
        db.execSQL("insert into MT_LEADTIME values ('JAKARTA','SAME DAY SERVICE','BANDUNG','1')");
        db.close();
    }

    static PriceListActivity open(String lang) {
        return App.start(PriceListActivity.class, new Intent().putExtra("lang", lang));
    }

    /**
     * Labels in adapter order, including the placeholder at index 0.
     */
    static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }

    static void choose(Spinner spinner, String item) {
        // indexOf gives -1 for a label not listed. The 20 ms of looper time lets the spinner's
        // selection listener run before the next choice refills other spinners.
        spinner.setSelection(items(spinner).indexOf(item));
        App.later(20);
    }

    /**
     * Order matters: each choice refills the next spinner, so choosing the destination before the
     * origin would look for a label that is not listed yet.
     */
    static String find(PriceListActivity screen, String origin, String destination, String product) {
        choose(screen.findViewById(R.id.origin), origin);
        choose(screen.findViewById(R.id.destination), destination);
        choose(screen.findViewById(R.id.productname), product);
        App.touch(screen.findViewById(R.id.findtext));
        return App.page((WebView) screen.findViewById(R.id.result));
    }

    @Test
    public void findShowsTheRateOfTheChosenRoute() {
        String page = find(open("en"), "JAKARTA", "JAKARTA", "OVERNIGHT SERVICE");

        assertTrue(page.contains("OVERNIGHT SERVICE RATE"));
        // Prices are written with grouping, so 8000 shows as "Rp. 8,000" in the default locale.
        assertTrue(page.contains("PRICE FIRST KG</font></td><td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. 8,000"));
        assertTrue(page.contains("PRICE NEXT KG</font></td><td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. 7,000"));
        assertTrue(page.contains("SHIPPING LEADTIME</font></td><td><font size='4' face='Verdana,Calibri,Arial,San Serif'>1 DAY(S)"));
        assertTrue(page.contains("Notes"));

        String halaman = find(open("id"), "JAKARTA", "JAKARTA", "OVERNIGHT SERVICE");
        assertTrue(halaman.contains("HARGA OVERNIGHT SERVICE"));
        assertTrue(halaman.contains("1 HARI"));
        assertTrue(halaman.contains("Catatan"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void pricesKeepEveryDigitWhereTheLocaleWritesTheCurrencyAfterTheNumber() {
        String page = find(open("en"), "JAKARTA", "JAKARTA", "OVERNIGHT SERVICE");

        // In a German locale the same 8000 shows as "8.000,00", with every digit and the decimals
        // kept.
        assertTrue(page.contains("San Serif'>Rp. 8.000,00</font>"));
    }

    @Test
    public void eachChoiceNarrowsTheNext() {
        PriceListActivity screen = open("en");
        // The placeholder label comes first, then the origins on offer.
        assertEquals(List.of("ORIGIN", "BANDUNG", "JAKARTA"), items(screen.findViewById(R.id.origin)));

        choose(screen.findViewById(R.id.origin), "JAKARTA");
        assertEquals(List.of("DESTINATION", "BANDUNG", "JAKARTA"), items(screen.findViewById(R.id.destination)));
        choose(screen.findViewById(R.id.destination), "BANDUNG");
        // Only products for the JAKARTA to BANDUNG route.
        assertEquals(List.of("PRODUCT TYPE", "SAME DAY SERVICE"), items(screen.findViewById(R.id.productname)));

        choose(screen.findViewById(R.id.origin), "BANDUNG");
        // Changing the origin again refills the destinations for the new origin alone.
        assertEquals(List.of("DESTINATION", "SURABAYA"), items(screen.findViewById(R.id.destination)));
    }

    @Test
    public void sameDayShowsItsMinimumKilosAndNoLeadTime() {
        String page = find(open("en"), "JAKARTA", "BANDUNG", "SAME DAY SERVICE");

        assertTrue(page.contains("PRICE FIRST 5KG"));
        assertTrue(page.contains("Rp. 60,000"));
        // No lead time even though MT_LEADTIME has a row for this route.
        assertFalse(page.contains("LEADTIME"));
    }

    @Test
    public void aPlaceholderStillChosenAsksForAllParameters() {
        PriceListActivity screen = open("en");
        choose(screen.findViewById(R.id.origin), "JAKARTA");
        // findbutton, not findtext, is touched; both start the search.
        App.touch(screen.findViewById(R.id.findbutton));

        String page = App.page((WebView) screen.findViewById(R.id.result));
        assertTrue(page.contains("Please Input All Parameter..."));
        assertFalse(page.contains("RATE"));
        assertEquals(null, App.dialog());
        // The warning leaves the origin already chosen selected.
        assertEquals("JAKARTA", ((Spinner) screen.findViewById(R.id.origin)).getSelectedItem());
    }
}
