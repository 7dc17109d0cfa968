/*
 * Static helpers that the Android data binding library calls from layouts. The conversions turn a
 * Date into display text (weekday, day, short month, time), or into the first or last day of its
 * week, or into week counts and week checks against the current time. The adapters set a view's
 * background colour, load remote images through Glide (one of them blurred), and render HTML into
 * a TextView. The methods share no state, and each call builds its own formatter or Calendar.
 */
package com.zennovel.tech020.util;

import android.databinding.BindingAdapter;
import android.databinding.BindingConversion;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zennovel.tech020.R;
import com.zennovel.tech020.transformation.BlurTransformation;
import com.zennovel.tech020.view.CircleRectView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * This class defines some methods and conversion methods for the DataBinding library
 */

public class BindingUtils {


    /* DATA CONVERTERS */
    @BindingConversion
    public static String convertDateToFullDay(Date date) {
        // A null date gives an empty string, so the bound text is blank. The formatter is built
        // without a Locale, so the device's default locale picks the weekday name ("EEEE" gives
        // the full name, such as Monday in English).
        String dateString = "";
        if (date != null) {
            DateFormat dateFormat = new SimpleDateFormat("EEEE");
            dateString = dateFormat.format(date);
        }
        return dateString;
    }

    @BindingConversion
    public static String convertDateToDay(Date date) {
        String dateString = "";
        if (date != null) {
            // "dd" always gives two digits, so the 5th of a month is shown as "05".
            DateFormat dateFormat = new SimpleDateFormat("dd");
            dateString = dateFormat.format(date);
        }
        return dateString;
    }

    @BindingConversion
    public static String convertDateToShortMonth(Date date) {
        String dateString = "";
        if (date != null) {
            // "MMM" gives the abbreviated month name in the default locale.
            DateFormat dateFormat = new SimpleDateFormat("MMM");
            dateString = dateFormat.format(date);
        }
        return dateString;
    }

    @BindingConversion
    public static String convertDateToHourAndMinutes(Date date) {
        String dateString = "";
        if (date != null) {
            // "HH:mm" is a 24-hour clock, so 2:05 pm is shown as "14:05".
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");
            dateString = dateFormat.format(date);
        }
        return dateString;
    }

    @BindingConversion
    public static Date convertDateToFirstDayOfWeek(Date date) {
        Date newDate = null;
        if (date != null) {
            // Setting DAY_OF_WEEK to the first day of the week reported by a German-locale
            // Calendar moves the date within its own week and keeps the time of day. A null input
            // gives null.
            Calendar calendar = Calendar.getInstance(Locale.GERMAN);
            calendar.setTime(date);

            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            newDate = calendar.getTime();
        }
        return newDate;
    }

    @BindingConversion
    public static Date convertDateToLastDayOfWeek(Date date) {
        Date newDate = null;
        if (date != null) {
            Calendar calendar = Calendar.getInstance(Locale.GERMAN);
            calendar.setTime(date);

            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            // Six days after the first day is the last day of that week. Adding to DAY_OF_MONTH
            // rolls over month ends, so a week starting on 28 January ends on 3 February.
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            newDate = calendar.getTime();
        }
        return newDate;
    }

    @BindingAdapter("bind:backgroundColor")
    public static void backgroundColor(View view, String color) {
        // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot read.
        view.setBackgroundColor(Color.parseColor(color));
    }

    @BindingConversion
    public static long getWeeksBetween(Date date) {
        Date currentDate = new Date();
        // Both times become whole days since the epoch, and the day difference is divided by 7
        // with Java's truncation toward zero. A date 10 days ahead gives 1, one 10 days back gives
        // -1, and anything within 6 days either way gives 0. The date must be non-null.
        long start = TimeUnit.MILLISECONDS.toDays(currentDate.getTime());
        long end = TimeUnit.MILLISECONDS.toDays(date.getTime());
        return (end - start) / 7;
    }

    @BindingConversion
    public static boolean isLessThenZeroWeeks(Date date) {
        // Because of truncation, this is true only when the date is at least seven days in the
        // past.
        return (getWeeksBetween(date) < 0);
    }

    @BindingConversion
    public static boolean isMoreThenOneWeek(Date date) {
        // True only when the date is at least seven days ahead of now.
        return (getWeeksBetween(date) > 0);
    }

    /* IMAGE ADAPTERS */
    @BindingAdapter("bind:imageUrl")
    public static void loadImage(CircleRectView view, String imageUrl) {
        // Glide loads the URL asynchronously into the view and ties the request to the view's
        // context.
        Glide.with(view.getContext())
                .load(imageUrl)
                .into(view);
    }

    @BindingAdapter("bind:imageBlur")
    public static void loadImageBlur(ImageView view, String imageUrl) {

        // The avatar drawable is shown while loading. The bitmap is center-cropped and then passed
        // through BlurTransformation with the value 25.
        Glide.with(view.getContext())
                .load(imageUrl)
                .placeholder(R.drawable.avatar)
                .centerCrop()
                .bitmapTransform(new CenterCrop(view.getContext()), new BlurTransformation(view.getContext(), 25))
                .into(view);
    }

    @BindingAdapter("bind:htmlText")
    public static void setHTMLText(TextView textView, String htmlText) {
        textView.setText(fromHtml(htmlText));
    }

    public static Spanned fromHtml(String html) {
        Spanned result = null;
        if (html != null) {
            // From Android N the mode flag is required; FROM_HTML_MODE_LEGACY keeps the parsing of
            // the older one-argument call. A null input returns null, so setHTMLText then sets
            // null text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(html);
            }
        }
        return result;
    }
}
