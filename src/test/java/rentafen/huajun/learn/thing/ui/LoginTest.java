/*
 * Each test resets the state and launches to Login, then checks background music timing and Home
 * handling, click sounds, the settings popup's place and toggles, the feedback mail and the first
 * Back. The players are MusicPlayer's static fields, read by reflection, so they outlive any one
 * screen.
 */
package rentafen.huajun.learn.thing.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rentafen.huajun.learn.thing.GameData;
import rentafen.huajun.learn.thing.R;
import rentafen.huajun.learn.thing.media.MusicPlayer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    Login login;

    @Before
    public void start() throws Exception {
        Host.newProcess();
        login = Host.startToLogin();
    }

    static MediaPlayer player(String name) {
        // The names must match MusicPlayer's static fields bgPlayer and clickPlayer.
        return ReflectionHelpers.getStaticField(MusicPlayer.class, name);
    }

    @Test
    public void musicStartsAfterASecondPausesOnHomeAndResumesOnStart() throws Exception {
        assertFalse(player("bgPlayer").isPlaying());
        GameMainTest.later(1);
        // Music waits for the clock: it is silent at first and has started after one fake second;
        // waitFor then gives any handoff from another thread time to land.
        Host.waitFor(() -> player("bgPlayer").isPlaying());
        // Android sends this broadcast when the Home key is pressed; idle delivers it, and the
        // music must pause.
        login.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player("bgPlayer").isPlaying());
        // onStart is called directly, as on return to the screen, and must restart the music.
        login.onStart();
        assertTrue(player("bgPlayer").isPlaying());
    }

    @Test
    public void musicTurnedOffStaysOffAfterHomeAndTheGameScreen() throws Exception {
        login.musicToggle.performClick();
        login.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the game must not restart music that was switched off before Home.
        GameMainTest.openGame(login, R.id.fruit_btn_kaishi);
        assertFalse(player("bgPlayer").isPlaying());
    }

    @Test
    public void aClickSoundsOnlyWhenSoundIsOn() throws Exception {
        MusicPlayer.setSoundEffectEnabled(false);
        login.competitionButton.performClick();
        // The 200 ms real sleep gives a background start time to happen, so silence means the
        // click sound was skipped, not merely late.
        Thread.sleep(200);
        assertFalse(player("clickPlayer").isPlaying());
        MusicPlayer.setSoundEffectEnabled(true);
        login.competitionButton.performClick();
        Host.waitFor(() -> player("clickPlayer").isPlaying());
    }

    @Test
    public void settingsPopupOpensAtItsButtonAndFlipsTheSettings() {
        login.settingsButton.performClick();
        assertTrue(login.settingsPopup.isShowing());
        int[] at = new int[2];
        login.settingsButton.getLocationOnScreen(at);
        WindowManager.LayoutParams place = (WindowManager.LayoutParams) login.settingsPopup.getContentView()
                .getRootView().getLayoutParams();
        // The popup sits one pixel left of the button and above it by its own measured height plus
        // the offcet integer. Example: button top 700, height 200 and offcet 10 give y 490.
        assertEquals(at[0] - 1, place.x);
        int height = login.settingsPopup.getContentView().getMeasuredHeight();
        // A positive height shows the content was measured before it was placed.
        assertTrue(height > 0);
        assertEquals(at[1] - height - login.getResources().getInteger(R.integer.offcet), place.y);

        login.soundToggle.performClick();
        login.musicToggle.performClick();
        assertFalse(GameData.getGameState().isSoundOn());
        assertFalse(GameData.getGameState().isBgMusicOn());
        // The _sel drawables mark a setting switched off; a second tap flips both the flag and the
        // picture back.
        assertEquals(R.drawable.crazy_tanchuang_shengyin_sel, shadowOf(login.soundToggle.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.crazy_tanchuang_yinyue_sel, shadowOf(login.musicToggle.getDrawable()).getCreatedFromResId());
        login.soundToggle.performClick();
        assertTrue(GameData.getGameState().isSoundOn());
        assertEquals(R.drawable.crazy_tanchuang_shengyin, shadowOf(login.soundToggle.getDrawable()).getCreatedFromResId());

        login.settingsPopup.getContentView().findViewById(R.id.btn_shezhi_1).performClick();
        assertFalse(login.settingsPopup.isShowing());
    }

    @Test
    public void feedbackOffersAMail() {
        // The popup need not be showing for this tap to work.
        login.settingsPopup.getContentView().findViewById(R.id.set_fankui).performClick();
        Intent chooser = shadowOf(login).getNextStartedActivity();
        // The mail is wrapped in a chooser: an ACTION_SEND carrying one fixed recipient, the
        // feedback subject and the body text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] { "feedback@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(login.getString(R.string.feedback), mail.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
        assertEquals(login.getString(R.string.feedback_text), mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void theFirstBackOnlyWarns() {
        login.onBackPressed();
        assertEquals(login.getString(R.string.back_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
