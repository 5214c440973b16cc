/*
 * Fixes the parameter names for the click id, uuid and URL hash, which are written into referrer
 * strings and matched ignoring case when read back.
 */
package com.inmobi.iat.furlong.referrer;

/**
 * Keys used in the referrer String
 */
public enum IatReferrerConstant {
	REF_CID_KEY("_iat_cid"),
	REF_UUID_KEY("_iat_uuid"),
	REF_URLHASH_KEY("_iat_uh");
	
	private final String referrerConstant;

	IatReferrerConstant(String referrerConstant) {
		this.referrerConstant = referrerConstant;
	}
	
	public final String getValue() {
		return referrerConstant;
	}
}
