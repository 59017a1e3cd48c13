/*
 * Shows the activity_statis layout and does nothing more.
 */
package welvovel.ergaliev.entapps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class StatisActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statis);
    }

}
