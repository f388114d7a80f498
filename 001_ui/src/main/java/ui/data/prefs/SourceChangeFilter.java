package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the source files of the file sets and the nodes of their design graphs, so the views read them again after a source changed.
 */
class SourceChangeFilter implements ObjectFilter
{
    final ui.data.design.FileSetManager fileSet;

    SourceChangeFilter(ui.data.design.FileSetManager fileSet)
    {
        this.fileSet = fileSet;
    }

    @Override
    public boolean accept(DataObject d)
    {
        BlockKind kind = d.getDataType();
        // Block designs pass by class alongside source files and graph nodes, across every file
        // set.
        return kind == DataType.SRC_FILE || kind == DataType.DESIGN_GRAPH_NODE || d instanceof ui.data.design.BlockDesign;
    }
}
