package ui.analyzer.types;

import fpga.aie.ArrayElementType;

/**
 * The kinds of the items of the AI Engine profile views, among the element types of the array.
 */
public final class AieBlockKinds {

  /**
   * No instances. The constant is the same object as its ArrayElementType value.
   */
  private AieBlockKinds() {
  }

  /** A profiled core (a row of the profile tables). */
  public static final ArrayElementType FRANK_AIE_PROFILE_INSTANCE = ArrayElementType.FRANK_AIE_PROFILE_INSTANCE;
}
