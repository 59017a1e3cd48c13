package welvovel.ergaliev.entapps.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.api_classes.PicassoClient;
import welvovel.ergaliev.entapps.utilities.Var;

/**
 * Walks through the test that LoadingActivity put into Var, one question at a time. Several
 * options may be checked; the checked letters of question n (1-based) are kept in Var.check[n]
 * in lower case, e.g. "ac", as ResultEntActivity reads them.
 */
public class EntActivity extends AppCompatActivity implements View.OnClickListener {
    static final String LETTERS = "abcdefgh";

    TextView number, question;
    ImageView image;
    CheckBox[] options;
    Button prev, next, finish;
    /**
     * The shown question, 0-based.
     */
    int num = 0;
    int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ent);

        number = (TextView) findViewById(R.id.numberEnt);
        question = (TextView) findViewById(R.id.questionEnt);
        image = (ImageView) findViewById(R.id.imageEnt);
        options = new CheckBox[]{
                (CheckBox) findViewById(R.id.caEnt), (CheckBox) findViewById(R.id.cbEnt),
                (CheckBox) findViewById(R.id.ccEnt), (CheckBox) findViewById(R.id.cdEnt),
                (CheckBox) findViewById(R.id.ceEnt), (CheckBox) findViewById(R.id.cfEnt),
                (CheckBox) findViewById(R.id.cgEnt), (CheckBox) findViewById(R.id.chEnt)};
        prev = (Button) findViewById(R.id.prevEnt);
        next = (Button) findViewById(R.id.nextEnt);
        finish = (Button) findViewById(R.id.finishEnt);
        prev.setText(Var.Kz ? "<< Артқа" : "<< Назад");
        next.setText(Var.Kz ? "Ары қарай >>" : "Далее >>");
        finish.setText(Var.Kz ? "Аяқтау" : "Закончить");
        for (CheckBox option : options) {
            option.setOnClickListener(this);
        }
        prev.setOnClickListener(this);
        next.setOnClickListener(this);
        finish.setOnClickListener(this);

        // The lists hold what was actually loaded; count_test keeps an older value when the
        // download failed.
        count = Var.question.size();
        Var.check = new String[count + 1];
        for (int n = 0; n <= count; n++) {
            Var.check[n] = "";
        }
        show();
    }

    /**
     * Puts question num and its non-empty options on screen, checked as stored in Var.check.
     */
    void show() {
        if (count == 0) {
            number.setText("0 / 0");
            question.setText(Var.Kz ? "Сұрақтар жүктелмеді" : "Вопросы не загружены");
            image.setVisibility(View.GONE);
            for (CheckBox option : options) {
                option.setVisibility(View.GONE);
            }
            prev.setEnabled(false);
            next.setEnabled(false);
            return;
        }
        number.setText((num + 1) + " / " + count);
        question.setText(Var.question.get(num));
        String im = Var.i.get(num);
        if (im.length() > 0) {
            image.setVisibility(View.VISIBLE);
            PicassoClient.downloadImage(this, im, image);
        } else {
            image.setVisibility(View.GONE);
        }
        ArrayList<?>[] texts = {Var.a, Var.b, Var.c, Var.d, Var.e, Var.f, Var.g, Var.h};
        for (int k = 0; k < options.length; k++) {
            String text = (String) texts[k].get(num);
            char letter = LETTERS.charAt(k);
            options[k].setText(Character.toUpperCase(letter) + ") " + text);
            options[k].setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
            options[k].setChecked(Var.check[num + 1].indexOf(letter) != -1);
        }
        prev.setEnabled(num > 0);
        next.setEnabled(num < count - 1);
    }

    /**
     * Stores the checked letters of the shown question, in order a..h.
     */
    void saveChecked() {
        StringBuilder checked = new StringBuilder();
        for (int k = 0; k < options.length; k++) {
            if (options[k].isChecked()) {
                checked.append(LETTERS.charAt(k));
            }
        }
        Var.check[num + 1] = checked.toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.prevEnt) {
            num--;
            show();
        } else if (id == R.id.nextEnt) {
            num++;
            show();
        } else if (id == R.id.finishEnt) {
            startActivity(new Intent(this, ResultEntActivity.class));
            finish();
        } else {
            saveChecked();
        }
    }
}
