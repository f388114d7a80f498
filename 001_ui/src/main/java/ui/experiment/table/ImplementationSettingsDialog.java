/*
 * Modal settings dialog around an incremental implementation panel. It gives the base dialog its
 * description text and title resource and reports the panel as its owner component.
 */
package ui.experiment.table;

import java.awt.Component;

import ui.boards.widgets.BaseDialog;
import ui.frmwork.resources.Resource;

class ImplementationSettingsDialog extends BaseDialog {

    final IncrementalImplementationPanel owner;

    ImplementationSettingsDialog(IncrementalImplementationPanel owner, Component parent, String title) {
        super(parent, title);
        this.owner = owner;
        // init is called only after owner is set, so any overridden getter reached during setup
        // already sees the panel.
        init();
    }

    @Override
    protected String getDescription() {
        return "Enable/disable incremental compiling by choosing or clearing a checkpoint file.";
    }

    @Override
    protected Resource getTitleResource() {
        return ui.resources.MainMenuMgr.IncrementalCompilePanel_ENABLE_DISABLE_INCREMENTAL_COMPILING;
    }

    @Override
    protected Component getOwnerComponent() {
        return owner;
    }
}
