// Stand-in for the PayBox payment SDK, which can't be had here: no payment ever goes through.
package money.paybox.payboxsdk.Interfaces;

import java.util.ArrayList;

import money.paybox.payboxsdk.Model.Capture;
import money.paybox.payboxsdk.Model.Card;
import money.paybox.payboxsdk.Model.Error;
import money.paybox.payboxsdk.Model.PStatus;
import money.paybox.payboxsdk.Model.RecurringPaid;
import money.paybox.payboxsdk.Model.Response;

/**
 * Callbacks for payment results; the PBHelper here only ever calls onError, once for each request,
 * unlike the PayBox SDK, which also reports success through the other callbacks.
 */
public interface PBListener {
    void onPaymentCaptured(Capture capture);

    void onPaymentCanceled(Response response);

    void onRecurringPaid(RecurringPaid recurringPaid);

    void onPaymentRevoked(Response response);

    void onPaymentPaid(Response response);

    void onCardAdded(Response response);

    void onCardRemoved(Card card);

    void onCardListed(ArrayList<Card> cards);

    void onPaymentStatus(PStatus status);

    void onCardPayInited(Response response);

    void onCardPaid(Response response);

    void onError(Error error);
}
