/*
 * Supplies one year cell for each year allowed by the picker's calendar constraints. Positions map
 * to years by counting up from the year of the first allowed month. Binding styles each cell from
 * the picker's calendar style. Clicking a cell sets the picker's month to that year, clamped to
 * the allowed range, and returns the picker to day view.
 */
package app.ui.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {
    public final MaterialCalendar<?> picker;

    public YearAdapter(MaterialCalendar<?> materialCalendar) {
        this.picker = materialCalendar;
    }

    public final View.OnClickListener yearClickListener(final int year) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the current month of the year and swaps only the year; clamp pulls the
                // result back into the allowed range when that month falls outside it.
                Month month = Month.create(year, picker.getCurrentMonth().month);
                picker.setCurrentMonth(picker.getCalendarConstraints().clamp(month));
                picker.setViewMode(MaterialCalendar.ViewMode.DAY);
            }
        };
    }

    @Override
    public int getItemCount() {
        // One cell per allowed year, so position 0 is the first allowed month's year.
        return this.picker.getCalendarConstraints().getYearCount();
    }

    /**
     * Inverse of yearForPosition: with first year Y, year Y+3 sits at position 3.
     */
    public int positionForYear(int year) {
        return year - this.picker.getCalendarConstraints().getFirstMonth().year;
    }

    @Override
    public void onBindViewHolder(YearViewHolder yearViewHolder, int position) {
        int yearForPosition = yearForPosition(position);
        String description = yearViewHolder.yearText.getContext().getString(R.string.mtrl_picker_navigate_to_year_description);
        yearViewHolder.yearText.setText(String.format(Locale.getDefault(), "%d", yearForPosition));
        yearViewHolder.yearText.setContentDescription(String.format(description, yearForPosition));
        CalendarStyle calendarStyle = this.picker.getCalendarStyle();
        Calendar today = CalendarUtils.today();
        // The today check must come before the loop, because the loop reuses this same Calendar to
        // read each selected day.
        DayStyle dayStyle = today.get(Calendar.YEAR) == yearForPosition ? calendarStyle.todayStyle : calendarStyle.defaultStyle;
        // Style priority: selected beats today, and today beats default; any selected day that
        // falls in this year wins.
        for (Long selectedDay : this.picker.getDateSelector().getSelectedDays()) {
            today.setTimeInMillis(selectedDay);
            if (today.get(Calendar.YEAR) == yearForPosition) {
                dayStyle = calendarStyle.selectedStyle;
            }
        }
        dayStyle.apply(yearViewHolder.yearText);
        // A fresh listener is set on every bind, so a recycled cell navigates to its current year.
        yearViewHolder.yearText.setOnClickListener(yearClickListener(yearForPosition));
    }

    @Override
    public YearViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new YearViewHolder((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_year, viewGroup, false));
    }

    public int yearForPosition(int position) {
        return this.picker.getCalendarConstraints().getFirstMonth().year + position;
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearText;

        public YearViewHolder(TextView textView) {
            super(textView);
            this.yearText = textView;
        }
    }
}
