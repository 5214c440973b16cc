/*
 * Checks that IatReferrer picks the url hash, click id and uuid out of a referrer QueryPart by
 * case-insensitive key, ignoring other params.
 */
package com.inmobi.iat.furlong.referrer;

import static org.junit.Assert.assertEquals;

import com.google.common.base.Optional;
import com.inmobi.iat.furlong.querypart.QueryPart;

import org.junit.Test;

public class IatReferrerTest {

  @Test
  public void readsReferrerPartsWhateverTheCaseOfTheirKeys() {
    IatReferrer referrer = new IatReferrer(new QueryPart("utm_source=x&_IAT_UH=abc123&_iat_Cid=c42"));
    assertEquals(Optional.of("abc123"), referrer.getIatUrlHash());
    assertEquals(Optional.of("c42"), referrer.getIatClickId());
    // With no uuid key the uuid is absent.
    assertEquals(Optional.<String>absent(), referrer.getIatUuid());
  }
}
