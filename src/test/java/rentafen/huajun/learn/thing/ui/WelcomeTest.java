/*
 * Each test resets the shared state, then checks what a launch leaves behind: filled item lists,
 * released old players, the restored settings and pass, and the help screen reached from Login.
 * GameData and MusicPlayer statics persist across launches within one test, which the
 * second-launch cases depend on.
 */
package rentafen.huajun.learn.thing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import rentafen.huajun.learn.thing.GameData;
import rentafen.huajun.learn.thing.GoldManager;
import rentafen.huajun.learn.thing.R;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Before
    public void start() {
        Host.newProcess();
    }

    @Test
    public void launchListsTheItemsAndOpensLogin() throws Exception {
        Host.startToLogin();
        // These sizes are the last picture numbers that GameMainTest pages to.
        assertEquals(52, GameData.getFruitItems().size());
        assertEquals(57, GameData.getAnimalItems().size());
    }

    @Test
    public void aSecondLaunchReleasesTheOldPlayers() throws Exception {
        Host.startToLogin();
        MediaPlayer music = LoginTest.player("bgPlayer");
        GameMainTest.later(1);
        Host.waitFor(music::isPlaying);
        Host.startToLogin();
        // END is the MediaPlayer state that only release reaches, so the second launch must
        // release the first launch's player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void theSavedPassAndSettingsComeBack() throws Exception {
        Login login = Host.startToLogin();
        login.soundToggle.performClick();
        login.musicToggle.performClick();
        GameMain game = GameMainTest.openGame(login, R.id.animal_btn_kaishi);
        // Three taps from a1 reach a4, so that is the animal pass saved.
        for (int i = 0; i < 3; i++) {
            game.nextButton.performClick();
        }
        GoldManager.getInstance().setGold(450);
        // Back must finish the game; reopened, animals show a4 and fruit a1, since each kind has
        // its own pass key.
        game.findViewById(R.id.back).performClick();
        assertTrue(game.isFinishing());
        GameMainTest.assertShows(GameMainTest.openGame(login, R.id.animal_btn_kaishi), "animal/pic/a4.jpg");
        GameMainTest.assertShows(GameMainTest.openGame(login, R.id.fruit_btn_kaishi), "fruit/pic/a1.jpg");

        // Memory is set opposite to the saved values, so the relaunch's loadState must bring back
        // 450 gold and both settings off from preferences.
        GameData.getGameState().setSoundOn(true);
        GameData.getGameState().setBgMusicOn(true);
        GoldManager.getInstance().setGold(0);
        Host.startToLogin();
        assertEquals(450, GoldManager.getInstance().getGold());
        assertFalse(GameData.getGameState().isSoundOn());
        assertFalse(GameData.getGameState().isBgMusicOn());
    }

    @Test
    public void theHelpLinkOpensTheHelpText() throws Exception {
        HelpActivity help = Host.tapToOpen(Host.startToLogin().helpLink);
        // The help layout's root is the first child of the content frame and must be a TextView.
        TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(help.getString(R.string.help_text), text.getText().toString());
    }
}
