/*
 * Five int ID constants named as indicator defaults; the values are consecutive, 0x7f060008
 * through 0x7f06000c, one per name.
 */
package tiny.lib.views;

public final class BoolIds
{
	public static final int default_circle_indicator_centered = 0x7f060008;
	public static final int default_circle_indicator_snap = 0x7f060009;
	public static final int default_line_indicator_centered = 0x7f06000a;
	public static final int default_title_indicator_selected_bold = 0x7f06000b;
	public static final int default_underline_indicator_fades = 0x7f06000c;
}
