package com.inmobi.iat.furlong.queryparam;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class for dealing with Strings and Lists of {@link QueryParam}.
 */
@Deprecated
public class QueryParamUtils {
  private static final Logger log = LoggerFactory.getLogger(QueryParamUtils.class);

  /**
   * Creates a {@link QueryParam} list, given the queryPart (in the query string part of the URL).
   * 
   * @param queryPart the query string part of the URL
   * @return list of {@link QueryParam}
   * @throws IllegalArgumentException in case of a null/empty queryPart
   */
  public List<QueryParam> getQueryParamListFromQueryPart(String queryPart) throws IllegalArgumentException {
    Preconditions.checkArgument(!StringUtils.isEmpty(queryPart));
    log.debug("QueryPart:[{}]", queryPart);

        // A limit of -1 keeps trailing empty strings. "a=1&" yields two entries, the second with
        // an empty key and no value, so joining gives back "a=1&".
        String[] queryParamStrings = queryPart.split("&", -1);
    log.debug("QueryPart:[{}] Length:{}", queryPart, queryParamStrings.length);

    List<QueryParam> queryParamObjs = new LinkedList<QueryParam>();
    for (String queryParamString : queryParamStrings) {
      // Only the first '=' separates key from value. "k=v=w" gives key "k" and value "v=w", and
      // "k=" gives a present empty value.
      int equalsOperatorFirstIndex = queryParamString.indexOf("=");
      if (equalsOperatorFirstIndex == -1) {
        // key-only format
        queryParamObjs.add(new QueryParam(queryParamString, Optional.<String> absent()));
      } else {
        // key=value format, split at the first '='; the value may be empty
        String[] keyValueArray = queryParamString.split("=", 2);
        queryParamObjs.add(new QueryParam(keyValueArray[0], Optional.of(keyValueArray[1])));
      }
    }
    return queryParamObjs;
  }

  /**
   * join all the QueryParam into a String, with concatenation delimiter = '&'
   * 
   * @return the joined query part String
   * @throws IllegalArgumentException in case of a null/empty queryParamList
   */
  public String getQueryPartFromQueryParamList(List<QueryParam> queryParamList) throws IllegalArgumentException {
    // An empty list is rejected because deleteCharAt below would be called with index -1.
    Preconditions.checkArgument(queryParamList != null && !queryParamList.isEmpty());
    StringBuilder newQueryPartSb = new StringBuilder();
    for (QueryParam queryParam : queryParamList) {
      // A null element throws mid-loop and no partial string is returned.
      Preconditions.checkArgument(queryParam != null);
      newQueryPartSb.append(queryParam.getKey());
      if(queryParam.getValue().isPresent()) {
        newQueryPartSb.append("=");
        newQueryPartSb.append(queryParam.getValue().get());
      }
      newQueryPartSb.append("&");
    }
    // remove extra '&', appended in the previous statements
    newQueryPartSb.deleteCharAt(newQueryPartSb.length() - 1);
    return newQueryPartSb.toString();
  }
}
