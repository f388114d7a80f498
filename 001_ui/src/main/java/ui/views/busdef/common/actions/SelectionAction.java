package ui.views.busdef.common.actions;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.views.ProjectView;

/**
 * An action of an editor's menu or toolbar that works on the objects selected in the project view.
 */
public abstract class SelectionAction extends AbstractAction {

  protected final ProjectView projectView;
  private final Resource resource;

  /**
   * @param text the label of the action
   * @param projectView the view whose selection the action works on
   * @param resource the resource of the action's menu item and button
   */
  protected SelectionAction(String text, ProjectView projectView, Resource resource) {
    super(text);
    this.projectView = projectView;
    this.resource = resource;
  }

  /**
   * The selected objects of that type, in selection order; empty when nothing of it is selected.
   */
  @SuppressWarnings("unchecked")
  public ArrayList<DataObject> getSelected(DataType type) {
    // Without a project view or a selection model the result is an empty list, never null.
    CellSelection selection = projectView != null ? projectView.getSelectionModel() : null;
    if (selection == null) {
      return new ArrayList<DataObject>();
    }
    Collection<DataObject> selected = selection.getSelectedOfType(type);
    // A new list on each call, so callers may change it without touching the selection.
    return selected != null ? new ArrayList<DataObject>(selected) : new ArrayList<DataObject>();
  }

  public String getText() {
    // Reads the name that the constructor or setText stored.
    return (String) getValue(Action.NAME);
  }

  public void setText(String text) {
    putValue(Action.NAME, text);
  }

  public Resource getResource() {
    return resource;
  }
}
