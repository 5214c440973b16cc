/*
 * Holds the single tracking-macro token "$IAT_TRACK_ID", visible only inside this package through
 * getValue.
 */
package com.inmobi.iat.furlong.enhance.internal;

enum TrackingMacro {
  IAT_TRACK_ID_MACRO("$IAT_TRACK_ID");

  private final String constant;

  TrackingMacro(String constant) {
    this.constant = constant;
  }

  public final String getValue() {
    return constant;
  }

}
