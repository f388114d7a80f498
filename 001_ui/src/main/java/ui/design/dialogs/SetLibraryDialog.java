/*
 * Asks for a library name for the selected sources through a combo filled from the main constraint
 * set and preset to "work". Enter in the combo's editor is remapped to press OK. onOk rejects
 * invalid names and keeps the dialog open. Callers preset the choice with setLibraryName and read
 * it with getLibraryName.
 */
package ui.design.dialogs;

import com.jidesoft.swing.DelegateAction;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;

public class SetLibraryDialog extends BaseDialog {

  public SetLibraryDialog(ProjectView view) {
    super(view.getOwnerWindow(), TITLE);
    project = view.getProject();
    init();
  }

  @Override
  protected String getDescriptionText() {
    return "Set the library name for selected sources.";
  }

  @Override
  protected Resource getMessageKey() {
    return ResourceStrings.SpecifyLibraryDialog_SET_LIBRARY_NAME_FOR_SELECTED_SOURCES;
  }

  @Override
  protected Component createContentPanel() {
    FormBuilder formBuilder = createFormBuilder();
    formBuilder.addLabel(0, 0, "Library name: ", ResourceStrings.SpecifyLibraryDialog_LIBRARY_NAME);

    libraryCombo = new LibraryComboBox(project.getDesignMgr().getMainConstraintSet(), ResourceStrings.SpecifyLibraryDialog_LIBRARY_NAME);

    // A negative index means "work" is not an item yet. It is added only then, so it is never
    // duplicated and can always be selected.
    if (libraryCombo.getIndex(DEFAULT_LIBRARY) < 0) {
      libraryCombo.addItem(DEFAULT_LIBRARY);
    }
    libraryCombo.setSelectedItem(DEFAULT_LIBRARY);
    formBuilder.addComponentRow(1, 0, libraryCombo, true);
    bindEnterKey();
    return formBuilder;
  }

  private void bindEnterKey() {
    // Only a JComponent editor can take the key binding. Any other editor keeps its default Enter
    // handling.
    Component editor = libraryCombo.getEditor().getEditorComponent();
    if (editor instanceof JComponent) {
      EnterKeyAction enterKeyAction = new EnterKeyAction(this);
      // Replaces the Enter binding that applies while the editor has focus with EnterKeyAction, so
      // Enter clicks OK.
      DelegateAction.replaceAction((JComponent)editor, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                                   enterKeyAction, true);
    }
  }

  @Override
  public void onOk() {
    // An invalid name shows an error and returns without running the base OK.
    if (!StringUtils2.isValidLibraryName((String) libraryCombo.getSelectedItem())) {
      CustomOptionPane.showTextDialog(this, "Please specify a valid library name", TITLE,
                                      JOptionPane.ERROR_MESSAGE);
      return;
    }
    super.onOk();
  }

  @Override
  public void showDialog() {
    // The focus request is queued so it runs after showDialog has begun displaying the dialog.
    SwingUtilities.invokeLater(() -> libraryCombo.requestFocus());
    super.showDialog();
  }

  /**
   * Overrides the "work" preset selection.
   */
  public void setLibraryName(String name) {
    libraryCombo.setSelectedItem(name);
  }

  public String getLibraryName() {
    return (String) libraryCombo.getSelectedItem();
  }

  private LibraryComboBox libraryCombo;
  private Project2 project;
  private static String DEFAULT_LIBRARY = "work";
  private static final String TITLE = "Set Library";
}
