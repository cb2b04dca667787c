/*
 * Static helpers read and write boolean, string and int values in one private SharedPreferences
 * file named MyPrefs. They go through a SharedPreferences object cached in a static field on first
 * use. Each put applies its edit asynchronously, and each get returns the given default when the
 * key is absent.
 */
package renbedor.iptv.Help;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
    private static final String PREFERENCES = "MyPrefs";

    private static PreferencesManager instance;
    private static SharedPreferences sharedPreferences;

    /**
     * Lazily creates a singleton, but every other member is static, so the instance carries no
     * state.
     */
    public static PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager();
        }
        return instance;
    }

    /**
     * The context passed on the first call obtains the cached object; contexts passed later are
     * ignored.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(context);
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns a boxed Boolean built from the stored primitive.
     */
    public static Boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences preferences = getSharedPreferences(context);
        preferences.edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences preferences = getSharedPreferences(context);
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getInt(key, defaultValue);
    }
}
