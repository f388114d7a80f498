/*
 * Maps parameter editor kinds to the integer type constants of HXGuiParam, with lookups by
 * constant name or by id.
 */
package ui.frmwork.tree.types;

import ui.frmwork.HXGuiParam;

//-----------------------------------------------------------------------------
public enum ParamType
{
  COMBO_BOX(HXGuiParam.TYPE_COMBO_BOX),
  CHECK_BOX(HXGuiParam.TYPE_CHECK_BOX),
  RADIO_GROUP(HXGuiParam.TYPE_RADIO_GROUP),
  TEXT_FIELD(HXGuiParam.TYPE_TEXT_FIELD),
  TEXT_FIELD_HEX(HXGuiParam.TYPE_TEXT_FIELD_HEX),
  FILE_BROWSER(HXGuiParam.TYPE_FILE_BROWSER),
  INVALID(HXGuiParam.TYPE_INVALID);

  //---------------------------------------------------------------------------
  private ParamType(int id)
  {
    typeId = id;
  }

  //---------------------------------------------------------------------------
  public int getID()
  {
    return typeId;
  }

  //---------------------------------------------------------------------------
  public static ParamType fromName(String name)
  {
    // Enum.valueOf matches the exact constant name and throws IllegalArgumentException for any
    // other, so "COMBO_BOX" works but "combo_box" does not.
    return Enum.valueOf(ParamType.class, name);
  }

  //---------------------------------------------------------------------------
  public static ParamType fromId(int id)
  {
    // The constants are searched in declaration order, so a shared id resolves to the first one,
    // and an id that matches none gives INVALID instead of null.
    for (ParamType type : ParamType.values())
      if (type.typeId == id)
        return type;
    return INVALID;
  }

  //---------------------------------------------------------------------------
  private int typeId;
}
