package ui.data.route.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Whether a port of a route drives the stream (master) or takes it (slave). Index and number are equal for every entry, so descriptor position matches wire
 * value.
 */
public enum PortDirection
    implements ProtocolMessageEnum {
  /**
   * SLAVE takes number 0, the value protobuf treats as the enum default.
   */
  SLAVE(0, 0),
  MASTER(1, 1)
  ;

  public final int getNumber() {
    return value;
  }

  /**
   * The entry of the wire value; null for a value of no entry.
   */
  public static PortDirection forNumber(int value) {
    // Any number other than 0 or 1 gives null.
    switch (value) {
      case 0: return SLAVE;
      case 1: return MASTER;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<PortDirection> internalGetValueMap() {
    return internalValueMap;
  }

  private static final Internal.EnumLiteMap<PortDirection> internalValueMap = PortDirection::forNumber;

  public final Descriptors.EnumValueDescriptor getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }

  public final Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  public static final Descriptors.EnumDescriptor getDescriptor() {
    // Position 5 in RouteProto's list, after the four port enums; that order must stay.
    return RouteProto.getDescriptor().getEnumTypes().get(5);
  }

  private static final PortDirection[] VALUES = values();

  public static PortDirection valueOf(Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // Only two entries exist, so a descriptor index other than 0 or 1 throws
    // ArrayIndexOutOfBoundsException.
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private PortDirection(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
