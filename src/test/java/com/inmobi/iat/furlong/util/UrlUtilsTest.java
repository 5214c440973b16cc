/*
 * Checks UrlUtils, which appends query params to a URL string and assembles a URL from its parts.
 */
package com.inmobi.iat.furlong.util;

import static org.junit.Assert.assertEquals;

import com.google.common.base.Optional;
import com.inmobi.iat.furlong.queryparam.QueryParam;
import com.inmobi.iat.furlong.queryparam.QueryParamUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class UrlUtilsTest {

    private final UrlUtils urlUtils = new UrlUtils(new QueryParamUtils());

    @Test
    public void addsQueryParamsWithAndWithoutExistingQuery() throws Exception {
        List<QueryParam> queryParams = Arrays.asList(new QueryParam("b", Optional.of("2")));
        assertEquals("http://example.com:81/p?a=1&b=2#f", urlUtils.addQueryParamsToUrl("http://example.com:81/p?a=1#f", queryParams));
        // With no existing query, a '?' is added before the params.
        assertEquals("http://example.com/p?b=2", urlUtils.addQueryParamsToUrl("http://example.com/p", queryParams));
    }

    @Test
    public void buildsUrlLeavingOutAbsentParts() {
        assertEquals("https://example.com:8443/p?q=1#r", urlUtils.buildUrl("https", "example.com", 8443, "/p", "q=1", "r"));
        // Port -1 and a null path, query and fragment leave those parts out, so the scheme and
        // host alone form the URL.
        assertEquals("market://details", urlUtils.buildUrl("market", "details", -1, null, null, null));
    }
}
