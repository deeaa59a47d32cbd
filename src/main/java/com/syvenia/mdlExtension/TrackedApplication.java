/*
 * Application base that keeps a static instance, counts launches in shared preferences and derives
 * a foreground or background state from how many activities are started. ActivityTracker is
 * registered in onCreate and raises or lowers the started count on each start and stop. The static
 * array helpers resolve string-array resources by name through the stored instance, so they need
 * onCreate to have run first.
 */
package com.syvenia.mdlExtension;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import tracker.ActivityStartTracker;

public class TrackedApplication extends k0.b_2 {
    public enum AppState {
        BACKGROUND,             // 開始中のActivityが無い場合
        RETURNED_TO_FOREGROUND, // 最初のActivityが開始された場合
        FOREGROUND              // 2つ目以降のActivityが開始された場合
    }

    private Map<String, String> _markets = new HashMap<String, String>();
    private Map<String, Integer> _accounts = new HashMap<String, Integer>();

    /**
     * Written only by ActivityTracker, and null until the first activity start.
     */
    private AppState state;

    /**
     * Assigned in onCreate. getContext and the static resource helpers all read it.
     */
    private static TrackedApplication instance;

    private int executeCount = 0;

    public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Number of activities started but not yet stopped. When moving between activities, the
         * new one starts before the old one stops, so the count goes 1, 2, 1 and never reaches 0.
         */
        private int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Notified on every start, whatever the count.
            ActivityStartTracker.onStart();
            startedCount++;
            // The first start after the count was 0 marks a return; any later start while others
            // are still started gives FOREGROUND.
            if (startedCount == 1) {
                state = AppState.RETURNED_TO_FOREGROUND;
                return;
            }
            if (startedCount > 1) {
                state = AppState.FOREGROUND;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only when the last started activity stops does the state become BACKGROUND.
            startedCount--;
            if (startedCount == 0) {
                state = AppState.BACKGROUND;
            }
        }
    }

    /**
     * ArrayListSTRING生成
     */
    public static ArrayList<String> getStringArrayList(String arrName) {
        // ArrayListSTRING生成
        ArrayList<String> list = new ArrayList<String>();
        // Each call loads the resource again and copies it into a new list.
        Collections.addAll(list, loadStringArray("array", arrName));

        return list;
    }

    /**
     * 規定配列の長さを返す
     */
    public static int getArrayLength(String arrName) {
        return loadStringArray("array", arrName).length;
    }

    /**
     * 規定配列の指定インデックスの要素を返す
     */
    public static String getArrayItem(String arrName, int index) {
        // Loads and copies the whole array for every single item read. An index out of range
        // throws IndexOutOfBoundsException.
        ArrayList<String> list = getStringArrayList(arrName);

        return list.get(index);
    }

    /**
     * collect global context ( Application.this )
     */
    public static Context getContext() {
        return instance;
    }

    public static TrackedApplication getInstance() {
        return instance;
    }

    /**
     * type is a resource type such as "array". getIdentifier returns 0 for an unknown name, and
     * getStringArray then throws Resources.NotFoundException.
     */
    public static String[] loadStringArray(String type, String name) {

        Context context = TrackedApplication.getContext();
        String packName = context.getPackageName();
        int resId = context.getResources().getIdentifier(name, type, packName);

        return context.getResources().getStringArray(resId);
    }

    public int getExecuteCount() {
        return executeCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        instance = this;

        // アプリの起動回数をインクリメント
        SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Stored in a preferences file named after the package. On the first launch the default 0
        // becomes 1.
        executeCount = pref.getInt("COUNT_EXECUTE", 0);
        // A negative or maximal stored value restarts the count at 0 instead of overflowing.
        // Otherwise, for example, a stored 4 becomes 5.
        if (executeCount < 0 || executeCount >= Integer.MAX_VALUE) executeCount = 0;
        else executeCount++;

        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("COUNT_EXECUTE", executeCount);
        // apply writes in the background; the in-memory executeCount is already updated for
        // getExecuteCount.
        editor.apply();
    }
}
