/*
 * Accepts only data objects whose type is EXP_RUN or EXP_NODE; a null value throws.
 */
package ui.data.prefs;

import ui.views.ObjectFilter;

class ExpFilter implements ObjectFilter
{
  ExpFilter()
  {
  }

  @Override
  public boolean accept(DataObject value)
  {
    return value.getType() == DataType.EXP_RUN || value.getType() == DataType.EXP_NODE;
  }
}
