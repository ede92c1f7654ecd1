/*
 * Tests the slide-out panel that every feature screen shares. imageButton1, the menu key or a drag
 * on the title bar slides relativeLayout2 right, and nine rows open the other screens, dialogs, a
 * language switch or the menu. Each test loops over the five SCREENS, starting each with a lang
 * extra, and lets looper time pass with App.later before reading the panel's left edge or tapping,
 * so the slide and queued work have run. row opens the panel, taps a row by its position and waits
 * again.
 */
package com.melleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The slide-out menu and back on the five feature screens. */
@RunWith(RobolectricTestRunner.class)
public class SlideMenuTest {
    /**
     * TermConditionActivity is here but not among the menu's feature screens, so row targets skip
     * it.
     */
    static final Class<?>[] SCREENS = {TracingActivity.class, PriceListActivity.class, FindLocationActivity.class,
        InfoProductActivity.class, TermConditionActivity.class};

    @Before
    public void seed() {
        App.offline();
        App.launch();
    }

    @SuppressWarnings("unchecked")
    static Activity open(Class<?> screen, String lang) {
        return App.start((Class<Activity>) screen, new Intent().putExtra("lang", lang));
    }

    /**
     * The panel's left edge: 0 when closed, the open offset when slid out.
     */
    static int panel(Activity screen) {
        return screen.findViewById(R.id.relativeLayout2).getLeft();
    }

    static void row(Activity screen, int row) {
        App.tap(screen.findViewById(R.id.imageButton1));
        // 300 ms of looper time lets the opening slide finish before the row is tapped; 400 ms
        // afterwards lets the row's work run.
        App.later(300);
        // Rows 1 to 9 map to linearLayout01 to linearLayout09, so row 1 takes index 0.
        App.tap(screen.findViewById(new int[] {R.id.linearLayout01, R.id.linearLayout02, R.id.linearLayout03,
            R.id.linearLayout04, R.id.linearLayout05, R.id.linearLayout06, R.id.linearLayout07, R.id.linearLayout08,
            R.id.linearLayout09}[row - 1]));
        App.later(400);
    }

    @Test
    public void thePanelOpensAndClosesByButtonMenuKeyAndDrag() {
        for (Class<?> cls : SCREENS) {
            Activity screen = open(cls, "en");
            View panel = screen.findViewById(R.id.relativeLayout2);
            View button = screen.findViewById(R.id.imageButton1);
            // The open offset is the panel width less the button width and a 35 px margin: a 480
            // px panel and a 60 px button give 385.
            int open = panel.getWidth() - (button.getWidth() + 35);
            assertEquals(0, panel(screen));

            App.tap(button);
            App.later(300);
            assertEquals(cls.getSimpleName(), open, panel(screen));
            App.tap(button);
            App.later(300);
            assertEquals(cls.getSimpleName(), 0, panel(screen));

            // The menu key toggles the panel the same way the button does.
            screen.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
            App.later(300);
            assertEquals(cls.getSimpleName(), open, panel(screen));
            screen.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
            App.later(300);
            assertEquals(cls.getSimpleName(), 0, panel(screen));

            View title = screen.findViewById(R.id.imageView2);
            App.touch(title, MotionEvent.ACTION_DOWN, 100, 20);
            // A drag past half the open offset plus 10 is released as open: with an offset of 385
            // the finger moves from 100 to 302.
            App.touch(title, MotionEvent.ACTION_MOVE, 100 + open / 2 + 10, 20);
            App.touch(title, MotionEvent.ACTION_UP, 100 + open / 2 + 10, 20);
            assertEquals(cls.getSimpleName(), open, panel(screen));
        }
    }

    @Test
    public void rowsOpenTheOtherScreensInTheSameLanguage() {
        Class<?>[] targets = {TracingActivity.class, PriceListActivity.class, FindLocationActivity.class, InfoProductActivity.class};
        for (Class<?> cls : SCREENS) {
            for (int row = 1; row <= 4; row++) {
                Activity screen = open(cls, "id");
                row(screen, row);
                // The row for the screen already shown starts nothing and closes the panel.
                if (targets[row - 1] == cls) {
                    // peek leaves any intent queued, so the check itself consumes nothing.
                    assertNull(cls.getSimpleName(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
                    assertEquals(0, panel(screen));
                    continue;
                }
                assertTrue(screen.isFinishing());
                Activity next = App.next(screen);
                assertSame(targets[row - 1], next.getClass());
                assertEquals("id", next.getIntent().getStringExtra("lang"));
            }
        }
    }

    @Test
    public void rowsOpenTermsAboutAndUpdateDialogs() {
        for (Class<?> cls : SCREENS) {
            if (cls != TermConditionActivity.class) {
                // Row 5 shows the terms and is skipped on the terms screen itself.
                row(open(cls, "en"), 5);
                assertTrue(cls.getSimpleName(), App.page(App.dialog().findViewById(R.id.result)).contains("Consignment shall be"));
                App.tap(App.dialog().findViewById(R.id.button1));
            }

            row(open(cls, "id"), 6);
            // Row 6 opens a dialog carrying the Indonesian close label.
            assertTrue(cls.getSimpleName(), App.dialogTexts().contains("Tutup"));
            App.tap(App.dialog().findViewById(R.id.button1));
            assertNull(App.dialog());

            row(open(cls, "en"), 8);
            // Row 8 updates data; offline it fails, and until polls in real time because that
            // result comes back from background work.
            App.until("the update to fail", () -> App.dialogTexts().contains("Failed to Update Data..."));
            // The failure dialog goes away by itself within two seconds of looper time.
            App.later(2000);
            assertNull(App.dialog());
        }
    }

    @Test
    public void theLanguageRowRestartsTheScreenInTheOtherLanguage() {
        for (Class<?> cls : SCREENS) {
            Activity screen = open(cls, "en");
            row(screen, 7);
            // The English dialog's Indonesian choice is ButtonId; the Indonesian dialog's English
            // choice is ButtonEn.
            App.tap(App.dialog().findViewById(R.id.ButtonId));
            Activity again = App.next(screen);
            assertSame(cls, again.getClass());
            assertEquals("id", again.getIntent().getStringExtra("lang"));

            row(again, 7);
            App.tap(App.dialog().findViewById(R.id.ButtonEn));
            assertEquals("en", App.next(again).getIntent().getStringExtra("lang"));
        }
    }

    @Test
    public void theLastRowAndBackReturnToTheMenuOfTheLanguage() {
        for (Class<?> cls : SCREENS) {
            Activity screen = open(cls, "id");
            // Row 9 leaves for the menu of the screen's language.
            row(screen, 9);
            assertTrue(App.next(screen) instanceof MainIdActivity);

            Activity english = open(cls, "en");
            // Back finishes the screen and opens the English menu too.
            english.onBackPressed();
            assertTrue(english.isFinishing());
            assertTrue(App.next(english) instanceof MainEnActivity);
        }
    }
}
