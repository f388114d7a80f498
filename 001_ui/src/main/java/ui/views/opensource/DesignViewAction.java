/*
 * Base Swing action for commands on a project view. It keeps the view and a command key, looks up
 * its accelerator in the shared resource registry each time it is asked, and gives subclasses
 * helpers that read the view's current selection and project. Subclasses override isEnabled,
 * isVisible and actionPerformed. The selection helpers return zero or false when the view has no
 * selection.
 */
package ui.views.opensource;

import java.util.Iterator;

import javax.swing.AbstractAction;

import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataType;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.project.Project2;
import ui.views.ProjectView;

public abstract class DesignViewAction extends AbstractAction {
  private ProjectView editor;
  private String actionKey;

  public DesignViewAction(ProjectView editor, String actionKey) {
    this.editor = editor;
    this.actionKey = actionKey;
    // The key is stored under the standard action-command key, so events fired by this action
    // carry the command key.
    putValue("ActionCommandKey", actionKey);
  }

  public java.lang.String getActionKey() {
    return actionKey;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  public boolean isVisible() {
    return true;
  }

  @Override
  public Object getValue(java.lang.String key) {
    if (key != null) {
      // The accelerator is looked up on every request rather than stored, so a shortcut changed in
      // the registry takes effect without rebuilding the action.
      if (key.equals("AcceleratorKey")) {
        return ResourceRegistry.getInstance().getAccelerator(getActionKey());
      }
    }
    return super.getValue(key);
  }

  protected int countSourceFiles() {
    BlockKind[] blockKindArray = new BlockKind[1];
    int i = 0;
    blockKindArray[i] = DataType.SRC_FILE;
    // Only items of the source-file kind are counted; with no selection the result is zero.
    return getSelection() != null ? getSelection().getItemsOfKinds(blockKindArray).size() : 0;
  }

  protected CellSelection getSelection() {
    ProjectView view = getEditor();
    assert (view != null);
    return editor.getSelection();
  }

  protected Project2 getProject() {
    ProjectView view = getEditor();
    assert (view != null);
    return editor.getProject();
  }

  protected ProjectView getEditor() {
    return editor;
  }

  /**
   * Returns true as soon as one selected constraint set or block design has a type that supports a
   * library. Constraint sets are checked before designs.
   */
  protected boolean hasDisplayableItems() {
    boolean ret = false;
    if (getSelection() == null) {
      return ret;
    }
    Iterator<ConstraintSet> itr = getSelection().getItemsOfClass(ConstraintSet.class).iterator();
    while (itr.hasNext()) {
      ConstraintSet cons = itr.next();
      if (cons.getSetType().supportsLibrary()) {
        return true;
      }
    }
    Iterator<BlockDesign> itr2 = getSelection().getItemsOfClass(BlockDesign.class).iterator();
    while (itr2.hasNext()) {
      BlockDesign design = itr2.next();
      if (design.getFileType().supportsLibrary()) {
        return true;
      }
    }
    return ret;
  }

}
