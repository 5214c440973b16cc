/*
 * Checks that QueryParamUtils splits a query into QueryParam entries and joins them back into the
 * same string.
 */
package com.inmobi.iat.furlong.queryparam;

import static org.junit.Assert.assertEquals;

import com.google.common.base.Optional;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class QueryParamUtilsTest {

  @Test
  public void roundTripsParamsAsWritten() {
    QueryParamUtils queryParamUtils = new QueryParamUtils();
    // Covers a bare key with an absent value, an empty value, and a value holding '=' that is
    // split only at the first '='.
    String query = "key&key=&key=a=b";
    List<QueryParam> queryParams = queryParamUtils.getQueryParamListFromQueryPart(query);
    assertEquals(Arrays.asList(new QueryParam("key", Optional.<String>absent()), new QueryParam("key", Optional.of("")),
        new QueryParam("key", Optional.of("a=b"))), queryParams);
    assertEquals(query, queryParamUtils.getQueryPartFromQueryParamList(queryParams));
  }
}
