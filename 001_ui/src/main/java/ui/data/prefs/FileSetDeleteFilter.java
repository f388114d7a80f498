package ui.data.prefs;

import java.util.Collection;
import ui.views.ObjectFilter;

/**
 * Accepts the objects of the deleted file set (the set and its children), and the nodes of design graphs of its files.
 */
class FileSetDeleteFilter implements ObjectFilter
{
    final Collection<DataObject> deleted;

    FileSetDeleteFilter(Collection<DataObject> content)
    {
        deleted = content;
    }

    @Override
    public boolean accept(DataObject d)
    {
        // Objects in the deleted content pass first; a null collection throws here.
        if (deleted.contains(d))
        {
            return true;
        }
        // A graph node passes when the file it was built from is among the deleted objects.
        if (d.getDataType() == DataType.DESIGN_GRAPH_NODE && d instanceof ui.data.design.DesignElement)
        {
            return deleted.contains(((ui.data.design.DesignElement) d).getDesignFile());
        }
        return false;
    }
}
