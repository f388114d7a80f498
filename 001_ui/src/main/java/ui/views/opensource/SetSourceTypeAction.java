/*
 * Action that changes the source type of the selected source files. It gathers them, opens a type
 * dialog preset to the first found file type, and on confirmation applies the chosen type to all
 * of them through the source type helper. Enabling depends on no background task running, a
 * writable project and the first selected source file.
 */
package ui.views.opensource;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Action;

import ui.boards.dialogs.SetSourceTypeDialog;
import ui.boards.dialogs.sources.SourceTypeHelper;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.design.BlockDesign;
import ui.data.design.DesignFileType;
import ui.frmwork.CommandId;
import ui.utils.AppEnvironment;
import ui.views.ProjectView;

public class SetSourceTypeAction extends DesignViewAction {
  private ProjectView editor2;

  public SetSourceTypeAction(ProjectView editor) {
    super(editor, CommandId.SET_SRC_TYPE.getKey());
    editor2 = editor;
    putValue(Action.NAME, CommandId.SET_SRC_TYPE.getCaption());
    putValue(Action.SHORT_DESCRIPTION, CommandId.SET_SRC_TYPE.getCaption());
    putValue(Action.LONG_DESCRIPTION, CommandId.SET_SRC_TYPE.getDescription());
  }

  public void invoke() {
    actionPerformed(null);
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    CellSelection selection = getSelection();
    if (selection != null && editor2.isEditable()) {
      ArrayList sourceFiles = new ArrayList();
      // The first type found becomes the dialog's preset; files with other types are still changed
      // to the chosen one.
      DesignFileType fileType = null;
      Iterator<DataObject> itr = selection.getItems().iterator();
      while (itr.hasNext()) {
        DataObject dobj = itr.next();
        if (dobj.getDataType() == DataType.SRC_FILE) {
          assert (dobj instanceof BlockDesign);
          BlockDesign source = (BlockDesign) dobj;
          sourceFiles.add(source);
          if (fileType == null) {
            fileType = source.getFileType();
          }
        }
      }
      // Reached with null only when no selected source file reports a type, and then no dialog
      // opens.
      if (fileType == null) {
        return;
      }
      // The preset is passed as the type's name() string.
      SetSourceTypeDialog dialog = new SetSourceTypeDialog(getEditor(), fileType.name());
      dialog.showDialog();
      if (dialog.isOK()) {
        SourceTypeHelper.apply(getEditor().getMainFrame(), getEditor(), sourceFiles, dialog.getSelectedType());
      }
    }
  }

  @Override
  public boolean isEnabled() {
    if (AppEnvironment.isBackgroundTaskActive() || editor2.getProject().isReadOnly()) {
      return false;
    }

    Iterator itr = editor2.getSelection().getItemsOfType(DataType.SRC_FILE).iterator();
    while (itr.hasNext()) {
      DataObject dobj = (DataObject) itr.next();
      BlockDesign source = (BlockDesign) dobj;

      DesignFileType fileType = source.getFileType();
      // Only the first source file is checked. It needs a visible, non-fixed, changeable type, a
      // file, availability and no lock.
      return fileType != null && !fileType.isHidden() && !fileType.isFixed() && source.getFile() != null && source.isAvailable() &&
        !source.isLocked() && fileType.canChangeType();
    }
    return false;
  }

}
