/*
 * Maps the master ports of a tile's stream switch to their wire numbers 0 to 24 and back, in the
 * shape of a protobuf message enum. getNumber and forNumber convert between entry and number,
 * while getValueDescriptor and valueOf convert between entry and the value descriptor at position
 * 1 of the file that RouteProto builds from values(). Because RouteProto adds the values in
 * declaration order, each entry's declaration position, index and number must stay equal, or the
 * descriptor lookups would return the wrong entry.
 */
package ui.data.route.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * The master ports of the stream switch of a tile of the array, by port id. Index and number are equal for every entry, so descriptor position matches wire
 * value.
 */
public enum MasterPort
    implements ProtocolMessageEnum {
  /**
   * Each entry passes its index then its wire number, both its declaration position: M_SOUTH_ch0
   * is the eighth entry, so 7 and 7.
   */
  M_ME_ch0(0, 0),
  M_ME_ch1(1, 1),
  M_DMA_ch0(2, 2),
  M_DMA_ch1(3, 3),
  M_TILE_CTRL(4, 4),
  M_FIFO_ch0(5, 5),
  M_FIFO_ch1(6, 6),
  M_SOUTH_ch0(7, 7),
  M_SOUTH_ch1(8, 8),
  M_SOUTH_ch2(9, 9),
  M_SOUTH_ch3(10, 10),
  M_WEST_ch0(11, 11),
  M_WEST_ch1(12, 12),
  M_WEST_ch2(13, 13),
  M_WEST_ch3(14, 14),
  M_NORTH_ch0(15, 15),
  M_NORTH_ch1(16, 16),
  M_NORTH_ch2(17, 17),
  M_NORTH_ch3(18, 18),
  M_NORTH_ch4(19, 19),
  M_NORTH_ch5(20, 20),
  M_EAST_ch0(21, 21),
  M_EAST_ch1(22, 22),
  M_EAST_ch2(23, 23),
  M_EAST_ch3(24, 24)
  ;

  public final int getNumber() {
    return value;
  }

  /**
   * The entry of the wire value; null for a value of no entry.
   */
  public static MasterPort forNumber(int value) {
    // Any number outside 0 to 24, such as 25 or -1, falls to the default and yields null, so
    // callers must check for it.
    switch (value) {
      case 0: return M_ME_ch0;
      case 1: return M_ME_ch1;
      case 2: return M_DMA_ch0;
      case 3: return M_DMA_ch1;
      case 4: return M_TILE_CTRL;
      case 5: return M_FIFO_ch0;
      case 6: return M_FIFO_ch1;
      case 7: return M_SOUTH_ch0;
      case 8: return M_SOUTH_ch1;
      case 9: return M_SOUTH_ch2;
      case 10: return M_SOUTH_ch3;
      case 11: return M_WEST_ch0;
      case 12: return M_WEST_ch1;
      case 13: return M_WEST_ch2;
      case 14: return M_WEST_ch3;
      case 15: return M_NORTH_ch0;
      case 16: return M_NORTH_ch1;
      case 17: return M_NORTH_ch2;
      case 18: return M_NORTH_ch3;
      case 19: return M_NORTH_ch4;
      case 20: return M_NORTH_ch5;
      case 21: return M_EAST_ch0;
      case 22: return M_EAST_ch1;
      case 23: return M_EAST_ch2;
      case 24: return M_EAST_ch3;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<MasterPort> internalGetValueMap() {
    return internalValueMap;
  }

  private static final Internal.EnumLiteMap<MasterPort> internalValueMap = MasterPort::forNumber;

  public final Descriptors.EnumValueDescriptor getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }

  public final Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  /**
   * Position 1 is where RouteProto adds MasterPort, right after CachedItem.
   */
  public static final Descriptors.EnumDescriptor getDescriptor() {
    return RouteProto.getDescriptor().getEnumTypes().get(1);
  }

  private static final MasterPort[] VALUES = values();

  /**
   * The descriptor's index equals the entry's ordinal here, so the cached VALUES array can be
   * indexed directly once the type matches.
   */
  public static MasterPort valueOf(Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private MasterPort(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
