/*
 * Shows the online test screen by setting activity_test_online as its content, with no logic
 * beyond standard activity creation.
 */
package welvovel.ergaliev.entapps.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import welvovel.ergaliev.entapps.R;

public class TestOnline extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_online);
    }
}
