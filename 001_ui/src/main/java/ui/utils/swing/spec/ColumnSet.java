/*
 * Maps the five table auto-resize choices to fixed wire numbers and back, and ties each constant
 * to its entry in LayoutProto's descriptor. forNumber turns a stored number into a constant and
 * getNumber goes the other way. valueOf(desc) and getValueDescriptor do the same with descriptor
 * entries, matched by position.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * How the columns of a table take up a change of the table width; the numbers follow JTable's auto-resize modes. Persist getNumber(), never ordinal().
 */
public enum ColumnSet
  implements ProtocolMessageEnum
{
  AUTO_RESIZE_OFF(100),
  AUTO_RESIZE_NEXT_COLUMN(200),
  AUTO_RESIZE_SUBSEQUENT_COLUMNS(300),
  AUTO_RESIZE_LAST_COLUMN(400),
  AUTO_RESIZE_ALL_COLUMNS(500);

  public static final int AUTO_RESIZE_OFF_VALUE = 100;

  public static final int AUTO_RESIZE_NEXT_COLUMN_VALUE = 200;

  public static final int AUTO_RESIZE_SUBSEQUENT_COLUMNS_VALUE = 300;

  public static final int AUTO_RESIZE_LAST_COLUMN_VALUE = 400;

  public static final int AUTO_RESIZE_ALL_COLUMNS_VALUE = 500;

  public final int getNumber()
  {
    return this.value;
  }

  /**
   * Returns null for any number not listed, such as 0 or 150, so callers reading stored data must
   * handle an unknown value.
   */
  public static ColumnSet forNumber(int value)
  {
    switch (value)
    {
    case 100: 
      return AUTO_RESIZE_OFF;
    case 200: 
      return AUTO_RESIZE_NEXT_COLUMN;
    case 300: 
      return AUTO_RESIZE_SUBSEQUENT_COLUMNS;
    case 400: 
      return AUTO_RESIZE_LAST_COLUMN;
    case 500: 
      return AUTO_RESIZE_ALL_COLUMNS;
    }
    return null;
  }

  public static Internal.EnumLiteMap<ColumnSet> internalGetValueMap()
  {
    return internalValueMap;
  }

  /**
   * The lookup the protobuf runtime uses to turn a parsed number into a constant; it is forNumber,
   * so unknown numbers give null.
   */
  private static final Internal.EnumLiteMap<ColumnSet> internalValueMap = ColumnSet::forNumber;

  private final int value;

  /**
   * Descriptor entries are looked up by ordinal, so the constants must stay in the order the
   * descriptor declares them.
   */
  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    return getDescriptor().getValues().get(ordinal());
  }

  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  /**
   * Index 0 is this enum's position among LayoutProto's top-level enums.
   */
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return LayoutProto.getDescriptor().getEnumTypes().get(0);
  }

  private static final ColumnSet[] VALUES_BY_INDEX = values();

  public static ColumnSet valueOf(Descriptors.EnumValueDescriptor desc)
  {
    // A descriptor from another enum type is rejected before its index is used, since that index
    // would otherwise pick an unrelated constant.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES_BY_INDEX[desc.getIndex()];
  }

  private ColumnSet(int value)
  {
    this.value = value;
  }
}
