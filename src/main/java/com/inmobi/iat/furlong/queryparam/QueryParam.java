package com.inmobi.iat.furlong.queryparam;

import com.google.common.base.Optional;

import java.beans.ConstructorProperties;

import lombok.Data;

/**
 * The class represents one key of a URL query and its value, absent for a bare key.
 */
@Data
public class QueryParam {
  private final String key;
  /**
   * Absent means a bare key with no '='. An empty value still writes "key=".
   */
  private Optional<String> value;
  @ConstructorProperties({"key", "value"})
  public QueryParam(String key, Optional<String> value) {
    this.key = key;
    this.value = value;
  }
}
