/*
 * Protobuf enum for how a tree's nodes are expanded. Each constant carries a wire number: 100
 * means collapse all, 200 expand the first level, and 300 expand all. forNumber maps a number to a
 * constant. valueOf maps a descriptor value to a constant by its index. The descriptor is taken
 * from LayoutProto's enum types.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ExpandMode
  implements ProtocolMessageEnum
{
  COLLAPSE_ALL(100),
  EXPAND_FIRST_LEVEL(200),
  EXPAND_ALL(300);
  
  public static final int COLLAPSE_ALL_VALUE = 100;
  
  public static final int EXPAND_FIRST_LEVEL_VALUE = 200;
  
  public static final int EXPAND_ALL_VALUE = 300;
  
  public final int getNumber()
  {
    return this.value;
  }
  
  @Deprecated
  public static ExpandMode valueOf(int value)
  {
    return forNumber(value);
  }
  
  /**
   * Returns null for any unknown number, for example 150, so callers must handle a missing
   * constant.
   */
  public static ExpandMode forNumber(int value)
  {
    switch (value)
    {
    case 100: 
      return COLLAPSE_ALL;
    case 200: 
      return EXPAND_FIRST_LEVEL;
    case 300: 
      return EXPAND_ALL;
    }
    return null;
  }
  
  public static Internal.EnumLiteMap<ExpandMode> internalGetValueMap()
  {
    return internalValueMap;
  }
  
  private static final Internal.EnumLiteMap<ExpandMode> internalValueMap = new ExpandModeValueMap();
  private final int value;
  
  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // Relies on the declaration order of the constants matching the order of the descriptor's
    // values.
    return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(ordinal());
  }
  
  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }
  
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    // This enum is the fourth enum type, index 3, in LayoutProto's descriptor.
    return (Descriptors.EnumDescriptor)LayoutProto.getDescriptor().getEnumTypes().get(3);
  }
  
  private static final ExpandMode[] VALUES_BY_INDEX = values();
  
  public static ExpandMode valueOf(Descriptors.EnumValueDescriptor desc)
  {
    if (desc.getType() != getDescriptor()) {
      // Rejects descriptors belonging to another enum before the index lookup.
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // Index lookup into values(), for example index 1 gives EXPAND_FIRST_LEVEL.
    return VALUES_BY_INDEX[desc.getIndex()];
  }
  
  private ExpandMode(int value)
  {
    this.value = value;
  }
}
