/*
 * Checks IatUrlAndFinalUrlEnhancer end to end: on success the tracking URL gets uhe=0 and the
 * final URL is rewritten, on a failure the tracking URL gets a nonzero uhe code and the final URL
 * comes back unchanged, and when the tracking URL cannot be parsed or has no url hash both URLs
 * come back as given.
 */
package com.inmobi.iat.furlong.enhance;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IatUrlAndFinalUrlEnhancerTest {
  private static final String TRACKING_URL = "http://iat.example.com/track/abc123?clickId=c42";
  private static final String FINAL_URL = "http://example.com/landing";
  private final IatUrlAndFinalUrlEnhancer enhancer = new IatUrlAndFinalUrlEnhancer();

  @Test
  public void enhancesTrackingUrlAndFinalUrl() {
    assertEquals(new EnhancedUrls(TRACKING_URL + "&uhe=0",
            "market://details?id=com.foo.bar&referrer=_iat_uh%3Dabc123%26_iat_cid%3Dc42"),
        enhancer.enhanceIatUrlAndFinalUrl(TRACKING_URL, "https://play.google.com/store/apps/details?id=com.foo.bar"));
  }

  @Test
  public void tagsTrackingUrlWithErrorCodeAndKeepsFinalUrl() {
    // Codes seen here: 2 for a blank final URL, 9 for a missing click id, 3 for an empty click id,
    // 8 for a click id left as the $IMP_ID macro, and 4 for a final URL that does not parse.
    assertEquals(new EnhancedUrls(TRACKING_URL + "&uhe=2", " "), enhancer.enhanceIatUrlAndFinalUrl(TRACKING_URL, " "));
    assertEquals(new EnhancedUrls("http://iat.example.com/track/abc123?uhe=9", FINAL_URL),
        enhancer.enhanceIatUrlAndFinalUrl("http://iat.example.com/track/abc123", FINAL_URL));
    String emptyClickId = "http://iat.example.com/track/abc123?clickId=";
    assertEquals(new EnhancedUrls(emptyClickId + "&uhe=3", FINAL_URL), enhancer.enhanceIatUrlAndFinalUrl(emptyClickId, FINAL_URL));
    String impIdMacro = "http://iat.example.com/track/abc123?clickId=$IMP_ID";
    assertEquals(new EnhancedUrls(impIdMacro + "&uhe=8", FINAL_URL), enhancer.enhanceIatUrlAndFinalUrl(impIdMacro, FINAL_URL));
    assertEquals(new EnhancedUrls(TRACKING_URL + "&uhe=4", "not a url"), enhancer.enhanceIatUrlAndFinalUrl(TRACKING_URL, "not a url"));
  }

  @Test
  public void returnsBothUrlsUnchangedForMalformedTrackingUrlOrNoUrlHash() {
    for (String trackingUrl : new String[] {"iat.example.com/track/abc123?clickId=c42",
        "http://iat.example.com/?clickId=c42", "http://iat.example.com?clickId=c42"}) {
      assertEquals(new EnhancedUrls(trackingUrl, FINAL_URL), enhancer.enhanceIatUrlAndFinalUrl(trackingUrl, FINAL_URL));
    }
  }
}
