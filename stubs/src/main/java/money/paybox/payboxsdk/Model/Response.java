// Stand-in for the PayBox payment SDK, which can't be had here: no payment ever goes through.
package money.paybox.payboxsdk.Model;

public class Response {
    private final String status;
    private final String paymentId;

    public Response(String status, String paymentId) {
        this.status = status;
        this.paymentId = paymentId;
    }

    public String getStatus() {
        return status;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
