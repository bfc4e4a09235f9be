/*
 * Pairs int arrays of attribute IDs with int index constants: each array lists Android framework
 * attributes first and then AttrIds values in ascending order, and each constant named Array_attr
 * holds that attribute's position in its array. The constants are declared in no particular order,
 * so a lookup is only correct while the array position and the constant agree; inserting an entry
 * shifts every later index and each of their constants must change with it.
 */
package tiny.lib.views;

public final class StyleableIds
{
	/**
	 * Is 5 because vpiUnderlinePageIndicatorStyle is the sixth and last entry of
	 * ViewPagerIndicator.
	 */
	public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	public static final int CirclePageIndicator_centered = 2;
	public static final int CirclePageIndicator_snap = 7;
	public static final int ColorBars_bar_length = 1;
	public static final int ColorBars_bar_pointer_radius = 2;
	public static final int ColorBars_bar_pointer_halo_radius = 3;
	public static final int ColorBars_bar_orientation_horizontal = 4;
	public static final int ColorPicker_color_wheel_radius = 0;
	public static final int ColorPicker_color_wheel_thickness = 1;
	public static final int ColorPicker_color_center_radius = 2;
	public static final int ColorPicker_color_center_halo_radius = 3;
	public static final int ColorPicker_color_pointer_radius = 4;
	public static final int ColorPicker_color_pointer_halo_radius = 5;
	/**
	 * CirclePageIndicator_strokeWidth and LinePageIndicator_strokeWidth are both 3 but index
	 * different arrays; each is valid only with its own array.
	 */
	public static final int CirclePageIndicator_strokeWidth = 3;
	public static final int ColorBars_bar_thickness = 0;
	public static final int LinePageIndicator_strokeWidth = 3;
	/**
	 * Nine entries, indices 0 to 8; for example index 7 holds AttrIds.snap, which is why
	 * CirclePageIndicator_snap is 7.
	 */
	public static final int[] CirclePageIndicator =
	{ android.R.attr.orientation, android.R.attr.background,
			AttrIds.centered,
			AttrIds.strokeWidth,
			AttrIds.fillColor,
			AttrIds.pageColor,
			AttrIds.radius,
			AttrIds.snap,
			AttrIds.strokeColor };
	public static final int CirclePageIndicator_android_orientation = 0;
	public static final int CirclePageIndicator_android_background = 1;
	public static final int CirclePageIndicator_fillColor = 4;
	public static final int CirclePageIndicator_pageColor = 5;
	public static final int CirclePageIndicator_radius = 6;
	public static final int CirclePageIndicator_strokeColor = 8;
	/**
	 * Five entries whose ColorBars_ constants run 0 to 4 in array order, starting with
	 * bar_thickness at 0.
	 */
	public static final int[] ColorBars =
	{ AttrIds.bar_thickness,
			AttrIds.bar_length,
			AttrIds.bar_pointer_radius,
			AttrIds.bar_pointer_halo_radius,
			AttrIds.bar_orientation_horizontal };
	/**
	 * Six entries, indexed 0 to 5 by the ColorPicker_ constants in the order listed.
	 */
	public static final int[] ColorPicker =
	{ AttrIds.color_wheel_radius,
			AttrIds.color_wheel_thickness,
			AttrIds.color_center_radius,
			AttrIds.color_center_halo_radius,
			AttrIds.color_pointer_radius,
			AttrIds.color_pointer_halo_radius };
	/**
	 * Is 3 because value is the fourth entry of ExSeekBar, declared further down; arrays and
	 * constants are interleaved, so match them by name rather than by position in the class.
	 */
	public static final int ExSeekBar_value = 3;
	/**
	 * Seven entries; android.R.attr.background at 0 moves every AttrIds entry up by one, so
	 * centered is 1 and gapWidth is 6.
	 */
	public static final int[] LinePageIndicator =
	{ android.R.attr.background,
			AttrIds.centered,
			AttrIds.selectedColor,
			AttrIds.strokeWidth,
			AttrIds.unselectedColor,
			AttrIds.lineWidth,
			AttrIds.gapWidth };
	public static final int LinePageIndicator_android_background = 0;
	public static final int LinePageIndicator_lineWidth = 5;
	public static final int LinePageIndicator_centered = 1;
	public static final int UnderlinePageIndicator_fades = 2;
	public static final int UnderlinePageIndicator_selectedColor = 1;
	public static final int ExSeekBar_min = 0;
	/**
	 * Six style attributes; index 4 is vpiTabPageIndicatorStyle, matching
	 * ViewPagerIndicator_vpiTabPageIndicatorStyle.
	 */
	public static final int[] ViewPagerIndicator =
	{
			AttrIds.vpiCirclePageIndicatorStyle,
			AttrIds.vpiIconPageIndicatorStyle,
			AttrIds.vpiLinePageIndicatorStyle,
			AttrIds.vpiTitlePageIndicatorStyle,
			AttrIds.vpiTabPageIndicatorStyle,
			AttrIds.vpiUnderlinePageIndicatorStyle };
	public static final int TitlePageIndicator_clipPadding = 4;
	public static final int TitlePageIndicator_footerIndicatorStyle = 7;
	public static final int TitlePageIndicator_selectedColor = 3;
	public static final int TitlePageIndicator_linePosition = 11;
	public static final int ExSeekBar_activeThumbColor = 13;
	public static final int ExSeekBar_barHeight = 4;
	public static final int ExSeekBar_activeThumbRadius = 7;
	public static final int UnderlinePageIndicator_fadeLength = 4;
	/**
	 * Fifteen entries: three framework attributes take indices 0 to 2, so selectedColor is 3 here
	 * while it is 2 in LinePageIndicator and 1 in UnderlinePageIndicator.
	 */
	public static final int[] TitlePageIndicator =
	{
			android.R.attr.textSize,
			android.R.attr.textColor,
			android.R.attr.background,
			AttrIds.selectedColor,
			AttrIds.clipPadding,
			AttrIds.footerColor,
			AttrIds.footerLineHeight,
			AttrIds.footerIndicatorStyle,
			AttrIds.footerIndicatorHeight,
			AttrIds.footerIndicatorUnderlinePadding,
			AttrIds.footerPadding,
			AttrIds.linePosition,
			AttrIds.selectedBold,
			AttrIds.titlePadding,
			AttrIds.topPadding };
	public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
	public static final int ExSeekBar_backThumbRadius = 8;
	public static final int TitlePageIndicator_selectedBold = 12;
	/**
	 * Five entries; the three fade attributes at 2, 3 and 4 follow background at 0 and
	 * selectedColor at 1.
	 */
	public static final int[] UnderlinePageIndicator =
	{ android.R.attr.background,
			AttrIds.selectedColor,
			AttrIds.fades,
			AttrIds.fadeDelay,
			AttrIds.fadeLength };
	public static final int UnderlinePageIndicator_android_background = 0;
	public static final int TitlePageIndicator_footerColor = 5;
	public static final int UnderlinePageIndicator_fadeDelay = 3;
	public static final int TitlePageIndicator_topPadding = 14;
	public static final int ExSeekBar_backActiveThumbColor = 15;
	public static final int ExSeekBar_barColor = 10;
	public static final int TitlePageIndicator_footerIndicatorHeight = 8;
	public static final int ExSeekBar_step = 2;
	public static final int TitlePageIndicator_titlePadding = 13;
	public static final int LinePageIndicator_gapWidth = 6;
	public static final int TitlePageIndicator_android_background = 2;
	public static final int TitlePageIndicator_footerLineHeight = 6;
	public static final int ExSeekBar_backActiveThumbRadius = 9;
	public static final int ExSeekBar_thumbRadius = 6;
	public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
	public static final int ExSeekBar_thumbColor = 12;
	public static final int ExSeekBar_backThumbColor = 14;
	public static final int ExSeekBar_activeBarColor = 11;
	public static final int LinePageIndicator_selectedColor = 2;
	public static final int TitlePageIndicator_footerPadding = 10;
	public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
	public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
	public static final int ExSeekBar_activeBarHeight = 5;
	public static final int TitlePageIndicator_android_textSize = 0;
	public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
	public static final int LinePageIndicator_unselectedColor = 4;
	public static final int TitlePageIndicator_android_textColor = 1;
	public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
	public static final int ExSeekBar_max = 1;
	/**
	 * Sixteen entries with no framework attributes, so each ExSeekBar_ constant equals the
	 * position of its attribute, from min at 0 up to backActiveThumbColor at 15.
	 */
	public static final int[] ExSeekBar =
	{ AttrIds.min,
			AttrIds.max,
			AttrIds.step,
			AttrIds.value,
			AttrIds.barHeight,
			AttrIds.activeBarHeight,
			AttrIds.thumbRadius,
			AttrIds.activeThumbRadius,
			AttrIds.backThumbRadius,
			AttrIds.backActiveThumbRadius,
			AttrIds.barColor,
			AttrIds.activeBarColor,
			AttrIds.thumbColor,
			AttrIds.activeThumbColor,
			AttrIds.backThumbColor,
			AttrIds.backActiveThumbColor };
}
