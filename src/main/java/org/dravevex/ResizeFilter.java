package org.dravevex;

/**
 * An enum listing the available resize filters
 */
public enum ResizeFilter {
	/**
	 * The codes are native filter IDs and are passed as they stand to nativeResize.
	 */
	BOX(0),
	BICUBIC(1),
	BILINEAR(2),
	BSPLINE(3),
	CATMULLROM(4),
	LANCZOS3(5);
	
	protected final int code;
	private ResizeFilter(int type) {
		code = type;
	}
}
