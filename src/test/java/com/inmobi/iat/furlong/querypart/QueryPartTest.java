/*
 * Checks QueryPart, which can be built from a query string or a QueryParam list, converts either
 * way, and finds params by key.
 */
package com.inmobi.iat.furlong.querypart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.base.Optional;
import com.inmobi.iat.furlong.queryparam.QueryParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class QueryPartTest {

  @Test
  public void roundTripsParamsAsWritten() {
    // A bare key, an empty value, and a value split only at its first '=' must all survive the
    // round trip.
    String query = "key&key=&key=a=b";
    List<QueryParam> queryParams = new QueryPart(query).getQueryParamList();
    assertEquals(Arrays.asList(new QueryParam("key", Optional.<String>absent()), new QueryParam("key", Optional.of("")),
        new QueryParam("key", Optional.of("a=b"))), queryParams);
    assertEquals(query, new QueryPart(queryParams).getQueryPartString());
  }

  @Test
  public void getsQueryParamsByKey() {
    QueryPart queryPart = new QueryPart("a=1&b=2&a=3");
    // Params sharing a key come back in query order, and an unknown key gives an empty collection.
    assertEquals(Arrays.asList(new QueryParam("a", Optional.of("1")), new QueryParam("a", Optional.of("3"))),
        new ArrayList<>(queryPart.getQueryParamsByKey("a")));
    assertTrue(queryPart.getQueryParamsByKey("c").isEmpty());
  }
}
