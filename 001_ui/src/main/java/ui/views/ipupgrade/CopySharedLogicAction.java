/*
 * Offers to copy the shared logic files of the selected block design. The action creates one
 * CopySharedLogicDialog in its constructor and reuses it on every run. The dialog's createContent
 * sets locationField and layoutPanel, and getSharedLogicDir reads locationField, so the folder is
 * available only after the dialog has built its content.
 */
package ui.views.ipupgrade;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.data.prefs.DataObject;
import ui.data.design.BlockDesign;
import ui.data.design.DesignRef;
import ui.data.design.ElfIterator;
import ui.data.design.FileFlag;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class CopySharedLogicAction extends ViewAction {
    FileChooserField locationField;
    LayoutPanel layoutPanel;
    private BaseDialog dialog;
    private final String title = "Copy Shared Logic into Project";
    private final String sharedLogicFiles = "Shared Logic Files";
    
    public CopySharedLogicAction(ProjectView view) {
        super(view);
        init();
    }
    
    private void init() {
        dialog = new CopySharedLogicDialog(this, layoutPanel, title);
    }

    @Override
    public boolean isApplicable() {
        // Applicable whenever the primary selection is a block design; canRun adds the
        // shared-logic check.
        if (!(view.getSelection().getPrimary() instanceof BlockDesign)) {
            return false;
        }
        return true;
    }
    
    @Override
    protected boolean canRun() {
        DataObject selectedObject = view.getSelection().getPrimary();
        if (!(selectedObject instanceof BlockDesign)) {
            return false;
        }
        DesignRef bdRef = ((BlockDesign)selectedObject).getDesignRef(); 
        // A design without a design reference has no files to look through.
        if (bdRef == null) {
            return false;
        }
        // for one or more shared logic files, return true
        ElfIterator it = bdRef.getElfs();
        // Returns at the first file flagged as shared logic. A design whose files carry no such
        // flag keeps the command disabled.
        while (it.hasNext()) {
            BlockDesign elfBd = it.next();
            if (elfBd.getFlags().hasFlag(FileFlag.IPSHAREDLOGIC)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void run() {
        dialog.showDialog();
    }

    @Override
    public String getCommandName() {
        return "CopySharedLogicFilesCmdHandler";
    }
    
    /**
     * Returns the folder chosen in the dialog; locationField is null until the dialog has created
     * it.
     */
    final String getSharedLogicDir() {
        return locationField.getValue(true);
    }
}
