/*
 * Looks up the recyclerMyList view by id, checks its type and assigns it to
 * MyListFragment.mainRecyclerView. unbind clears that field and throws if called twice.
 */
package renbedor.iptv.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import renbedor.iptv.R;

public class MyListFragment_ViewBinding implements Unbinder {
  private MyListFragment target;

  @UiThread
  public MyListFragment_ViewBinding(MyListFragment target, View source) {
    this.target = target;

    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerMyList, "field 'mainRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what turns a repeated unbind into the exception above.
    this.target = null;

    target.mainRecyclerView = null;
  }
}
