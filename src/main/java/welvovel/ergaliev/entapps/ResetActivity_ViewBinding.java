/*
 * Fills ResetActivity's mReset and mSend fields from its layout and sends clicks on the send
 * button to onReset. unbind reverses this once: it clears both fields and the click listener, and
 * it throws IllegalStateException if it is called again.
 */
package welvovel.ergaliev.entapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetActivity_ViewBinding implements Unbinder {
  private ResetActivity target;

  /**
   * The send button, held so unbind can detach its click listener.
   */
  private View view2131296847;

  @UiThread
  public ResetActivity_ViewBinding(ResetActivity target) {
    // The window's decor view is the root that ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    this.target = target;

    View view;
    target.mReset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'mReset'", EditText.class);
    // A single lookup is shared by the mSend field and the onReset handler. A missing id fails
    // with a message naming both.
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'mSend' and method 'onReset'");
    target.mSend = Utils.castView(view, R.id.sendButton, "field 'mSend'", Button.class);
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReset = null;
    target.mSend = null;

    // Detaching the listener drops its reference to the activity.
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
  }
}
