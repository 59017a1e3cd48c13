/*
 * Looks up the ListNews view under the fragment's root view and stores it in NewsListView. unbind
 * clears that field once and throws IllegalStateException on a second call.
 */
package welvovel.ergaliev.entapps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class newsFragment_ViewBinding implements Unbinder {
  private newsFragment target;

  @UiThread
  public newsFragment_ViewBinding(newsFragment target, View source) {
    this.target = target;

    // Throws if ListNews is missing or is not a ListView.
    target.NewsListView = Utils.findRequiredViewAsType(source, R.id.ListNews, "field 'NewsListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    newsFragment target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.NewsListView = null;
  }
}
