/*
 * Shared helpers that move the screen tests from activity to activity. start runs an activity
 * through setup; next checks and opens the activity that the given screen started; the others
 * click views, read shown bitmaps and read private fields.
 */
package com.syvenia.magicaleye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Test helpers: follow the app from one screen to the next, and read private state.
 */
final class Screens {
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Opens the screen that the given one started last, with the extras it handed on.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // This takes the intent off the queue, so each call moves on to the next start and a
        // second call does not find the same one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Asserting the target class first makes a wrong navigation fail here rather than as an
        // odd error in the next screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The cast assumes the ImageView holds a BitmapDrawable; any other drawable throws
     * ClassCastException.
     */
    static Bitmap shown(Activity activity, int imageViewId) {
        ImageView view = activity.findViewById(imageViewId);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Object field(Object object, String name) {
        // getDeclaredField sees only fields declared on that exact class, so the loop climbs
        // superclasses until the type becomes null past Object.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // This lets private fields be read.
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
