/*
 * Gives each kind of tree node a fixed wire number (100 or 200) and converts between constants,
 * numbers and the LayoutProto descriptor. Number lookup goes through forNumber, and descriptor
 * lookup goes through ordinal(), so the declared order of the constants must follow the order of
 * values in the descriptor.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Kind of the nodes of a tree. Persist getNumber(), never ordinal().
 */
public enum NodeType
  implements ProtocolMessageEnum
{
  TABLE_NODE_TYPE(100),
  TREE_NODE_TYPE(200);

  public static final int TABLE_NODE_TYPE_VALUE = 100;

  public static final int TREE_NODE_TYPE_VALUE = 200;

  public final int getNumber()
  {
    return this.value;
  }

  /**
   * Any number other than 100 or 200 gives null, including a number kept by an older or newer
   * schema.
   */
  public static NodeType forNumber(int value)
  {
    switch (value)
    {
    case 100: 
      return TABLE_NODE_TYPE;
    case 200: 
      return TREE_NODE_TYPE;
    }
    return null;
  }

  public static Internal.EnumLiteMap<NodeType> internalGetValueMap()
  {
    return internalValueMap;
  }

  private static final Internal.EnumLiteMap<NodeType> internalValueMap = NodeType::forNumber;

  private final int value;

  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    return getDescriptor().getValues().get(ordinal());
  }

  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  /**
   * Index 9 is this enum's position among LayoutProto's top-level enums.
   */
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return LayoutProto.getDescriptor().getEnumTypes().get(9);
  }

  private static final NodeType[] VALUES_BY_INDEX = values();

  /**
   * The identity check rejects a value descriptor taken from another enum before its index is
   * used. Without it, the index could pick an unrelated constant or go out of bounds.
   */
  public static NodeType valueOf(Descriptors.EnumValueDescriptor desc)
  {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES_BY_INDEX[desc.getIndex()];
  }

  private NodeType(int value)
  {
    this.value = value;
  }
}
