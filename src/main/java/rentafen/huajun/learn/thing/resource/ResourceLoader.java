/*
 * Builds the fruit and animal ThingItem lists in GameData from numbered asset names, then creates
 * a fresh MusicPlayer so that both players are reloaded. loadResourceList runs on the caller's
 * thread. start stores a LoadListener and runs the same work on a new thread, with onLoadStart
 * before it and onLoadEnd after it. Each load empties both lists first, so repeating a load does
 * not duplicate items.
 */
package rentafen.huajun.learn.thing.resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import rentafen.huajun.learn.thing.GameData;
import rentafen.huajun.learn.thing.media.MusicPlayer;

/**
 * Fills the fruit and animal item lists in GameData, either directly or on a background thread
 * through start.
 */
public class ResourceLoader implements Runnable {
    /**
     * While this is null, getInstance builds a new loader on every call.
     */
    private static ResourceLoader instance;
    private static boolean fruitEnabled = true;
    private static boolean animalEnabled = true;
    /**
     * Items are numbered from 1 to this count inclusive, so 52 fruit items fill list indices 0 to
     * 51.
     */
    private static int fruitCount = 52;
    private static int animalCount = 57;
    /**
     * Becomes each item's basePath, the top asset folder for that category.
     */
    private static String fruitType = "fruit";
    private static String animalType = "animal";
    LoadListener listener;
    SharedPreferences prefs = null;
    public String dataDir = "data";
    public String configFile = "config.xml";
    Context context;

    public ResourceLoader(Context context) {
        this.context = context;
    }

    public static ResourceLoader getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            return new ResourceLoader(context);
        }
    }

    private void loadFruitItems() {
        for (int i = 1; i <= fruitCount; i++) {
            // For i = 3 this gives a3.jpg, a3.mp3 and c3.mp3; the category folder comes from
            // fruitType.
            String imageName = String.format("a%s.jpg", i);
            String soundName = String.format("a%s.mp3", i);
            String phoneticName = String.format("c%s.mp3", i);
            ThingItem item = new ThingItem(imageName, fruitType, soundName, phoneticName);
            GameData.getFruitItems().add(item);
        }
    }

    private void loadAnimalItems() {
        for (int i = 1; i <= animalCount; i++) {
            // These are the same names as in the fruit loop; only basePath "animal" keeps them
            // apart, so animal item 3 resolves to animal/pic/a3.jpg.
            String imageName = String.format("a%s.jpg", i);
            String soundName = String.format("a%s.mp3", i);
            String phoneticName = String.format("c%s.mp3", i);

            ThingItem item = new ThingItem(imageName, animalType, soundName, phoneticName);
            GameData.getAnimalItems().add(item);
        }
    }

    public void loadResourceList() {
        Log.d("LoadMetor", "init getLoadGameResourceList ");
        // 清空原有列表数据
        GameData.getAnimalItems().clear();
        GameData.getFruitItems().clear();
        loadFruitItems();
        loadAnimalItems();
        // The constructor releases and replaces the static players; the instance itself is not
        // kept, because MusicPlayer keeps its state in static fields.
        new MusicPlayer(context);
    }

    public void start(LoadListener listener) {
        this.listener = listener;
        // run executes on this new thread, so the listener callbacks and the list filling happen
        // there rather than on the caller's thread.
        Thread t = new Thread(this);
        t.start();
    }

    /**
     * listener must be set before this runs; start is what sets it.
     */
    @Override
    public void run() {
        listener.onLoadStart();
        loadResourceList();
        // onLoadEnd is called only if loadResourceList returns without throwing.
        listener.onLoadEnd();
    }
}
