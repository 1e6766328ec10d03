/*
 * Holds a date picker's state. The selection, bounds and style are fixed at construction, while
 * the shown month and the day-or-year mode change through setters. setCurrentMonth stores the
 * month as given; bounding a month is done by CalendarConstraints.clamp.
 */
package app.ui.calendar;

/**
 * The state of a date picker: the month it shows, its bounds, whether it shows days or years, its
 * style and its selection.
 */
public class MaterialCalendar<S> {

    public enum ViewMode {
        DAY, YEAR
    }

    public final DateSelector dateSelector;
    public final CalendarConstraints calendarConstraints;
    public final CalendarStyle calendarStyle;
    public Month currentMonth;
    /**
     * Every picker opens in day mode until setViewMode changes it.
     */
    public ViewMode viewMode = ViewMode.DAY;

    public MaterialCalendar(DateSelector dateSelector, CalendarConstraints calendarConstraints, CalendarStyle calendarStyle, Month currentMonth) {
        this.dateSelector = dateSelector;
        this.calendarConstraints = calendarConstraints;
        this.calendarStyle = calendarStyle;
        this.currentMonth = currentMonth;
    }

    public DateSelector getDateSelector() {
        return dateSelector;
    }

    public CalendarConstraints getCalendarConstraints() {
        return calendarConstraints;
    }

    public CalendarStyle getCalendarStyle() {
        return calendarStyle;
    }

    public Month getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(Month month) {
        this.currentMonth = month;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }
}
