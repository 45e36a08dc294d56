/*
 * Gives every day cell of a MaterialCalendarView the my_selector drawable as its selection
 * background. The drawable is loaded once in the constructor from the dialog fragment's resources
 * and shared by all days.
 */
package tw.com.quarotor.mygvcam.utils;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.RpbEventActivity;

public class MySelectorDecorator implements DayViewDecorator {

    private final Drawable drawable;

    public MySelectorDecorator(RpbEventActivity.SimpleCalendarDialogFragment context) {
        drawable = context.getResources().getDrawable(R.drawable.my_selector);  // 그림 Resource
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // Always true, so every day in the calendar gets the selection drawable.
        return true;
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.setSelectionDrawable(drawable);
    }
}
