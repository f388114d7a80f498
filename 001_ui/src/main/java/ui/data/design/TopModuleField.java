package ui.data.design;

import java.awt.Component;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.swing.fields.ResourceTextField;

/**
 * The field of the top module of a file set: the name can be typed, or chosen with the dots button
 * from the modules of the set's sources that can be a top (see ConstraintSet.getTopModuleCandidates).
 * The set is the one given, else the main constraint set of the project. A top module name is valid
 * when it is not blank and, when the set knows its candidates, one of them.
 */
public class TopModuleField extends ChangeEvent2 {

  private static final long serialVersionUID = 1L;

  /** The text field of the name, which a label's mnemonic focuses. */
  public static class ModuleNameField extends ResourceTextField {

    private static final long serialVersionUID = 1L;

    public ModuleNameField(Resource resource) {
      super(resource);
    }

    /** The key that, with Alt, focuses the field. */
    public void setMnemonic(char key) {
      setFocusAccelerator(key);
    }
  }

  private final Object project;
  private final Object set;
  private final String initialName;

  /**
   * @param project the project whose sources the modules come from
   * @param owner the component that the chooser shows over
   * @param set the file set (a ConstraintSet), or null for the main constraint set of the project
   * @param unused not used
   * @param currentTopModuleName the name the field shows first
   * @param hint the resource (the tool tip) of the field
   */
  public TopModuleField(Object project, Component owner, Object set, Object unused, String currentTopModuleName,
      Resource hint) {
    super(owner, hint, true);
    this.project = project;
    this.set = set;
    // A null name shows as an empty field.
    this.initialName = (currentTopModuleName == null) ? "" : currentTopModuleName;
  }

  @Override
  protected ResourceTextField createField(Resource fieldResource) {
    ModuleNameField field = new ModuleNameField(fieldResource);
    field.setText(initialName);
    return field;
  }

  /** The file set whose top module the field names; null when there is none. */
  public ConstraintSet getConstraintSet() {
    // A given set wins over the project; a project that is not a Project2 gives no set.
    if (set instanceof ConstraintSet) {
      return (ConstraintSet) set;
    }
    if (project instanceof Project2) {
      return ((Project2) project).getDesignMgr().getMainConstraintSet();
    }
    return null;
  }

  /** The modules that can be the top of the set, as the design graph found them. */
  public List<String> getCandidates() {
    ConstraintSet constraints = getConstraintSet();
    return (constraints == null) ? java.util.Collections.<String>emptyList() : constraints.getTopModuleCandidates();
  }

  @Override
  protected boolean showOptionsDialog() {
    List<String> candidates = getCandidates();
    // With no candidates the user is told so and false is returned, as when the dialog is
    // cancelled.
    if (candidates.isEmpty()) {
      JOptionPane.showMessageDialog(getParentComponent(), "No top module candidates were found in the sources.",
          "Select Top Module", JOptionPane.INFORMATION_MESSAGE);
      return false;
    }
    // The current name is preselected when it is a candidate, else the first one; the list is not
    // empty here.
    Object chosen = JOptionPane.showInputDialog(getParentComponent(), "Top module:", "Select Top Module",
        JOptionPane.PLAIN_MESSAGE, null, candidates.toArray(), candidates.contains(getTopModuleName())
            ? getTopModuleName() : candidates.get(0));
    // Null means the dialog was closed without a choice.
    if (chosen == null) {
      return false;
    }
    // Kept for getObjectName, which returns the name chosen last.
    chosenName = chosen.toString();
    return true;
  }

  private String chosenName;

  @Override
  protected String getObjectName() {
    return chosenName;
  }

  /** The component that a label names: the text field of the name. */
  public ModuleNameField getFocusComponent() {
    // createField makes a ModuleNameField, which this cast relies on.
    return (ModuleNameField) getTextField();
  }

  /** The component that the name is typed in. */
  public ModuleNameField getInputComponent() {
    return getFocusComponent();
  }

  public String getTopModuleName() {
    return getText().trim();
  }

  public void setTopModuleName(String name) {
    setText(name);
  }

  /** Whether the name is not blank and, when the set knows its candidates, one of them. */
  public boolean hasValidTopModule() {
    String name = getTopModuleName();
    if (name.isEmpty()) {
      return false;
    }
    List<String> candidates = getCandidates();
    // With no known candidates any non-blank name is valid: for candidates "a" and "b", "c" is
    // not; with none, "c" is.
    return candidates.isEmpty() || candidates.contains(name);
  }

  /** Tells the listener of every change of the name, typed or chosen. */
  public void addListener(ChangeListener2 listener) {
    addChangeListener(listener);
    // The document listener covers typing; each call adds one more. Replacing the text with
    // setText removes and then inserts, so the listener can hear of one change twice.
    getTextField().getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        listener.valueChanged(TopModuleField.this);
      }

      public void removeUpdate(DocumentEvent e) {
        listener.valueChanged(TopModuleField.this);
      }

      public void changedUpdate(DocumentEvent e) {
        listener.valueChanged(TopModuleField.this);
      }
    });
  }

  @Override
  public void requestFocus() {
    // The focus goes to the text field, not to the surrounding component.
    getTextField().requestFocus();
  }
}
