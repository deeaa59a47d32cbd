package helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Values kept in the SharedPreferences of the given name, so every screen reads what another wrote.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    // A date is kept as its milliseconds since the epoch.
    public void putDate(String key, Date date) {
        preferences.edit().putLong(key, date.getTime()).apply();
    }

    public Date getDate(String key, Date def) {
        if (!preferences.contains(key)) {
            return def;
        }
        return new Date(preferences.getLong(key, 0L));
    }
}
