// Stand-in for the PayBox payment SDK, which can't be had here: no payment ever goes through.
package money.paybox.payboxsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import money.paybox.payboxsdk.Interfaces.PBListener;
import money.paybox.payboxsdk.Model.Error;

/**
 * Every request is answered as unpaid: the listener's onError, on the main thread.
 */
public class PBHelper {
    private static PBHelper sdk;
    private final PBListener listener;

    private PBHelper(PBListener listener) {
        this.listener = listener;
    }

    /** The helper made by the last Builder.build(). */
    public static PBHelper getSdk() {
        return sdk;
    }

    public void initNewPayment(String orderId, int userId, int amount, String description) {
        answerUnpaid("Payment is not available: no payment service in this build.");
    }

    public void getPaymentStatus(int paymentId) {
        answerUnpaid("Payment " + paymentId + " is not paid: no payment service in this build.");
    }

    private void answerUnpaid(final String description) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new Error(description));
                }
            }
        });
    }

    public static class Builder {
        private PBListener listener;

        // Merchant, key, test mode and payment lifetime would go to the PayBox server; the
        // stand-in talks to none, so they are taken and not kept.
        public Builder(Context context, String secretKey, int merchantId) {
        }

        public Builder setPBListener(PBListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enabledTestMode(boolean testMode) {
            return this;
        }

        public Builder setPaymentLifeTime(int seconds) {
            return this;
        }

        public PBHelper build() {
            sdk = new PBHelper(listener);
            return sdk;
        }
    }
}
