/*
 * Fills AyarlarLayout's single bound field from the inflated root and clears it again in unbind.
 * The stored target reference doubles as a guard so bindings are released only once.
 */
package renbedor.iptv.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import renbedor.iptv.R;

public class AyarlarLayout_ViewBinding implements Unbinder {
  private AyarlarLayout target;

  @UiThread
  public AyarlarLayout_ViewBinding(AyarlarLayout target, View source) {
    this.target = target;

    // Throws if the id is absent from the source view or is not a TextView.
    target.textViewEbeveynAyar = Utils.findRequiredViewAsType(source, R.id.textViewEbeveynAyar, "field 'textViewEbeveynAyar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AyarlarLayout target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewEbeveynAyar = null;
  }
}
