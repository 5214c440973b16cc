package com.inmobi.iat.furlong.enhance.internal;

enum PlayStoreConstant {

	PLAYSTORE_MARKET_PROTO_WITH_PREFIX("market://details"),
	MARKET_PROTOCOL("market");
	
	private final String uhConstant;
	
	private PlayStoreConstant(String uhConstant)
    {
		this.uhConstant = uhConstant;
    }
	
	public final String getValue()
	{
		return uhConstant;
	}
}
