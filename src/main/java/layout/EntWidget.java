package layout;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.crashlytics.android.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.Date;

import welvovel.ergaliev.entapps.R;

/**
 * Implementation of App Widget functionality.
 */
public class EntWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {

            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            Date d1 = null;
            Date d2 = null;
            try {

                d1 = sdf.parse("1.06.2017");
                d2 = sdf.parse(getDate());
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            long diff = d1.getTime() - d2.getTime();
            long result = diff / (24 * 60 * 60 * 1000);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ent_widget);
            views.setTextViewText(R.id.appwidget_text, "ҰБТ-ға дейін " + result + " күн");

            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        Date d1 = null;
        Date d2 = null;
        try {

            // The "dd" field also parses a one-digit day such as "1".
            d1 = sdf.parse("1.06.2018");
            // Formatting today and parsing it back drops the time of day.
            d2 = sdf.parse(getDate());
        } catch (Exception e) {
            Crashlytics.logException(e);

            e.printStackTrace();
        }

        // Both dates are midnight in the default time zone, so the difference is a whole number of
        // days, give or take a daylight-saving hour. A past target date gives a negative count.
        long diff = d1.getTime() - d2.getTime();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms per day. Rounding to the nearest day absorbs the
        // daylight-saving hour, so 23 or 25 hours shows as 1 day.
        long result = Math.round((double) diff / (24 * 60 * 60 * 1000));
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ent_widget);
        views.setTextViewText(R.id.appwidget_text, "ҰБТ-ға дейін " + result + " күн");

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    private static String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        return sdf.format(new Date());
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
