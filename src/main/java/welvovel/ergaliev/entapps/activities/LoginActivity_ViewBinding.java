/*
 * Connects `LoginActivity`'s annotated fields and click handlers to its layout. The constructor
 * looks up each view by id, assigns it to the matching field and, for the four clickable views,
 * installs a listener that forwards to `onLog`, `onReg`, `onForget` or `onSkip`. Those four views
 * are also kept in fields so `unbind` can detach the listeners later. `unbind` nulls everything
 * and may run only once.
 */
package welvovel.ergaliev.entapps.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welvovel.ergaliev.entapps.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clickable views are held here solely so `unbind` can remove their listeners.
   */
  private View view2131296657;

  private View view2131296796;

  private View view2131296584;

  private View view2131296856;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookup throws if the id is missing, so a layout without it fails at bind
    // time rather than later.
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.loginedit, "field 'mLogin'", EditText.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.passedit, "field 'mPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.log, "field 'mLogButton' and method 'onLog'");
    target.mLogButton = Utils.castView(view, R.id.log, "field 'mLogButton'", Button.class);
    view2131296657 = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap on the login button
    // starts one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg, "field 'mRegButton' and method 'onReg'");
    target.mRegButton = Utils.castView(view, R.id.reg, "field 'mRegButton'", TextView.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "field 'mForget' and method 'onForget'");
    target.mForget = Utils.castView(view, R.id.forget, "field 'mForget'", TextView.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForget();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onSkip'");
    target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", TextView.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // `target` is cleared before anything else, so a second call hits the null check and throws
    // instead of touching released views.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogin = null;
    target.mPass = null;
    target.mLogButton = null;
    target.mRegButton = null;
    target.mForget = null;
    target.mSkip = null;

    // Detaching listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
  }
}
