/*
 * Lists the kinds of value a table column can hold, each tied to a fixed wire number, and links
 * them to an enum descriptor in the layout schema so protobuf can convert between numbers,
 * descriptors and constants. forNumber and the value map go from wire numbers to constants, while
 * getValueDescriptor and valueOf go by declaration position. Because of that, the order of the
 * constants must match the order of the descriptor's values.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * The value class of a column; the table model maps each to the Java class its cells hold. Persist getNumber(), never ordinal().
 */
public enum ColumnClassType
  implements ProtocolMessageEnum
{
  STRING_CLASS_TYPE(100),
  BOOLEAN_CLASS_TYPE(200),
  INTEGER_CLASS_TYPE(300),
  LONG_CLASS_TYPE(400),
  FLOAT_CLASS_TYPE(500),
  DOUBLE_CLASS_TYPE(600),
  HEXADECIMAL_CLASS_TYPE(700),
  ICON_CLASS_TYPE(800),
  INTEGER_PERCENTAGE_CLASS_TYPE(900);

  public static final int STRING_CLASS_TYPE_VALUE = 100;

  public static final int BOOLEAN_CLASS_TYPE_VALUE = 200;

  public static final int INTEGER_CLASS_TYPE_VALUE = 300;

  public static final int LONG_CLASS_TYPE_VALUE = 400;

  public static final int FLOAT_CLASS_TYPE_VALUE = 500;

  public static final int DOUBLE_CLASS_TYPE_VALUE = 600;

  public static final int HEXADECIMAL_CLASS_TYPE_VALUE = 700;

  public static final int ICON_CLASS_TYPE_VALUE = 800;

  public static final int INTEGER_PERCENTAGE_CLASS_TYPE_VALUE = 900;

  public final int getNumber()
  {
    return this.value;
  }

  /**
   * Any number not listed here, such as 150 or 0, yields null, so callers must handle a missing
   * constant.
   */
  public static ColumnClassType forNumber(int value)
  {
    switch (value)
    {
    case 100: 
      return STRING_CLASS_TYPE;
    case 200: 
      return BOOLEAN_CLASS_TYPE;
    case 300: 
      return INTEGER_CLASS_TYPE;
    case 400: 
      return LONG_CLASS_TYPE;
    case 500: 
      return FLOAT_CLASS_TYPE;
    case 600: 
      return DOUBLE_CLASS_TYPE;
    case 700: 
      return HEXADECIMAL_CLASS_TYPE;
    case 800: 
      return ICON_CLASS_TYPE;
    case 900: 
      return INTEGER_PERCENTAGE_CLASS_TYPE;
    }
    return null;
  }

  public static Internal.EnumLiteMap<ColumnClassType> internalGetValueMap()
  {
    return internalValueMap;
  }

  /**
   * Gives protobuf code a number-to-constant lookup, and it returns null for unknown numbers just
   * as forNumber does.
   */
  private static final Internal.EnumLiteMap<ColumnClassType> internalValueMap = ColumnClassType::forNumber;

  private final int value;

  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // This uses the ordinal, not the wire number: INTEGER_CLASS_TYPE has ordinal 2 and so picks
    // the third descriptor value.
    return getDescriptor().getValues().get(ordinal());
  }

  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  /**
   * Index 1 is this enum's position among LayoutProto's top-level enums.
   */
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return LayoutProto.getDescriptor().getEnumTypes().get(1);
  }

  /**
   * Cached once, because values() returns a new array on every call.
   */
  private static final ColumnClassType[] VALUES_BY_INDEX = values();

  public static ColumnClassType valueOf(Descriptors.EnumValueDescriptor desc)
  {
    // A descriptor from another enum is rejected, since its index would select an unrelated
    // constant.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES_BY_INDEX[desc.getIndex()];
  }

  private ColumnClassType(int value)
  {
    this.value = value;
  }
}
