/*
 * Binds the views of a PayTestActivity's layout into its fields and sends clicks on the prev and
 * next buttons to onPrev and onNext. The constructor looks up each view by id under the source
 * view, failing if a view is missing or of the wrong type. It also keeps the two clickable views
 * in its own fields. unbind is meant to run once after construction: it nulls the activity's view
 * fields and removes both click listeners, and a second call throws IllegalStateException.
 */
package welvovel.ergaliev.entapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayTestActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private PayTestActivity target;

  /**
   * The prev button, kept so unbind can remove the listener set on it.
   */
  private View view2131296763;

  /**
   * The next button, kept for the same reason as the prev button.
   */
  private View view2131296727;

  @UiThread
  public PayTestActivity_ViewBinding(PayTestActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTestActivity_ViewBinding(final PayTestActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHorizontalScroll = Utils.findRequiredViewAsType(source, R.id.horizontalScrollViewTest, "field 'mHorizontalScroll'", HorizontalScrollView.class);
    target.mHorView = Utils.findRequiredViewAsType(source, R.id.hor_view, "field 'mHorView'", LinearLayout.class);
    target.mQuest = Utils.findRequiredViewAsType(source, R.id.VaprosTest, "field 'mQuest'", TextView.class);
    target.mRgroup = Utils.findRequiredViewAsType(source, R.id.rgTest, "field 'mRgroup'", RadioGroup.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'mParent'", RelativeLayout.class);
    // One lookup serves both the mPrev field and the click handler. The description names both,
    // for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.prev, "field 'mPrev' and method 'onPrev'");
    target.mPrev = Utils.castView(view, R.id.prev, "field 'mPrev'", Button.class);
    view2131296763 = view;
    // The debouncing listener ignores a click that follows the previous one too quickly, so a fast
    // double tap calls onPrev once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrev();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onNext'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTestActivity target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
    target.mHorizontalScroll = null;
    target.mHorView = null;
    target.mQuest = null;
    target.mRgroup = null;
    target.mParent = null;
    target.mPrev = null;
    target.mNext = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
  }
}
