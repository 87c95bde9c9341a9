/*
 * Runs the app once off-device and exits with 0 only if that run passed. main starts StubServer,
 * points the JVM's HTTP proxy settings at it and runs Phone through JUnitCore. Phone opens the
 * launcher activity, follows it to the next screen, waits for the home story list to fill from the
 * stub and prints the visible texts.
 */
package com.calnovex.gushi.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovex.gushi.activity.HomeActivity;
import com.calnovex.stubserver.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the stub server, then the app on Robolectric (the phone's stand-in) from its launcher
 * entry. It prints the screen the app reaches and stops the server. Not a test.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Result result;
        try {
            result = new JUnitCore().run(Phone.class);
        } finally {
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric runs only under its JUnit runner, so the phone is driven from one. */
    @RunWith(RobolectricTestRunner.class)
    public static class Phone {

        @Test
        public void run() throws Exception {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = start(launcher);
            System.out.println("launched " + splash.getClass().getSimpleName());
            // Advances the main looper's clock by two seconds so delayed work posted by the
            // launcher activity runs; the screen that activity then started is read from its
            // shadow.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            Activity home = start(shadowOf(splash).getNextStartedActivity());
            // Polls for up to ten seconds of real time. Each pass idles the main looper so
            // callbacks posted from network threads run and can fill storylistBeans; if the list
            // stays empty, the loop just ends and the print shows whatever is on screen.
            long end = System.currentTimeMillis() + 10000;
            while (HomeActivity.storylistBeans.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("reached " + home.getClass().getSimpleName() + ", home tab shows:");
            print(home.getWindow().getDecorView());
            System.out.println("stories from 1700-1: " + HomeActivity.storylistBeans.size());
        }

        private Activity start(Intent intent) throws Exception {
            // The class comes from the intent's explicit component; setup() takes the activity
            // through create, start and resume and makes it visible.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        private void print(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
