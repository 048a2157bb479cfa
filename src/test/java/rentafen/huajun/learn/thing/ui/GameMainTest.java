/*
 * Each test resets the shared state, launches to Login, then opens a fruit or animal game through
 * Host and checks picture, sound, paging, the draw thread and ad rewards. Robolectric's main
 * looper is paused here, so no delayed task runs until later moves its clock. Pictures are
 * compared pixel by pixel and sounds by the asset's data source.
 */
package rentafen.huajun.learn.thing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.time.Duration;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import rentafen.huajun.learn.thing.GoldManager;
import rentafen.huajun.learn.thing.R;
import rentafen.huajun.learn.thing.media.BitmapLoader;

@RunWith(RobolectricTestRunner.class)
public class GameMainTest {
    Login login;

    @Before
    public void start() throws Exception {
        Host.newProcess();
        // A played asset is known by its place in the apk.
        DataSource.setFileDescriptorTransform((fd, offset) -> "apk@" + offset);
        login = Host.startToLogin();
    }

    static GameMain openGame(Login login, int button) throws Exception {
        return Host.tapToOpen(login.findViewById(button));
    }

    static void assertShows(GameMain game, String picture) {
        // sameAs compares pixels with a fresh decode of the same asset, so this passes only if the
        // thumbnail holds exactly that picture.
        Bitmap shown = ((BitmapDrawable) game.thumbnail.getDrawable()).getBitmap();
        assertTrue(picture, shown.sameAs(BitmapLoader.loadBitmap(game, picture)));
    }

    static MediaPlayer player(GameMain game) {
        // Reads playView's private field mediaPlayer by reflection; renaming that field breaks
        // every sound check.
        return ReflectionHelpers.getField(game.playView, "mediaPlayer");
    }

    static void assertPlays(GameMain game, String sound) throws Exception {
        assertTrue(game.playView.isPlaying());
        // Each openFd yields a new descriptor, but the transform set in start keys a data source
        // on the offset alone, so both sides match when they come from the same asset.
        try (AssetFileDescriptor asset = game.getAssets().openFd(sound)) {
            assertEquals(DataSource.toDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength()),
                    shadowOf(player(game)).getDataSource());
        }
    }

    static void later(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void fruitShowsItsPictureThenPlaysItsSound() throws Exception {
        GameMain game = openGame(login, R.id.fruit_btn_kaishi);
        assertShows(game, "fruit/pic/a1.jpg");
        assertFalse(game.playView.isPlaying());
        later(1);
        assertPlays(game, "fruit/audio/a1.mp3");
    }

    @Test
    public void animalsComeFromTheAnimalList() throws Exception {
        GameMain game = openGame(login, R.id.animal_btn_kaishi);
        assertShows(game, "animal/pic/a1.jpg");
        later(1);
        assertPlays(game, "animal/audio/a1.mp3");
    }

    @Test
    public void nextAndPrevStopAtTheEnds() throws Exception {
        // 52 and 57 are the list sizes WelcomeTest checks, so a52 and a57 are the last pictures.
        String[][] kinds = { { "fruit", "52" }, { "animal", "57" } };
        for (String[] kind : kinds) {
            GameMain game = openGame(login, kind[0].equals("fruit") ? R.id.fruit_btn_kaishi : R.id.animal_btn_kaishi);
            int last = Integer.parseInt(kind[1]);
            game.nextButton.performClick();
            assertShows(game, kind[0] + "/pic/a2.jpg");
            // From a2 this loop adds last − 2 clicks: for fruit, 50 more reach a52, 51 clicks in
            // all from a1.
            for (int i = 2; i < last; i++) {
                game.nextButton.performClick();
            }
            assertShows(game, kind[0] + "/pic/a" + last + ".jpg");
            // A click past either end only shows a toast and leaves the picture where it was.
            game.nextButton.performClick();
            assertEquals(game.getString(R.string.msg_tip_already_last), ShadowToast.getTextOfLatestToast());
            assertShows(game, kind[0] + "/pic/a" + last + ".jpg");
            // last − 1 clicks, for example 51 for fruit, walk back from the last picture to a1.
            for (int i = last; i > 1; i--) {
                game.prevButton.performClick();
            }
            assertShows(game, kind[0] + "/pic/a1.jpg");
            game.prevButton.performClick();
            assertEquals(game.getString(R.string.msg_tip_already_first), ShadowToast.getTextOfLatestToast());
            assertShows(game, kind[0] + "/pic/a1.jpg");
            later(1);
            assertPlays(game, kind[0] + "/audio/a1.mp3");
        }
    }

    @Test
    public void tappingTheDiscPlaysTheSoundAgain() throws Exception {
        GameMain game = openGame(login, R.id.fruit_btn_kaishi);
        later(1);
        // The sound starts at 1 s and, with Host's 2-second length, has ended by 3 s, so the tap
        // below starts it again from stopped.
        later(2);
        assertFalse(game.playView.isPlaying());
        game.playView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays(game, "fruit/audio/a1.mp3");
    }

    @Test
    public void aDestroyedSurfaceStopsTheDrawThread() throws Exception {
        GameMain game = openGame(login, R.id.fruit_btn_kaishi);
        SurfaceHolder holder = game.playView.getHolder();
        // Giving the surface a size starts the draw thread, which is kept in the private field
        // thread.
        game.playView.surfaceChanged(holder, PixelFormat.TRANSLUCENT, 480, 800);
        Thread drawer = ReflectionHelpers.getField(game.playView, "thread");
        game.playView.surfaceDestroyed(holder);
        // Checked at once, so surfaceDestroyed must wait for the thread to end before it returns.
        assertFalse(drawer.isAlive());
    }

    @Test
    public void anAdClickAddsGoldThatTheNextPassShows() throws Exception {
        GoldManager.getInstance().setGold(300);
        GameMain game = openGame(login, R.id.fruit_btn_kaishi);
        // Each ad click adds 150: the banner takes 300 to 450 and the interstitial 450 to 600. The
        // banner path writes the count with a leading space and the interstitial path without one,
        // and each assertion pins its own format.
        assertEquals(" 300", game.goldButton.getText().toString());
        game.findViewById(R.id.adView).performClick();
        assertEquals(" 450", game.goldButton.getText().toString());
        assertEquals(game.getString(R.string.gold_tip, 450), ShadowToast.getTextOfLatestToast());
        game.nextButton.performClick();
        assertEquals(" 450", game.goldButton.getText().toString());

        // The listener is called directly, since the stub interstitial never reports clicks
        // itself.
        new InterstitialListener(game).onAdClick(game.interstitialAd);
        assertEquals("600", game.goldButton.getText().toString());
        assertEquals(game.getString(R.string.gold_tip, 600), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDismissedInterstitialLoadsTheNext() throws Exception {
        GameMain game = openGame(login, R.id.fruit_btn_kaishi);
        boolean[] ready = new boolean[1];
        // A fresh ad replaces the game's so the test owns its listener; ready is a one-element
        // array because the anonymous class can capture only effectively final locals.
        game.interstitialAd = new InterstitialAd(game, AdSize.InterstitialOther, "");
        game.interstitialAd.setListener(new InterstitialListener(game) {
            @Override
            public void onAdReady() {
                ready[0] = true;
            }
        });
        // A separate listener's dismiss must call loadAd on game.interstitialAd; the stub's loadAd
        // calls onAdReady at once, so ready is set before this returns.
        new InterstitialListener(game).onAdDismissed();
        assertTrue(ready[0]);
    }
}
