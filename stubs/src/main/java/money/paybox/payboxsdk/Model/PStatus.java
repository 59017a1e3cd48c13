// Stand-in for the PayBox payment SDK, which can't be had here: no payment ever goes through.
package money.paybox.payboxsdk.Model;

import java.util.Date;

public class PStatus {
    private final String transactionStatus;
    private final Date createDate;

    public PStatus(String transactionStatus, Date createDate) {
        this.transactionStatus = transactionStatus;
        this.createDate = createDate;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public Date getCreateDate() {
        return createDate;
    }
}
