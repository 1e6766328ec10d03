/*
 * Drives the year list of a date picker. The picker's bounds run from March two years back to
 * August two years ahead, so the adapter shows five years. Each bound row is checked for its
 * label, its accessibility text and the colors of one of three styles. Taps on rows then move the
 * picker's month and switch it from year mode back to day mode. The selector's set of selected
 * days is shared with the picker, so adding a day changes how a row looks once it is rebound.
 */
package app.ui.calendar;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class YearAdapterTest {

    @Test
    public void yearGridListsLabelsStylesAndMovesPickerToTappedYear() {
        // Every year in the test is relative to the current one, so the expectations hold whenever
        // it runs.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        DayStyle selected = new DayStyle(Color.WHITE, Color.BLUE);
        DayStyle today = new DayStyle(Color.BLUE, Color.YELLOW);
        DayStyle plain = new DayStyle(Color.BLACK, Color.WHITE);
        DateSelector selector = new DateSelector();
        Calendar day = Calendar.getInstance();
        // Selects June 15 of last year, which should give row 1 the selected style.
        day.set(thisYear - 1, Calendar.JUNE, 15);
        selector.selectedDays.add(day.getTimeInMillis());
        // The opening month is January of this year, inside the bounds.
        MaterialCalendar<Long> picker = new MaterialCalendar<>(selector,
                new CalendarConstraints(Month.create(thisYear - 2, Calendar.MARCH), Month.create(thisYear + 2, Calendar.AUGUST)),
                new CalendarStyle(selected, today, plain), Month.create(thisYear, Calendar.JANUARY));
        YearAdapter adapter = new YearAdapter(picker);
        // One row per year from the start bound to the end bound: thisYear - 2 through thisYear +
        // 2 gives 5.
        assertEquals(5, adapter.getItemCount());

        // Rows are inflated under a Material Components theme wrapped around the application
        // context.
        RecyclerView parent = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        parent.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
        // Expected style per row: row 1 holds the selected day, row 2 is the current year, and the
        // rest are plain.
        DayStyle[] styles = {plain, selected, today, plain, plain};
        YearAdapter.YearViewHolder[] holders = new YearAdapter.YearViewHolder[5];
        for (int i = 0; i < 5; i++) {
            holders[i] = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holders[i], i);
            // Row i shows year thisYear - 2 + i; for example, row 0 is two years back.
            assertEquals(String.valueOf(thisYear - 2 + i), holders[i].yearText.getText().toString());
            assertEquals("Navigate to year " + (thisYear - 2 + i), holders[i].yearText.getContentDescription().toString());
            assertEquals(styles[i].textColor, holders[i].yearText.getCurrentTextColor());
            assertEquals(styles[i].backgroundColor, ((ColorDrawable) holders[i].yearText.getBackground()).getColor());
        }
        // A selected day in today's year wins over today's style.
        day.set(Calendar.YEAR, thisYear);
        // Adds a day in the current year to the same selector and rebinds row 2, so selection is
        // checked ahead of the today style.
        selector.selectedDays.add(day.getTimeInMillis());
        adapter.onBindViewHolder(holders[2], 2);
        assertEquals(selected.textColor, holders[2].yearText.getCurrentTextColor());

        // Starts in year mode so the switch back to day mode on a tap can be seen.
        picker.setViewMode(MaterialCalendar.ViewMode.YEAR);
        holders[0].yearText.performClick();
        // Tapping the first year would give January of thisYear - 2, which lies before the March
        // start bound, so the month is clamped to March.
        assertEquals(thisYear - 2, picker.getCurrentMonth().year);
        assertEquals(Calendar.MARCH, picker.getCurrentMonth().month);
        assertEquals(MaterialCalendar.ViewMode.DAY, picker.viewMode);
        // From November of this year, tapping the last year would give November of thisYear + 2,
        // past the August end bound, so it is clamped to August.
        picker.setCurrentMonth(Month.create(thisYear, Calendar.NOVEMBER));
        holders[4].yearText.performClick();
        assertEquals(thisYear + 2, picker.getCurrentMonth().year);
        assertEquals(Calendar.AUGUST, picker.getCurrentMonth().month);
        // Tapping thisYear + 1 keeps the month that is now current, August, which is in range; the
        // month carries over from the clamped result, not from the earlier November.
        holders[3].yearText.performClick();
        assertEquals(thisYear + 1, picker.getCurrentMonth().year);
        assertEquals(Calendar.AUGUST, picker.getCurrentMonth().month);
    }
}
