/*
 * Assigns Mp3LoginFragment's editTextUrl and relativeM3tream fields from the inflated layout by
 * id, checking each view's type and failing if one is absent. unbind clears both fields.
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

public class Mp3LoginFragment_ViewBinding implements Unbinder {
  private Mp3LoginFragment target;

  @UiThread
  public Mp3LoginFragment_ViewBinding(Mp3LoginFragment target, View source) {
    this.target = target;

    target.editTextUrl = Utils.findRequiredViewAsType(source, R.id.editTextUrl, "field 'editTextUrl'", EditText.class);
    target.relativeM3tream = Utils.findRequiredViewAsType(source, R.id.relativeM3tream, "field 'relativeM3tream'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Mp3LoginFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextUrl = null;
    target.relativeM3tream = null;
  }
}
