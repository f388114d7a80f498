/*
 * Maps each flow constant to an int code for native calls: constants take consecutive codes 0, 1,
 * 2 from a shared counter, and swigToEnum turns a code back into its constant or throws.
 */
package com.ellarel.sdx.util;

public enum XoccFlow {
  OCL_COMPILE,
  OCL_LINK,
  OCL_PACKAGE;

  public final int swigValue() {
    return swigValue;
  }

  public static XoccFlow swigToEnum(int swigValue) {
    XoccFlow[] swigValues = XoccFlow.class.getEnumConstants();
    // Fast path: code 1 indexes OCL_LINK directly; the scan below covers codes that don't match
    // their position.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (XoccFlow swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + XoccFlow.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private XoccFlow() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private XoccFlow(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private XoccFlow(XoccFlow swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter outside the enum because an enum constructor may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
