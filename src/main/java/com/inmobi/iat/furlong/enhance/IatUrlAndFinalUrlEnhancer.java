/*
 * Checks an iat tracking url and its final url, then tags the tracking url with a uhe query
 * parameter whose code says whether the final url could be enhanced. The checks run in a fixed
 * order: the tracking url parses, its hash key is present and not blank, the final url is not
 * blank, and the click id is present, not blank and not the unexpanded macro. The first check that
 * fails sets the code. A tracking url that fails to parse, or one with no usable hash key, returns
 * both inputs unchanged and gets no uhe. On success the final url carries the referrer and the
 * code is NO_ERROR.
 */
package com.inmobi.iat.furlong.enhance;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.inmobi.iat.furlong.enhance.internal.error.UhError;
import com.inmobi.iat.furlong.enhance.internal.error.UrlEncodingFailureException;
import com.inmobi.iat.furlong.queryparam.QueryParam;
import com.inmobi.iat.furlong.trackingurl.IatTrackingUrl;

import java.net.MalformedURLException;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IatUrlAndFinalUrlEnhancer {
  private static final Logger log = LoggerFactory.getLogger(IatUrlAndFinalUrlEnhancer.class);
  /*
   * When a user doesnot replace IMP_ID with a valid impid then the IMP_ID literally
   * would remain in the iat_click_id. So we check for it.
   * */
  private static final String IMP_ID_MACRO = "$IMP_ID";
  /**
   * Query key under which the error code's value is appended to the tracking url.
   */
  private static final String UHERROR_KEY = "uhe";

  /*
   * Given the url hash key,the click id and final url analyse and enhance
   * the iat tracking url and the final url
   * */
  public EnhancedUrls enhanceIatUrlAndFinalUrl(String iatTrackingUrl, String finalUrl)
      throws IllegalArgumentException {
    // A null, empty or whitespace-only tracking url throws instead of being returned unchanged
    // like other bad inputs.
    Preconditions.checkArgument(!StringUtils.isBlank(iatTrackingUrl));

    IatTrackingUrl iatTrackingUrlObj = null;
    try {
      iatTrackingUrlObj = new IatTrackingUrl(iatTrackingUrl);
    } catch (MalformedURLException e) {
      log.error("Iat Tracking Url is Malformed:[{}]", iatTrackingUrl);
      return new EnhancedUrls(iatTrackingUrl, finalUrl);
    }
    if (!iatTrackingUrlObj.getUrlHashKey().isPresent() || (StringUtils.isBlank(iatTrackingUrlObj.getUrlHashKey()
        .get()))) {
      log.error("Iat Url Hash Key is either not present or empty or blank:[{}]", iatTrackingUrl);
      return new EnhancedUrls(iatTrackingUrl, finalUrl);
    }

    if (StringUtils.isBlank(finalUrl)) {
      this.enhanceIatTrackingUrl(iatTrackingUrlObj, UhError.NULL_OR_EMPTY_OR_BLANK_FINAL_URL);
      return new EnhancedUrls(iatTrackingUrlObj.getIatTrackingUrl(), finalUrl);
    }

    if (!iatTrackingUrlObj.getClickId().isPresent()) {
      this.enhanceIatTrackingUrl(iatTrackingUrlObj, UhError.IAT_CLICK_ID_NOT_PRESENT);
      return new EnhancedUrls(iatTrackingUrlObj.getIatTrackingUrl(), finalUrl);
    }
    String iatClickId = iatTrackingUrlObj.getClickId().get();
    if (StringUtils.isBlank(iatClickId)) {
      this.enhanceIatTrackingUrl(iatTrackingUrlObj, UhError.EMPTY_OR_BLANK_IAT_CLICK_ID);
      return new EnhancedUrls(iatTrackingUrlObj.getIatTrackingUrl(), finalUrl);
    }
    // The comparison ignores case, so "$imp_id" also counts as unexpanded.
    if (iatClickId.equalsIgnoreCase(IMP_ID_MACRO)) {
      this.enhanceIatTrackingUrl(iatTrackingUrlObj, UhError.IMP_ID_MACRO_NOT_EXPANDED);
      return new EnhancedUrls(iatTrackingUrlObj.getIatTrackingUrl(), finalUrl);
    }

    String enhancedFinalUrl = "";
    try {
      // With PropertyType.UNKNOWN only play store urls, or urls containing the track id macro, get
      // a referrer. Any other url comes back unchanged but is still reported as NO_ERROR. An
      // IllegalArgumentException from the enhancer is not caught and reaches the caller.
      enhancedFinalUrl = new FinalUrlEnhancer().enhanceFinalUrl(finalUrl
              , PropertyType.UNKNOWN
              , iatTrackingUrlObj.getUrlHashKey().get()
              , iatClickId
              , null);
    } catch (MalformedURLException e) {
      this.enhanceIatTrackingUrl(iatTrackingUrlObj, UhError.MALFORMED_FINAL_URL);
      return new EnhancedUrls(iatTrackingUrlObj.getIatTrackingUrl(), finalUrl);
    } catch (UrlEncodingFailureException e) {
      this.enhanceIatTrackingUrl(iatTrackingUrlObj, UhError.FAILED_TO_ENCODE_REFERRER);
      return new EnhancedUrls(iatTrackingUrlObj.getIatTrackingUrl(), finalUrl);
    }
    this.enhanceIatTrackingUrl(iatTrackingUrlObj, UhError.NO_ERROR);
    return new EnhancedUrls(iatTrackingUrlObj.getIatTrackingUrl(), enhancedFinalUrl);
  }

  /**
   * Appends one uhe parameter holding uhError.getValue() as a string. The tracking url object is
   * changed in place, so callers read the result with getIatTrackingUrl afterwards.
   */
  private void enhanceIatTrackingUrl(IatTrackingUrl iatTrackingUrlObj, UhError uhError) {
    List<QueryParam> queryParams = new LinkedList<QueryParam>();
    queryParams.add(new QueryParam(UHERROR_KEY, Optional.of(String.valueOf(uhError.getValue()))));
    iatTrackingUrlObj.addQueryParams(queryParams);
  }
}
