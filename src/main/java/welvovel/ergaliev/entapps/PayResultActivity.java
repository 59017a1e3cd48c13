/*
 * Shows the score for a finished paid test: it receives the chosen answer indexes and the test id,
 * fetches the test again and compares each choice with the correct answer. In the single response
 * callback, each question becomes one ResModel row with its question, the chosen answer text and
 * the right answer text. The pie chart and the counter labels are rebuilt on every pass of that
 * loop, and the list adapter is set once after it. The elapsed time comes from a start time that
 * PayTestActivity saved when the test loaded.
 */
package welvovel.ergaliev.entapps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utils.api.BaseApiService;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;
import welvovel.ergaliev.entapps.utils.api.adapters.PayResultAdapter;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Test.Answer;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Test.Test;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Test.TestQuestion;

public class PayResultActivity extends AppCompatActivity {

    @BindView(R.id.university)
    ImageView mUni;
    @BindView(R.id.mentors)
    ImageView mMentors;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.lsRes)
    RecyclerView mRv;
    @BindView(R.id.pie)
    PieChartView mPieChart;

    @BindView(R.id.right)
    TextView mRight;

    @BindView(R.id.wrong)
    TextView mWrong;

    @BindView(R.id.notans)
    TextView mNotans;

    @BindView(R.id.size)
    TextView mQCount;

    @BindView(R.id.testTime)
    TextView mTestTime;

    //declare and initialize fields
    BaseApiService mApiService;
    PayResultAdapter adapter;
    /**
     * Keys are zero-based question positions and values are indexes into that question's answer
     * list, matching the radio button ids PayTestActivity gives; a missing key means the question
     * was left unanswered.
     */
    HashMap<Integer, Integer> answerMap;
    /**
     * count holds the answers that match the right one, notanswer the questions with no map entry,
     * and error is derived as the rest. All start at zero and only grow inside the response loop.
     */
    int id, count = 0, notanswer = 0, error;
    /**
     * Start time in epoch milliseconds, read from SharedPreference, where PayTestActivity stores
     * it as soon as the test has loaded.
     */
    long testTime;
    List<ResModel> results;
    List<TestQuestion> questions;
    List<Answer> answers;
    Test test;
    private PieChartData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        if (Var.Kz) {
            mTitle.setText("Нәтиже");
        } else mTitle.setText("Результат");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Bundle bundle = getIntent().getExtras();
        answerMap = (HashMap) bundle.getSerializable("answers");
        id = bundle.getInt("id");

        testTime = SharedPreference.getTime(getApplicationContext());

        mRv.setLayoutManager(new LinearLayoutManager(this));
        results = new ArrayList<>();

        mApiService = UtilsApi.getAPIService();
        // The intent carries only answer indexes, so the test is fetched again by id to get the
        // question and answer texts. A failed request shows a message; nothing is shown if the
        // response is unsuccessful.
        mApiService.testRequest(id, SharedPreference.getAccessToken(getApplication()), SharedPreference.getDeviceId(getApplication())).enqueue(new Callback<Test>() {
            @Override
            public void onResponse(Call<Test> call, Response<Test> response) {
                if (response.isSuccessful()) {
                    test = response.body();
                    questions = test.getTestQuestions();

                    for (int n = 0; n < questions.size(); n++) {

                        // Kept in a field so that the lookups below read this question's answers
                        // only.
                        answers = questions.get(n).getAnswers();
                        ResModel resultsModel = new ResModel();
                        resultsModel.setQuestion(questions.get(n).getQuest());
                        // An unanswered question gets an empty string rather than null, so the
                        // getAnswer().equals call below has a non-null receiver.
                        if (answerMap.get(n) == null) {
                            resultsModel.setAnswer("");
                            notanswer++;
                        } else resultsModel.setAnswer(answers.get(answerMap.get(n)).getAnswer());
                        // Every answer is scanned and each one with a non-null getIsRules
                        // overwrites the right answer, so if several are marked the last one wins.
                        for (int i = 0; i < answers.size(); i++) {
                            if (answers.get(i).getIsRules() != null) {
                                resultsModel.setRightAnswer(answers.get(i).getAnswer());
                            }
                        }
                        // Correctness is judged by comparing answer texts, not indexes.
                        if (resultsModel.getAnswer().equals(resultsModel.getRightAnswer())) {
                            count++;
                        }


                        // The slices are rebuilt from the running counters on each pass; only the
                        // chart and labels from the last pass stay on screen, and by then every
                        // question has been counted.
                        List<SliceValue> values = new ArrayList<>();
                        values.add(new SliceValue(count, getResources().getColor(R.color.material_light_green_600)));

                        // The amber slice is added only when something was left unanswered, while
                        // the red slice is always added, even with a value of zero.
                        if (notanswer > 0) {
                            values.add(new SliceValue(notanswer, getResources().getColor(R.color.material_amber_50)));
                        }
                        error = questions.size() - count - notanswer;
                        values.add(new SliceValue(error, getResources().getColor(R.color.material_red_500)));

                        //вычисляем результат в процентах
                        data = new PieChartData(values);
                        // Integer division truncates: 7 correct of 20 gives 35, and 2 of 3 gives
                        // 66. An empty question list would divide by zero here, but the loop body
                        // never runs in that case.
                        int per = (count * 100) / questions.size();
                        String sper = String.valueOf(per);
                        String sxs = sper + "%";
                        data.setCenterText1(sxs);
                        data.setCenterText2("результат");
                        data.setHasCenterCircle(true);
                        data.setCenterCircleColor(Color.WHITE);
                        mPieChart.setPieChartData(data);


                        String strCount = String.valueOf(count);
                        mRight.setText("Верно " + strCount);

                        String strerr = String.valueOf(error);
                        mWrong.setText("Неверно " + strerr);

                        String notAnswer = String.valueOf(notanswer);
                        mNotans.setText("Нет ответа " + notAnswer);

                        String qCount = String.valueOf(questions.size());
                        mQCount.setText("Всего заданий: " + qCount);

                        // Example: 125000 ms elapsed gives 2 minutes and 125 − 120 = 5 seconds,
                        // shown as "02:05". Minutes are not capped, so a run over 99 minutes
                        // prints three digits.
                        long time = Calendar.getInstance().getTimeInMillis() - testTime;
                        String testTimeFinish = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(time), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
                        mTestTime.setText("Время выполнения: \n" + testTimeFinish);

                        results.add(resultsModel);
                    }
                    // The results list holds one ResModel per question, in question order.
                    adapter = new PayResultAdapter(getApplicationContext(), results);
                    mRv.setAdapter(adapter);


                }
            }

            @Override
            public void onFailure(Call<Test> call, Throwable t) {
                Toast.makeText(PayResultActivity.this, "Не удалось загрузить результат. Проверьте подключение к интернету", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * The toolbar's up arrow closes this screen and returns to the activity below it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
