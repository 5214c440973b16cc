/*
 * Adds the referrer to the final url as a query parameter. A market: url has its scheme swapped
 * for http so java.net.URL can split out the query, and the url is then rebuilt with the market
 * scheme and the same host, port, path and ref. If a referrer parameter already exists, the IAT
 * referrer goes in front of its value, joined by an encoded ampersand. Otherwise a new referrer
 * parameter is appended.
 */
package com.inmobi.iat.furlong.enhance.internal;

import com.google.common.base.Optional;
import com.inmobi.iat.furlong.queryparam.QueryParam;
import com.inmobi.iat.furlong.queryparam.QueryParamUtils;
import com.inmobi.iat.furlong.util.UrlUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

class MakeTrackableByAttachingReferrer  implements MakeTrackableStrategy {
	private final UrlUtils urlUtils;
	private final QueryParamUtils qpUtils;
	private static String urlEncodedAmpersand = "%26";
	private static String referrerKeyName= "referrer";
	
	MakeTrackableByAttachingReferrer(UrlUtils urlUtils, QueryParamUtils qpUtils) {
		this.qpUtils = qpUtils;
		this.urlUtils = urlUtils;
	}
	@Override
	public String makeTrackableFinalUrl(String finalUrl,String urlEncodedReferrer)  throws MalformedURLException {
		// Records the scheme swap so the rebuilt url gets market back instead of http.
		Boolean marketProtoReplaced = false;
		if(finalUrl.startsWith(PlayStoreConstant.MARKET_PROTOCOL.getValue())) {
			finalUrl = finalUrl.replaceFirst(PlayStoreConstant.MARKET_PROTOCOL.getValue(), "http"); //Setting the protocol as http so that we get the query part
			marketProtoReplaced = true;
		}
		URL finalUrlObj = new URL(finalUrl);
		String enhancedQueryPart = this.enhanceExistingQueryPartWithIATsReferrer(finalUrlObj.getQuery(), urlEncodedReferrer);
		String originalProtocol = marketProtoReplaced ?  PlayStoreConstant.MARKET_PROTOCOL.getValue() : finalUrlObj.getProtocol();
		return this.urlUtils.buildUrl(originalProtocol,
				finalUrlObj.getHost(),
				finalUrlObj.getPort(),
				finalUrlObj.getPath(),
				enhancedQueryPart,
				finalUrlObj.getRef());
	}

	private String enhanceExistingQueryPartWithIATsReferrer(String existingQueryPart, String urlEncodedIATReferrer) {
		List<QueryParam> queryParamList = null;
		if(!StringUtils.isEmpty(existingQueryPart)) {
			queryParamList = this.qpUtils.getQueryParamListFromQueryPart(existingQueryPart);
			Boolean referrerKeyAlreadyExists = false;
			for(QueryParam queryParam : queryParamList) {
				// The key match ignores case and stops at the first match. For example, query
				// a=1&Referrer=x with referrer r gives that parameter the value r%26x. A referrer
				// key with no value gets just r.
				if(queryParam.getKey().equalsIgnoreCase(referrerKeyName)) {
					referrerKeyAlreadyExists = true;
					String appendableExistingReferrer = "";
					if(queryParam.getValue().isPresent()) {
						appendableExistingReferrer = urlEncodedAmpersand + queryParam.getValue().get();
					}
					// Only the first referrer key gets the IAT referrer prepended
					queryParam.setValue(Optional.of(urlEncodedIATReferrer + appendableExistingReferrer) );
					break;
				}
			}
			if(!referrerKeyAlreadyExists) {
				queryParamList.add(new QueryParam(referrerKeyName, Optional.of(urlEncodedIATReferrer)));
			}
		} else {
			// getQuery returns null when a url has no query, so this branch builds a query holding
			// only the referrer parameter.
			queryParamList = new ArrayList<QueryParam>();
			queryParamList.add(new QueryParam(referrerKeyName, Optional.of(urlEncodedIATReferrer)));
		}
		return this.qpUtils.getQueryPartFromQueryParamList(queryParamList);
	}
}
