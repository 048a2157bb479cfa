/*
 * Starts the shared background player, looping, unless it is already playing.
 */
package rentafen.huajun.learn.thing.media;

class BgMusicTask implements Runnable {
	@Override
	public void run() {
		if (!MusicPlayer.bgPlayer.isPlaying()) {
			MusicPlayer.bgPlayer.setLooping(true);
			MusicPlayer.bgPlayer.start();
		}
	}
}
