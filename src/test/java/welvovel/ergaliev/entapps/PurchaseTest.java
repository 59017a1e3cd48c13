/*
 * Checks the paid-test purchase dialog on TestList. The action_pay menu item opens an AlertDialog.
 * Its positive button, run against the stub server, ends in an error message and leaves the pay
 * status unset, while the negative button just closes the dialog. Calling onPaymentPaid then
 * records the pay status, the payment id and a date one month ahead in SharedPreference. Field
 * list holds the activity for the dialog and snack helpers.
 */
package welvovel.ergaliev.entapps;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import money.paybox.payboxsdk.Model.Response;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.test.TestList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    TestList list;

    AlertDialog dialog() {
        // clickMenuItem sends the menu selection to the activity, which opens the dialog.
        shadowOf(list).clickMenuItem(R.id.action_pay);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("Оплата платных тестов", shadowOf(d).getTitle());
        return d;
    }

    boolean snack(String text) {
        // Looks for the message among all visible texts of the window.
        return Robo.texts(list.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void payAnswersUnpaidCancelClosesAndOnlyAPaidAnswerStoresTheMonth() throws Exception {
        Robo.startServer();
        list = Robolectric.buildActivity(TestList.class).setup().get();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stub server's answer to the positive button gives this error text.
        Robo.idleUntil(() -> snack("Произошла ошибка. Попробуйте снова."));
        assertFalse(SharedPreference.getPayStatus(list));
        AlertDialog d = dialog();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Robo.idleUntil(() -> !d.isShowing());
        assertFalse(SharedPreference.getPayStatus(list));

        // What the PayBox SDK calls on the listener TestList gave the builder when a payment goes through.
        Calendar month = Calendar.getInstance();
        // The expected pay date is one month after now, measured before the handler runs.
        month.add(Calendar.MONTH, 1);
        list.onPaymentPaid(new Response("ok", "4711"));
        assertTrue(SharedPreference.getPayStatus(list));
        // The second Response argument is what gets stored as the payment id.
        assertEquals("4711", SharedPreference.getPayId(list));
        // The 5000 ms tolerance covers time passing between building month and the handler storing
        // its own date.
        assertEquals(month.getTimeInMillis(), SharedPreference.getPayDate(list), 5000);
        Robo.idleUntil(() -> snack("Платеж прошел успешно."));
    }
}
