package welvovel.ergaliev.entapps.activities;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the account and payment screens: shows short messages as a Snackbar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Shows message on a Snackbar anchored to view, or to the content view when view is null
     * (getCurrentFocus() is null when nothing has focus), and returns it.
     */
    public Snackbar showSnackMessage(String message, View view) {
        if (view == null) {
            view = findViewById(android.R.id.content);
        }
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.show();
        return snackbar;
    }
}
