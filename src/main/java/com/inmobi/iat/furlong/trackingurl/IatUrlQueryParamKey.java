/*
 * Names the six query keys read from a tracking URL; callers lowercase both getValue() and the
 * URL's keys, so "clickId" also matches "CLICKID".
 */
package com.inmobi.iat.furlong.trackingurl;

/**
 * Enum for IAT URL query param.
 */
enum IatUrlQueryParamKey {
    CLICKID_KEY("clickId"),
    UDID_KEY("udid"),
    ODIN1_KEY("odin1"),
    SODIN1_KEY("sodin1"),
    IDA_KEY("ida"),
    TS_KEY("ts")
    ;

    private final String iatUrlQueryParamKey;

    private IatUrlQueryParamKey(String iatUrlQueryParamKey) {
        this.iatUrlQueryParamKey = iatUrlQueryParamKey;
    }

    public final String getValue() {
        return iatUrlQueryParamKey;
    }
}
