/*
 * Feeds ExSeekBar touch events through dispatchTouchEvent at chosen x positions and records the
 * listener's callbacks in one string, which each test compares as a whole. One further test checks
 * that a set value snaps to the step.
 */
package tiny.lib.views.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dragging the thumb reports each new value to the listener, between start and stop. */
@RunWith(RobolectricTestRunner.class)
public class ExSeekBarTest {

	@Test
	public void dragReportsValuesToListener() {
		ExSeekBar bar = new ExSeekBar(RuntimeEnvironment.getApplication());
		bar.setStep(1);
		// Exactly 400 pixels wide with the height left to the bar, then laid out so that a touch's
		// x maps onto the track.
		bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		bar.layout(0, 0, 400, bar.getMeasuredHeight());
		final StringBuilder log = new StringBuilder();
		bar.setOnChangeListener(new ExSeekBarListener() {
			public void onStartTracking(ExSeekBar slider) { log.append("start "); }
			// A "?" would mark a change that was not made by the user.
			public void onValueChanged(ExSeekBar slider, float value, boolean fromUser) { log.append(value).append(fromUser ? " " : "? "); }
			public void onStopTracking(ExSeekBar slider) { log.append("stop"); }
		});
		// The track is inset equally on both sides, so the middle of the view is its middle.
		touch(bar, MotionEvent.ACTION_DOWN, 0);
		// The down at x=0 logs only "start". x=200, the middle of 400 pixels, gives 50.0. The up
		// at 450, past the right edge, gives 100.0, the top of the range.
		touch(bar, MotionEvent.ACTION_MOVE, 200);
		touch(bar, MotionEvent.ACTION_UP, 450);
		assertEquals("start 50.0 100.0 stop", log.toString());
		assertEquals(100f, bar.getValue(), 0f);
	}

	@Test
	public void aValueSnapsToAQuarterStepBeforeLayout() {
		ExSeekBar bar = new ExSeekBar(RuntimeEnvironment.getApplication());
		bar.setStep(0.25f);
		// 1.3 / 0.25 = 5.2 steps, which comes to 5 whether rounded or truncated, giving 1.25.
		bar.setValue(1.3f);
		assertEquals(1.25f, bar.getValue(), 0f);
	}

	@Test
	public void aCancelledDragStopsTracking() {
		ExSeekBar bar = new ExSeekBar(RuntimeEnvironment.getApplication());
		bar.layout(0, 0, 400, 40);
		final StringBuilder log = new StringBuilder();
		bar.setOnChangeListener(new ExSeekBarListener() {
			public void onStartTracking(ExSeekBar slider) { log.append("start "); }
			public void onValueChanged(ExSeekBar slider, float value, boolean fromUser) { }
			public void onStopTracking(ExSeekBar slider) { log.append("stop"); }
		});
		touch(bar, MotionEvent.ACTION_DOWN, 0);
		// Cancel must end tracking just as an up would, and must leave the bar unpressed.
		touch(bar, MotionEvent.ACTION_CANCEL, 0);
		assertEquals("start stop", log.toString());
		assertFalse(bar.isPressed());
	}

	private static void touch(View v, int action, float x) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, 10, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}
}
