package app.ui.calendar;

/**
 * The first and last month that a picker may show.
 */
public class CalendarConstraints {
    public final Month firstMonth;
    public final Month lastMonth;

    public CalendarConstraints(Month firstMonth, Month lastMonth) {
        this.firstMonth = firstMonth;
        this.lastMonth = lastMonth;
    }

    public Month getFirstMonth() {
        return firstMonth;
    }

    /**
     * The month itself when it lies within the constraints, else the nearer bound.
     */
    public Month clamp(Month month) {
        // Uses Month.compareTo, which orders by year and then by month.
        if (month.compareTo(firstMonth) < 0) {
            return firstMonth;
        }
        return month.compareTo(lastMonth) > 0 ? lastMonth : month;
    }

    public int getYearCount() {
        // Counts both end years: 2020 to 2024 gives 5.
        return lastMonth.year - firstMonth.year + 1;
    }
}
