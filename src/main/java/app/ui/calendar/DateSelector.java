package app.ui.calendar;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The days chosen in a picker, each as milliseconds since the epoch.
 */
public class DateSelector {
    public final ArrayList<Long> selectedDays = new ArrayList<>();

    public Collection<Long> getSelectedDays() {
        // Returns the live list, so a caller's changes alter the selection itself.
        return selectedDays;
    }
}
