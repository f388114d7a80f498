/*
 * Maps the slave ports of a shim tile's stream switch to their wire numbers 0 to 23 and back, in
 * the shape of a protobuf message enum. getNumber and forNumber convert between entry and number,
 * while getValueDescriptor and valueOf convert between entry and the value descriptor at position
 * 4 of the file that RouteProto builds from values() in declaration order. Declaration position,
 * index and number must therefore stay equal for every entry, or the descriptor lookups would pick
 * the wrong entry.
 */
package ui.data.route.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * The slave ports of the stream switch of a shim tile of the array, by port id. Index and number are equal for every entry, so descriptor position matches wire
 * value.
 */
public enum ShimSlavePort
    implements ProtocolMessageEnum {
  /**
   * Index and number both equal the declaration position: S_SHIM_WEST_ch0 is the twelfth entry, so
   * both are 11.
   */
  S_SHIM_TILE_CTRL(0, 0),
  S_SHIM_FIFO_ch0(1, 1),
  S_SHIM_FIFO_ch1(2, 2),
  S_SHIM_SOUTH_ch0(3, 3),
  S_SHIM_SOUTH_ch1(4, 4),
  S_SHIM_SOUTH_ch2(5, 5),
  S_SHIM_SOUTH_ch3(6, 6),
  S_SHIM_SOUTH_ch4(7, 7),
  S_SHIM_SOUTH_ch5(8, 8),
  S_SHIM_SOUTH_ch6(9, 9),
  S_SHIM_SOUTH_ch7(10, 10),
  S_SHIM_WEST_ch0(11, 11),
  S_SHIM_WEST_ch1(12, 12),
  S_SHIM_WEST_ch2(13, 13),
  S_SHIM_WEST_ch3(14, 14),
  S_SHIM_NORTH_ch0(15, 15),
  S_SHIM_NORTH_ch1(16, 16),
  S_SHIM_NORTH_ch2(17, 17),
  S_SHIM_NORTH_ch3(18, 18),
  S_SHIM_EAST_ch0(19, 19),
  S_SHIM_EAST_ch1(20, 20),
  S_SHIM_EAST_ch2(21, 21),
  S_SHIM_EAST_ch3(22, 22),
  S_SHIM_TRACE(23, 23)
  ;

  public final int getNumber() {
    return value;
  }

  /**
   * The entry of the wire value; null for a value of no entry.
   */
  public static ShimSlavePort forNumber(int value) {
    // Numbers outside 0 to 23, such as 24 or -1, reach the default and give null rather than
    // throwing.
    switch (value) {
      case 0: return S_SHIM_TILE_CTRL;
      case 1: return S_SHIM_FIFO_ch0;
      case 2: return S_SHIM_FIFO_ch1;
      case 3: return S_SHIM_SOUTH_ch0;
      case 4: return S_SHIM_SOUTH_ch1;
      case 5: return S_SHIM_SOUTH_ch2;
      case 6: return S_SHIM_SOUTH_ch3;
      case 7: return S_SHIM_SOUTH_ch4;
      case 8: return S_SHIM_SOUTH_ch5;
      case 9: return S_SHIM_SOUTH_ch6;
      case 10: return S_SHIM_SOUTH_ch7;
      case 11: return S_SHIM_WEST_ch0;
      case 12: return S_SHIM_WEST_ch1;
      case 13: return S_SHIM_WEST_ch2;
      case 14: return S_SHIM_WEST_ch3;
      case 15: return S_SHIM_NORTH_ch0;
      case 16: return S_SHIM_NORTH_ch1;
      case 17: return S_SHIM_NORTH_ch2;
      case 18: return S_SHIM_NORTH_ch3;
      case 19: return S_SHIM_EAST_ch0;
      case 20: return S_SHIM_EAST_ch1;
      case 21: return S_SHIM_EAST_ch2;
      case 22: return S_SHIM_EAST_ch3;
      case 23: return S_SHIM_TRACE;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<ShimSlavePort> internalGetValueMap() {
    return internalValueMap;
  }

  /**
   * Built from forNumber, so the map also gives null for a number of no entry.
   */
  private static final Internal.EnumLiteMap<ShimSlavePort> internalValueMap = ShimSlavePort::forNumber;

  public final Descriptors.EnumValueDescriptor getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }

  public final Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  public static final Descriptors.EnumDescriptor getDescriptor() {
    // Position 4 is where RouteProto adds ShimSlavePort, after CachedItem, MasterPort, SlavePort
    // and ShimPort.
    return RouteProto.getDescriptor().getEnumTypes().get(4);
  }

  private static final ShimSlavePort[] VALUES = values();

  public static ShimSlavePort valueOf(Descriptors.EnumValueDescriptor desc) {
    // Compared by identity, so a descriptor of any other enum type is rejected before its index is
    // used.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // VALUES is cached once because values() returns a new copy of the array on every call.
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private ShimSlavePort(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
