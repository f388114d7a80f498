package ui.data.route.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Port kinds as sent on the wire. Index and number are equal for every entry, so descriptor
 * position matches wire value.
 */
public enum PortType
    implements ProtocolMessageEnum {
  /**
   * <code>NORTH = 0;</code>
   */
  NORTH(0, 0),
  /**
   * <code>SOUTH = 1;</code>
   */
  SOUTH(1, 1),
  /**
   * <code>EAST = 2;</code>
   */
  EAST(2, 2),
  /**
   * <code>WEST = 3;</code>
   */
  WEST(3, 3),
  /**
   * <code>S2MM_DMA = 4;</code>
   */
  S2MM_DMA(4, 4),
  /**
   * <code>MM2S_DMA = 5;</code>
   */
  MM2S_DMA(5, 5),
  /**
   * <code>ME_IN = 6;</code>
   */
  ME_IN(6, 6),
  /**
   * <code>ME_OUT = 7;</code>
   */
  ME_OUT(7, 7),
  /**
   * <code>FIFO = 8;</code>
   */
  FIFO(8, 8),
  /**
   * <code>PL_TO_ME = 9;</code>
   */
  PL_TO_ME(9, 9),
  /**
   * <code>ME_TO_PL = 10;</code>
   */
  ME_TO_PL(10, 10),
  /**
   * <code>NONE = 11;</code>
   */
  NONE(11, 11),
  ;

  /**
   * <code>NORTH = 0;</code>
   */
  public static final int NORTH_VALUE = 0;
  /**
   * <code>SOUTH = 1;</code>
   */
  public static final int SOUTH_VALUE = 1;
  /**
   * <code>EAST = 2;</code>
   */
  public static final int EAST_VALUE = 2;
  /**
   * <code>WEST = 3;</code>
   */
  public static final int WEST_VALUE = 3;
  /**
   * <code>S2MM_DMA = 4;</code>
   */
  public static final int S2MM_DMA_VALUE = 4;
  /**
   * <code>MM2S_DMA = 5;</code>
   */
  public static final int MM2S_DMA_VALUE = 5;
  /**
   * <code>ME_IN = 6;</code>
   */
  public static final int ME_IN_VALUE = 6;
  /**
   * <code>ME_OUT = 7;</code>
   */
  public static final int ME_OUT_VALUE = 7;
  /**
   * <code>FIFO = 8;</code>
   */
  public static final int FIFO_VALUE = 8;
  /**
   * <code>PL_TO_ME = 9;</code>
   */
  public static final int PL_TO_ME_VALUE = 9;
  /**
   * <code>ME_TO_PL = 10;</code>
   */
  public static final int ME_TO_PL_VALUE = 10;
  /**
   * <code>NONE = 11;</code>
   */
  public static final int NONE_VALUE = 11;

  public final int getNumber() {
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static PortType forNumber(int value) {
    // Unknown numbers return null rather than throwing, so callers must check the result.
    switch (value) {
      case 0: return NORTH;
      case 1: return SOUTH;
      case 2: return EAST;
      case 3: return WEST;
      case 4: return S2MM_DMA;
      case 5: return MM2S_DMA;
      case 6: return ME_IN;
      case 7: return ME_OUT;
      case 8: return FIFO;
      case 9: return PL_TO_ME;
      case 10: return ME_TO_PL;
      case 11: return NONE;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<PortType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lookup handed to protobuf parsing; it delegates to forNumber.
   */
  private static Internal.EnumLiteMap<PortType>
      internalValueMap = new PortTypeMap();

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    // Position 6 is this enum's place in the file descriptor's enum list.
    return RouteProto.getDescriptor().getEnumTypes().get(6);
  }

  /**
   * Cached once because values() returns a fresh copy on each call.
   */
  private static final PortType[] VALUES = values();

  public static PortType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // Rejects a descriptor from another enum, whose index would pick the wrong entry.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Indexes by descriptor position, which matches declaration order only while entries stay in
    // wire order.
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private PortType(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
