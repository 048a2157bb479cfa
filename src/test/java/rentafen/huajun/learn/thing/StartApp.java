/*
 * Resets the shared state, drives the launch through Welcome to Login and prints Login's class
 * name; it fails only if Host's waits or opens fail.
 */
package rentafen.huajun.learn.thing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rentafen.huajun.learn.thing.ui.Host;

/**
 * The app's start, hosted by Robolectric: launches Welcome, lets its loading end and prints the
 * screen that then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.newProcess();
        System.out.println("Screen shown: " + Host.startToLogin().getClass().getSimpleName());
    }
}
