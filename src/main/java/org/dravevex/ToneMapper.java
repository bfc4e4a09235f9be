package org.dravevex;

/** The tone mapping operators available for converting HDR images. */
public enum ToneMapper {
	/**
	 * The codes are native operator IDs passed by toneMapping.
	 */
	DRAGO03(0),
	REINHARD05(1),
	FATTAL02(2);
	
	protected final int code;
	private ToneMapper(int type) {
		code = type;
	}
}
