package core.cleaner.util;

import app.core.util.SizeUtils;

import java.util.ArrayList;

public class SizeFormatter {

    /**
     * The number and the unit of SizeUtils.formatSize in one string, e.g. "1.5 KB".
     */
    public static String formatSize(long size) {
        ArrayList<String> parts = SizeUtils.formatSize(size);
        // Puts one space before the unit: 1536 gives "1.5 KB" and 0 gives "0 B".
        return parts.get(0) + " " + parts.get(1);
    }
}
