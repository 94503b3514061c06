/*
 * A dialog fragment wrapping the platform date picker. showIn adds it under a fixed tag, it opens
 * on today's date, and the chosen day is formatted and passed to the listener.
 */
package com.ixvetor.mine.widgets;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择日期(生日), 选定后以 yyyy-MM-dd 交给 DateSelectListener
 */
public class DateChooseDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private DateSelectListener dateListener;

    public static DateChooseDialog newInstance() {
        return new DateChooseDialog();
    }

    public void setDateListener(DateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    public void showIn(Activity activity) {
        show(activity.getFragmentManager(), "datechoose");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed unchanged.
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (dateListener != null) {
            // The picker's month is zero-based, hence month + 1; month 0 and day 5 come out as
            // '01' and '05'. With no listener set, the choice is dropped.
            dateListener.onClick(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
        }
    }

    public interface DateSelectListener {
        void onClick(String date);
    }
}
