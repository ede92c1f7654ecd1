package com.melleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Product information, the terms screen, and the links in the pages. */
@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {

    @Before
    public void seed() {
        App.offline();
        App.launch();
    }

    static String page(Activity screen) {
        return App.page((WebView) screen.findViewById(R.id.result));
    }

    @Test
    public void productInformationShowsTheTextOfItsLanguage() {
        Activity english = App.start(InfoProductActivity.class, new Intent().putExtra("lang", "en"));
        assertTrue(page(english).contains("<b>PRODUCT INFORMATION</b>"));
        assertTrue(page(english).contains("Warehousing and Distributions"));
        assertNull("the page has loaded", App.dialog());

        Activity indonesian = App.start(InfoProductActivity.class, new Intent().putExtra("lang", "id"));
        assertTrue(page(indonesian).contains("Pergudangan dan Distribusi"));
        assertEquals("Informasi Produk", ((TextView) indonesian.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void termsScreenShowsTheTextOfItsLanguageWithoutNumbering() {
        Activity english = App.start(TermConditionActivity.class, new Intent().putExtra("lang", "en"));
        assertTrue(page(english).startsWith("<li>Consignment shall be the Packages"));
        assertFalse(page(english).contains("<ol>"));
        assertEquals("Terms and Conditions PT. Contoso Express Shipping",
                ((TextView) english.findViewById(R.id.title)).getText().toString());

        Activity indonesian = App.start(TermConditionActivity.class, new Intent().putExtra("lang", "id"));
        assertTrue(page(indonesian).contains("Barang Kiriman adalah"));
    }

    @Test
    public void withoutATextForTheLanguageTheScreensDoNotKeepWaiting() {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("PlissData.db", Context.MODE_PRIVATE, null);
        db.execSQL("delete from PRODUCTINFO where LANG = 'en'");
        db.execSQL("delete from TERMCONDITION where LANG = 'en'");
        db.close();

        App.start(InfoProductActivity.class, new Intent().putExtra("lang", "en"));
        assertNull(App.dialog());
        App.start(TermConditionActivity.class, new Intent().putExtra("lang", "en"));
        assertNull(App.dialog());
    }

    @Test
    public void callLinksPutTheNumberInTheDialerAndOtherLinksOpenOutside() {
        Activity screen = App.start(FindLocationActivity.class, new Intent().putExtra("lang", "en"));
        PriceListTest.choose(screen.findViewById(R.id.findbycity), "JAKARTA");
        WebView result = screen.findViewById(R.id.result);

        assertTrue(shadowOf(result).getWebViewClient().shouldOverrideUrlLoading(result, "hrupin://callphone?(000)%20000-0000"));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:0000000000"), call.getData());
        assertTrue(shadowOf(result).getWebViewClient().shouldOverrideUrlLoading(result, "https://example.com/?next=hrupin://callphone?123"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());

        String map = "https://maps.google.com/?q=0.000000,0.000000(Contoso%20Freight%20Head%20Office)";
        assertTrue(shadowOf(result).getWebViewClient().shouldOverrideUrlLoading(result, map));
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(map), view.getData());

        // a link that no installed app takes leaves the screen as it is
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(result).getWebViewClient().shouldOverrideUrlLoading(result, "market://details?id=com.example"));
        assertFalse(screen.isFinishing());
    }
}
