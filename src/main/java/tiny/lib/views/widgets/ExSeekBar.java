/*
 * A horizontal slider view that draws a track, a highlighted part from the left end to the thumb,
 * and a thumb made of a background circle under a foreground circle, with the pressed paints and
 * radii used while touched. The value and the thumb's pixel offset are synced both ways. Touches
 * set the offset and derive a snapped value, while setValue and its relatives snap the value and
 * derive the offset through updatePosition. Offsets mean nothing until onSizeChanged lays out
 * trackBounds; before that the track has zero width. Value changes and drag start and end go to an
 * optional ExSeekBarListener.
 */
package tiny.lib.views.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

import tiny.lib.views.ColorIds;
import tiny.lib.views.DimenIds;
import tiny.lib.views.StyleableIds;

public class ExSeekBar extends View {

    protected Paint barPaint;
    protected Paint activeBarPaint;
    protected Paint thumbPaint;
    protected Paint activeThumbPaint;
    protected Paint backThumbPaint;
    protected Paint backActiveThumbPaint;

    /**
     * Radii in pixels. The largest of the four sets both the measured size and the horizontal
     * inset of the track, and a radius of 0 skips drawing that circle.
     */
    private int thumbRadius;
    private int activeThumbRadius;
    private int backThumbRadius;
    private int backActiveThumbRadius;

    /**
     * barHeight sets the track thickness. A zero activeBarHeight makes onDraw paint the whole
     * track in the active color with no separate inactive part.
     */
    private int barHeight;
    private int activeBarHeight;

    /**
     * Pixel offset of the thumb center from trackBounds.left, from 0 to the track width.
     */
    private int pointerPosition;

    private float min;
    private float max;
    private float value;
    private float step;

    /**
     * True between an accepted DOWN and the following UP or CANCEL; it selects the pressed paints
     * and radii in onDraw and guards the stop callback.
     */
    private boolean pressed;

    /**
     * 10 raised to the number of decimals in step, used to round snapped values; read only while
     * step is nonzero.
     */
    private long stepMultiplier;

    private ExSeekBarListener changeListener;

    /**
     * trackBounds is the full track set in onSizeChanged; activeBounds runs from its left edge to
     * the thumb and is vertically centered on it.
     */
    private final RectF trackBounds = new RectF();
    private final RectF activeBounds = new RectF();

    public ExSeekBar(Context context) {
        super(context);
        initFromAttributes(context, null, 0);
    }

    public ExSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs, 0);
    }

    public ExSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs, defStyle);
    }

    /**
     * The style resource reaches only the superclass; attribute lookup here passes 0 as the
     * default style resource.
     */
    @TargetApi(21)
    public ExSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(context, attrs, defStyleAttr);
    }

    private void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backActiveThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Each attribute falls back to a library dimension or color resource when neither XML nor
        // style gives it.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.ExSeekBar, defStyleAttr, 0);
        final Resources res = getResources();

        barHeight          = a.getDimensionPixelSize(StyleableIds.ExSeekBar_barHeight,          res.getDimensionPixelSize(DimenIds.esb_default_bar_height));
        activeBarHeight    = a.getDimensionPixelSize(StyleableIds.ExSeekBar_activeBarHeight,    res.getDimensionPixelSize(DimenIds.esb_default_active_bar_height));
        thumbRadius        = a.getDimensionPixelSize(StyleableIds.ExSeekBar_thumbRadius,        res.getDimensionPixelSize(DimenIds.esb_default_thumb_radius));
        activeThumbRadius  = a.getDimensionPixelSize(StyleableIds.ExSeekBar_activeThumbRadius,  res.getDimensionPixelSize(DimenIds.esb_default_active_thumb_radius));
        backThumbRadius    = a.getDimensionPixelSize(StyleableIds.ExSeekBar_backThumbRadius,    res.getDimensionPixelSize(DimenIds.esb_default_back_thumb_radius));
        backActiveThumbRadius = a.getDimensionPixelSize(StyleableIds.ExSeekBar_backActiveThumbRadius, res.getDimensionPixelSize(DimenIds.esb_default_back_active_thumb_radius));

        barPaint.setColor(a.getColor(StyleableIds.ExSeekBar_barColor, res.getColor(ColorIds.esb_default_bar_color)));
        activeBarPaint.setColor(a.getColor(StyleableIds.ExSeekBar_activeBarColor, res.getColor(ColorIds.esb_default_active_bar_color)));
        thumbPaint.setColor(a.getColor(StyleableIds.ExSeekBar_thumbColor, res.getColor(ColorIds.esb_default_thumb_color)));
        activeThumbPaint.setColor(a.getColor(StyleableIds.ExSeekBar_activeThumbColor, res.getColor(ColorIds.esb_default_active_thumb_color)));
        backThumbPaint.setColor(a.getColor(StyleableIds.ExSeekBar_backThumbColor, res.getColor(ColorIds.esb_default_back_thumb_color)));
        backActiveThumbPaint.setColor(a.getColor(StyleableIds.ExSeekBar_backActiveThumbColor, res.getColor(ColorIds.esb_default_back_active_thumb_color)));

        // setMin runs while max is still 0, so value is first clamped against min and 0, and
        // setMax then widens the range. Defaults give a range of 0 to 100, value 0 and no step. No
        // listener can be set yet, so these calls notify nobody.
        setMin(a.getFloat(StyleableIds.ExSeekBar_min, 0));
        setMax(a.getFloat(StyleableIds.ExSeekBar_max, 100));
        setValue(a.getFloat(StyleableIds.ExSeekBar_value, 0));
        // The step is applied last, so the value read above is snapped only when setStep calls
        // setValue again.
        setStep(a.getFloat(StyleableIds.ExSeekBar_step, 0));
        a.recycle();

        // trackBounds is still empty here, so updatePosition leaves the thumb at offset 0;
        // onSizeChanged repeats both calls with real bounds.
        onBoundsChanged();
        updatePosition();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insetting the track by the largest radius plus one pixel keeps every thumb circle inside
        // the view when the thumb sits at either end.
        final int spaceX = Math.max(Math.max(Math.max(activeThumbRadius, thumbRadius), backThumbRadius), backActiveThumbRadius) + 1;

        // The track's vertical center lies spaceX below the top padding, the middle of the height
        // chosen in onMeasure. With radius 10, barHeight 4 and no padding, top is 9 and bottom 13.
        // barHeight / 2 is integer division, so an odd height such as 5 yields a track 4 pixels
        // tall.
        trackBounds.set(
                spaceX + getPaddingLeft(),
                spaceX - barHeight / 2 + getPaddingTop(),
                w - spaceX - getPaddingRight(),
                spaceX + barHeight / 2 + getPaddingTop());

        onBoundsChanged();
        updatePosition();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The content box is twice the largest radius plus one pixel per side: radius 10 gives 22,
        // to which padding is added.
        int desiredSize = Math.max(Math.max(Math.max(activeThumbRadius, thumbRadius), backThumbRadius), backActiveThumbRadius);
        desiredSize = (desiredSize + 1) * 2;
        int desiredHeight = desiredSize + getPaddingBottom() + getPaddingTop();
        int desiredWidth = desiredSize + getPaddingLeft() + getPaddingRight();

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // EXACTLY keeps the given width, AT_MOST caps the desired width by it, and UNSPECIFIED
        // uses the desired width. Height ignores heightMeasureSpec and is always the desired
        // height.
        int width = widthSize;
        if(widthMode != MeasureSpec.EXACTLY) {
            if(widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(desiredWidth, widthSize);
            } else {
                width = desiredWidth;
            }
        }

        setMeasuredDimension(width, desiredHeight);
    }

    @Override
    protected void onDraw(final Canvas canvas) {

        // Thumbs are centered on the track's vertical middle.
        final float shiftY = trackBounds.height() / 2;

        // With an active bar height, the inactive part is drawn from the thumb to the right end,
        // and then the highlighted part.
        if (activeBarHeight != 0) {
            canvas.drawRect(activeBounds.right, trackBounds.top, trackBounds.right, trackBounds.bottom, barPaint);
            canvas.drawRect(activeBounds, activeBarPaint);
        } else {
            // Without an active bar height, the full track takes the active color.
            canvas.drawRect(trackBounds, activeBarPaint);
        }

        // The back circle is drawn first so the foreground circle sits on top of it.
        if (pressed) {
            if (backActiveThumbRadius != 0) {
                canvas.drawCircle(pointerPosition + trackBounds.left, trackBounds.top + shiftY, backActiveThumbRadius, backActiveThumbPaint);
            }
            if (activeThumbRadius != 0) {
                canvas.drawCircle(pointerPosition + trackBounds.left, trackBounds.top + shiftY, activeThumbRadius, activeThumbPaint);
            }
        } else {
            if (backThumbRadius != 0) {
                canvas.drawCircle(pointerPosition + trackBounds.left, trackBounds.top + shiftY, backThumbRadius, backThumbPaint);
            }
            if (thumbRadius != 0) {
                canvas.drawCircle(pointerPosition + trackBounds.left, trackBounds.top + shiftY, thumbRadius, thumbPaint);
            }
        }
    }

    /**
     * Ограничивает x диапазоном [min, max]
     */
    protected static float clamp(final float x, final float min, final float max) {
        return x < min ? min : (x > max ? max : x);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The finger position is taken relative to the track's left edge and clamped to its width,
        // so touches in the padding or past the ends pin the thumb to an end.
        final float x = clamp(event.getX() - trackBounds.left, 0, trackBounds.width());
        boolean handled = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // setPressed updates the view's drawable state, while the pressed field drives
                // drawing. The value is set before notifyStartTracking, so onValueChanged can
                // reach the listener ahead of onStartTracking.
                setPressed(true);
                pressed = true;
                setPointerPosition(Math.round(x));
                notifyStartTracking();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An UP or CANCEL without a preceding DOWN on this view changes nothing and sends
                // no stop callback.
                if (pressed) {
                    pressed = false;
                    setPressed(false);
                    setPointerPosition(Math.round(x));
                    invalidate();
                    // The last value change likewise reaches the listener before onStopTracking.
                    notifyStopTracking();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // MOVE updates the position whether or not a DOWN was seen.
                setPointerPosition(Math.round(x));
                invalidate();
                break;
            // Other actions return false.
            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * @param position смещение индикатора от левого края шкалы, в пикселях
     */
    private void setPointerPosition(final int position) {
        pointerPosition = position;
        // The active bar is centered on the track vertically: barHeight 4 and activeBarHeight 8
        // put its top 2 pixels above the track top.
        activeBounds.set(
                trackBounds.left,
                trackBounds.top + barHeight / 2 - activeBarHeight / 2,
                pointerPosition + trackBounds.left,
                trackBounds.bottom - barHeight / 2 + activeBarHeight / 2);

        // The pixel offset maps linearly onto the range: min 0, max 100, width 200 and offset 50
        // give 25. updatePosition is false, so the thumb stays under the finger while the value
        // snaps to the step.
        applyValue((max - min) * (pointerPosition / trackBounds.width()) + min, true, false, true);
    }

    /**
     * Обновление позиции индикатора и шкалы
     */
    protected void updatePosition() {
        // Inverse of the mapping in setPointerPosition. If value, min and max are all equal, 0/0
        // gives NaN and Math.round returns 0, putting the thumb at the left end.
        pointerPosition = Math.round(((value - min)/(max - min))*trackBounds.width());
        activeBounds.set(
                trackBounds.left,
                trackBounds.top + barHeight / 2 - activeBarHeight / 2,
                pointerPosition + trackBounds.left,
                trackBounds.bottom - barHeight / 2 + activeBarHeight / 2);
        invalidate();
    }

    /**
     * Вызывается при изменении размеров шкалы; для переопределения в наследниках
     */
    protected void onBoundsChanged() {}

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
        // Re-clamping keeps the value inside the new range and, through setValue, moves the thumb
        // and notifies the listener when it changes.
        setValue(clamp(value, this.min, max));
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        setValue(clamp(value, min, this.max));
    }

    public float getValue() {
        return value;
    }

    /**
     * No clamping happens on this path, so a value outside min and max is stored as given; the
     * result tells whether the stored value changed.
     */
    public boolean setValue(final float value) {
        return applyValue(value, false, true, true);
    }

    protected boolean applyValue(final float value, final boolean fromUI, final boolean updatePosition, final boolean notifyListener) {
        float computed = value;
        if (step != 0) {
            // Snaps to the nearest multiple of step, then rounds to 1/stepMultiplier to drop float
            // noise: with step 0.25 and input 1.3, 1.3/0.25 = 5.2 rounds to 5, 5 * 0.25 = 1.25,
            // and with multiplier 100 this gives round(125) / 100 = 1.25.
            computed = Math.round(Math.round(computed / step) * step * stepMultiplier) / (float)stepMultiplier;
        }
        // An unchanged value leaves the position alone and sends no callback.
        if (this.value != computed) {
            this.value = computed;
            if (updatePosition) updatePosition();
            if (notifyListener) notifyValueChanged(fromUI);
            return true;
        }
        return false;
    }

    public void setStep(float step) {
        // With step 0 the old multiplier stays but is not read, since applyValue snaps only for a
        // nonzero step.
        if (step != 0) {
            // The multiplier is 10 raised to the number of decimals step is written with: 0.25
            // gives 100, 0.01 gives 100, and a whole step such as 5 (5.0) gives 10.
            stepMultiplier = Math.round(Math.pow(10.0, Math.max(0, new BigDecimal(Float.toString(step)).scale())));
        }
        this.step = step;
        // Re-applying the current value snaps it to the new step.
        setValue(value);
    }

    public float getStep() {
        return step;
    }

    public ExSeekBarListener getOnChangeListener() {
        return changeListener;
    }

    public void setOnChangeListener(final ExSeekBarListener changeListener) {
        this.changeListener = changeListener;
    }

    private void notifyStartTracking() {
        if (changeListener != null) {
            changeListener.onStartTracking(this);
        }
    }

    private void notifyStopTracking() {
        if (changeListener != null) {
            changeListener.onStopTracking(this);
        }
    }

    /**
     * @param fromUI значение изменено касанием пользователя
     */
    private void notifyValueChanged(boolean fromUI) {
        if (changeListener != null) {
            // The listener receives the stored, snapped value rather than the raw input.
            changeListener.onValueChanged(this, value, fromUI);
        }
    }
}
