/*
 * Modal settings dialog around an incremental synthesis panel. It gives the base dialog its
 * description text and a null title resource, and reports the panel as its owner component. init
 * is called only once owner is set.
 */
package ui.experiment.table;

import java.awt.Component;

import ui.boards.widgets.BaseDialog;
import ui.frmwork.resources.Resource;

class SynthesisSettingsDialog extends BaseDialog {

    final IncrementalSynthesisPanel owner;

    SynthesisSettingsDialog(IncrementalSynthesisPanel owner, Component parent, String title) {
        super(parent, title);
        this.owner = owner;
        init();
    }

    @Override
    protected String getDescription() {
        return "Enable/disable incremental synthesis by choosing or clearing a checkpoint file.";
    }

    @Override
    protected Resource getTitleResource() {
        return null;
    }

    @Override
    protected Component getOwnerComponent() {
        return owner;
    }
}
