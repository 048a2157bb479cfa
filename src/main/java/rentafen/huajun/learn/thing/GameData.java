/*
 * Holds the game state and both item lists in static final fields, so every caller of the getters
 * shares the same objects for the life of the process. loadState restores only sound, music and
 * hints. saveState writes those back together with the pass reached, under a key picked by the
 * state's gold mark. Welcome calls loadState before item loading starts, so the restored settings
 * are in place before Login opens.
 */
package rentafen.huajun.learn.thing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import rentafen.huajun.learn.thing.resource.GameState;
import rentafen.huajun.learn.thing.resource.ThingItem;

/**
 * Data shared by all screens: the game state and the item lists that ResourceLoader fills. The
 * state is kept in the "game_user_info_data" preferences, which GameMain also reads.
 */
public class GameData {
    /**
     * loadState never reads the two pass keys; both methods must keep using this one preferences
     * name or saved values will not come back.
     */
    private static final String PREFS_NAME = "game_user_info_data";
    private static final String FRUIT_PASS = "game_user_info_fruit_cur_pass";
    private static final String ANIMAL_PASS = "game_user_info_animal_cur_pass";
    private static final String SOUND = "game_user_info_sound";
    private static final String MUSIC = "game_user_info_music";
    private static final String HINTS = "game_user_info_hints";

    private static final GameState gameState = new GameState();
    private static final List<ThingItem> fruitItems = new ArrayList<ThingItem>();
    private static final List<ThingItem> animalItems = new ArrayList<ThingItem>();

    public static GameState getGameState() {
        return gameState;
    }

    public static List<ThingItem> getFruitItems() {
        return fruitItems;
    }

    public static List<ThingItem> getAnimalItems() {
        return animalItems;
    }

    /**
     * Puts sound, music and hints back. With nothing saved, sound and music are on.
     */
    public static void loadState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        gameState.setSoundOn(prefs.getBoolean(SOUND, true));
        gameState.setBgMusicOn(prefs.getBoolean(MUSIC, true));
        // Hints start at 0 when none are saved; GoldManager reads this same field as gold, so
        // restoring hints restores gold.
        gameState.setHints(prefs.getInt(HINTS, 0));
    }

    /**
     * The pass reached goes under the fruit key when gold is 1 (GameMain's fruit mark) and under
     * the animal key otherwise.
     */
    public static void saveState(Context context) {
        // commit finishes the write before returning, and its success flag is not checked.
        // Example: gold 1 stores maxPass under the fruit key, while gold 0 or 2 stores it under
        // the animal key, and the other pass key keeps what it held.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(gameState.getGold() == 1 ? FRUIT_PASS : ANIMAL_PASS, gameState.getMaxPass())
                .putBoolean(SOUND, gameState.isSoundOn())
                .putBoolean(MUSIC, gameState.isBgMusicOn())
                .putInt(HINTS, gameState.getHints())
                .commit();
    }
}
