package app.ui.calendar;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * A new calendar set to now in the default zone.
     */
    public static Calendar today() {
        return CalendarHolder.getDefault().getCalendar();
    }
}
