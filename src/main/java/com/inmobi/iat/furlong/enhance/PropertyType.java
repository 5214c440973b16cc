/*
 * MOBILE_WEB gives a referrer parameter to any final url without the macro, whatever store hosts
 * it.
 */
package com.inmobi.iat.furlong.enhance;

public enum PropertyType {
	UNKNOWN,
	MOBILE_WEB
}
