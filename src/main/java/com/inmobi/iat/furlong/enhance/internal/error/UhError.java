/*
 * Lists error outcomes, each tied to a fixed integer code from 0 to 9 that getValue returns.
 */
package com.inmobi.iat.furlong.enhance.internal.error;

public enum UhError {
	/**
	 * Code 0 marks success; every other constant has its own distinct nonzero code.
	 */
	NO_ERROR(0),
	UNKNOWN_ERROR(1),
	NULL_OR_EMPTY_OR_BLANK_FINAL_URL(2),
	EMPTY_OR_BLANK_IAT_CLICK_ID(3),
	MALFORMED_FINAL_URL(4),
	MALFORMED_IAT_TRACKING_URL(5),
	NULL_OR_EMPTY_IAT_URLHASH_KEY(6),
	FAILED_TO_ENCODE_REFERRER(7),
	IMP_ID_MACRO_NOT_EXPANDED(8),
	IAT_CLICK_ID_NOT_PRESENT(9);

	private final int errCode;
	
	public int getValue() {
		return errCode;
	}
	
	private UhError(int errCode) {
		this.errCode = errCode;
	}
}
