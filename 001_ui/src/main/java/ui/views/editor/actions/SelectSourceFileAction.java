/*
 * Editor action that selects, in the project view, the design element for the file open in the
 * editor. Both methods look the file up through the project's design index: the action is enabled
 * only when a constraint set holds the file, and performing it selects the element that set finds
 * for the file.
 */
package ui.views.editor.actions;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;

import ui.ProjectWindow;
import ui.data.design.ConstraintSet;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.views.ProjectView;

class SelectSourceFileAction  extends EditorAction {

    SelectSourceFileAction() {
        String commandName = "Select Source File";
        putValue(Action.ACTION_COMMAND_KEY, commandName);
        putValue(Action.SHORT_DESCRIPTION, "Select Source");          // $NON-NLS
        putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(UiStrings.PAInputHandler_SELECT_SOURCE_FILE));
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        ProjectWindow projView = (ProjectWindow)ActionContext.getHost(evt).getWindow();
        final ProjectView view = projView.getCurrentView();
        File file = ((CodeEditorBase)CodeEditorBase.getCodeEditor(evt)).getFile();
        // Relies on the design index being present, which updateEnabled checks before enabling the
        // action.
        ConstraintSet cs = view.getProject().getDesignIndex().findConstraintSet(file);
        if (cs != null) {
            // The action itself is passed as the source of the selection change.
            view.getSelectionModel().selectElement(cs.findElement(file), this);
        }
    }

    @Override
    public void updateEnabled(CodeEditorBase ep) {
        ConstraintSet cs = null;
        // Editors not owned by a project view, or projects without a design index, leave cs null
        // and so disable the action.
        if (ep.getOwnerView() instanceof ProjectView) {
            final ProjectView view = (ProjectView)ep.getOwnerView();
            if (view.getProject().getDesignIndex() != null)
              cs = view.getProject().getDesignIndex().findConstraintSet(ep.getFile());
        }
        setEnabled(cs != null);
    }
}
