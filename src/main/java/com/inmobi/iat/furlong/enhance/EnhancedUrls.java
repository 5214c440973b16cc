package com.inmobi.iat.furlong.enhance;

import java.beans.ConstructorProperties;

import lombok.Data;

/**
 * The class represents the two urls (enhanced iat tracking url and final url)
 * that are produced by the enhancement logic.
 */
@Data
public class EnhancedUrls {
  private final String enhancedIatTrackingUrl;
  private final String enhancedFinalUrl;
  @ConstructorProperties({"enhancedIatTrackingUrl", "enhancedFinalUrl"})
  public EnhancedUrls(String enhancedIatTrackingUrl,
                      String enhancedFinalUrl) {
    this.enhancedIatTrackingUrl = enhancedIatTrackingUrl;
    this.enhancedFinalUrl = enhancedFinalUrl;
  }
}
