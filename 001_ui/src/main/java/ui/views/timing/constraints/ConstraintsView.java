package ui.views.timing.constraints;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import ui.ProjectWindow;
import ui.data.prefs.DesignData;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.ProjectView;

/**
 * The timing constraints view of a design: the constraints panel (the tree of constraint types
 * and the table of the constraints of the selected type), the editors that are open for its
 * entries, and whether constraints are being edited.
 */
public class ConstraintsView extends JPanel {

  private static final long serialVersionUID = 1L;

  private final FloorplanView floorplanView;
  private final TimingConstraintsPanel constraintsPanel;
  /** The editor windows open for the entries, by entry. */
  private final Map<ConstraintEntry, Window> editors = new HashMap<>();
  private boolean editing;

  public ConstraintsView(FloorplanView floorplanView) {
    super(new BorderLayout());
    this.floorplanView = floorplanView;
    constraintsPanel = new TimingConstraintsPanel(this);
    add(constraintsPanel, BorderLayout.CENTER);
  }

  /**
   * The command that creates constraints of the type, or null for a type that has none (the
   * unsupported commands).
   */
  public static CommandId getCommandId(CommandType type) {
    // Checked before the switch, since switching on a null enum throws NullPointerException.
    if (type == null) {
      return null;
    }
    // These types have commands whose names do not follow the XDC_ prefix rule below.
    switch (type) {
      case SET_MAX_DELAY:
        return CommandId.XDC_SET_MAXIMUM_DELAY;
      case SET_MIN_DELAY:
        return CommandId.XDC_SET_MINIMUM_DELAY;
      case RENAME_AUTO_DERIVED_CLOCK:
        return CommandId.XDC_CREATE_GENERATED_CLOCK_RENAME;
      case UNSUPPORTED:
        return null;
      default:
        try {
          // A type named FOO maps to XDC_FOO. A type with no such constant gives null instead of
          // an exception.
          return CommandId.valueOf("XDC_" + type.name());
        } catch (IllegalArgumentException e) {
          return null;
        }
    }
  }

  public FloorplanView getFloorplanView() {
    return floorplanView;
  }

  public ProjectView getProjectView() {
    // The floorplan view serves as the project view.
    return floorplanView;
  }

  public DesignData getDesignData() {
    return floorplanView.getDesign();
  }

  /** The window of the view. */
  public ProjectWindow getWindow() {
    return floorplanView.getProjectWindow();
  }

  public TimingConstraintsPanel getConstraintsPanel() {
    return constraintsPanel;
  }

  /** The panel that shows the constraints of the selected entry. */
  public ConstraintTreePanel getSelectionPanel() {
    return constraintsPanel.constraintsPanel;
  }

  /** Keeps the editor window open for the entry, so that the view can close it. */
  public void setEditor(ConstraintEntry entry, Window editor) {
    // A null editor only forgets the entry's window. It does not dispose it.
    if (editor == null) {
      editors.remove(entry);
    } else {
      editors.put(entry, editor);
    }
  }

  /** Closes the editor open for the entry, if there is one. */
  public void closeEditor(ConstraintEntry entry) {
    // Removed before dispose, so a second call for the same entry does nothing.
    Window editor = editors.remove(entry);
    if (editor != null) {
      editor.dispose();
    }
  }

  public boolean isEditing() {
    return editing;
  }

  public void setEditing(boolean editing) {
    // Action states follow the new editing flag at once.
    this.editing = editing;
    updateActionStates();
  }

  /** Enables the actions of the panel as the selection and the constraints are now. */
  public void updateActionStates() {
    constraintsPanel.updateActionStates();
  }

  /** Lays the view out and draws it again, after its actions or contents changed. */
  public void refresh() {
    revalidate();
    repaint();
  }
}
