/*
 * Binds EbeveynActivity's six view fields and nulls them all again in unbind. The one-argument
 * constructor looks the views up under the window's decor view, so the activity's layout must
 * already be set; EbeveynActivity meets this by binding after setContentView. Clearing target in
 * unbind makes any later unbind throw instead of running twice.
 */
package renbedor.iptv.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import renbedor.iptv.R;

public class EbeveynActivity_ViewBinding implements Unbinder {
  private EbeveynActivity target;

  @UiThread
  public EbeveynActivity_ViewBinding(EbeveynActivity target) {
    // The decor view contains the content view installed by setContentView, so each id below is
    // searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EbeveynActivity_ViewBinding(EbeveynActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different view type, naming the field in
    // the message.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.iViewMenu = Utils.findRequiredViewAsType(source, R.id.imageViewMenu, "field 'iViewMenu'", ImageView.class);
    target.iViewReflesh = Utils.findRequiredViewAsType(source, R.id.imageViewReflesh, "field 'iViewReflesh'", ImageView.class);
    target.imageViewLayoutIcon = Utils.findRequiredViewAsType(source, R.id.imageViewLayoutIcon, "field 'imageViewLayoutIcon'", ImageView.class);
    target.relativeAyarKaydet = Utils.findRequiredViewAsType(source, R.id.relativeAyarKaydet, "field 'relativeAyarKaydet'", RelativeLayout.class);
    target.circlePin = Utils.findRequiredViewAsType(source, R.id.circlePin, "field 'circlePin'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EbeveynActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.textViewTitle = null;
    target.iViewMenu = null;
    target.iViewReflesh = null;
    target.imageViewLayoutIcon = null;
    target.relativeAyarKaydet = null;
    target.circlePin = null;
  }
}
