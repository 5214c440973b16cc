/*
 * Checks IatTrackingUrl, which splits a tracking URL into protocol, host, port, path, query and
 * fragment, reads the url hash from the path and ids from the query, and can append query params
 * before rebuilding the URL.
 */
package com.inmobi.iat.furlong.trackingurl;

import static org.junit.Assert.assertEquals;

import com.google.common.base.Optional;
import com.inmobi.iat.furlong.queryparam.QueryParam;

import java.util.Arrays;

import org.junit.Test;

public class IatTrackingUrlTest {

    @Test
    public void parsesPartsAndIdsWhateverTheCaseOfTheirKeys() throws Exception {
        // The keys are in mixed case to show that the id lookups ignore case.
        String query = "CLICKID=c42&UdId=u1&odin1=o1&SODIN1=s1&Ida=i1&ts=7";
        IatTrackingUrl url = new IatTrackingUrl("https://iat.example.com:8443/track/abc123?" + query + "#frag");
        assertEquals("https", url.getProtocol());
        assertEquals("iat.example.com", url.getHostname());
        assertEquals(8443, url.getPort());
        assertEquals("/track/abc123", url.getPath());
        assertEquals(query, url.getQueryPart());
        assertEquals("frag", url.getRefPart());
        // Here the url hash is abc123, the last segment of the path /track/abc123.
        assertEquals(Optional.of("abc123"), url.getUrlHashKey());
        assertEquals(Arrays.asList(Optional.of("c42"), Optional.of("u1"), Optional.of("o1"), Optional.of("s1"),
                Optional.of("i1"), Optional.of("7")),
                Arrays.asList(url.getClickId(), url.getUdid(), url.getOdin1(), url.getSodin1(), url.getIda(), url.getTs()));
    }

    @Test
    public void addQueryParamsAppendsToExistingQuery() throws Exception {
        IatTrackingUrl url = new IatTrackingUrl("http://iat.example.com:8080/track/abc123?clickId=c42#frag");
        assertEquals("http://iat.example.com:8080/track/abc123?clickId=c42#frag", url.getIatTrackingUrl());
        url.addQueryParams(Arrays.asList(new QueryParam("uhe", Optional.of("0")),
                new QueryParam("flag", Optional.<String>absent())));
        // New params go after the existing ones, a param with an absent value is written as a bare
        // key, and the fragment stays at the end.
        assertEquals("http://iat.example.com:8080/track/abc123?clickId=c42&uhe=0&flag#frag", url.getIatTrackingUrl());
        url.addQueryParams(Arrays.asList(new QueryParam("ts", Optional.of("7"))));
        assertEquals("http://iat.example.com:8080/track/abc123?clickId=c42&uhe=0&flag&ts=7#frag", url.getIatTrackingUrl());
    }
}
