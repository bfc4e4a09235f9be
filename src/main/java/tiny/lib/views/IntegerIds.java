/*
 * Five int ID constants named as indicator defaults, with consecutive values 0x7f0a0003 through
 * 0x7f0a0007 and no other members.
 */
package tiny.lib.views;

public final class IntegerIds
{
	public static final int default_circle_indicator_orientation = 0x7f0a0003;
	public static final int default_title_indicator_footer_indicator_style = 0x7f0a0004;
	public static final int default_title_indicator_line_position = 0x7f0a0005;
	public static final int default_underline_indicator_fade_delay = 0x7f0a0006;
	public static final int default_underline_indicator_fade_length = 0x7f0a0007;
}
