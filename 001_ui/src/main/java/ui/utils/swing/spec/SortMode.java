/*
 * Three sort orders kept as the protocol numbers 100, 200 and 300, with lookups from those numbers
 * and from this enum's descriptor in LayoutProto.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Initial sort order of a tree. Persist getNumber(), never ordinal().
 */
public enum SortMode
  implements ProtocolMessageEnum
{
  UNSORTED(100),
  ASCENDING(200),
  DESCENDING(300);

  public static final int UNSORTED_VALUE = 100;

  public static final int ASCENDING_VALUE = 200;

  public static final int DESCENDING_VALUE = 300;

  public final int getNumber()
  {
    return this.value;
  }

  public static SortMode forNumber(int value)
  {
    switch (value)
    {
    case 100: 
      return UNSORTED;
    case 200: 
      return ASCENDING;
    case 300: 
      return DESCENDING;
    }
    // Any unlisted number, 0 included, yields null, so callers must check; forNumber(100) yields
    // UNSORTED.
    return null;
  }

  public static Internal.EnumLiteMap<SortMode> internalGetValueMap()
  {
    return internalValueMap;
  }

  /**
   * Used by protocol buffer code to turn wire numbers into constants through forNumber.
   */
  private static final Internal.EnumLiteMap<SortMode> internalValueMap = SortMode::forNumber;

  private final int value;

  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // Uses the ordinal as the descriptor index, so declaration order must match the descriptor.
    return getDescriptor().getValues().get(ordinal());
  }

  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  /**
   * Index 8 is this enum's position among LayoutProto's top-level enums.
   */
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return LayoutProto.getDescriptor().getEnumTypes().get(8);
  }

  /**
   * Stored once, since each values() call returns a new array.
   */
  private static final SortMode[] VALUES_BY_INDEX = values();

  public static SortMode valueOf(Descriptors.EnumValueDescriptor desc)
  {
    // A value descriptor of any other enum type is refused here.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES_BY_INDEX[desc.getIndex()];
  }

  private SortMode(int value)
  {
    this.value = value;
  }
}
