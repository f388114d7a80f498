/*
 * Filters a container's objects after files are deleted from a file set. Design graph nodes are
 * accepted when their design file is in the deleted list. Block designs are accepted when their
 * file can no longer be found in the changed constraint set. Every other object is rejected.
 */
package ui.data.prefs;

import java.util.ArrayList;

import ui.data.design.BlockDesign;
import ui.data.design.DesignElement;
import ui.data.design.FileSetChange;
import ui.data.design.FileSetManager;
import ui.views.ObjectFilter;

class DesignFileChangeFilter implements ObjectFilter
{
    final ArrayList changedNodes; // the files being removed
    final FileSetManager designFileSet;   
    final FileSetChange designChange;   

    DesignFileChangeFilter(ArrayList currentNodes, FileSetManager fileSet, FileSetChange setChange)
    {
        changedNodes = currentNodes;
        designFileSet = fileSet;
        designChange  = setChange;
    }

    @Override
    public boolean accept(DataObject d)
    {
        if (d.getDataType() == DataType.DESIGN_GRAPH_NODE)
        {
            DesignElement de = (DesignElement)d;
            // Membership is tested with contains on the deleted-file list, so it depends on the
            // design file's equals.
            return (changedNodes.contains(de.getDesignFile()));
        }
        else if (d instanceof BlockDesign)
        {
            String ncfFile = ((BlockDesign)d).getFile().getAbsolutePath();
            // The block design's absolute path is looked up in the changed constraint set. A null
            // result means the file is gone from that set, so the block design is accepted.
            String newNcfFile = designFileSet.findFile(designChange.getConstraintSet(),ncfFile);
            
            return  (newNcfFile == null);         
        }

        return false;
    }
}
