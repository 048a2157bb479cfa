/*
 * Gives the tests and StartApp a way to reset static state, to wait on the main looper for work
 * that other threads post, and to open screens. Every screen is opened from the intent the app
 * itself started, so tests follow the app's real navigation.
 */
package rentafen.huajun.learn.thing.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import rentafen.huajun.learn.thing.GameData;

/**
 * Host setup for the start and the tests: Robolectric stands for the phone.
 */
public class Host {

    /**
     * Robolectric has no audio decoder: every sound is taken to last 2 s. The shared game state
     * starts as in a new process.
     */
    public static void newProcess() {
        // The 0 is the preparation delay, so prepare completes at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // maxPass is private, so it is set by reflection; this name must match GameState's field.
        ReflectionHelpers.setField(GameData.getGameState(), "maxPass", 1);
    }

    /** Runs the main looper until cond holds, for work that other threads hand to it. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        boolean held = cond.getAsBoolean();
        // Up to 500 rounds of a 10 ms sleep plus a looper idle, about 5 s, before the assertion
        // fails; a condition that already holds costs no sleep.
        for (int i = 0; i < 500 && !held; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            held = cond.getAsBoolean();
        }
        assertTrue(held);
    }

    /** The screen that the app opened last. */
    public static Intent nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's list, so each start is
        // consumed once; the array carries it out of the lambda.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent needs an explicit component; T is unchecked, so a wrong caller type fails
        // only where the result is used.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Launches Welcome as the manifest does and opens the screen it starts when loading ends. */
    public static Login startToLogin() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is resolved from the manifest rather than named, and Welcome is left
        // created after Login is built.
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo;
        launch.setClassName(launcher.packageName, launcher.name);
        open(launch);
        return open(nextScreen());
    }

    /** Taps a view and opens the screen that the tap starts. */
    public static <T extends Activity> T tapToOpen(View view) throws Exception {
        view.performClick();
        return open(nextScreen());
    }
}
