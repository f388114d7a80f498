package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the RPMs (relatively placed macros) and their groups, so the views drop the ones deleted.
 */
class RpmDeleteFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Passes every RPM kind, single or grouped, not just the deleted ones.
        return kind == DataType.RPM || kind == DataType.RPMS || kind == DataType.RPM_GROUP || kind == DataType.RPM_SUBGROUP;
    }
}
