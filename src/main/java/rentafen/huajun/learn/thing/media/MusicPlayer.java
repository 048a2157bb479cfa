/*
 * Keeps two process-wide MediaPlayers in static fields, one for button clicks and one for looping
 * background music, while their on/off switches live in GameData's game state. Constructing a
 * MusicPlayer loads both clips; ResourceLoader does this after filling the item lists. Clicks and
 * background music are started on short-lived threads through ClickSoundTask and BgMusicTask. A
 * pause and resume around screen changes goes through the bgTempStopped flag.
 */
package rentafen.huajun.learn.thing.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import rentafen.huajun.learn.thing.GameData;
import rentafen.huajun.learn.thing.R;

/**
 * Holds static players shared by all screens. Each construction releases and replaces both
 * players.
 */
public class MusicPlayer {
    static MediaPlayer clickPlayer = null;
    static MediaPlayer bgPlayer = null;
    /**
     * True only after pauseBgTemporarily found the music playing; resumeBgTemporarily reads this
     * flag and then clears it.
     */
    static boolean bgTempStopped = false;

    public MusicPlayer(Context context) {
        if (clickPlayer != null) {
            clickPlayer.release();
        }
        if (bgPlayer != null) {
            bgPlayer.release();
        }
        // MediaPlayer.create returns an already prepared player, so the tasks can call start on it
        // directly.
        clickPlayer = MediaPlayer.create(context, R.raw.mainclick);
        bgPlayer = MediaPlayer.create(context, R.raw.bg0);
    }

    public static void stopAll() {

        if (bgPlayer != null && bgPlayer.isPlaying()) {
            bgPlayer.pause();
            // stop leaves the player in the stopped state; building a new MusicPlayer replaces
            // both players.
            bgPlayer.stop();
        }

        if (clickPlayer != null && clickPlayer.isPlaying()) {
            clickPlayer.pause();
            clickPlayer.stop();
        }
    }

    /**
     * Does nothing when sound is off in the game state; context is not used.
     */
    public static void playClickSound(Context context) {
        if (GameData.getGameState().isSoundOn()) {
            new Thread(new ClickSoundTask()).start();
        }
    }

    public static void setBgMusicEnabled(boolean enabled) {
        Log.d("SettingsUitl", " bg isPlaying = " + bgPlayer.isPlaying());
        if (bgPlayer != null && bgPlayer.isPlaying()) {
            // Only pauses; turning music on here does not start it, that is left to playBgMusic.
            bgPlayer.pause();
        }
        GameData.getGameState().setBgMusicOn(enabled);
    }

    /**
     * The flag is set only when music was playing, and stays set until resumeBgTemporarily.
     */
    public static void pauseBgTemporarily() {
        Log.d("SettingsUitl", " setBgMusicTemporaryStop = " + bgPlayer.isPlaying() + ", isBuMusicTemporaryStop = " + bgTempStopped);
        if (bgPlayer != null) {
            // Three cases: playing sets the flag to true and pauses; not playing with the flag
            // false keeps it false; not playing with the flag true is skipped, so a flag from an
            // earlier pause survives repeated calls.
            if (bgPlayer.isPlaying() || !bgTempStopped) {
                bgTempStopped = bgPlayer.isPlaying();
                bgPlayer.pause();
            }
        }
    }

    public static void playBgMusic(Context context) {
        if (GameData.getGameState().isBgMusicOn()) {
            new Thread(new BgMusicTask()).start();
        }
    }

    public static void setSoundEffectEnabled(boolean enabled) {
        if (clickPlayer != null && clickPlayer.isPlaying()) {
            clickPlayer.pause();
        }
        GameData.getGameState().setSoundOn(enabled);
    }

    public static void resumeBgTemporarily() {
        Log.d("SettingsUitl", " setBgMusicTemporaryPlay = " + bgTempStopped);
        if ((bgPlayer != null) && bgTempStopped) {
            bgPlayer.start();
        }
        // Clearing the flag means a second call does not restart music that was paused some other
        // way.
        bgTempStopped = false;
    }

}
