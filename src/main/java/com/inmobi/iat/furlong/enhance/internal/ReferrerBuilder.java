package com.inmobi.iat.furlong.enhance.internal;

import com.google.common.base.Preconditions;
import com.inmobi.iat.furlong.enhance.internal.error.UrlEncodingFailureException;
import com.inmobi.iat.furlong.referrer.IatReferrerConstant;
import com.inmobi.iat.furlong.util.UrlEncoderWrapper;

import java.io.UnsupportedEncodingException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class to build an IAT referrer String.
 */
public class ReferrerBuilder {
  private static final Logger log = LoggerFactory.getLogger(ReferrerBuilder.class);
  private final UrlEncoderWrapper urlEncodeUtils;

  /**
   * Rejects a null encoder up front with a NullPointerException, so buildReferrer never has to
   * check it.
   */
  public ReferrerBuilder(UrlEncoderWrapper util) throws NullPointerException {
    Preconditions.checkNotNull(util);
    urlEncodeUtils = util;
  }

  /**
   * Builds a referrer String
   * 
   * @param iatUrlHash the URL hash
   * @param iatClickId the click id
   * @param iatUuid the uuid
   * @return the URL-encoded referrer String
   * @throws IllegalArgumentException if <code>iatUrlHash</code> is null, empty or blank; or if <code>iatClickId</code> and
   *           <code>iatUuid</code> are null, empty or blank.
   * @throws UrlEncodingFailureException if the referrer String couldn't be URL-encoded
   */
  public String buildReferrer(String iatUrlHash, String iatClickId, String iatUuid)
      throws IllegalArgumentException, UrlEncodingFailureException {
    Preconditions.checkArgument(!StringUtils.isBlank(iatUrlHash));
    // The URL hash is required, plus at least one of click id or uuid; both may be given. So the
    // built string always has at least one '&'.
    Preconditions.checkArgument(!StringUtils.isBlank(iatClickId) || !StringUtils.isBlank(iatUuid));
    log.trace("buildReferrer input validation done");

    // Keys go in a fixed order: hash, then click id, then uuid. For example, hash "h1" and click
    // id "c9" give "_iat_uh=h1&_iat_cid=c9" before encoding.
    StringBuilder refSb = new StringBuilder();
    // add the urlHash, which will always be present
    refSb.append(IatReferrerConstant.REF_URLHASH_KEY.getValue());
    refSb.append("=");
    refSb.append(iatUrlHash);
    // add the clickId, optionally
    if (!StringUtils.isBlank(iatClickId)) {
      refSb.append("&");
      refSb.append(IatReferrerConstant.REF_CID_KEY.getValue());
      refSb.append("=");
      refSb.append(iatClickId);
    }
    // add the uuid, optionally
    if (!StringUtils.isBlank(iatUuid)) {
      refSb.append("&");
      refSb.append(IatReferrerConstant.REF_UUID_KEY.getValue());
      refSb.append("=");
      refSb.append(iatUuid);
    }
    String referrer = refSb.toString();
    try {
      log.debug("Encoding Referrer:{}", referrer);
      // The whole assembled string, including its '=' and '&' separators, goes to urlEncode as one
      // value.
      referrer = urlEncodeUtils.urlEncode(referrer);
      log.debug("Encoded Referrer:{}", referrer);
      return referrer;
    } catch (UnsupportedEncodingException e) {
      log.error("UnsupportedEncodingException", e);
      // If encoding fails, referrer still holds the unencoded string, so the message shows the raw
      // input.
      throw new UrlEncodingFailureException("Couldn't UTF-8 Encode the referrer string->" + referrer, e);
    }
  }
}
