/*
 * Holds player progress, the hint count and the sound and music switches, read and written through
 * GameData.getGameState().
 */
package rentafen.huajun.learn.thing.resource;

public class GameState {
	
	private int gold;
	
	private int levelCount;
	
	private long lastTime;
	
	private boolean soundOn;
	
	private boolean bgMusicOn;
	
	/**
	 * Starts at 1 and, because of setMaxPass, never decreases.
	 */
	private int maxPass = 1;

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
	}

	public void setHints(int hints) {
		this.hints = hints;
	}

	public void setBgMusicOn(boolean bgMusicOn) {
		this.bgMusicOn = bgMusicOn;
	}

	public boolean isSoundOn() {
		return soundOn;
	}

	public void setMaxPass(int maxPass) {
		// Equal or larger values replace it and smaller ones are ignored; with 5 stored,
		// setMaxPass(3) keeps 5 and setMaxPass(7) stores 7.
		if (maxPass >= this.maxPass) {
			this.maxPass = maxPass;
		}
	}

	public boolean isBgMusicOn() {
		return bgMusicOn;
	}

	public int getLevelCount() {
		return levelCount;
	}

	public long getLastTime() {
		return lastTime;
	}

	public int getHints() {
		return hints;
	}

	public int getMaxPass() {
		return maxPass;
	}

	private int hints;
}
