/*
 * Defines the eight toolbar button kinds, with wire numbers 100 to 800 in steps of 100, and
 * converts between those numbers, the enum constants and the enum's protobuf descriptor. forNumber
 * maps numbers to constants, while descriptor lookups go by ordinal, so the declaration order has
 * to match the order of values in the descriptor.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Toolbar buttons that a report asks its view to show. Persist getNumber(), never ordinal().
 */
public enum ButtonType
  implements ProtocolMessageEnum
{
  SEARCH_BUTTON_TYPE(100),
  COLLAPSE_ALL_BUTTON_TYPE(200),
  EXPAND_ALL_BUTTON_TYPE(300),
  PREVIOUS_BUTTON_TYPE(400),
  NEXT_BUTTON_TYPE(500),
  COPY_BUTTON_TYPE(600),
  SHOW_PERCENTAGE_BUTTON_TYPE(700),
  EXPORT_TO_SPREADSHEET_BUTTON_TYPE(800);

  public static final int SEARCH_BUTTON_TYPE_VALUE = 100;

  public static final int COLLAPSE_ALL_BUTTON_TYPE_VALUE = 200;

  public static final int EXPAND_ALL_BUTTON_TYPE_VALUE = 300;

  public static final int PREVIOUS_BUTTON_TYPE_VALUE = 400;

  public static final int NEXT_BUTTON_TYPE_VALUE = 500;

  public static final int COPY_BUTTON_TYPE_VALUE = 600;

  public static final int SHOW_PERCENTAGE_BUTTON_TYPE_VALUE = 700;

  public static final int EXPORT_TO_SPREADSHEET_BUTTON_TYPE_VALUE = 800;

  public final int getNumber()
  {
    return this.value;
  }

  /**
   * Any number other than the eight listed, such as 150 or 0, gives null, so callers must check
   * the result.
   */
  public static ButtonType forNumber(int value)
  {
    switch (value)
    {
    case 100: 
      return SEARCH_BUTTON_TYPE;
    case 200: 
      return COLLAPSE_ALL_BUTTON_TYPE;
    case 300: 
      return EXPAND_ALL_BUTTON_TYPE;
    case 400: 
      return PREVIOUS_BUTTON_TYPE;
    case 500: 
      return NEXT_BUTTON_TYPE;
    case 600: 
      return COPY_BUTTON_TYPE;
    case 700: 
      return SHOW_PERCENTAGE_BUTTON_TYPE;
    case 800: 
      return EXPORT_TO_SPREADSHEET_BUTTON_TYPE;
    }
    return null;
  }

  public static Internal.EnumLiteMap<ButtonType> internalGetValueMap()
  {
    return internalValueMap;
  }

  /**
   * Number-to-constant lookup handed to the protobuf runtime; it uses forNumber, so unknown
   * numbers map to null here too.
   */
  private static final Internal.EnumLiteMap<ButtonType> internalValueMap = ButtonType::forNumber;

  private final int value;

  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // Indexes the descriptor's values by ordinal, not by number: SEARCH_BUTTON_TYPE, at ordinal 0,
    // gets the value at index 0.
    return getDescriptor().getValues().get(ordinal());
  }

  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  /**
   * Index 5 is this enum's position among LayoutProto's top-level enums.
   */
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return LayoutProto.getDescriptor().getEnumTypes().get(5);
  }

  /**
   * Cached copy of values(), so valueOf does not clone the array on every call.
   */
  private static final ButtonType[] VALUES_BY_INDEX = values();

  public static ButtonType valueOf(Descriptors.EnumValueDescriptor desc)
  {
    // A descriptor from another enum is rejected; otherwise its index picks the constant in
    // declaration order.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES_BY_INDEX[desc.getIndex()];
  }

  private ButtonType(int value)
  {
    this.value = value;
  }
}
