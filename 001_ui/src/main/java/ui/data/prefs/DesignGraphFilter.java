package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the nodes of the design graphs of the file sets, so the views read them again after a graph was updated.
 */
class DesignGraphFilter implements ObjectFilter
{
    final ui.data.design.FileSetManager fileSet;

    DesignGraphFilter(ui.data.design.FileSetManager fileSet)
    {
        this.fileSet = fileSet;
    }

    @Override
    public boolean accept(DataObject d)
    {
        // Every design graph node passes, whatever file set it belongs to.
        return d.getDataType() == DataType.DESIGN_GRAPH_NODE;
    }
}
