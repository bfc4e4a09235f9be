/*
 * Holds int ID constants named for indicator default colors and for the esb_ and vpi__ groups, all
 * within 0x7f0700xx. The values are unique but not contiguous, so no ID can be computed from
 * another by adding an offset.
 */
package tiny.lib.views;

public final class ColorIds
{
	public static final int default_circle_indicator_fill_color = 0x7f070021;
	public static final int default_circle_indicator_page_color = 0x7f070022;
	public static final int default_circle_indicator_stroke_color = 0x7f070023;
	public static final int default_line_indicator_selected_color = 0x7f070024;
	public static final int default_line_indicator_unselected_color = 0x7f070025;
	public static final int default_title_indicator_footer_color = 0x7f070026;
	public static final int default_title_indicator_selected_color = 0x7f070027;
	public static final int default_title_indicator_text_color = 0x7f070028;
	public static final int default_underline_indicator_selected_color = 0x7f070029;
	/**
	 * The six esb_default_ values run 0x7f07002e to 0x7f070033 in alphabetical order of name, so
	 * active_bar_color comes first.
	 */
	public static final int esb_default_active_bar_color = 0x7f07002e;
	public static final int esb_default_active_thumb_color = 0x7f07002f;
	public static final int esb_default_back_active_thumb_color = 0x7f070030;
	public static final int esb_default_back_thumb_color = 0x7f070031;
	public static final int esb_default_bar_color = 0x7f070032;
	public static final int esb_default_thumb_color = 0x7f070033;
	/**
	 * The vpi__ values jump from 0x7f07005f to 0x7f07007a at vpi__dark_theme; no ID of this class
	 * lies in that gap.
	 */
	public static final int vpi__background_holo_dark = 0x7f070058;
	public static final int vpi__background_holo_light = 0x7f070059;
	public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f07005a;
	public static final int vpi__bright_foreground_disabled_holo_light = 0x7f07005b;
	public static final int vpi__bright_foreground_holo_dark = 0x7f07005c;
	public static final int vpi__bright_foreground_holo_light = 0x7f07005d;
	public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f07005e;
	public static final int vpi__bright_foreground_inverse_holo_light = 0x7f07005f;
	public static final int vpi__dark_theme = 0x7f07007a;
	public static final int vpi__light_theme = 0x7f07007b;
}
