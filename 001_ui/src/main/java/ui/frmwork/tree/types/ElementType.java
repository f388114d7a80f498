/*
 * Maps GUI element kinds to their integer ids from GuiTypeIds, the values buildComponents compares
 * against getTypeId. fromId searches the constants in declaration order, so a duplicated id
 * resolves to the first constant, and an unknown id gives UNKNOWN. fromName uses Enum.valueOf,
 * which throws IllegalArgumentException for an unknown name.
 */
package ui.frmwork.tree.types;

import ui.frmwork.GuiTypeIds;

public enum ElementType
{
  TAB(GuiTypeIds.TAB),
  TITLED_PANEL(GuiTypeIds.TITLED_PANEL),
  PANEL(GuiTypeIds.PANEL),
  LABEL(GuiTypeIds.LABEL),
  PARAMETER(GuiTypeIds.PARAMETER),
  CHANGE_ROW(GuiTypeIds.CHANGE_ROW),
  HORIZONTAL_INSETS(GuiTypeIds.HORIZONTAL_INSETS),
  TABLE(GuiTypeIds.TABLE),
  CONTROLLED_PANE(GuiTypeIds.CONTROLLED_PANE),
  UNKNOWN(GuiTypeIds.UNKNOWN);

  private ElementType(int id)
  {
    typeId = id;
  }

  public int getID()
  {
    return typeId;
  }

  //---------------------------------------------------------------------------
  public static ElementType fromName(String name)
  {
    return Enum.valueOf(ElementType.class, name);
  }

  //---------------------------------------------------------------------------
  public static ElementType fromId(int id)
  {
    for (ElementType type : ElementType.values())
    {
      if (type.typeId == id)
        return type;
    }
    return UNKNOWN;
  }

  private int typeId;
}
