/*
 * Connects IntroActivity's annotated fields and click methods to views. The constructor looks up
 * each view in the given root, assigns the five text fields and attaches debouncing click
 * listeners that call toLogin and next. unbind reverses this once, clearing the fields and the
 * listeners.
 */
package welvovel.ergaliev.entapps.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welvovel.ergaliev.entapps.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View viewLogin;

  private View viewNext;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // The single-argument form uses the window's decor view as the root, so the content view must
    // already be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    target.mWelcome = Utils.findRequiredViewAsType(source, R.id.welcome, "field 'mWelcome'", TextView.class);
    target.mBest = Utils.findRequiredViewAsType(source, R.id.best, "field 'mBest'", TextView.class);
    target.mEnt = Utils.findRequiredViewAsType(source, R.id.ent, "field 'mEnt'", TextView.class);
    target.mReg = Utils.findRequiredViewAsType(source, R.id.reg, "field 'mReg'", TextView.class);
    // findRequiredView throws when the id is absent from the root, so a layout without any of
    // these views fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'toLogin'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    // The next view has no field on the activity, so this holder is its only reference for
    // removing the listener in unbind.
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWelcome = null;
    target.mBest = null;
    target.mEnt = null;
    target.mReg = null;
    target.mLogin = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
