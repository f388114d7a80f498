package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the source files, so the views show their new mapping to the design.
 */
class VFileMappingFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        // Block designs pass by class as well as source files by kind.
        return d.getDataType() == DataType.SRC_FILE || d instanceof ui.data.design.BlockDesign;
    }
}
