package ui.data.route.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * The kind of an address item of the array, in the low byte of a tile or port address. Index and number are equal for every entry, so descriptor position matches wire
 * value.
 */
public enum CachedItem
    implements ProtocolMessageEnum {
  ME_TILE(0, 0),
  ME_SHIM_TILE(1, 1),
  ME_MASTER_PORT(2, 2),
  ME_SLAVE_PORT(3, 3),
  ME_SHIM_MASTER_PORT(4, 4),
  ME_SHIM_SLAVE_PORT(5, 5)
  ;

  public final int getNumber() {
    return value;
  }

  /**
   * The entry of the wire value; null for a value of no entry.
   */
  public static CachedItem forNumber(int value) {
    // Maps a wire value back to its entry; values outside 0 to 5 give null, never an exception.
    switch (value) {
      case 0: return ME_TILE;
      case 1: return ME_SHIM_TILE;
      case 2: return ME_MASTER_PORT;
      case 3: return ME_SLAVE_PORT;
      case 4: return ME_SHIM_MASTER_PORT;
      case 5: return ME_SHIM_SLAVE_PORT;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<CachedItem> internalGetValueMap() {
    return internalValueMap;
  }

  /**
   * The map protobuf uses to turn wire numbers into entries, through forNumber.
   */
  private static final Internal.EnumLiteMap<CachedItem> internalValueMap = CachedItem::forNumber;

  public final Descriptors.EnumValueDescriptor getValueDescriptor() {
    // The index field must equal the declaration position, since the descriptor lists entries in
    // values() order.
    return getDescriptor().getValues().get(index);
  }

  public final Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  public static final Descriptors.EnumDescriptor getDescriptor() {
    // Position 0 in RouteProto's enum list; reordering the addEnumType calls there breaks this
    // lookup.
    return RouteProto.getDescriptor().getEnumTypes().get(0);
  }

  private static final CachedItem[] VALUES = values();

  public static CachedItem valueOf(Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // RouteProto builds the descriptor from values(), so the descriptor index is always the
    // declaration position.
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private CachedItem(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
