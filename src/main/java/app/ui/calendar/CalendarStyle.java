package app.ui.calendar;

/**
 * The styles of a selected cell, of today's cell and of every other cell.
 */
public class CalendarStyle {
    /**
     * These fields are final, so a different look needs a new CalendarStyle.
     */
    public final DayStyle selectedStyle;
    public final DayStyle todayStyle;
    public final DayStyle defaultStyle;

    public CalendarStyle(DayStyle selectedStyle, DayStyle todayStyle, DayStyle defaultStyle) {
        this.selectedStyle = selectedStyle;
        this.todayStyle = todayStyle;
        this.defaultStyle = defaultStyle;
    }
}
