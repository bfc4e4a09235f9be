package org.dravevex;

/**
 * Describes the color type of an image, with a convenience method
 * for translating enum values from natives into known Java
 * types
 */
public enum ColorType {
	/**
	 * These codes must match native color type values exactly.
	 */
	MINISWHITE(0),
	MINISBLACK(1),
	RGB(2),
	PALETTE(3),
	RGBALPHA(4),
	CMYK(5);
	
	protected final int code;

	private ColorType(int code) {
		this.code = code;
	}
	
	/**
	 * Looks up a native integer code in this enum.
	 * @return The corresponding enum or {@link #RGB} if not found
	 */
	protected static ColorType fromCode(int code){
	    // A linear scan is fine because the enum has only six values.
	    for (final ColorType t: values())
	        if (t.code == code) return t;
	    // Unknown codes fall back to RGB rather than null.
	    return RGB;
	}
}
