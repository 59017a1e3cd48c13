/*
 * Checks the paid-test result screen. PayResultActivity gets a test id and a map from question
 * index to chosen answer index, and takes the questions from the stub server. It lists each
 * question with my answer and the right one, counts right, wrong and unanswered, shows the time
 * since the start stored in SharedPreference, and draws a pie chart.
 */
package welvovel.ergaliev.entapps;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.PieChartView;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static welvovel.ergaliev.entapps.EducationListTest.rows;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @Test
    public void countsChartTimeAndEachQuestionWithMyAndTheRightAnswer() throws Exception {
        Robo.startServer();
        // Started 65 s ago; question 1 right, question 2 wrong, four not answered.
        long now = System.currentTimeMillis();
        // A start 65 seconds back means the shown time must read 01:05, or a little more if the
        // test runs slowly.
        SharedPreference.setTime(RuntimeEnvironment.getApplication(), now - 65000);
        HashMap<Integer, Integer> answers = new HashMap<>();
        // Keys are question indices from 0 and values are answer indices; the asserts show answer
        // 1 of question 1 is right (56) and answer 2 of question 2 is wrong.
        answers.put(0, 1);
        answers.put(1, 2);
        PayResultActivity a = Robolectric.buildActivity(PayResultActivity.class,
                new Intent().putExtra("id", 1).putExtra("answers", answers)).setup().get();
        List<android.view.View> rows = rows(a.findViewById(R.id.lsRes));
        // One row for each of the six questions, answered or not.
        assertEquals(6, rows.size());
        assertEquals(Arrays.asList("1. Чему равно 7·8?", "Мой ответ: 56", "Правильный ответ: 56"), Robo.texts(rows.get(0)));
        assertEquals(Arrays.asList("Мой ответ: 6a", "Правильный ответ: 4a"), Robo.texts(rows.get(1)).subList(1, 3));
        // An unanswered question shows "-" as my answer.
        assertEquals(Arrays.asList("Мой ответ: -", "Правильный ответ: 30"), Robo.texts(rows.get(5)).subList(1, 3));
        String[] texts = {"Верно 1", "Неверно 1", "Нет ответа 4", "Всего заданий: 6"};
        int[] ids = {R.id.right, R.id.wrong, R.id.notans, R.id.size};
        for (int i = 0; i < ids.length; i++) assertEquals(texts[i], ((TextView) a.findViewById(ids[i])).getText().toString());
        String time = ((TextView) a.findViewById(R.id.testTime)).getText().toString();
        assertTrue(time, time.matches("Время выполнения: \n01:\\d\\d"));
        // Takes the two seconds digits and adds the minute the pattern fixed, so "01:05" gives 65.
        long took = Long.parseLong(time.substring(time.length() - 2)) + 60;
        // The upper bound allows for the seconds this test itself has spent since now was read.
        assertTrue(time, took >= 65 && took <= 65 + (System.currentTimeMillis() - now) / 1000);
        PieChartData pie = ((PieChartView) a.findViewById(R.id.pie)).getPieChartData();
        // One right out of six is 16.67 percent, shown as "16%", so the fraction is cut, not
        // rounded.
        assertEquals("16%", pie.getCenterText1());
        assertEquals(3, pie.getValues().size());
    }
}
