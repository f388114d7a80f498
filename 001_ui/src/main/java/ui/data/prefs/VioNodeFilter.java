/*
 * Accepts only objects whose data type is VIO; added for DRC and methodology report events.
 */
package ui.data.prefs;

import ui.views.ObjectFilter;

class VioNodeFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        return (d.getDataType() == DataType.VIO);
    }
}
