package org.dravevex;

/**
 * An enum defining color channels and their native indices
 */
public enum ColorChannel {
	/**
	 * The ordinals match the native index values, but native code receives the explicit index, so
	 * reordering stays safe.
	 */
	RGB(0),
	RED(1),
	GREEN(2),
	BLUE(3),
	ALPHA(4),
	BLACK(5),
	REAL(6),
	IMAG(7),
	MAG(8),
	PHASE(9);
	
	protected final int index;
	private ColorChannel(int idx) {
		index = idx;
	}
}
