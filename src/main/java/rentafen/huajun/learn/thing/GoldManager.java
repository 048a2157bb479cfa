/*
 * Has no state of its own: the single instance forwards every gold read and write to the shared
 * GameState's hints, so loading or saving hints moves gold too.
 */
package rentafen.huajun.learn.thing;

/**
 * The gold count that ad clicks reward. It is GameState's hints under another name, so the gold
 * button, GameMain and saveState all see the same number.
 */
public class GoldManager {
    private static final GoldManager instance = new GoldManager();

    public static GoldManager getInstance() {
        return instance;
    }

    public int getGold() {
        return GameData.getGameState().getHints();
    }

    public void setGold(int gold) {
        GameData.getGameState().setHints(gold);
    }
}
