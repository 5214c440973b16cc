package com.inmobi.iat.furlong.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper class for URLEncoder.
 */
public class UrlEncoderWrapper {

    private static final Logger log = LoggerFactory.getLogger(UrlEncoderWrapper.class);

    /**
     * Wrapper for URLEncoder.
     *
     * @param value the string to encode
     * @return the UTF-8 url encoded string
     * @throws java.io.UnsupportedEncodingException if UTF-8 is not supported
     */
    public String urlEncode(String value) throws UnsupportedEncodingException {
        log.trace("Entered urlEncode");
        // This is form encoding, so a space becomes '+'. Java platforms must support UTF-8, so the
        // checked exception is not expected here.
        return URLEncoder.encode(value, "UTF-8");
    }
}
