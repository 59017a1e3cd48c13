/*
 * Binds PayResultActivity's view fields to the views in its layout by resource id and clears them
 * again on unbind. The constructor must run after the layout has been set, because each lookup
 * expects its view to exist. unbind works once per binding.
 */
package welvovel.ergaliev.entapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lecho.lib.hellocharts.view.PieChartView;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // With no source view given, the search starts from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // Each view is looked up by id and cast to the field's type; the quoted field name is used in
    // the error ButterKnife raises when the view is missing or of another type.
    target.mUni = Utils.findRequiredViewAsType(source, R.id.university, "field 'mUni'", ImageView.class);
    target.mMentors = Utils.findRequiredViewAsType(source, R.id.mentors, "field 'mMentors'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.lsRes, "field 'mRv'", RecyclerView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie, "field 'mPieChart'", PieChartView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRight'", TextView.class);
    target.mWrong = Utils.findRequiredViewAsType(source, R.id.wrong, "field 'mWrong'", TextView.class);
    target.mNotans = Utils.findRequiredViewAsType(source, R.id.notans, "field 'mNotans'", TextView.class);
    target.mQCount = Utils.findRequiredViewAsType(source, R.id.size, "field 'mQCount'", TextView.class);
    target.mTestTime = Utils.findRequiredViewAsType(source, R.id.testTime, "field 'mTestTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mUni = null;
    target.mMentors = null;
    target.mToolbar = null;
    target.mTitle = null;
    target.mRv = null;
    target.mPieChart = null;
    target.mRight = null;
    target.mWrong = null;
    target.mNotans = null;
    target.mQCount = null;
    target.mTestTime = null;
  }
}
