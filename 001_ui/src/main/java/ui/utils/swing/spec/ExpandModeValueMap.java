/*
 * Number-to-constant lookup for ExpandMode that protobuf uses through EnumLiteMap, delegating to
 * forNumber and returning null for unknown numbers.
 */
package ui.utils.swing.spec;

import com.google.protobuf.Internal;

class ExpandModeValueMap
  implements Internal.EnumLiteMap<ExpandMode>
{
  public ExpandMode findValueByNumber(int number)
  {
    return ExpandMode.forNumber(number);
  }
}
