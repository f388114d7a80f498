package ui.views.stages;

import ui.views.design.StageEntry;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * The program and debug stage of a project window: its view is the hardware manager, opened by
 * the hardware manager command; until then the stage has no view.
 */
public class HardwareStage extends StageEntry {

    public HardwareStage(DialogOwner owner) {
        // Gives only the stage kind. The hardware manager command adds the view later.
        super(owner, DesignStage.PROGRAM_DEBUG);
    }
}
