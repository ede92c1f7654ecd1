/*
 * Tests MainEnActivity and MainIdActivity, the English and Indonesian menus: feature buttons, the
 * terms, language and about dialogs, the back confirmation and swipes on the background. Each
 * setup goes offline and launches MainActivity, then menu starts the wanted menu directly with an
 * empty intent, so no test depends on how MainActivity picks one. Screens a menu asks for are
 * started with App.next, and dialogs are read and tapped through App.dialog, the last one still
 * showing.
 */
package com.melleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The English and Indonesian main menus. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * The first four ids line up with the screens array in the first test: index i of one belongs
     * with index i of the other.
     */
    static final int[] BUTTONS = {R.id.tracingshipment, R.id.pricelist, R.id.findlocation, R.id.infoproduct,
        R.id.termscondition, R.id.language, R.id.update, R.id.about};

    @Before
    public void seed() {
        App.offline();
        App.launch();
    }

    static Activity menu(String lang) {
        // Any lang other than "en" gives the Indonesian menu.
        Class<? extends Activity> screen = lang.equals("en") ? MainEnActivity.class : MainIdActivity.class;
        return App.start(screen, new Intent());
    }

    @Test
    public void featureButtonsOpenTheirScreensInTheMenusLanguage() {
        Class<?>[] screens = {TracingActivity.class, PriceListActivity.class, FindLocationActivity.class, InfoProductActivity.class};
        for (String lang : new String[] {"en", "id"}) {
            for (int i = 0; i < screens.length; i++) {
                // A fresh menu for each button, since each tap finishes the menu it was made on.
                Activity menu = menu(lang);
                App.tap(menu.findViewById(BUTTONS[i]));

                // The menu finishes as it opens the screen, so back from that screen does not land
                // on this menu.
                assertTrue(menu.isFinishing());
                Activity screen = App.next(menu);
                assertSame(screens[i], screen.getClass());
                assertEquals(lang, screen.getIntent().getStringExtra("lang"));
            }
        }
    }

    @Test
    public void termsShowTheStoredTextOfTheMenusLanguage() {
        App.tap(menu("en").findViewById(R.id.termscondition));
        // The terms text sits in the dialog's web view, so it is read as HTML through App.page.
        assertTrue(App.page(App.dialog().findViewById(R.id.result)).contains("Consignment shall be the Packages"));
        App.tap(App.dialog().findViewById(R.id.button1));
        // Null means no dialog is still showing, so button1 dismissed it.
        assertNull(App.dialog());

        App.tap(menu("id").findViewById(R.id.termscondition));
        WebView page = App.dialog().findViewById(R.id.result);
        assertTrue(App.page(page).contains("Barang Kiriman adalah"));
        // Indonesian list items carry an inline margin style.
        assertTrue(App.page(page).contains("<li style='margin-left:-12;'>"));
    }

    @Test
    public void languageDialogSwitchesToTheOtherMenuAndBack() {
        Activity english = menu("en");
        App.tap(english.findViewById(R.id.language));
        // On the English menu the dialog's choices are indonesia and english; on the Indonesian
        // menu the English choice is ButtonEn.
        App.tap(App.dialog().findViewById(R.id.indonesia));
        assertTrue(english.isFinishing());
        Activity indonesian = App.next(english);
        assertTrue(indonesian instanceof MainIdActivity);

        App.tap(indonesian.findViewById(R.id.language));
        App.tap(App.dialog().findViewById(R.id.ButtonEn));
        assertTrue(App.next(indonesian) instanceof MainEnActivity);

        Activity again = menu("en");
        App.tap(again.findViewById(R.id.language));
        // Choosing the menu's own language only closes the dialog: nothing is started and the menu
        // does not finish.
        App.tap(App.dialog().findViewById(R.id.english));
        assertNull(App.dialog());
        assertFalse(again.isFinishing());
    }

    @Test
    public void aboutOpensAndCloses() {
        for (String lang : new String[] {"en", "id"}) {
            App.tap(menu(lang).findViewById(R.id.about));
            assertTrue(App.dialogTexts().contains("Courier Mobile"));
            App.tap(App.dialog().findViewById(R.id.button1));
            assertNull(App.dialog());
        }
    }

    @Test
    public void backAsksBeforeQuitting() {
        Activity english = menu("en");
        // Back opens a confirmation rather than leaving at once.
        english.onBackPressed();
        AlertDialog ask = (AlertDialog) App.dialog();
        assertTrue(App.dialogTexts().contains("Do you really want to quit?"));
        // The negative answer closes the dialog and keeps the menu running.
        App.tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNull(App.dialog());
        assertFalse(english.isFinishing());

        menu("id").onBackPressed();
        assertTrue(App.dialogTexts().contains("Apakah anda ingin keluar?"));
    }

    @Test
    public void aSwipeLoadsAnotherBackgroundAndATapDoesNot() {
        for (String lang : new String[] {"en", "id"}) {
            Activity menu = menu(lang);
            ImageView background = menu.findViewById(R.id.background);
            Drawable shown = background.getDrawable();

            // Down and up at the same point is a tap, so the very same drawable object must stay.
            App.touch(background, MotionEvent.ACTION_DOWN, 200, 300);
            App.touch(background, MotionEvent.ACTION_UP, 200, 300);
            assertSame(lang, shown, background.getDrawable());

            // A move of 60 px to the left is taken as a swipe and puts a different drawable in
            // place.
            App.touch(background, MotionEvent.ACTION_DOWN, 200, 300);
            App.touch(background, MotionEvent.ACTION_MOVE, 140, 300);
            App.touch(background, MotionEvent.ACTION_UP, 140, 300);
            assertNotSame(lang, shown, background.getDrawable());
            shown = background.getDrawable();

            // A move of 30 px right and 20 px down is not taken as a swipe, so the drawable stays
            // the same.
            App.touch(background, MotionEvent.ACTION_DOWN, 100, 100);
            App.touch(background, MotionEvent.ACTION_MOVE, 130, 120);
            App.touch(background, MotionEvent.ACTION_UP, 130, 120);
            assertSame(lang, shown, background.getDrawable());
        }
    }
}
