/*
 * Maps the slave ports of a tile's stream switch to protobuf wire numbers and descriptor values,
 * and back. forNumber turns a wire number into a constant, and internalGetValueMap exposes that
 * lookup as a map. getValueDescriptor and valueOf convert between constants and descriptor values,
 * using each constant's index into the enum descriptor that getDescriptor returns.
 */
package ui.data.route.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * The slave ports of the stream switch of a tile of the array, by port id. Index and number are equal for every entry, so descriptor position matches wire
 * value.
 */
public enum SlavePort
    implements ProtocolMessageEnum {
  /**
   * The first argument is the descriptor index and the second is the wire number.
   */
  S_ME_ch0(0, 0),
  S_ME_ch1(1, 1),
  S_DMA_ch0(2, 2),
  S_DMA_ch1(3, 3),
  S_TILE_CTRL(4, 4),
  S_FIFO_ch0(5, 5),
  S_FIFO_ch1(6, 6),
  S_SOUTH_ch0(7, 7),
  S_SOUTH_ch1(8, 8),
  S_SOUTH_ch2(9, 9),
  S_SOUTH_ch3(10, 10),
  S_SOUTH_ch4(11, 11),
  S_SOUTH_ch5(12, 12),
  S_WEST_ch0(13, 13),
  S_WEST_ch1(14, 14),
  S_WEST_ch2(15, 15),
  S_WEST_ch3(16, 16),
  S_NORTH_ch0(17, 17),
  S_NORTH_ch1(18, 18),
  S_NORTH_ch2(19, 19),
  S_NORTH_ch3(20, 20),
  S_EAST_ch0(21, 21),
  S_EAST_ch1(22, 22),
  S_EAST_ch2(23, 23),
  S_EAST_ch3(24, 24),
  S_ME_TRACE(25, 25),
  S_MEM_TRACE(26, 26)
  ;

  public final int getNumber() {
    return value;
  }

  /**
   * The entry of the wire value; null for a value of no entry.
   */
  public static SlavePort forNumber(int value) {
    // For example, 25 gives S_ME_TRACE, while 27 or any negative number gives null.
    switch (value) {
      case 0: return S_ME_ch0;
      case 1: return S_ME_ch1;
      case 2: return S_DMA_ch0;
      case 3: return S_DMA_ch1;
      case 4: return S_TILE_CTRL;
      case 5: return S_FIFO_ch0;
      case 6: return S_FIFO_ch1;
      case 7: return S_SOUTH_ch0;
      case 8: return S_SOUTH_ch1;
      case 9: return S_SOUTH_ch2;
      case 10: return S_SOUTH_ch3;
      case 11: return S_SOUTH_ch4;
      case 12: return S_SOUTH_ch5;
      case 13: return S_WEST_ch0;
      case 14: return S_WEST_ch1;
      case 15: return S_WEST_ch2;
      case 16: return S_WEST_ch3;
      case 17: return S_NORTH_ch0;
      case 18: return S_NORTH_ch1;
      case 19: return S_NORTH_ch2;
      case 20: return S_NORTH_ch3;
      case 21: return S_EAST_ch0;
      case 22: return S_EAST_ch1;
      case 23: return S_EAST_ch2;
      case 24: return S_EAST_ch3;
      case 25: return S_ME_TRACE;
      case 26: return S_MEM_TRACE;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<SlavePort> internalGetValueMap() {
    return internalValueMap;
  }

  private static final Internal.EnumLiteMap<SlavePort> internalValueMap = SlavePort::forNumber;

  public final Descriptors.EnumValueDescriptor getValueDescriptor() {
    // The constant's index selects the value by position, so S_FIFO_ch0, with index 5, gets the
    // sixth value of the descriptor.
    return getDescriptor().getValues().get(index);
  }

  public final Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  public static final Descriptors.EnumDescriptor getDescriptor() {
    // This enum is the enum type at position 2 of RouteProto's file descriptor, so its values are
    // looked up there.
    return RouteProto.getDescriptor().getEnumTypes().get(2);
  }

  /**
   * Cached once because values() returns a fresh array on each call.
   */
  private static final SlavePort[] VALUES = values();

  public static SlavePort valueOf(Descriptors.EnumValueDescriptor desc) {
    // A descriptor of another enum type is rejected, because its index would pick an unrelated
    // constant here.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // VALUES is in declaration order, so the descriptor's index is used directly as the array
    // position.
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private SlavePort(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
