package com.inmobi.iat.furlong.trackingurl;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.inmobi.iat.furlong.queryparam.QueryParam;
import com.inmobi.iat.furlong.queryparam.QueryParamUtils;
import com.inmobi.iat.furlong.util.UrlUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An IAT Tracking URL holds a tracking URL together with the identifiers found in its query.
 * A Tracking URL has following attributes:
 * <ul>
 * <li>URL</li>
 * <li>URL sub fields like host, path, query params</li>
 * </ul>
 */
public class IatTrackingUrl {

    // logger
    private static final Logger log = LoggerFactory.getLogger(IatTrackingUrl.class);

    // The iat tracking url string
    @Getter
    private String iatTrackingUrl;

    // The protocol on which iat tracking url is accessed
    @Getter
    private final String protocol;

    // The host name for the iat tracking url
    @Getter
    private final String hostname;

    // The port number for the iat tracking url
    @Getter
    private final int port;

    // The url path
    @Getter
    private final String path;

    // The query part of url
    @Getter
    private String queryPart;

    // The reference part of url
    @Getter
    private final String refPart;

    // The url hash key
    @Getter
    private final Optional<String> urlHashKey;

    // The click id
    @Getter
    private Optional<String> clickId;
    @Getter
    private Optional<String> udid;
    @Getter
    private Optional<String> odin1;
    @Getter
    private Optional<String> sodin1;
    @Getter
    private Optional<String> ida;
    @Getter
    private Optional<String> ts;

    /*
     * Helper class
     */
    private final QueryParamUtils qpUtils;
    private final UrlUtils urlUtils;

    /**
     * Parses the given tracking url into its parts and query identifiers.
     *
     * @param iatTrackingUrl IAT tracking Url
     * @throws java.net.MalformedURLException MalformedUrlException
     */
    public IatTrackingUrl(String iatTrackingUrl)
            throws MalformedURLException, IllegalArgumentException {
        // Blank or whitespace-only input fails here with IllegalArgumentException, before URL
        // parsing can throw MalformedURLException.
        Preconditions.checkArgument(!StringUtils.isBlank(iatTrackingUrl));
        URL trackUrl = new URL(iatTrackingUrl);
        this.iatTrackingUrl = iatTrackingUrl;
        this.protocol = trackUrl.getProtocol();
        this.hostname = trackUrl.getHost();
        // URL.getPort() returns -1 when the URL names no port; buildUrl omits the port for -1.
        this.port = trackUrl.getPort();
        this.path = trackUrl.getPath();
        // This is null when the URL has no '?'.
        this.queryPart = trackUrl.getQuery();
        this.refPart = trackUrl.getRef();
        log.debug("path:[{}]", path);
        if (!StringUtils.isEmpty(path)) {
            // The hash key is the last path segment, e.g. "/t/ab12" gives "ab12". A path ending in
            // '/' gives an empty key.
            this.urlHashKey = Optional.of(path.substring(path.lastIndexOf('/') + 1));
        } else {
            this.urlHashKey = Optional.absent();
        }
        this.qpUtils = new QueryParamUtils();
        this.urlUtils = new UrlUtils(qpUtils);
        log.debug("query[{}]", queryPart);
        if (!StringUtils.isEmpty(queryPart)) {
            this.parseQueryPart(queryPart);
        } else {
            // All six identifiers are set on every path, so their getters never return null.
            this.clickId = this.udid = this.odin1 = this.sodin1 = this.ida = this.ts = Optional.absent();
        }
    }

    /**
     * Appends the params and rebuilds the URL. The identifier fields are not re-parsed, so they
     * reflect only the query given to the constructor.
     */
    public void addQueryParams(List<QueryParam> queryParams) throws IllegalArgumentException {
        Preconditions.checkArgument(queryParams != null && !queryParams.isEmpty());
        String newQueryPart = this.qpUtils.getQueryPartFromQueryParamList(queryParams);
        this.queryPart = StringUtils.isEmpty(this.queryPart) ? newQueryPart : this.queryPart + "&" + newQueryPart;
        this.iatTrackingUrl = this.urlUtils.buildUrl(this.protocol, this.hostname, this.port, this.path, this.queryPart, this.refPart);
    }

    private void parseQueryPart(String queryPart) throws IllegalArgumentException {
        List<QueryParam> queryParamList = this.qpUtils.getQueryParamListFromQueryPart(queryPart);
        Map<String, Optional<String>> queryParamMap = new HashMap<>();
        for (QueryParam queryParam : queryParamList) {
            // Keys are lowercased so matching ignores case. If two keys differ only in case, the
            // later entry in the list wins.
            queryParamMap.put(queryParam.getKey().toLowerCase(), queryParam.getValue());
        }

        this.clickId = getOptionalValueByKey(queryParamMap, IatUrlQueryParamKey.CLICKID_KEY);
        this.udid = getOptionalValueByKey(queryParamMap, IatUrlQueryParamKey.UDID_KEY);
        this.odin1 = getOptionalValueByKey(queryParamMap, IatUrlQueryParamKey.ODIN1_KEY);
        this.sodin1 = getOptionalValueByKey(queryParamMap, IatUrlQueryParamKey.SODIN1_KEY);
        this.ida = getOptionalValueByKey(queryParamMap, IatUrlQueryParamKey.IDA_KEY);
        this.ts = getOptionalValueByKey(queryParamMap, IatUrlQueryParamKey.TS_KEY);
    }

    private Optional<String> getOptionalValueByKey(Map<String, Optional<String>> queryParamMap, IatUrlQueryParamKey key) {
        // The enum value is lowercased to match the map keys, e.g. "clickId" looks up "clickid".
        Optional<String> optionalValue = queryParamMap.get(key.getValue().toLowerCase());
        // A key missing from the query maps to absent rather than null.
        return optionalValue == null ? Optional.<String>absent() : optionalValue;
    }
}
