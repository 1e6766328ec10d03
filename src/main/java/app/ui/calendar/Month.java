package app.ui.calendar;

/**
 * A month of a year; month is 0-based, as in java.util.Calendar.
 */
public class Month implements Comparable<Month> {
    public final int year;
    public final int month;

    public Month(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public static Month create(int year, int month) {
        return new Month(year, month);
    }

    @Override
    public int compareTo(Month other) {
        // Orders by months since year 0. Year 2024 month 0 gives 24288, which is one more than
        // year 2023 month 11 at 24287.
        return (year * 12 + month) - (other.year * 12 + other.month);
    }
}
