package helpers;

import java.util.Date;

public class TimeUtils {
    /**
     * Milliseconds from date until now.
     */
    public static long elapsedMillis(Date date) {
        return System.currentTimeMillis() - date.getTime();
    }
}
