package com.melleto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.sun.net.httpserver.HttpServer;
import java.net.BindException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): launches the app as a phone's launcher does, with the stand-in servers
 * up, lets it run until it settles, and prints each screen and dialog that shows, with its texts.
 * Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        HttpServer servers = null;
        try {
            servers = App.servers();
        } catch (AssertionError e) {
            if (!(e.getCause() instanceof BindException)) {
                throw e;
            }
            System.out.println("(port 80 is taken: using the stand-in already running there)");
        }
        try {
            Activity screen = App.launch();
            String shown = "";
            int quiet = 0;
            while (quiet < 20) {
                Intent next = shadowOf(screen).peekNextStartedActivity();
                if (next != null) {
                    screen = App.next(screen);
                }
                Dialog dialog = App.dialog();
                String now = "screen: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finishing)" : "")
                        + "\n" + indent(App.texts(screen.getWindow().getDecorView()))
                        + (dialog == null ? "" : "dialog: " + dialog.getClass().getSimpleName() + "\n" + indent(App.dialogTexts()));
                if (!now.equals(shown)) {
                    System.out.println(now);
                    shown = now;
                    quiet = 0;
                } else {
                    quiet++;
                }
                Thread.sleep(200);
                App.later(1000);
            }
        } finally {
            if (servers != null) {
                servers.stop(0);
            }
        }
    }

    private static String indent(String texts) {
        return texts.isEmpty() ? "" : "    " + texts.trim().replace("\n", "\n    ") + "\n";
    }
}
