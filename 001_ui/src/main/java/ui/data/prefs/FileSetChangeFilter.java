package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the file sets, their files and the nodes of their design graphs, so the views read them again after the structure of a set changed.
 */
class FileSetChangeFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Constraint sets and block designs pass by class; files, sets and graph nodes pass by
        // data type.
        return kind == DataType.FILE_SET || kind == DataType.SRC_FILE || kind == DataType.DESIGN_GRAPH_NODE
                || d instanceof ui.data.design.ConstraintSet || d instanceof ui.data.design.BlockDesign;
    }
}
