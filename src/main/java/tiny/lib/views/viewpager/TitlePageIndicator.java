/*
 * Draws up to three page titles taken from the attached ViewPager's adapter: the current title
 * centred in bold with a bar beneath it, the previous title at the left edge and the next at the
 * right. setViewPager must be called first. It registers this view as the pager's page-change
 * listener, so onPageSelected keeps currentPage in step and triggers a redraw, and every pager
 * event is then forwarded to the optional listener. A release on the outer thirds of the strip
 * pages back or forward. With no pager or an empty adapter, nothing is drawn and touches are not
 * consumed.
 */
package tiny.lib.views.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A title strip over a ViewPager: the current page's title in the middle with a bar under it,
 * its neighbours' titles at the sides; tapping a side moves to that page.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footerPaint = new Paint();
    /**
     * Pixels per dp, read once in the constructor; text size, padding, bar height and measured
     * height are all dp values multiplied by it.
     */
    private final float density;
    private ViewPager viewPager;
    /**
     * Receives every page-change event after this view has taken the pager's single listener slot;
     * may be null.
     */
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(15 * density);
        footerPaint.setColor(0xFF33B5E5);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Replaces any listener already set on the pager, so callers who need page events must
        // register through this view's setOnPageChangeListener instead.
        pager.setOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public CharSequence getTitle(int position) {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        CharSequence title = adapter != null ? adapter.getPageTitle(position) : null;
        // Empty instead of null, so onDraw can measure and draw the title without checks.
        return title != null ? title : "";
    }

    private int getCount() {
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text size plus 24dp of room; at density 2 the text is 30px and the requested height is
        // 30 + 48 = 78px, which resolveSize may still limit.
        int height = (int) (textPaint.getTextSize() + 24 * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float width = getWidth();
        // ascent is negative and descent positive, so subtracting half their sum from the midline
        // centres the glyphs vertically.
        float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        for (int page = currentPage - 1; page <= currentPage + 1; page++) {
            if (page < 0 || page >= count) {
                continue;
            }
            boolean selected = page == currentPage;
            String title = getTitle(page).toString();
            textPaint.setColor(selected ? 0xFFFFFFFF : 0xAAFFFFFF);
            textPaint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float textWidth = textPaint.measureText(title);
            float pad = 8 * density;
            // Previous page sits 8dp from the left edge, next page ends 8dp from the right edge;
            // widths are taken from measureText with the typeface just set.
            float x = selected ? (width - textWidth) / 2f : page < currentPage ? pad : width - textWidth - pad;
            canvas.drawText(title, x, baseline, textPaint);
            if (selected) {
                // The bar is 3dp tall at the bottom edge and exactly as wide as the selected
                // title.
                canvas.drawRect(x, getHeight() - 3 * density, x + textWidth, getHeight(), footerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views when there is nothing to page through.
        if (viewPager == null || getCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Left third goes back one page and right third forward one, each only while such a
            // page exists; a release in the middle third does nothing.
            float third = getWidth() / 3f;
            if (event.getX() < third && currentPage > 0) {
                viewPager.setCurrentItem(currentPage - 1);
            } else if (event.getX() > 2 * third && currentPage < getCount() - 1) {
                viewPager.setCurrentItem(currentPage + 1);
            }
        }
        // Returning true from ACTION_DOWN on is what makes Android deliver the later events of the
        // gesture, including the ACTION_UP handled above.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection moves the highlight; scroll offsets are forwarded to the listener but not
        // drawn.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
