/*
 * Checks how FinalUrlEnhancer rewrites a final URL for a property type, url hash abc123 and click
 * id c42: Play Store and market links become market URLs carrying the referrer, a track id macro
 * is replaced, mobile-web URLs gain a referrer param, and app store and other URLs pass through
 * unchanged.
 */
package com.inmobi.iat.furlong.enhance;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FinalUrlEnhancerTest {
  /**
   * The expected referrer for hash abc123 and click id c42, with its = and & percent-encoded.
   */
  private static final String REFERRER = "_iat_uh%3Dabc123%26_iat_cid%3Dc42";

  private String enhance(String finalUrl, PropertyType propertyType) throws Exception {
    return new FinalUrlEnhancer().enhanceFinalUrl(finalUrl, propertyType, "abc123", "c42", null);
  }

  @Test
  public void rewritesPlayStoreUrlsToMarketWithReferrer() throws Exception {
    String expected = "market://details?id=com.foo&referrer=" + REFERRER;
    assertEquals(expected, enhance("https://play.google.com/store/apps/details?id=com.foo", PropertyType.UNKNOWN));
    assertEquals(expected, enhance("http://market.android.com/details?id=com.foo", PropertyType.UNKNOWN));
    assertEquals(expected, enhance("market://details?id=com.foo", PropertyType.UNKNOWN));
    // An existing referrer value is kept after the IAT part, joined by an encoded &, and the
    // params after it stay in place.
    assertEquals(expected + "%26utm_source%3Dx&a=1",
        enhance("market://details?id=com.foo&referrer=utm_source%3Dx&a=1", PropertyType.UNKNOWN));
  }

  @Test
  public void replacesTrackIdMacro() throws Exception {
    assertEquals("http://example.com/land?ref=" + REFERRER,
        enhance("http://example.com/land?ref=$IAT_TRACK_ID", PropertyType.UNKNOWN));
  }

  @Test
  public void attachesReferrerToMobileWebUrlKeepingFragment() throws Exception {
    assertEquals("http://m.example.com/p?a=1&referrer=" + REFERRER + "#top",
        enhance("http://m.example.com/p?a=1#top", PropertyType.MOBILE_WEB));
  }

  @Test
  public void leavesAppStoreAndOtherUrlsAsTheyAre() throws Exception {
    for (String url : new String[] {"https://itunes.apple.com/app/id1", "itms-apps://itunes.apple.com/app/id1",
        "http://example.com/p?a=1"}) {
      assertEquals(url, enhance(url, PropertyType.UNKNOWN));
    }
  }
}
