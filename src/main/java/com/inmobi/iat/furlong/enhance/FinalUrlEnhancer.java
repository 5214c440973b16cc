/*
 * Turns a final url into a tracked one: a referrer is built from the hash, click id and uuid, the
 * factory picks how that referrer goes into the url, and the url is then optimised and returned.
 */
package com.inmobi.iat.furlong.enhance;

import com.inmobi.iat.furlong.enhance.internal.FinalUrl;
import com.inmobi.iat.furlong.enhance.internal.FinalUrlFactory;
import com.inmobi.iat.furlong.enhance.internal.ReferrerBuilder;
import com.inmobi.iat.furlong.enhance.internal.error.UrlEncodingFailureException;
import com.inmobi.iat.furlong.util.UrlEncoderWrapper;

import java.net.MalformedURLException;

public class FinalUrlEnhancer {
  public String enhanceFinalUrl(String finalUrlString, PropertyType propertyType, String iatUrlHash,
                              String iatClickId, String iatUuid) throws MalformedURLException,
      IllegalArgumentException, UrlEncodingFailureException {
    ReferrerBuilder refB = new ReferrerBuilder(new UrlEncoderWrapper());
    String referrer = refB.buildReferrer(iatUrlHash, iatClickId, iatUuid);
    FinalUrl finalUrl = new FinalUrlFactory().createFinalUrl(finalUrlString, propertyType);
    // Tracking must run before optimising, because the play store optimiser keeps only the query
    // and ref, and the referrer has to be in the query by then.
    finalUrl.makeTrackable(referrer);
    finalUrl.optimiseUrl();
    return finalUrl.getFinalUrlString();
  }
}
