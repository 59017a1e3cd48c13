/*
 * Runs a paid test one question at a time: it fetches the test by id, lists the answers as radio
 * buttons and adds a numbered button for each question to a horizontal strip. Choosing an answer
 * stores its index in answerMap under the current position num, marks that question's button,
 * scrolls the strip and moves on. Once every position has an entry, or when the menu action is
 * used, PayResultActivity opens with the id and the map. The prev, next and strip buttons all move
 * num and redraw through setQuest. A test with no questions shows a message and closes the screen.
 */
package welvovel.ergaliev.entapps;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.activities.BaseActivity;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utils.api.BaseApiService;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Test.Answer;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Test.Test;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Test.TestQuestion;

public class PayTestActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.hor_view)
    LinearLayout mHorView;
    @BindView(R.id.VaprosTest)
    TextView mQuest;
    @BindView(R.id.rgTest)
    RadioGroup mRgroup;
    @BindView(R.id.prev)
    Button mPrev;
    @BindView(R.id.next)
    Button mNext;
    @BindView(R.id.horizontalScrollViewTest)
    HorizontalScrollView mHorizontalScroll;
    @BindView(R.id.parentView)
    RelativeLayout mParent;


    // declare vars
    BaseApiService mApiService;
    Test test;
    boolean is_paid = true;
    /**
     * Current question position, from 0 up to questions.size(); the value questions.size() means
     * one past the last question.
     */
    int num = 0;
    List<TestQuestion> questions;
    List<Answer> answers;
    int id;
    RadioButton rb;
    HashMap<Integer, Integer> answerMap;
    List<Integer> indexes;
    /**
     * The question button touched most recently, reused by the listeners and by prev and next.
     */
    Button but;
    /**
     * The message shown for an empty test; the closing thread reads its duration.
     */
    Snackbar info;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_test);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        answerMap = new HashMap();
        indexes = new ArrayList(answerMap.keySet());
        mApiService = UtilsApi.getAPIService();
        Bundle bundle = getIntent().getExtras();
        // The extras come from the screen that opens this test, under the keys test_id, name and
        // is_paid.
        id = bundle.getInt("test_id");
        name = bundle.getString("name");
        is_paid = bundle.getBoolean("is_paid");
        mApiService.testRequest(id, SharedPreference.getAccessToken(getApplication()), SharedPreference.getDeviceId(getApplication())).enqueue(new Callback<Test>() {
            @Override
            public void onResponse(Call<Test> call, Response<Test> response) {
                if (response.isSuccessful()) {

                    // The start time is saved only when the test loads successfully;
                    // PayResultActivity subtracts it from the current time to show the elapsed
                    // time.
                    Calendar calendar = Calendar.getInstance();
                    long time = calendar.getTimeInMillis();
                    SharedPreference.setTime(getApplicationContext(), time);

                    test = response.body();
                    mTitle.setText(test.getName());
                    questions = test.getTestQuestions();
                    int size = questions.size();

                    setQuest(num);

                    // checkedId is the id of the radio button, which setQuest sets to the answer's
                    // index, so the map stores answer indexes.
                    mRgroup.setOnCheckedChangeListener((group, checkedId) -> {
                        if (num < questions.size()) {
                            if (answerMap.containsKey(num)) {
                                answerMap.put(num, checkedId);
                            } else {
                                answerMap.put(num, checkedId);
                            }

                            ((RadioButton) group.getChildAt(checkedId)).setChecked(true);
                            // Question buttons get ids 0 to size−1 in the loop below, so a
                            // position maps straight to its button.
                            but = findViewById(num);
                            but.setBackground(getResources().getDrawable(R.drawable.but2));
                            but.setTextColor(Color.WHITE);
                            num++;

                            // The scroll target is the button width plus the 5 px right margin,
                            // times the new position; for 100 px buttons at num 3 this gives 315.
                            ObjectAnimator animator = ObjectAnimator.ofInt(mHorizontalScroll, "scrollX", (but.getWidth() + 5) * num);
                            animator.setDuration(2000);
                            animator.start();
                            setQuest(num);
                        }
                        // This runs on every check, even once num has passed the last question.
                        checkAnswers();
                    });
                    // One button per question: id i (the zero-based position) and label i+1.
                    for (int i = 0; i < size; i++) {
                        but = new Button(getApplicationContext());
                        but.setId(i);
                        but.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v.setBackground(getResources().getDrawable(R.drawable.but2));
                                // Clicking a strip button makes its position current, so a later
                                // answer choice is stored under that position.
                                num = v.getId();

                                if (answerMap.containsKey(num)) {
                                    setQuest(num);
                                    but = findViewById(num);
                                    but.setBackground(getResources().getDrawable(R.drawable.but3));

                                    // The stored index selects the radio button of the previous
                                    // choice, which is highlighted and announced in a toast.
                                    int answer = answerMap.get(num);

                                    RadioButton rb = (RadioButton) mRgroup.getChildAt(answer);
                                    Toast.makeText(PayTestActivity.this, rb.getText().toString(), Toast.LENGTH_SHORT).show();
                                    rb.setBackground(getResources().getDrawable(R.drawable.but3));
                                } else {
                                    setQuest(num);
                                }
                            }
                        });
                        but.setText(String.valueOf(i + 1));
                        but.setBackground(getResources().getDrawable(R.drawable.but));
                        LinearLayout.LayoutParams butParans = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // This 5 px right margin is the +5 used in the scroll calculations.
                        butParans.setMargins(0, 0, 5, 0);
                        but.setLayoutParams(butParans);
                        mHorView.addView(but);
                    }
                }
            }

            @Override
            public void onFailure(Call<Test> call, Throwable t) {
                showSnackMessage("Не удалось загрузить тест. Проверьте подключение к интернету", mParent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Var.Kz selects which menu resource is inflated.
        if (Var.Kz) getMenuInflater().inflate(R.menu.entprobnoekz, menu);
        else
            getMenuInflater().inflate(R.menu.entprobnoe, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Opens the results with the answers chosen so far; any position without an entry
            // counts there as unanswered.
            case R.id.action_example:
                Intent i = new Intent(this, PayResultActivity.class);
                i.putExtra("id", this.id);
                i.putExtra("answers", answerMap);
                startActivity(i);
                return true;
            case android.R.id.home:
                // break rather than return, so the superclass also gets the home item after
                // finish.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.prev)
    void onPrev() {
        // At position 0 nothing happens. Otherwise the new current button is highlighted and the
        // one after it, unless num was one past the last, returns to the default style.
        if (num > 0) {
            num--;
            but = findViewById(num);
            but.setTextColor(Color.WHITE);
            but.setBackground(getResources().getDrawable(R.drawable.but3));
            setQuest(num);

            if (num + 1 < questions.size()) {
                but = findViewById(num + 1);

                but.setTextColor(Color.BLACK);
                but.setBackground(getResources().getDrawable(R.drawable.but));
            }

        }
    }

    @OnClick(R.id.next)
    void onNext() {
        // num can reach questions.size(), one past the last position. setQuest then leaves the
        // current question on screen. Until the test has loaded there are no questions.
        if (questions != null && num < questions.size()) {
            // The current question's button is marked before num advances, so the strip shows
            // which questions were visited.
            but = findViewById(num);
            but.setBackground(getResources().getDrawable(R.drawable.but2));
            but.setTextColor(Color.WHITE);
            num++;
            ObjectAnimator animator = ObjectAnimator.ofInt(mHorizontalScroll, "scrollX", (but.getWidth() + 5) * num);
            animator.setDuration(2000);
            animator.start();
            setQuest(num);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Keys are positions, so answering the same question again does not raise the size; the
     * results open only once every question has an entry. This activity is not finished here and
     * stays below the result screen.
     */
    private void checkAnswers() {
        if (answerMap != null) {
            if (answerMap.size() == questions.size()) {
                Intent i = new Intent(this, PayResultActivity.class);
                i.putExtra("id", id);
                i.putExtra("answers", answerMap);
                startActivity(i);
            }
        }
    }

    /**
     * Waits the message's duration plus 500 ms, then closes the activity; any exception during the
     * wait is logged to Crashlytics and printed.
     */
    Thread thread = new Thread() {
        @Override
        public void run() {
            try {
                sleep(info.getDuration() + 500);
                finish();
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows the question at the given position with its answers as radio buttons. A position at or
     * past the end changes nothing, and an empty question list starts the closing sequence.
     */
    private void setQuest(int num) {
        if (questions.size() > 0) {
            if (num < questions.size()) {
                int s;
                if (num < questions.size()) {
                    s = (num + 1);
                } else s = num;
                String strInt = String.valueOf(s);
                String vaprosnum = strInt + ". " + questions.get(num).getQuest();
                mQuest.setText(vaprosnum);
                answers = questions.get(num).getAnswers();
                // The group is emptied first, so it holds only this question's answers and the ids
                // restart at 0.
                mRgroup.removeAllViews();
                for (int j = 0; j < answers.size(); j++) {
                    rb = new RadioButton(getApplicationContext());
                    // The id equals the answer's index; the check listener stores it, and
                    // PayResultActivity uses it to look up the answer text.
                    rb.setId(j);
                    rb.setText(answers.get(j).getAnswer());
                    rb.setBackgroundColor(Color.TRANSPARENT);
                    RadioGroup.LayoutParams rparans = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT);
                    rparans.setMargins(10, 5, 5, 5);
                    rb.setLayoutParams(rparans);

                    mRgroup.addView(rb);
                }
            }
        } else {
            // With no questions, the message is shown and the thread then finishes the activity
            // after it has been on screen.
            info = showSnackMessage("Данный тест пока не заполнен вопросами. Приносим свои извинения. Попробуйте позже", mParent);
            info.show();
            thread.start();
        }
    }

}
