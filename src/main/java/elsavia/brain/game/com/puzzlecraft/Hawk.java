package elsavia.brain.game.com.puzzlecraft;

/**
 * Key-value store of the app. Every call is handed on to the served library
 * com.orhanobut.hawk.Hawk, which G.onCreate initialises once. Values are kept in the app's
 * shared preferences together with their type, so they outlive the process and an Integer that
 * was put comes back as an Integer.
 */
public final class Hawk {

    private Hawk() {
    }

    /**
     * Stores value under key. A null value deletes the key.
     */
    public static <T> boolean put(String key, T value) {
        return com.orhanobut.hawk.Hawk.put(key, value);
    }

    /**
     * The stored value for key, or defaultValue when the key was never stored.
     */
    public static <T> T get(String key, T defaultValue) {
        return com.orhanobut.hawk.Hawk.get(key, defaultValue);
    }

    public static boolean delete(String key) {
        return com.orhanobut.hawk.Hawk.delete(key);
    }

    public static boolean contains(String key) {
        return com.orhanobut.hawk.Hawk.contains(key);
    }
}
