/*
 * Fills SliderActivity's pager, back, next and skip fields from its layout. It forwards clicks on
 * the three clickable views to clickBack, clickNext and Skip. Each clickable view is also kept in
 * a field here, so unbind can detach its listener. unbind may run once: it clears the four
 * activity fields and the three listeners, and a second call throws IllegalStateException.
 */
package welvovel.ergaliev.entapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SliderActivity_ViewBinding implements Unbinder {
  private SliderActivity target;

  /**
   * The back button, held for unbind.
   */
  private View view2131296369;

  /**
   * The next button, held for unbind.
   */
  private View view2131296727;

  /**
   * The skip text view, held for unbind.
   */
  private View view2131296856;

  @UiThread
  public SliderActivity_ViewBinding(SliderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SliderActivity_ViewBinding(final SliderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the container id is missing or is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'clickBack'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageButton.class);
    view2131296369 = view;
    // Clicks that follow one another too quickly are ignored, so a double tap on back moves one
    // page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'clickNext'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", ImageButton.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
    // The skip text view is clickable through this listener, even though it is a TextView.
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'Skip'");
    target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", TextView.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBack = null;
    target.mNext = null;
    target.mSkip = null;

    // Each listener is removed before its field is cleared, so the views no longer reference the
    // activity.
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
  }
}
