/*
 * Binds GirisSecenekleri's ten views: the constructor looks up each id in the source view and
 * writes it into the activity's fields, which is why those fields are package-visible.
 * findRequiredViewAsType throws if an id is missing or has the wrong type, so a layout without any
 * of these views fails at bind time rather than later. The one-argument constructor uses the
 * window's decor view as the source, which covers the whole content layout set in onCreate. unbind
 * nulls every field and clears the target, so it can run only once.
 */
package renbedor.iptv.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import renbedor.iptv.R;

public class GirisSecenekleri_ViewBinding implements Unbinder {
  private GirisSecenekleri target;

  @UiThread
  public GirisSecenekleri_ViewBinding(GirisSecenekleri target) {
    // The decor view exists only after setContentView, which is why ButterKnife.bind comes after
    // it in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GirisSecenekleri_ViewBinding(GirisSecenekleri target, View source) {
    this.target = target;

    // Order does not matter here; each lookup is independent and throws on its own missing id.
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerMenu, "field 'recyclerViewMenu'", RecyclerView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.awesomeToggle = Utils.findRequiredViewAsType(source, R.id.awesomeToggle, "field 'awesomeToggle'", AwesomeToggle.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.relativeToolbar = Utils.findRequiredViewAsType(source, R.id.relativeToolbar, "field 'relativeToolbar'", RelativeLayout.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.imageViewReflesh = Utils.findRequiredViewAsType(source, R.id.imageViewReflesh, "field 'imageViewReflesh'", ImageView.class);
    target.imageViewLayoutIcon = Utils.findRequiredViewAsType(source, R.id.imageViewLayoutIcon, "field 'imageViewLayoutIcon'", ImageView.class);
    target.imageViewMenu = Utils.findRequiredViewAsType(source, R.id.imageViewMenu, "field 'imageViewMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GirisSecenekleri target = this.target;
    // Clearing target first means a repeated unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMenu = null;
    target.drawer = null;
    target.awesomeToggle = null;
    target.navigationView = null;
    target.relativeToolbar = null;
    target.editTextSearch = null;
    target.textViewTitle = null;
    target.imageViewReflesh = null;
    target.imageViewLayoutIcon = null;
    target.imageViewMenu = null;
  }
}
