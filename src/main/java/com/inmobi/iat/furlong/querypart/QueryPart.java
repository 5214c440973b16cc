/*
 * Wraps a URL query string that is built either from raw text or from a ready parameter list, and
 * derives the missing form only when it is first asked for. Each form is cached in its own field,
 * with null meaning not yet built, so a getter fills the field on its first call and reuses it
 * afterwards. Lookups by key go through a multimap that is filled from getQueryParamList, so the
 * list is always built before the map.
 */
package com.inmobi.iat.furlong.querypart;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.inmobi.iat.furlong.queryparam.QueryParam;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * POJO to wrap the 'query' portion of a URL.
 */
public class QueryPart {

  private static final Logger log = LoggerFactory.getLogger(QueryPart.class);

  /**
   * Each constructor sets just one of queryPart or queryParamList; the other field, and the map,
   * are derived later from it.
   */
  private String queryPart;
  private List<QueryParam> queryParamList;
  private Multimap<String, QueryParam> queryParamMap;

  /**
   * Only zero-length or null text is rejected; whitespace such as " " passes, because isEmpty
   * checks length only.
   */
  public QueryPart(String queryPart) throws IllegalArgumentException {
    Preconditions.checkArgument(!StringUtils.isEmpty(queryPart));
    this.queryPart = queryPart;
    queryParamList = null;
    queryParamMap = null;
  }

  /**
   * The caller's list is stored by reference, so later changes to it show up in getQueryParamList
   * and in a string not yet rendered.
   */
  public QueryPart(List<QueryParam> queryParamList) throws IllegalArgumentException {
    Preconditions.checkArgument(queryParamList != null && !queryParamList.isEmpty());
    for (QueryParam queryParam : queryParamList) {
      Preconditions.checkArgument(queryParam != null);
    }
    this.queryParamList = queryParamList;
    queryPart = null;
    queryParamMap = null;
  }

  public List<QueryParam> getQueryParamList() {
    if (queryParamList == null) {
      createQueryParamList();
    }
    return Collections.unmodifiableList(queryParamList);
  }

  /**
   * Creates a {@link QueryParam} list, given the queryPart (in the query string part of the URL).
   */
  @VisibleForTesting
  void createQueryParamList() {
    log.debug("QueryPart:[{}]", queryPart);

    // A limit of -1 keeps trailing empty pieces, so "a=1&" gives two params, the second with key
    // "" and no value.
    String[] queryParamStrings = queryPart.split("&", -1);
    log.debug("QueryPart:[{}] Length:{}", queryPart, queryParamStrings.length);

    queryParamList = new LinkedList<>();
    for (String queryParamString : queryParamStrings) {
      int equalsOperatorFirstIndex = queryParamString.indexOf("=");
      if (equalsOperatorFirstIndex == -1) {
        // key-only format
        queryParamList.add(new QueryParam(queryParamString, Optional.<String>absent()));
      } else {
        // key=value format, split at the first '='; the value may be empty
        String[] keyValueArray = queryParamString.split("=", 2);
        // A limit of 2 keeps any further '=' in the value: "k=a=b" gives key "k" and value "a=b",
        // and "k=" gives an empty value.
        queryParamList.add(new QueryParam(keyValueArray[0], Optional.of(keyValueArray[1])));
      }
    }
  }

  public String getQueryPartString() {
    if (queryPart == null) {
      createQueryPartStr();
    }
    return queryPart;
  }

  @VisibleForTesting
  void createQueryPartStr() {
    StringBuilder newQueryPartSb = new StringBuilder();
    // getQueryPartString reaches this only when queryPart is null, which follows the list
    // constructor, so the list is non-empty and the final deleteCharAt always removes an '&'.
    for (QueryParam queryParam : queryParamList) {
      newQueryPartSb.append(queryParam.getKey());
      if (queryParam.getValue().isPresent()) {
        newQueryPartSb.append("=");
        newQueryPartSb.append(queryParam.getValue().get());
      }
      newQueryPartSb.append("&");
    }
    // remove extra '&', appended in the previous statements
    newQueryPartSb.deleteCharAt(newQueryPartSb.length() - 1);
    // For example, params (a, "1") and (b, absent) render as "a=1&b".
    queryPart = newQueryPartSb.toString();
  }

  /**
   * @return a {@link Collection} of all the {@link QueryParam} for the given key.
   */
  public Collection<QueryParam> getQueryParamsByKey(String key) {
    if (queryParamMap == null) {
      createQueryParamMap();
    }
    // Multimap.get returns an empty collection rather than null for an unknown key, so a missing
    // key yields an empty read-only view.
    return Collections.unmodifiableCollection(queryParamMap.get(key));
  }

  @VisibleForTesting
  void createQueryParamMap() {
    queryParamMap = LinkedHashMultimap.create();
    // Each iteration takes O(1) time.
    for (QueryParam queryParam : getQueryParamList()) {
      // Keys and the values under each key keep the order in which they were inserted.
      queryParamMap.put(queryParam.getKey(), queryParam);
    }
  }
}
