package app.ui.calendar;

import android.widget.TextView;

/**
 * The look of one kind of day or year cell: its text and background colours.
 */
public class DayStyle {
    public final int textColor;
    public final int backgroundColor;

    public DayStyle(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public void apply(TextView textView) {
        textView.setTextColor(textColor);
        // Sets a plain colour background, replacing any other drawable the view had as its
        // background.
        textView.setBackgroundColor(backgroundColor);
    }
}
