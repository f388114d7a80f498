/*
 * Gives each way of drawing a tree node a fixed wire number (100, 200, 300) and converts between
 * constants, numbers and the LayoutProto descriptor. forNumber and internalValueMap go from number
 * to constant, getNumber goes back, and valueOf and getValueDescriptor go through the descriptor.
 * The descriptor list is indexed by ordinal(), so the order of the constants must match the order
 * of values in the descriptor.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Renderer of the nodes of a tree. Persist getNumber(), never ordinal().
 */
public enum NodeRenderer
  implements ProtocolMessageEnum
{
  LABEL_RENDERER(100),
  LINK_RENDERER(200),
  CHECK_BOX_RENDERER(300);

  public static final int LABEL_RENDERER_VALUE = 100;

  public static final int LINK_RENDERER_VALUE = 200;

  public static final int CHECK_BOX_RENDERER_VALUE = 300;

  public final int getNumber()
  {
    return this.value;
  }

  /**
   * Works by exact match only, so a number between the defined ones, such as 150, gives null.
   * Callers must check for null.
   */
  public static NodeRenderer forNumber(int value)
  {
    switch (value)
    {
    case 100: 
      return LABEL_RENDERER;
    case 200: 
      return LINK_RENDERER;
    case 300: 
      return CHECK_BOX_RENDERER;
    }
    return null;
  }

  public static Internal.EnumLiteMap<NodeRenderer> internalGetValueMap()
  {
    return internalValueMap;
  }

  private static final Internal.EnumLiteMap<NodeRenderer> internalValueMap = NodeRenderer::forNumber;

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
   * Index 11 is this enum's position among LayoutProto's top-level enums.
   */
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    return LayoutProto.getDescriptor().getEnumTypes().get(11);
  }

  /**
   * Cached once because values() returns a new array on every call. The descriptor index of a
   * value equals its ordinal here.
   */
  private static final NodeRenderer[] VALUES_BY_INDEX = values();

  public static NodeRenderer valueOf(Descriptors.EnumValueDescriptor desc)
  {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    return VALUES_BY_INDEX[desc.getIndex()];
  }

  private NodeRenderer(int value)
  {
    this.value = value;
  }
}
