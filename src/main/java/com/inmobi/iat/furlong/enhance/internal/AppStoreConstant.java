/*
 * A final url starting with this prefix is classed as app store before any URL parsing happens.
 */
package com.inmobi.iat.furlong.enhance.internal;

enum AppStoreConstant {
	ITMS_PREFIX("itms");
	
	private final String appStoreConstant;
	
	private AppStoreConstant(String appStoreConstant)
    {
		this.appStoreConstant = appStoreConstant;
    }
	
	public final String getValue()
	{
		return appStoreConstant;
	}
}
