/*
 * The full details prefix marks urls already in optimised form. The bare scheme is swapped out and
 * restored when a referrer is attached, and is used when building optimised urls.
 */
package com.inmobi.iat.furlong.enhance.internal;

enum PlayStoreConstant {

	PLAYSTORE_MARKET_PROTO_WITH_PREFIX("market://details"),
	MARKET_PROTOCOL("market");
	
	private final String playStoreConstant;
	
	private PlayStoreConstant(String playStoreConstant)
    {
		this.playStoreConstant = playStoreConstant;
    }
	
	public final String getValue()
	{
		return playStoreConstant;
	}
}
