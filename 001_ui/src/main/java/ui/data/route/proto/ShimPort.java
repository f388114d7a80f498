/*
 * Protobuf enum for the master ports of a shim tile, numbered 0 to 22 in runs: tile control 0,
 * FIFO 1–2, SOUTH 3–8, WEST 9–12, NORTH 13–18, EAST 19–22. Every constant's descriptor index
 * equals its wire number, so forNumber and valueOf agree. Each run starts at the base
 * PortEndpoint.computePortId adds for that direction of shim master port, so base plus channel
 * lands on the matching constant. PortEndpoint.getName looks shim master port ids up here.
 */
package ui.data.route.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ShimPort
    implements ProtocolMessageEnum {
  /**
   * <code>M_SHIM_TILE_CTRL = 0;</code>
   */
  M_SHIM_TILE_CTRL(0, 0),
  /**
   * <code>M_SHIM_FIFO_ch0 = 1;</code>
   */
  M_SHIM_FIFO_ch0(1, 1),
  /**
   * <code>M_SHIM_FIFO_ch1 = 2;</code>
   */
  M_SHIM_FIFO_ch1(2, 2),
  /**
   * <code>M_SHIM_SOUTH_ch0 = 3;</code>
   */
  M_SHIM_SOUTH_ch0(3, 3),
  /**
   * <code>M_SHIM_SOUTH_ch1 = 4;</code>
   */
  M_SHIM_SOUTH_ch1(4, 4),
  /**
   * <code>M_SHIM_SOUTH_ch2 = 5;</code>
   */
  M_SHIM_SOUTH_ch2(5, 5),
  /**
   * <code>M_SHIM_SOUTH_ch3 = 6;</code>
   */
  M_SHIM_SOUTH_ch3(6, 6),
  /**
   * <code>M_SHIM_SOUTH_ch4 = 7;</code>
   */
  M_SHIM_SOUTH_ch4(7, 7),
  /**
   * <code>M_SHIM_SOUTH_ch5 = 8;</code>
   */
  M_SHIM_SOUTH_ch5(8, 8),
  /**
   * <code>M_SHIM_WEST_ch0 = 9;</code>
   */
  M_SHIM_WEST_ch0(9, 9),
  /**
   * <code>M_SHIM_WEST_ch1 = 10;</code>
   */
  M_SHIM_WEST_ch1(10, 10),
  /**
   * <code>M_SHIM_WEST_ch2 = 11;</code>
   */
  M_SHIM_WEST_ch2(11, 11),
  /**
   * <code>M_SHIM_WEST_ch3 = 12;</code>
   */
  M_SHIM_WEST_ch3(12, 12),
  /**
   * <code>M_SHIM_NORTH_ch0 = 13;</code>
   */
  M_SHIM_NORTH_ch0(13, 13),
  /**
   * <code>M_SHIM_NORTH_ch1 = 14;</code>
   */
  M_SHIM_NORTH_ch1(14, 14),
  /**
   * <code>M_SHIM_NORTH_ch2 = 15;</code>
   */
  M_SHIM_NORTH_ch2(15, 15),
  /**
   * <code>M_SHIM_NORTH_ch3 = 16;</code>
   */
  M_SHIM_NORTH_ch3(16, 16),
  /**
   * <code>M_SHIM_NORTH_ch4 = 17;</code>
   */
  M_SHIM_NORTH_ch4(17, 17),
  /**
   * <code>M_SHIM_NORTH_ch5 = 18;</code>
   */
  M_SHIM_NORTH_ch5(18, 18),
  /**
   * <code>M_SHIM_EAST_ch0 = 19;</code>
   */
  M_SHIM_EAST_ch0(19, 19),
  /**
   * <code>M_SHIM_EAST_ch1 = 20;</code>
   */
  M_SHIM_EAST_ch1(20, 20),
  /**
   * <code>M_SHIM_EAST_ch2 = 21;</code>
   */
  M_SHIM_EAST_ch2(21, 21),
  /**
   * <code>M_SHIM_EAST_ch3 = 22;</code>
   */
  M_SHIM_EAST_ch3(22, 22),
  /**
   * Declaration order must match the index argument, because valueOf reads VALUES by descriptor
   * index and getValueDescriptor reads the descriptor's values by index.
   */
  ;

  /**
   * <code>M_SHIM_TILE_CTRL = 0;</code>
   */
  public static final int M_SHIM_TILE_CTRL_VALUE = 0;
  /**
   * <code>M_SHIM_FIFO_ch0 = 1;</code>
   */
  public static final int M_SHIM_FIFO_ch0_VALUE = 1;
  /**
   * <code>M_SHIM_FIFO_ch1 = 2;</code>
   */
  public static final int M_SHIM_FIFO_ch1_VALUE = 2;
  /**
   * <code>M_SHIM_SOUTH_ch0 = 3;</code>
   */
  public static final int M_SHIM_SOUTH_ch0_VALUE = 3;
  /**
   * <code>M_SHIM_SOUTH_ch1 = 4;</code>
   */
  public static final int M_SHIM_SOUTH_ch1_VALUE = 4;
  /**
   * <code>M_SHIM_SOUTH_ch2 = 5;</code>
   */
  public static final int M_SHIM_SOUTH_ch2_VALUE = 5;
  /**
   * <code>M_SHIM_SOUTH_ch3 = 6;</code>
   */
  public static final int M_SHIM_SOUTH_ch3_VALUE = 6;
  /**
   * <code>M_SHIM_SOUTH_ch4 = 7;</code>
   */
  public static final int M_SHIM_SOUTH_ch4_VALUE = 7;
  /**
   * <code>M_SHIM_SOUTH_ch5 = 8;</code>
   */
  public static final int M_SHIM_SOUTH_ch5_VALUE = 8;
  /**
   * <code>M_SHIM_WEST_ch0 = 9;</code>
   */
  public static final int M_SHIM_WEST_ch0_VALUE = 9;
  /**
   * <code>M_SHIM_WEST_ch1 = 10;</code>
   */
  public static final int M_SHIM_WEST_ch1_VALUE = 10;
  /**
   * <code>M_SHIM_WEST_ch2 = 11;</code>
   */
  public static final int M_SHIM_WEST_ch2_VALUE = 11;
  /**
   * <code>M_SHIM_WEST_ch3 = 12;</code>
   */
  public static final int M_SHIM_WEST_ch3_VALUE = 12;
  /**
   * <code>M_SHIM_NORTH_ch0 = 13;</code>
   */
  public static final int M_SHIM_NORTH_ch0_VALUE = 13;
  /**
   * <code>M_SHIM_NORTH_ch1 = 14;</code>
   */
  public static final int M_SHIM_NORTH_ch1_VALUE = 14;
  /**
   * <code>M_SHIM_NORTH_ch2 = 15;</code>
   */
  public static final int M_SHIM_NORTH_ch2_VALUE = 15;
  /**
   * <code>M_SHIM_NORTH_ch3 = 16;</code>
   */
  public static final int M_SHIM_NORTH_ch3_VALUE = 16;
  /**
   * <code>M_SHIM_NORTH_ch4 = 17;</code>
   */
  public static final int M_SHIM_NORTH_ch4_VALUE = 17;
  /**
   * <code>M_SHIM_NORTH_ch5 = 18;</code>
   */
  public static final int M_SHIM_NORTH_ch5_VALUE = 18;
  /**
   * <code>M_SHIM_EAST_ch0 = 19;</code>
   */
  public static final int M_SHIM_EAST_ch0_VALUE = 19;
  /**
   * <code>M_SHIM_EAST_ch1 = 20;</code>
   */
  public static final int M_SHIM_EAST_ch1_VALUE = 20;
  /**
   * <code>M_SHIM_EAST_ch2 = 21;</code>
   */
  public static final int M_SHIM_EAST_ch2_VALUE = 21;
  /**
   * <code>M_SHIM_EAST_ch3 = 22;</code>
   */
  public static final int M_SHIM_EAST_ch3_VALUE = 22;

  /**
   * Returns the wire number, which for every constant here equals its index.
   */
  public final int getNumber() {
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static ShimPort forNumber(int value) {
    // Numbers outside 0–22 give null rather than throwing.
    switch (value) {
      case 0: return M_SHIM_TILE_CTRL;
      // FIFO run starts at 1, the shim FIFO base, so channel c maps to 1 + c.
      case 1: return M_SHIM_FIFO_ch0;
      case 2: return M_SHIM_FIFO_ch1;
      // SOUTH run starts at 3, the shim master SOUTH base; channels 0–5 map to 3–8.
      case 3: return M_SHIM_SOUTH_ch0;
      case 4: return M_SHIM_SOUTH_ch1;
      case 5: return M_SHIM_SOUTH_ch2;
      case 6: return M_SHIM_SOUTH_ch3;
      case 7: return M_SHIM_SOUTH_ch4;
      case 8: return M_SHIM_SOUTH_ch5;
      // WEST run starts at 9, the shim master WEST base; channels 0–3 map to 9–12.
      case 9: return M_SHIM_WEST_ch0;
      case 10: return M_SHIM_WEST_ch1;
      case 11: return M_SHIM_WEST_ch2;
      case 12: return M_SHIM_WEST_ch3;
      // NORTH run starts at 13, the shim master NORTH base; channels 0–5 map to 13–18.
      case 13: return M_SHIM_NORTH_ch0;
      case 14: return M_SHIM_NORTH_ch1;
      case 15: return M_SHIM_NORTH_ch2;
      case 16: return M_SHIM_NORTH_ch3;
      case 17: return M_SHIM_NORTH_ch4;
      case 18: return M_SHIM_NORTH_ch5;
      // EAST run starts at 19, the shim master EAST base; channels 0–3 map to 19–22, so channel 4
      // would give 23 and forNumber would return null.
      case 19: return M_SHIM_EAST_ch0;
      case 20: return M_SHIM_EAST_ch1;
      case 21: return M_SHIM_EAST_ch2;
      case 22: return M_SHIM_EAST_ch3;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<ShimPort>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Created once when the enum class initializes; it delegates back to forNumber.
   */
  private static Internal.EnumLiteMap<ShimPort>
      internalValueMap = new ShimPortMap();

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // Looks the constant up by index in the descriptor's value list.
    return getDescriptor().getValues().get(index);
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    // Picks this enum by position among the enum types RouteProto's file descriptor declares, so
    // that order must not shift.
    return RouteProto.getDescriptor().getEnumTypes().get(3);
  }

  /**
   * Cached once because values() returns a fresh array copy on every call.
   */
  private static final ShimPort[] VALUES = values();

  public static ShimPort valueOf(
      Descriptors.EnumValueDescriptor desc) {
    // Rejects a descriptor of another enum type before indexing, which could otherwise return an
    // unrelated constant or go out of bounds.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  /**
   * Position in the descriptor's value list.
   */
  private final int index;
  /**
   * Wire number returned by getNumber and matched in forNumber.
   */
  private final int value;

  private ShimPort(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
