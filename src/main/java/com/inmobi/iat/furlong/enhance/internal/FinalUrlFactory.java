/*
 * Picks the tracking and optimising strategies for a final url from its text, its hosting store
 * and the property type. A url containing the track id macro always has the referrer substituted
 * in. Otherwise play store urls and mobile web properties get a referrer query parameter, and all
 * other urls are left alone. Only play store urls are optimised.
 */
package com.inmobi.iat.furlong.enhance.internal;

import com.google.common.base.Preconditions;
import com.inmobi.iat.furlong.enhance.PropertyType;
import com.inmobi.iat.furlong.queryparam.QueryParamUtils;
import com.inmobi.iat.furlong.util.UrlUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FinalUrlFactory {
	private enum HostedStore {
		UNKNOWN,
		GOOGLE_PLAYSTORE,
		APPSTORE
	}
	
	private static List<String> playStoreHostNames = Arrays.asList("market.android.com", "play.google.com");
	/**
	 * Matched as a substring of the host, so any host containing it counts as app store.
	 */
	private static String appStoreSubDomain = "itunes";

	public FinalUrl createFinalUrl(String finalUrlString, PropertyType propertyType) throws MalformedURLException, IllegalArgumentException {
		Preconditions.checkArgument(!StringUtils.isBlank(finalUrlString) && propertyType != null);
		HostedStore hostedStore = this.computeHostedStore(finalUrlString);
		MakeTrackableStrategy makeTrackableStrategy = new DoNotMakeTrackable();
		QueryParamUtils queryParamUtils = new QueryParamUtils();
		UrlUtils urlUtils = new UrlUtils(queryParamUtils);
		// The macro check wins over the store check: a play store url containing the macro gets
		// substitution rather than an extra parameter, but it is still optimised.
		if(finalUrlString.contains(TrackingMacro.IAT_TRACK_ID_MACRO.getValue()) ) {
			makeTrackableStrategy = new MakeTrackableByReplacingReferrer();
		}
		else if(hostedStore == HostedStore.GOOGLE_PLAYSTORE || propertyType == PropertyType.MOBILE_WEB) {
			makeTrackableStrategy = new MakeTrackableByAttachingReferrer(urlUtils, queryParamUtils);
		}
		OptimiseUrlStrategy optimiseUrlStrategy = new DoNotOptimiseUrl();
		if(hostedStore == HostedStore.GOOGLE_PLAYSTORE) {
			optimiseUrlStrategy = new OptimisePlayStoreUrl(urlUtils);
		}
		return new FinalUrl(finalUrlString, makeTrackableStrategy, optimiseUrlStrategy);
	}
	/*
	 * Works out the store hosting the final url from its prefix or, failing that, its host.
	 * */
	private HostedStore computeHostedStore(String finalUrlString) throws MalformedURLException {
		if(finalUrlString.startsWith(PlayStoreConstant.PLAYSTORE_MARKET_PROTO_WITH_PREFIX.getValue())) {
			return HostedStore.GOOGLE_PLAYSTORE;
		} else if(finalUrlString.startsWith(AppStoreConstant.ITMS_PREFIX.getValue())) {
			return HostedStore.APPSTORE;
		}
		URL finalUrlObject = new URL(finalUrlString);
		String host = finalUrlObject.getHost();
		if(playStoreHostNames.contains(host)) {
			return HostedStore.GOOGLE_PLAYSTORE;
		}
		
		if(host.contains(appStoreSubDomain)) {
			return HostedStore.APPSTORE;
		}
		return HostedStore.UNKNOWN;
	}
}
