/*
 * Binds GirisSecenekleriMain's four views: the constructor looks up each id in the source view and
 * assigns it to the fragment's field, and findRequiredViewAsType throws if an id is missing or has
 * the wrong type. unbind nulls those fields and clears the target, so it can run only once per
 * binding.
 */
package renbedor.iptv.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import renbedor.iptv.R;

public class GirisSecenekleriMain_ViewBinding implements Unbinder {
  private GirisSecenekleriMain target;

  @UiThread
  public GirisSecenekleriMain_ViewBinding(GirisSecenekleriMain target, View source) {
    this.target = target;

    target.relativeXtream = Utils.findRequiredViewAsType(source, R.id.relativeXtream, "field 'relativeXtream'", RelativeLayout.class);
    target.relativeMp3Url = Utils.findRequiredViewAsType(source, R.id.relativeMp3Url, "field 'relativeMp3Url'", RelativeLayout.class);
    target.relativeDosyadan = Utils.findRequiredViewAsType(source, R.id.relativeDosyadan, "field 'relativeDosyadan'", RelativeLayout.class);
    target.yardim = Utils.findRequiredViewAsType(source, R.id.yardim, "field 'yardim'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GirisSecenekleriMain target = this.target;
    // A second unbind finds target already null and throws, rather than silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeXtream = null;
    target.relativeMp3Url = null;
    target.relativeDosyadan = null;
    target.yardim = null;
  }
}
