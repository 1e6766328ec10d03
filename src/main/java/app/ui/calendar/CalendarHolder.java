/*
 * Holds an optional instant and an optional time zone and builds Calendar objects from them;
 * DEFAULT, with both null, yields the current time in the default zone.
 */
package app.ui.calendar;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHolder {
    public static final CalendarHolder DEFAULT = new CalendarHolder(null, null);
    public final Long millis;
    public final TimeZone timeZone;

    public CalendarHolder(Long millis, TimeZone timeZone) {
        this.millis = millis;
        this.timeZone = timeZone;
    }

    public static CalendarHolder getDefault() {
        return DEFAULT;
    }

    public Calendar getCalendar() {
        return getCalendarIn(this.timeZone);
    }

    public Calendar getCalendarIn(TimeZone timeZone) {
        // A null zone means the default zone, and a null millis keeps the calendar at the moment
        // of the call. Each call returns a new instance.
        Calendar calendar = timeZone == null ? Calendar.getInstance() : Calendar.getInstance(timeZone);
        if (millis != null) {
            calendar.setTimeInMillis(millis);
        }
        return calendar;
    }
}
