package app.core.util;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SizeUtils {

    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Gives the size in the largest unit that keeps the number at 1 or more: the number at index 0
     * and the unit at index 1, e.g. 1536 gives "1.5" and "KB".
     */
    public static ArrayList<String> formatSize(long size) {
        double value = size;
        int unit = 0;
        // Stops at TB, so 2048 TB gives "2048" and "TB". A negative size never divides and stays
        // in B.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        ArrayList<String> parts = new ArrayList<>();
        parts.add(new DecimalFormat("0.##").format(value));
        parts.add(UNITS[unit]);
        return parts;
    }
}
