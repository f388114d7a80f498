/*
 * Asks for a target folder and copies the shared logic files of the selected block design's
 * reference into the project. It stores its location field and panel in the owning action, so the
 * action's getSharedLogicDir sees the user's choice. onOk collects the flagged files, asks before
 * overwriting any that already exist in the target, and imports them through DesignActions.
 */
package ui.views.ipupgrade;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import ui.PlanAhead;
import ui.actions.DesignActions;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.data.prefs.CellSelection;
import ui.data.common.collections.StringList;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignRef;
import ui.data.design.ElfIterator;
import ui.data.design.FileFlag;
import ui.frmwork.CommandFailedException;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

class CopySharedLogicDialog extends BaseDialog {
    /**
     * The owning action. createContent writes its fields, and onOk reads its view, its project and
     * the chosen folder.
     */
    final CopySharedLogicAction action;
    
    CopySharedLogicDialog(CopySharedLogicAction a, Component owner, String title) {
        super(owner,title);
        action = a;
    }

    @Override
    protected String getDescription() {
        return "Copy shared logic files to the target directory.";
    }

    @Override
    protected Resource getTitleResource() {
        return Strings2.CopySharedLogicFilesCmdHandler_COPY_SHARED_LOGIC_FILES_TO_TARGET;
    }

    @Override
    protected Component createContent() {        
        // Creates a new field on each build and replaces any field the action held before.
        action.locationField = new FileChooserField(this, "IP Definition Source Location",
                PlanAhead.getInstance().getProjectsRoot(), false,
                Strings2.CopySharedLogicFilesCmdHandler_IP_DEFINITION_SOURCE_LOCATION, true);
        // The shown value starts as the project's directory.
        action.locationField.setValue(action.project.getDirectoryName());
        action.layoutPanel = new LayoutPanel(new MigLayout("fill, insets 0"));
        action.layoutPanel.add(new ResourceLabel("Target directory:", Strings2.CopySharedLogicFilesCmdHandler_TARGET_DIRECTORY));
        action.layoutPanel.add(action.locationField, "pushx, growx, wrap");
        
        return action.layoutPanel;
    }
    
    @Override 
    public void showDialog() {
        buildContent();
        setPreferredSize(SwingUtils.dimensionOf(500, 150));
        super.showDialog();
    }
    
    @Override
    public void onOk() {
        CellSelection selection = action.view.getSelection();
        // If the primary selection is no longer a block design, OK does nothing.
        if (selection.getPrimary() instanceof BlockDesign) {
            BlockDesign primary = (BlockDesign) selection.getPrimary();
            ConstraintSet cs = primary.getConstraintSet();
            DesignRef ref = primary.getDesignRef();
            StringList filelist = new StringList();
            ElfIterator it = ref.getElfs();
            boolean sharedLogicFilesExist = false; 
            while (it.hasNext()) { 
                BlockDesign elfBd = it.next();
                if (elfBd.getFlags().hasFlag(FileFlag.IPSHAREDLOGIC)) {
                    filelist.pushBack(elfBd.getFileName());
                    // Existence is tested at the target folder plus the Unix separator plus the
                    // design's toString, while the import list holds getFileName values.
                    File f = new File(action.getSharedLogicDir() +  FileUtils2.unixSeparator + elfBd.toString());
                    if (f.exists()) sharedLogicFilesExist = true;
                }
            }
            // rc starts at 1, the value treated below as a refusal. When nothing clashes it stays
            // 1, but the overwrite flag is still true because sharedLogicFilesExist is false.
            int rc = 1;
            if (sharedLogicFilesExist) {
                rc = CustomOptionPane.showTitledDialog(this, "Files with the same name exist. OK to overwrite?", 
                        "Copy Shared Logic into Project", JOptionPane.YES_NO_OPTION);
                // Answer 1, the No choice of a yes/no dialog, cancels and returns without
                // importing.
                if (rc == 1) {
                    return;
                }
            }
            super.onOk();
            try {
                // The last argument allows overwriting. It is true when nothing clashes or the
                // user answered 0 (Yes). For example, a clash followed by Yes gives true, and no
                // clash gives true whatever rc holds.
                DesignActions.importSharedLogicFiles(action.project, cs.getName(), filelist, action.getSharedLogicDir(), !sharedLogicFilesExist || rc == 0);
            } catch (CommandFailedException ex) {
                // A failed import only prints the stack trace, after super.onOk has already run.
                ex.printStackTrace();
            }
        }
    }
}
