/*
 * Connects MainActivity's four @BindView fields to the views of its inflated layout, and later
 * detaches them. The constructor looks up each view by id in source and assigns it with a type
 * check, failing if a view is absent. unbind clears the fields and refuses a second call.
 */
package renbedor.iptv.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import renbedor.iptv.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recyclerview, "field 'mainRecyclerView'", RecyclerView.class);
    target.btnEkle = Utils.findRequiredViewAsType(source, R.id.layoutEkle, "field 'btnEkle'", LinearLayout.class);
    target.premiumLayout = Utils.findRequiredViewAsType(source, R.id.premiumLayout, "field 'premiumLayout'", LinearLayout.class);
    target.favoriteLayout = Utils.findRequiredViewAsType(source, R.id.favoriteLayout, "field 'favoriteLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first unbind, so a null here marks a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRecyclerView = null;
    target.btnEkle = null;
    target.premiumLayout = null;
    target.favoriteLayout = null;
  }
}
