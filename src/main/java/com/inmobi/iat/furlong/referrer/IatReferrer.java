/*
 * Reads the URL hash, click id and uuid out of a referrer's query parameters when they are first
 * asked for. The three Optional fields start as null, meaning not yet parsed. The first getter
 * call makes one pass that sets all three together, and later calls return the cached results.
 */
package com.inmobi.iat.furlong.referrer;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.inmobi.iat.furlong.queryparam.QueryParam;
import com.inmobi.iat.furlong.querypart.QueryPart;

/**
 * POJO to wrap the referrer String
 * 
 */
public class IatReferrer {

  private Optional<String> iatUrlHash;
  private Optional<String> iatClickId;
  private Optional<String> iatUuid;

  private QueryPart referrerQueryPart;

  public IatReferrer(QueryPart referrerQueryPart) throws IllegalArgumentException {
    Preconditions.checkArgument(referrerQueryPart != null);
    this.referrerQueryPart = referrerQueryPart;
    iatUrlHash = null;
    iatUuid = null;
    iatClickId = null;
  }

  public Optional<String> getIatUrlHash() {
    if (iatUrlHash == null) {
      parseReferrerParts();
    }
    return iatUrlHash;
  }

  public Optional<String> getIatClickId() {
    if (iatClickId == null) {
      parseReferrerParts();
    }
    return iatClickId;
  }

  public Optional<String> getIatUuid() {
    if (iatUuid == null) {
      parseReferrerParts();
    }
    return iatUuid;
  }

  @VisibleForTesting
  void parseReferrerParts() {
    // Starting from absent means a key missing from the referrer gives absent, not null, so the
    // getters do not parse again on every call.
    iatClickId = Optional.absent();
    iatUrlHash = Optional.absent();
    iatUuid = Optional.absent();

    // Keys match ignoring case, and a later repeat overwrites an earlier one:
    // "_iat_cid=1&_IAT_CID=2" gives click id "2", while a bare "_iat_cid" with no '=' gives
    // absent.
    for (QueryParam queryParam : referrerQueryPart.getQueryParamList()) {
      if (queryParam.getKey().equalsIgnoreCase(IatReferrerConstant.REF_URLHASH_KEY.getValue())) {
        iatUrlHash = queryParam.getValue();
      }
      if (queryParam.getKey().equalsIgnoreCase(IatReferrerConstant.REF_CID_KEY.getValue())) {
        iatClickId = queryParam.getValue();
      }
      if (queryParam.getKey().equalsIgnoreCase(IatReferrerConstant.REF_UUID_KEY.getValue())) {
        iatUuid = queryParam.getValue();
      }
    }
  }
}
