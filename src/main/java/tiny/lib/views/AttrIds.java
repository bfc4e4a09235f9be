/*
 * Defines int constants for view attributes, all in the 0x7f01xxxx range; StyleableIds builds its
 * attribute arrays from these values, so changing a constant here changes every array that lists
 * it. Declaration order does not follow value order, and nothing in this class depends on it; only
 * the arrays in StyleableIds are ordered.
 */
package tiny.lib.views;

public final class AttrIds
{
	public static final int centered = 0x7f010000;
	/**
	 * Listed in three arrays: LinePageIndicator at index 2, TitlePageIndicator at index 3 and
	 * UnderlinePageIndicator at index 1.
	 */
	public static final int selectedColor = 0x7f010004;
	public static final int strokeWidth = 0x7f010005;
	/**
	 * The six vpi...Style values run consecutively from 0x7f010104 to 0x7f010109 and fill
	 * ViewPagerIndicator in that value order, circle at index 0 and underline at index 5.
	 */
	public static final int vpiCirclePageIndicatorStyle = 0x7f010104;
	public static final int unselectedColor = 0x7f010007;
	public static final int vpiIconPageIndicatorStyle = 0x7f010105;
	public static final int vpiTabPageIndicatorStyle = 0x7f010108;
	public static final int vpiLinePageIndicatorStyle = 0x7f010106;
	public static final int vpiTitlePageIndicatorStyle = 0x7f010107;
	public static final int vpiUnderlinePageIndicatorStyle = 0x7f010109;
	public static final int fillColor = 0x7f010028;
	public static final int pageColor = 0x7f010029;
	public static final int radius = 0x7f01002a;
	public static final int snap = 0x7f01002b;
	public static final int strokeColor = 0x7f01002c;
	/**
	 * bar_thickness and the other bar_ and color_ names recur in DimenIds with different values,
	 * so same-named constants of the two classes are not interchangeable.
	 */
	public static final int bar_thickness = 0x7f01002d;
	public static final int bar_length = 0x7f01002e;
	public static final int bar_pointer_radius = 0x7f01002f;
	public static final int bar_pointer_halo_radius = 0x7f010030;
	public static final int bar_orientation_horizontal = 0x7f010031;
	public static final int color_wheel_radius = 0x7f010032;
	public static final int color_wheel_thickness = 0x7f010033;
	public static final int color_center_radius = 0x7f010034;
	public static final int color_center_halo_radius = 0x7f010035;
	public static final int color_pointer_radius = 0x7f010036;
	public static final int color_pointer_halo_radius = 0x7f010037;
	/**
	 * min through backActiveThumbColor run from 0x7f010041 to 0x7f010050 without gaps and fill
	 * ExSeekBar indices 0 to 15 in that order.
	 */
	public static final int min = 0x7f010041;
	public static final int max = 0x7f010042;
	public static final int step = 0x7f010043;
	public static final int value = 0x7f010044;
	public static final int barHeight = 0x7f010045;
	public static final int activeBarHeight = 0x7f010046;
	public static final int thumbRadius = 0x7f010047;
	public static final int activeThumbRadius = 0x7f010048;
	public static final int backThumbRadius = 0x7f010049;
	public static final int backActiveThumbRadius = 0x7f01004a;
	public static final int barColor = 0x7f01004b;
	public static final int activeBarColor = 0x7f01004c;
	public static final int thumbColor = 0x7f01004d;
	public static final int activeThumbColor = 0x7f01004e;
	public static final int backThumbColor = 0x7f01004f;
	public static final int backActiveThumbColor = 0x7f010050;
	public static final int lineWidth = 0x7f010051;
	public static final int gapWidth = 0x7f010052;
	/**
	 * fades, fadeDelay and fadeLength have consecutive values and sit last in
	 * UnderlinePageIndicator, at indices 2, 3 and 4.
	 */
	public static final int fades = 0x7f0100ff;
	public static final int fadeDelay = 0x7f010100;
	public static final int fadeLength = 0x7f010101;
	/**
	 * clipPadding through topPadding are consecutive, 0x7f0100e7 to 0x7f0100f1, and fill
	 * TitlePageIndicator from index 4 to index 14.
	 */
	public static final int clipPadding = 0x7f0100e7;
	public static final int footerColor = 0x7f0100e8;
	public static final int footerLineHeight = 0x7f0100e9;
	public static final int footerIndicatorStyle = 0x7f0100ea;
	public static final int footerIndicatorHeight = 0x7f0100eb;
	public static final int footerIndicatorUnderlinePadding = 0x7f0100ec;
	public static final int footerPadding = 0x7f0100ed;
	public static final int linePosition = 0x7f0100ee;
	public static final int selectedBold = 0x7f0100ef;
	public static final int titlePadding = 0x7f0100f0;
	public static final int topPadding = 0x7f0100f1;
}
