/*
 * Draws a pill-shaped switch itself and keeps its state in one boolean. A click goes through
 * onClick, which flips the state through isChecked, asking for a redraw, and then calls the
 * listener if one is set. onDraw picks the track colour and the knob position from that same
 * boolean.
 */
package renbedor.iptv.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import renbedor.iptv.R;

/**
 * On/off switch: a tap flips it and tells the listener the new state. isChecked(boolean) sets the
 * state without telling the listener.
 */
public class AwesomeToggle extends View implements View.OnClickListener {

    public interface OnCheckedChangeListner {
        void onChecked(boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * Only one listener is held; setting another replaces it, and null stops the callbacks.
     */
    private OnCheckedChangeListner listener;
    private boolean checked;

    public AwesomeToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnCheckedChangeListner(OnCheckedChangeListner listener) {
        this.listener = listener;
    }

    public void isChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public void onClick(View view) {
        isChecked(!checked);
        if (listener != null) {
            listener.onChecked(checked);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height serves as both the corner radius and the knob's centre offset. For a
        // 100x40 view the knob, of radius 16, sits at x 20 when off and x 80 when on.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(getResources().getColor(checked ? R.color.toggleOn : R.color.toggleOff));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(getResources().getColor(R.color.white));
        canvas.drawCircle(checked ? getWidth() - radius : radius, radius, radius * 0.8f, paint);
    }
}
