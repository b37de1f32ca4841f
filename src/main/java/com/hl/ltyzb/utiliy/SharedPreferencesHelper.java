/*
 * Wraps one private SharedPreferences file and picks the typed put or get from the runtime type of
 * the value or default. put writes Boolean, Integer, Long and Float natively and everything else
 * as a string; getSharedPreference uses the default's type to choose the getter, so a read must
 * pass a default of the type that was stored.
 */
package com.hl.ltyzb.utiliy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 共享数据：取值的类型跟随默认值的类型
 */
public class SharedPreferencesHelper {
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other value, including null, is stored as String.valueOf of it.
            editor.putString(key, String.valueOf(object));
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        editor.apply();
    }

    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        }
        // Example: ("userid", "") returns a String and ("CityAreaState", false) a Boolean; a null
        // default reaches getString with null.
        return sharedPreferences.getString(key, (String) defaultObject);
    }
}
