// Stand-in for the PayBox payment SDK, which can't be had here: no payment ever goes through.
package money.paybox.payboxsdk.Model;

public class RecurringPaid {
}
