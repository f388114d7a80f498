/*
 * Maps the three column sizing choices to fixed wire numbers and back, and ties each constant to
 * its entry in LayoutProto's descriptor. getNumber and forNumber convert numbers, while
 * getValueDescriptor and valueOf(desc) convert descriptor entries by position.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * How a column picks its width. Persist getNumber(), never ordinal().
 */
public enum ColumnSizing
  implements ProtocolMessageEnum
{
  PREFERRED_SIZING(100),
  FIXED_SIZING(200),
  FIT_CONTENT_SIZING(300);

  public static final int PREFERRED_SIZING_VALUE = 100;

  public static final int FIXED_SIZING_VALUE = 200;

  public static final int FIT_CONTENT_SIZING_VALUE = 300;

  public final int getNumber()
  {
    return this.value;
  }

  /**
   * Any number other than 100, 200 or 300 gives null.
   */
  public static ColumnSizing forNumber(int value)
  {
    switch (value)
    {
    case 100: 
      return PREFERRED_SIZING;
    case 200: 
      return FIXED_SIZING;
    case 300: 
      return FIT_CONTENT_SIZING;
    }
    return null;
  }

  public static Internal.EnumLiteMap<ColumnSizing> internalGetValueMap()
  {
    return internalValueMap;
  }

  /**
   * Used by the runtime when parsing; unknown numbers map to null.
   */
  private static final Internal.EnumLiteMap<ColumnSizing> internalValueMap = ColumnSizing::forNumber;

  private final int value;

  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // Looks up by ordinal, which holds only while the constants keep the descriptor's order.
    return getDescriptor().getValues().get(ordinal());
  }

  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  /**
   * Index 7 is this enum's position among LayoutProto's top-level enums.
   */
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return LayoutProto.getDescriptor().getEnumTypes().get(7);
  }

  private static final ColumnSizing[] VALUES_BY_INDEX = values();

  public static ColumnSizing valueOf(Descriptors.EnumValueDescriptor desc)
  {
    // Rejects a descriptor from another enum type before using its index, which would otherwise
    // pick an unrelated constant.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES_BY_INDEX[desc.getIndex()];
  }

  private ColumnSizing(int value)
  {
    this.value = value;
  }
}
