/*
 * Maps the two table kinds to fixed wire numbers, 100 and 200, and links each constant to its
 * protobuf descriptor, so parsing and reflection can turn a number or a descriptor back into a
 * constant.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Whether a table spec describes a flat table or a tree table. Persist getNumber(), never ordinal().
 */
public enum TreeType
  implements ProtocolMessageEnum
{
  FLAT_TABLE_TYPE(100),
  TREE_TABLE_TYPE(200);

  public static final int FLAT_TABLE_TYPE_VALUE = 100;

  public static final int TREE_TABLE_TYPE_VALUE = 200;

  public final int getNumber()
  {
    return this.value;
  }

  /**
   * Any number other than 100 or 200, such as 150, gives null rather than an exception, so callers
   * must handle null.
   */
  public static TreeType forNumber(int value)
  {
    switch (value)
    {
    case 100: 
      return FLAT_TABLE_TYPE;
    case 200: 
      return TREE_TABLE_TYPE;
    }
    return null;
  }

  public static Internal.EnumLiteMap<TreeType> internalGetValueMap()
  {
    return internalValueMap;
  }

  private static final Internal.EnumLiteMap<TreeType> internalValueMap = TreeType::forNumber;

  private final int value;

  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // Relies on the constants being declared in the same order as the descriptor's values;
    // reordering them would pair constants with the wrong descriptors.
    return getDescriptor().getValues().get(ordinal());
  }

  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  /**
   * Index 6 is this enum's position among LayoutProto's top-level enums.
   */
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return LayoutProto.getDescriptor().getEnumTypes().get(6);
  }

  /**
   * Cached because values() builds a new array on each call.
   */
  private static final TreeType[] VALUES_BY_INDEX = values();

  public static TreeType valueOf(Descriptors.EnumValueDescriptor desc)
  {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES_BY_INDEX[desc.getIndex()];
  }

  private TreeType(int value)
  {
    this.value = value;
  }
}
