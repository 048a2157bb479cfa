/*
 * Plays the shared click clip, skipping it if it is already playing.
 */
package rentafen.huajun.learn.thing.media;

class ClickSoundTask implements Runnable {
	@Override
	public void run() {
		if (!MusicPlayer.clickPlayer.isPlaying()) {
			MusicPlayer.clickPlayer.start();
		}
	}
}
