/*
 * Shows the settings screen by inflating its layout and does nothing else.
 */
package welvovel.ergaliev.entapps.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import welvovel.ergaliev.entapps.R;

public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }
}
