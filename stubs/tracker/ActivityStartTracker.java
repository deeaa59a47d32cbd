// Stand-in for the outside activity tracker: it only logs each activity start.
package tracker;

import android.util.Log;

public class ActivityStartTracker {
    public static void onStart() {
        Log.d("ActivityStartTracker", "activity started");
    }
}
