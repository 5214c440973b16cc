package com.inmobi.iat.furlong.enhance.internal.error;

/**
 * Exception to encapsulate UnsupportedEncodingException caught while performing UrlEncode on any String
 */
public class UrlEncodingFailureException extends Exception {

  private static final long serialVersionUID = 3902113450838404229L;
  
  /**
   * Checked wrapper; the original encoding exception is kept as the cause.
   */
  public UrlEncodingFailureException(String errMsg, Throwable e) {
    super(errMsg, e);
  }
}
