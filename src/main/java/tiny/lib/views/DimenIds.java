/*
 * Holds int ID constants for dimensions within 0x7f0800xx, named for indicator defaults, bar_ and
 * color_ sizes, and esb_default_ sizes. Declaration order differs from value order: the bar_ and
 * color_ block starts at 0x7f080025, below the default_ indicator entries from 0x7f08002f onward.
 */
package tiny.lib.views;

public final class DimenIds
{
	public static final int default_circle_indicator_radius = 0x7f08002f;
	public static final int default_circle_indicator_stroke_width = 0x7f080030;
	public static final int default_line_indicator_gap_width = 0x7f080031;
	public static final int default_line_indicator_line_width = 0x7f080032;
	public static final int default_line_indicator_stroke_width = 0x7f080033;
	public static final int default_title_indicator_clip_padding = 0x7f080034;
	public static final int default_title_indicator_footer_indicator_height = 0x7f080035;
	public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f080036;
	public static final int default_title_indicator_footer_line_height = 0x7f080037;
	public static final int default_title_indicator_footer_padding = 0x7f080038;
	public static final int default_title_indicator_text_size = 0x7f080039;
	public static final int default_title_indicator_title_padding = 0x7f08003a;
	public static final int default_title_indicator_top_padding = 0x7f08003b;
	/**
	 * Same name as AttrIds.bar_thickness but a different value, 0x7f080028 against 0x7f01002d, so
	 * passing one where the other is expected looks up another ID.
	 */
	public static final int bar_thickness = 0x7f080028;
	public static final int bar_length = 0x7f080025;
	public static final int bar_pointer_radius = 0x7f080027;
	public static final int bar_pointer_halo_radius = 0x7f080026;
	public static final int color_wheel_radius = 0x7f08002d;
	public static final int color_wheel_thickness = 0x7f08002e;
	public static final int color_center_radius = 0x7f08002a;
	public static final int color_center_halo_radius = 0x7f080029;
	public static final int color_pointer_radius = 0x7f08002c;
	public static final int color_pointer_halo_radius = 0x7f08002b;
	/**
	 * esb_default_ values span 0x7f080042 to 0x7f080047, ordered by name: esb_default_bar_height
	 * is 0x7f080046 though it is declared first.
	 */
	public static final int esb_default_bar_height = 0x7f080046;
	public static final int esb_default_active_bar_height = 0x7f080042;
	public static final int esb_default_thumb_radius = 0x7f080047;
	public static final int esb_default_active_thumb_radius = 0x7f080043;
	public static final int esb_default_back_thumb_radius = 0x7f080045;
	public static final int esb_default_back_active_thumb_radius = 0x7f080044;
}
