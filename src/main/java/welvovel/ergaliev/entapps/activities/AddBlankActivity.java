package welvovel.ergaliev.entapps.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Arrays;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utilities.data;

/**
 * Adds a blank to data.photoBlank. Each entry is the blank's image address with "#" and its
 * number appended, so a search for the number finds it and the entry still loads as an image
 * address (the part after "#" is never sent to the server).
 */
public class AddBlankActivity extends AppCompatActivity {
    EditText number, address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_blank);
        number = (EditText) findViewById(R.id.blankNumber);
        address = (EditText) findViewById(R.id.blankAddress);
        Button add = (Button) findViewById(R.id.buttonAddBlank);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBlank(address.getText().toString().trim() + "#" + number.getText().toString().trim());
                finish();
            }
        });
    }

    /**
     * Replaces data.photoBlank with a copy one entry longer.
     */
    static void addBlank(String entry) {
        String[] blanks = Arrays.copyOf(data.photoBlank, data.photoBlank.length + 1);
        blanks[data.photoBlank.length] = entry;
        data.photoBlank = blanks;
    }
}
