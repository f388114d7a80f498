package ui.views.opensource;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.design.BlockDesign;
import ui.data.prefs.CellSelection;
import ui.views.ProjectView;
import ui.views.workspace.DialogOwner;

/**
 * Opens the sources that are selected in a view: each text source in the editor area of the
 * current view, each design object in its viewer.
 */
public class SourceOpener {

    private final ProjectView view;

    public SourceOpener(ProjectView view) {
        this.view = view;
    }

    /** The selected designs, in the order they were selected. */
    private Collection<BlockDesign> getSelectedDesigns() {
        // A null view or a null selection gives an empty list. Then isEnabled is false and
        // openSources opens nothing.
        CellSelection selection = view == null ? null : view.getSelection();
        if (selection == null) {
            return new ArrayList<>();
        }
        // The designs are copied into a new list, so openSources walks a snapshot rather than the
        // live selection while the files open.
        return new ArrayList<>(selection.getItemsOfClass(BlockDesign.class));
    }

    /** Whether a source is selected. */
    public boolean isEnabled() {
        return !getSelectedDesigns().isEmpty();
    }

    /** Opens every selected source. */
    public void openSources() {
        DialogOwner window = view.getWorkspace();
        for (BlockDesign design : getSelectedDesigns()) {
            openSource(window, design);
        }
    }

    /**
     * Opens the source: a text source in the editor area of the window's current view, at its
     * first line; a design object in its viewer.
     */
    public static void openSource(DialogOwner window, BlockDesign block) {
        if (window == null || block == null) {
            return;
        }
        // Only a text source that has a file goes to the editor. A text type without a file, and
        // every other type, goes to the design viewer.
        if (block.getFileType() != null && block.getFileType().isTextSource() && block.getFile() != null) {
            ProjectView current = window.getCurrentView();
            // With no current view or no pane host, a text source silently opens nothing.
            if (current != null && current.getPaneHost() != null) {
                current.getPaneHost().openFile(block.getFile(), false, true, 1, block.isEditable());
            }
        }
        else {
            DesignViewOpener.open(window, block);
        }
    }
}
