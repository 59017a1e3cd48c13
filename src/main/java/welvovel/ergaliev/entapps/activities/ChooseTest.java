package welvovel.ergaliev.entapps.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utilities.language;

/**
 * Lists the 11 subjects in the chosen language; a tap picks the subject and opens its test.
 */
public class ChooseTest extends AppCompatActivity {
    ListView list;
    String[] subjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_test);
        setTitle(Var.Kz ? "Пәнді таңдаңыз" : "Выберите предмет");

        subjects = Var.Kz ? language.VPredmetyKaz : language.VPredmetyRus;
        list = (ListView) findViewById(R.id.listChooseTest);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, subjects));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // TestActivity picks its table by the subject name; the quiz and test servers
                // take the subject's position as v.
                Var.predmetVbr = subjects[position];
                Var.VbrSerPred = String.valueOf(position);
                Intent intent = new Intent(ChooseTest.this, TestActivity.class);
                intent.putExtra("memory", "false");
                startActivity(intent);
            }
        });
    }
}
