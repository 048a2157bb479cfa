/*
 * MusicPlayView invokes it when a track finishes playing.
 */
package rentafen.huajun.learn.thing.view;

public interface PlayCompleteListener {

	public void onComplete();
	
}
