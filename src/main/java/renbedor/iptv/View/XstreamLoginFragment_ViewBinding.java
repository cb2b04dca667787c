/*
 * Wires XstreamLoginFragment's four view fields to the inflated layout and clears them again. The
 * constructor looks up each id in source and fails at once if one is missing or of another type.
 * unbind nulls the fields, so the fragment holds no views afterwards.
 */
package renbedor.iptv.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import renbedor.iptv.R;

/**
 * ButterKnife binder for XstreamLoginFragment.
 */
public class XstreamLoginFragment_ViewBinding implements Unbinder {
  private XstreamLoginFragment target;

  @UiThread
  public XstreamLoginFragment_ViewBinding(XstreamLoginFragment target, View source) {
    this.target = target;

    target.editTextDomain = Utils.findRequiredViewAsType(source, R.id.editTextDomain, "field 'editTextDomain'", EditText.class);
    target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editTextUsername, "field 'editTextUsername'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    target.relativeXtreamLogin = Utils.findRequiredViewAsType(source, R.id.relativeXtreamLogin, "field 'relativeXtreamLogin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XstreamLoginFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder no longer refers to the fragment.
    this.target = null;

    target.editTextDomain = null;
    target.editTextUsername = null;
    target.editTextPassword = null;
    target.relativeXtreamLogin = null;
  }
}
