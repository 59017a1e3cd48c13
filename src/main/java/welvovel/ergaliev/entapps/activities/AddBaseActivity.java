package welvovel.ergaliev.entapps.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utilities.data;

/**
 * Form for a new question of the quiz (the screen of the root BaseActivity). It is posted to
 * add.php beside modern.php and golos.php, under the current subject code (v) and user id (uid),
 * with the same names as the items modern.php returns: text, answer-1..answer-5 and otv (the
 * numbers of the right answers, e.g. "2" or "13").
 */
public class AddBaseActivity extends AppCompatActivity {
    EditText question, otv;
    EditText[] answers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_base);
        setTitle(Var.Kz ? "Сұрақ қосу" : "Добавить вопрос");
        question = (EditText) findViewById(R.id.addQuestion);
        answers = new EditText[]{
                (EditText) findViewById(R.id.addAnswer1), (EditText) findViewById(R.id.addAnswer2),
                (EditText) findViewById(R.id.addAnswer3), (EditText) findViewById(R.id.addAnswer4),
                (EditText) findViewById(R.id.addAnswer5)};
        otv = (EditText) findViewById(R.id.addOtv);
        Button send = (Button) findViewById(R.id.buttonAddBase);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Send().execute();
            }
        });
    }

    /**
     * Posts the form; a null result means the request failed.
     */
    class Send extends AsyncTask<Object, Object, Document> {
        String[] fields;

        @Override
        protected void onPreExecute() {
            // The field texts are read on the main thread.
            fields = new String[answers.length + 2];
            fields[0] = question.getText().toString();
            for (int k = 0; k < answers.length; k++) {
                fields[k + 1] = answers[k].getText().toString();
            }
            fields[answers.length + 1] = otv.getText().toString();
        }

        @Override
        protected Document doInBackground(Object... params) {
            Document doc = null;
            try {
                doc = Jsoup.connect("http://quiz.example/add.php")
                        .ignoreContentType(true)
                        .data("v", String.valueOf(Var.VbrSerPred))
                        .data("uid", data.ID)
                        .data("text", fields[0])
                        .data("answer-1", fields[1])
                        .data("answer-2", fields[2])
                        .data("answer-3", fields[3])
                        .data("answer-4", fields[4])
                        .data("answer-5", fields[5])
                        .data("otv", fields[6])
                        .post();
            } catch (IOException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document doc) {
            super.onPostExecute(doc);
            if (doc != null) {
                Toast.makeText(AddBaseActivity.this,
                        Var.Kz ? "Сұрақ жіберілді" : "Вопрос отправлен", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
