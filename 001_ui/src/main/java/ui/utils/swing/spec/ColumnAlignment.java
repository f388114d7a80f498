/*
 * Maps each of the three alignment choices to a fixed stored number: 100, 200 or 300. Each
 * constant is also tied to its entry in the protobuf enum descriptor. forNumber turns a stored
 * number back into a constant, and the descriptor methods rely on the declaration order matching
 * the descriptor's order of values.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Horizontal alignment of the cells of a column. Left alignment lets the renderer align by value. Persist getNumber(), never ordinal().
 */
public enum ColumnAlignment
  implements ProtocolMessageEnum
{
  LEFT_ALIGNMENT_TYPE(100),
  CENTER_ALIGNMENT_TYPE(200),
  RIGHT_ALIGNMENT_TYPE(300);

  public static final int LEFT_ALIGNMENT_TYPE_VALUE = 100;

  public static final int CENTER_ALIGNMENT_TYPE_VALUE = 200;

  public static final int RIGHT_ALIGNMENT_TYPE_VALUE = 300;

  public final int getNumber()
  {
    return this.value;
  }

  /**
   * Reverse of getNumber. Any number other than 100, 200 or 300 returns null, so callers must
   * supply their own fallback, as ColumnBuilder.getFormat does with LEFT_ALIGNMENT_TYPE.
   */
  public static ColumnAlignment forNumber(int value)
  {
    switch (value)
    {
    case 100: 
      return LEFT_ALIGNMENT_TYPE;
    case 200: 
      return CENTER_ALIGNMENT_TYPE;
    case 300: 
      return RIGHT_ALIGNMENT_TYPE;
    }
    return null;
  }

  public static Internal.EnumLiteMap<ColumnAlignment> internalGetValueMap()
  {
    return internalValueMap;
  }

  /**
   * Lookup that protobuf code uses to turn a parsed number into a constant; it is the same as
   * forNumber, so unknown numbers give null.
   */
  private static final Internal.EnumLiteMap<ColumnAlignment> internalValueMap = ColumnAlignment::forNumber;

  private final int value;

  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // ordinal() is used as an index into the descriptor's values, so reordering the constants here
    // would pair them with the wrong descriptor entries.
    return getDescriptor().getValues().get(ordinal());
  }

  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  /**
   * Index 4 is this enum's position among LayoutProto's top-level enums.
   */
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return LayoutProto.getDescriptor().getEnumTypes().get(4);
  }

  private static final ColumnAlignment[] VALUES_BY_INDEX = values();

  /**
   * Only descriptors of this enum type are accepted. The descriptor's index selects from values(),
   * which relies on the same order rule as getValueDescriptor.
   */
  public static ColumnAlignment valueOf(Descriptors.EnumValueDescriptor desc)
  {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES_BY_INDEX[desc.getIndex()];
  }

  private ColumnAlignment(int value)
  {
    this.value = value;
  }
}
