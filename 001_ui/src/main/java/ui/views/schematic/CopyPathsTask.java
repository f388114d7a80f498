package ui.views.schematic;

import java.util.ArrayList;

import ui.DockableMainPanel;
import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.addr.AddrSegment;
import ui.data.prefs.DataObject;

/**
 * Copies the offset and range of the segments of the selected address paths to the other address spaces that
 * see the same slave.
 */
class CopyPathsTask extends DesignCommandTask {
    final BlockEditor owner;
    final DockableMainPanel application;
    final ArrayList<DataObject> segments;

    CopyPathsTask(BlockEditor owner, DockableMainPanel application, ArrayList<DataObject> segments) {
        super("Copy to Other Masters", "Copying address paths...");
        this.owner = owner;
        this.application = application;
        this.segments = segments;
    }

    @Override
    protected void perform() {
        ArrayList<AddrSegment> list = new ArrayList<>();
        for (DataObject o : segments) {
            // Every object must be an AddrSegment; any other throws ClassCastException before a
            // command is issued.
            list.add((AddrSegment) o);
        }
        try {
            BlockDesignCommands.assignSegmentOffsets(owner.designContext.getProject(), owner.designContext.getRsbDesign(), list);
        }
        finally {
            // Sourcing is ended whether or not the assignment throws.
            TclConsole.getInstance().endSourcing();
        }
    }
}
