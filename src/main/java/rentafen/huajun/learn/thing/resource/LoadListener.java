package rentafen.huajun.learn.thing.resource;

/**
 * Callbacks that bracket a load. When loading goes through start, both run on the loader's worker
 * thread.
 */
public interface LoadListener {
    public void onLoadStart();

    public void onLoadEnd();
}
