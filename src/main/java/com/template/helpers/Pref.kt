/*
 * Wraps one private SharedPreferences file named after the package, exposed only through companion
 * functions. init must run before any other call, because preferences is lateinit and is assigned
 * only when the first init creates the instance. Writes use apply, so they reach disk
 * asynchronously. String lists are stored as a count under the key plus one entry per index under
 * the key followed by that index.
 */
package com.template.helpers

import android.content.Context
import android.content.SharedPreferences

class Pref private constructor(context: Context) {
    init {
        preferences = context.getSharedPreferences(context.packageName + ".PREF_NAME",
                Context.MODE_PRIVATE)
    }

    companion object {
        const val FIRST_TIME = "FIRST_TIME"
        private var instance: Pref? = null

        lateinit var preferences: SharedPreferences

        @Synchronized
        fun init(context: Context) {
            // Later calls, even with another context, change nothing.
            if (instance == null) instance = Pref(context)
        }

        fun isContain(key: String): Boolean {
            return preferences.contains(key)
        }

        fun setStringValue(key: String, value: String) {
            preferences.edit().putString(key, value).apply()
        }

        fun getStringValue(key: String, defaultValue: String): String {
            return preferences.getString(key, defaultValue)!!
        }

        fun setBooleanValue(key: String, value: Boolean) {
            preferences.edit().putBoolean(key, value).apply()
        }

        fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
            return preferences.getBoolean(key, defaultValue)
        }

        fun setIntValue(key: String, value: Int) {
            preferences.edit().putInt(key, value).apply()
        }

        fun setFloatValue(key: String, value: Float) {
            preferences.edit().putFloat(key, value).apply()
        }

        fun setLongValue(key: String, value: Long) {
            preferences.edit().putLong(key, value).apply()
        }

        fun getIntValue(key: String, defaultValue: Int): Int {
            return preferences.getInt(key, defaultValue)
        }

        fun getFloatValue(key: String, defaultValue: Float): Float {
            return preferences.getFloat(key, defaultValue)
        }

        fun getLongValue(key: String, defaultValue: Long): Long {
            return preferences.getLong(key, defaultValue)
        }

        fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
            preferences.registerOnSharedPreferenceChangeListener(listener)
        }

        fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }

        fun setStringList(key: String, lists: ArrayList<String>) {
            val editor = preferences.edit()

            //get length of old list
            val size = preferences.getInt(key, 0)
            //remove old elements
            for (i in 0 until size) {
                editor.remove(key + i.toString())
            }

            // When the new list has the same length, this first apply stores a count of 0, which
            // the next apply replaces.
            if (size == lists.size) editor.putInt(key, 0)
            // This apply commits the removals; the same editor is then reused to write the new
            // values.
            editor.apply()

            //add new elements and change size
            editor.putInt(key, lists.size)
            // Example: setStringList("k", ["a","b"]) stores k=2, k0="a" and k1="b".
            for (i in 0 until lists.size) {
                editor.putString(key + i.toString(), lists[i])
            }
            editor.apply()
        }

        fun getStringList(key: String): ArrayList<String> {
            val list = ArrayList<String>()
            // Returns an empty list when no count is stored; a missing indexed entry comes back as
            // an empty string.
            val size = preferences.getInt(key, 0)
            for (i in 0 until size) {
                list.add(preferences.getString(key + i.toString(), "")!!)
            }

            return list
        }

        fun removeFromPreference(key: String) {
            preferences.edit().remove(key).apply()
        }
    }
}
