/*
 * Checks ReferrerBuilder, which joins the url hash, click id and uuid as _iat_ key=value pairs and
 * percent-encodes the whole string, dropping a blank or null id.
 */
package com.inmobi.iat.furlong.enhance.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.inmobi.iat.furlong.util.UrlEncoderWrapper;

import org.junit.Test;

public class ReferrerBuilderTest {
  private final ReferrerBuilder referrerBuilder = new ReferrerBuilder(new UrlEncoderWrapper());

  @Test
  public void buildsEncodedReferrer() throws Exception {
    assertEquals("_iat_uh%3Dh1%26_iat_cid%3Dc1%26_iat_uuid%3Du1", referrerBuilder.buildReferrer("h1", "c1", "u1"));
  }

  @Test
  public void leavesOutBlankClickIdOrUuid() throws Exception {
    assertEquals("_iat_uh%3Dh1%26_iat_uuid%3Du1", referrerBuilder.buildReferrer("h1", " ", "u1"));
    assertEquals("_iat_uh%3Dh1%26_iat_cid%3Dc1", referrerBuilder.buildReferrer("h1", "c1", null));
  }

  @Test
  public void refusesBlankHashOrBothIdsBlank() {
    assertThrows(IllegalArgumentException.class, () -> referrerBuilder.buildReferrer(" ", "c1", "u1"));
    // The hash must not be blank, and at least one of click id and uuid must be present; here both
    // ids are missing.
    assertThrows(IllegalArgumentException.class, () -> referrerBuilder.buildReferrer("h1", "", null));
  }
}
