/*
 * Stores the signed-in user's name, email, mobile and id in private SharedPreferences, next to a
 * boolean flag set on sign-in. createUserLoginSession writes all five values in one commit. Every
 * instance opens the same preference file, so isUserLoggedIn and getUserDetails read the values
 * back from any later instance. logoutUser wipes the whole file.
 */
package com.velroria.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The signed-in user, kept in the "userSession" preferences.
 */
public class UserSessionManager {
    private static final String PREF_NAME = "userSession";
    private static final String IS_USER_LOGIN = "IsUserLoggedIn";
    /**
     * The KEY_ constants are public because they are also the keys of the map that getUserDetails
     * returns.
     */
    public static final String KEY_NAME = "fullname";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_USER_ID = "userid";

    private SharedPreferences pref;

    public UserSessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createUserLoginSession(String fullname, String email, String mobile, String userId) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(IS_USER_LOGIN, true);
        editor.putString(KEY_NAME, fullname);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_MOBILE, mobile);
        editor.putString(KEY_USER_ID, userId);
        // commit writes synchronously, so a read right after this call, even through a new
        // instance, sees the new values.
        editor.commit();
    }

    public boolean isUserLoggedIn() {
        // False when no session was ever saved, and again after logoutUser.
        return pref.getBoolean(IS_USER_LOGIN, false);
    }

    /** Values are "" when nobody is signed in, never null. */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_NAME, pref.getString(KEY_NAME, ""));
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, ""));
        user.put(KEY_MOBILE, pref.getString(KEY_MOBILE, ""));
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, ""));
        return user;
    }

    public void logoutUser() {
        // clear removes every key, the flag included, so isUserLoggedIn turns false and
        // getUserDetails returns empty strings afterwards.
        pref.edit().clear().commit();
    }
}
