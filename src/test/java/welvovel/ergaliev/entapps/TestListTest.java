/*
 * Calls Robo.startServer, opens TestList, and reads each row's nameTxt through EducationListTest's
 * helpers, expecting exactly these three names in this order. Tapping the second row must start
 * PayTestActivity with that row's test_id and name.
 */
package welvovel.ergaliev.entapps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import welvovel.ergaliev.entapps.test.TestList;

import static org.junit.Assert.assertEquals;
import static welvovel.ergaliev.entapps.EducationListTest.rows;
import static welvovel.ergaliev.entapps.EducationListTest.texts;

@RunWith(RobolectricTestRunner.class)
public class TestListTest {

    @Test
    public void listsThePaidTestsAndATapOpensTheTest() throws Exception {
        Robo.startServer();
        TestList list = Robolectric.buildActivity(TestList.class).setup().get();
        assertEquals(Arrays.asList("Пробное ЕНТ: Математика", "История Казахстана: экспресс-тест", "Физика: тест готовится"),
                texts(list, R.id.rv, R.id.nameTxt));
        // Index 1 is the second row, the history test, which the extras checked below expect to
        // carry test_id 2.
        rows(list.findViewById(R.id.rv)).get(1).performClick();
        PayTestActivity test = Robo.next(list, PayTestActivity.class);
        assertEquals(2, test.getIntent().getIntExtra("test_id", 0));
        assertEquals("История Казахстана: экспресс-тест", test.getIntent().getStringExtra("name"));
    }
}
