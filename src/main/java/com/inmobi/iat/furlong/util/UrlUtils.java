/*
 * Appends query parameters to a URL string and rebuilds URLs from their parts. addQueryParamsToUrl
 * parses the URL, joins its existing query with the parameters rendered by the injected
 * QueryParamUtils, then passes every part to buildUrl, which concatenates them back in order.
 */
package com.inmobi.iat.furlong.util;

import com.google.common.base.Preconditions;
import com.inmobi.iat.furlong.queryparam.QueryParam;
import com.inmobi.iat.furlong.queryparam.QueryParamUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UrlUtils {

    private static final Logger log = LoggerFactory.getLogger(UrlUtils.class);

    // Helper utility classes
    private final QueryParamUtils queryParamUtils;

    public UrlUtils(QueryParamUtils queryParamUtils) throws NullPointerException {
        Preconditions.checkNotNull(queryParamUtils);
        this.queryParamUtils = queryParamUtils;
    }

    public String addQueryParamsToUrl(String url, List<QueryParam> queryParams) throws
            IllegalArgumentException, MalformedURLException {
        // Rejects a null or empty list and a blank url; a malformed url fails in the URL
        // constructor below with MalformedURLException.
        Preconditions.checkArgument(queryParams != null && !StringUtils.isBlank(url) && !queryParams.isEmpty());
        URL urlObj = new URL(url);
        log.debug("url:{}", url);
        StringBuilder newQueryPartBuilder = new StringBuilder();
        // A blank existing query is dropped, so the result has no leading '&'; e.g. query "a=1"
        // plus rendered "b=2" gives "a=1&b=2".
        if (!StringUtils.isBlank(urlObj.getQuery())) {
            newQueryPartBuilder.append(urlObj.getQuery());
            newQueryPartBuilder.append("&");
        }
        newQueryPartBuilder.append(this.queryParamUtils.getQueryPartFromQueryParamList(queryParams));
        String newQueryPart = newQueryPartBuilder.toString();
        return this.buildUrl(
                urlObj.getProtocol(),
                urlObj.getHost(),
                urlObj.getPort(),
                urlObj.getPath(),
                newQueryPart,
                urlObj.getRef()
        );
    }

    public String buildUrl(String protocol, String host, int port, String path, String query, String refPart) {
        StringBuilder url = new StringBuilder();
        if (protocol != null) {
            url.append(protocol);
        }
        url.append("://");
        if (host != null) {
            url.append(host);
        }
        // -1 is what URL.getPort returns when no port is given, so the default port stays
        // implicit.
        if (port != -1) {
            url.append(":");
            url.append(port);
        }
        if (path != null) {
            url.append(path);
        }
        // A null query or ref adds no '?' or '#', but an empty one still adds the separator.
        if (query != null) {
            url.append("?");
            url.append(query);
        }
        if (refPart != null) {
            url.append("#");
            url.append(refPart);
        }
        return url.toString();
    }

}
