package org.dravevex;

/**
 * Lists the various image formats available for FreeImage, along
 * with a convenience mthod for translating enum values from
 * natives into known Java types
 */
public enum ImageFormat {
	/**
	 * -1 is the native value for an undetected format and is also the fallback in fromCode.
	 */
	UNKNOWN(-1),
	BMP(0),
	JPEG(1),
	JNG(2),
	MNG(3),
	PNG(4),
	WBMP(5),
	GIF(6),
	J2K(7),
	JP2(8);
	
	protected final int code;
	private ImageFormat(int type) {
		code = type;
	}
	
	/**
	 * Looks up a native integer code in this enum.
	 * @return The corresponding enum or {@link #UNKNOWN} if not found
	 */
	protected static ImageFormat fromCode(int code){
	    // Codes that are not listed, such as other native formats, become UNKNOWN.
	    for (final ImageFormat t: values())
	        if (t.code == code) return t;
	    return UNKNOWN;
	}
}
