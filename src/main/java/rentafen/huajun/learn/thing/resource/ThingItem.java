/*
 * Describes one learnable thing by its asset file names and category folder, and builds the asset
 * paths from them.
 */
package rentafen.huajun.learn.thing.resource;

public class ThingItem {
    public String imageName;
    public String basePath;
    public String audioName;
    public String phoneticName;

    public ThingItem(String imageName, String basePath, String audioName, String phoneticName) {
        this.imageName = imageName;
        this.basePath = basePath;
        this.audioName = audioName;
        this.phoneticName = phoneticName;
    }

    public String getImagePath() {
        // For example, "animal" and "a7.jpg" give "animal/pic/a7.jpg", which is the path GameMain
        // hands to BitmapLoader.
        return basePath + "/pic/" + imageName;
    }

    public String getPhoneticPath() {
        // Phonetic clips live in a sibling folder, for example "fruit/phonetic/c3.mp3".
        return basePath + "/phonetic/" + phoneticName;
    }

    /**
     * For example, "fruit" and "a3.mp3" give "fruit/audio/a3.mp3".
     */
    public String getAudioAsset() {
        return basePath + "/audio/" + audioName;
    }
}
