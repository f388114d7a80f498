/*
 * Three tree selection modes kept as the protocol numbers 100, 200 and 300, with lookups from
 * those numbers and from this enum's descriptor in LayoutProto.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Selection mode of a tree; the numbers follow ListSelectionModel's modes. Persist getNumber(), never ordinal().
 */
public enum SelectionModel
  implements ProtocolMessageEnum
{
  SINGLE_SELECTION(100),
  SINGLE_INTERVAL_SELECTION(200),
  MULTIPLE_INTERVAL_SELECTION(300);

  public static final int SINGLE_SELECTION_VALUE = 100;

  public static final int SINGLE_INTERVAL_SELECTION_VALUE = 200;

  public static final int MULTIPLE_INTERVAL_SELECTION_VALUE = 300;

  public final int getNumber()
  {
    return this.value;
  }

  public static SelectionModel forNumber(int value)
  {
    switch (value)
    {
    case 100: 
      return SINGLE_SELECTION;
    case 200: 
      return SINGLE_INTERVAL_SELECTION;
    case 300: 
      return MULTIPLE_INTERVAL_SELECTION;
    }
    // Any other number, including 0, gives null rather than an exception, so callers must check;
    // forNumber(200) gives SINGLE_INTERVAL_SELECTION.
    return null;
  }

  public static Internal.EnumLiteMap<SelectionModel> internalGetValueMap()
  {
    return internalValueMap;
  }

  /**
   * Lets protocol buffer code map wire numbers to constants through forNumber.
   */
  private static final Internal.EnumLiteMap<SelectionModel> internalValueMap = SelectionModel::forNumber;

  private final int value;

  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // Indexes the descriptor's values by ordinal, so the constants must stay in the descriptor's
    // order.
    return getDescriptor().getValues().get(ordinal());
  }

  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  /**
   * Index 10 is this enum's position among LayoutProto's top-level enums.
   */
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return LayoutProto.getDescriptor().getEnumTypes().get(10);
  }

  /**
   * Cached once, because values() returns a new array on each call.
   */
  private static final SelectionModel[] VALUES_BY_INDEX = values();

  public static SelectionModel valueOf(Descriptors.EnumValueDescriptor desc)
  {
    // A value descriptor from another enum type is rejected before the array is indexed.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES_BY_INDEX[desc.getIndex()];
  }

  private SelectionModel(int value)
  {
    this.value = value;
  }
}
