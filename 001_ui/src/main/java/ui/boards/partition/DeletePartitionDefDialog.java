/*
 * Deletes the partition definitions selected in the view. The base keeps only the PartitionModule
 * objects of the selection, lists them under the question, and on agreement runs one
 * delete_partition_defs command over all of their names.
 */
package ui.boards.partition;

import ui.data.partition.PartitionModule;
import ui.views.ProjectView;

/**
 * Deletes the partition definitions selected in the view (delete_partition_defs), after asking.
 */
public class DeletePartitionDefDialog extends DeletePartitionsDialogBase {

    private static final long serialVersionUID = 1L;

    public DeletePartitionDefDialog(ProjectView view) {
        super(view, "Delete Partition Definitions");
    }

    @Override
    protected boolean accepts(Object object) {
        return object instanceof PartitionModule;
    }

    @Override
    protected String getQuestion() {
        return "Are you sure you want to delete the following partition definitions?";
    }

    @Override
    protected String buildCommand(String names) {
        // The names come braced and space-separated, e.g. "{a} {b}", so get_partition_defs
        // receives them as one Tcl list.
        return "delete_partition_defs [get_partition_defs " + names + "]";
    }
}
