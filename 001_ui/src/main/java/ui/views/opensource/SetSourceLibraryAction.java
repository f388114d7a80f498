/*
 * Action that sets the library of the selected source files. It collects them from the view's
 * selection, asks for a library name in a dialog and, if confirmed, runs the change as a task on
 * the main frame. It is enabled only when no background task is active and the first selected
 * source file allows a library to be set. It is shown only when some selected constraint set or
 * design supports libraries.
 */
package ui.views.opensource;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Action;

import ui.design.dialogs.SetLibraryDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.design.BlockDesign;
import ui.data.design.DesignFileType;
import ui.frmwork.CommandId;
import ui.frmwork.Task;
import ui.utils.AppEnvironment;
import ui.views.ProjectView;

public class SetSourceLibraryAction extends DesignViewAction {
  private ProjectView editor3;

  public SetSourceLibraryAction(ProjectView editor) {
    super(editor, CommandId.SET_SRC_LIB.getKey());
    editor3 = editor;
    putValue(Action.NAME, CommandId.SET_SRC_LIB.getCaption());
    putValue(Action.SHORT_DESCRIPTION, CommandId.SET_SRC_LIB.getCaption());
    putValue(Action.LONG_DESCRIPTION, CommandId.SET_SRC_LIB.getDescription());
  }

  public void invoke() {
    actionPerformed(null);
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    CellSelection selection = getSelection();
    // Nothing happens without a selection or when the view is not editable.
    if (selection != null && editor3.isEditable()) {
      ArrayList targetFiles = new ArrayList();
      ArrayList sourceFiles = new ArrayList();
      Iterator<DataObject> itr = selection.getItems().iterator();
      while (itr.hasNext()) {
        DataObject dobj = itr.next();
        // Membership is decided by data type; the cast relies on source-file items being block
        // designs.
        if (dobj.getDataType() == DataType.SRC_FILE) {
          assert (dobj instanceof BlockDesign);
          BlockDesign source = (BlockDesign) dobj;
          sourceFiles.add(source);
        }
      }
      SetLibraryDialog dialog = new SetLibraryDialog(getEditor());
      dialog.showDialog();
      // A cancelled dialog leaves the files unchanged and starts no task.
      if (dialog.isOK()) {
        Task task = new SetLibraryTask(this, sourceFiles, targetFiles, dialog);
        new TaskRunner(editor3.getMainFrame(), task).start();
      }
    }
  }

  @Override
  public boolean isEnabled() {
    if (AppEnvironment.isBackgroundTaskActive()) {
      return false;
    }
    Iterator itr = editor3.getSelection().getItemsOfType(DataType.SRC_FILE).iterator();
    while (itr.hasNext()) {
      DataObject dobj = (DataObject) itr.next();
      BlockDesign source = (BlockDesign) dobj;
      DesignFileType fileType = source.getFileType();
      // The loop returns on the first source file, so only that file decides. With a generated
      // file first and an editable one second, the action is disabled. No selected source file
      // gives false.
      return fileType != null && fileType.canSetLibrary() && source.isAvailable() && !source.getOrigin().isGenerated();
    }
    return false;
  }

  @Override
  public boolean isVisible() {
    return hasDisplayableItems();
  }

}
