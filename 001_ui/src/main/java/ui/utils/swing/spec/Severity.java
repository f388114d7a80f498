/*
 * Four cell severities kept as the protocol numbers 100 to 400, with lookups from those numbers
 * and from this enum's descriptor in LayoutProto.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * The severity of a cell; the renderer shows an icon for each severity but NO_TYPE. Persist getNumber(), never ordinal().
 */
public enum Severity
  implements ProtocolMessageEnum
{
  NO_TYPE(100),
  INFO_TYPE(200),
  WARNING_TYPE(300),
  ERROR_TYPE(400);

  public static final int NO_TYPE_VALUE = 100;

  public static final int INFO_TYPE_VALUE = 200;

  public static final int WARNING_TYPE_VALUE = 300;

  public static final int ERROR_TYPE_VALUE = 400;

  public final int getNumber()
  {
    return this.value;
  }

  public static Severity forNumber(int value)
  {
    switch (value)
    {
    case 100: 
      return NO_TYPE;
    case 200: 
      return INFO_TYPE;
    case 300: 
      return WARNING_TYPE;
    case 400: 
      return ERROR_TYPE;
    }
    // Numbers outside the four give null instead of throwing, so callers must check;
    // forNumber(300) gives WARNING_TYPE and forNumber(0) gives null.
    return null;
  }

  public static Internal.EnumLiteMap<Severity> internalGetValueMap()
  {
    return internalValueMap;
  }

  /**
   * Protocol buffer code maps wire numbers to constants through this, that is, through forNumber.
   */
  private static final Internal.EnumLiteMap<Severity> internalValueMap = Severity::forNumber;

  private final int value;

  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // Relies on the constants being declared in the same order as the descriptor's values.
    return getDescriptor().getValues().get(ordinal());
  }

  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  /**
   * Index 2 is this enum's position among LayoutProto's top-level enums.
   */
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return LayoutProto.getDescriptor().getEnumTypes().get(2);
  }

  /**
   * Kept once so valueOf does not copy a fresh array on every call.
   */
  private static final Severity[] VALUES_BY_INDEX = values();

  public static Severity valueOf(Descriptors.EnumValueDescriptor desc)
  {
    // Guards against a value descriptor that belongs to a different enum.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES_BY_INDEX[desc.getIndex()];
  }

  private Severity(int value)
  {
    this.value = value;
  }
}
