/*
 * Dialog that edits the custom editor command line for the Text Editor settings page.
 * createControls seeds its single text field from the owner's custom editor path, or from the
 * owner's editor arguments when that path is empty. apply requires the trimmed entry to be
 * non-empty and to contain the '[file name]' placeholder, showing an error and returning before
 * the base apply otherwise. On success it writes the command line into the owner, reformats the
 * owner's arguments field and shows its browse button. revert resets the owner's editor widgets
 * only while no custom path is stored.
 */
package ui.settings.pages;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.fields.ResourceTextField;

/**
 * The "Custom Editor Definition" dialog which allows the user to define external editor path and command line arguments
 */
class CustomEditorDialog extends BaseDialog {
  /**
   * HTML help returned by getHelpText; the blue '[file name]' placeholder in its samples is the
   * token apply insists on.
   */
  private static final String EDITOR_TIP_HTML = 
      "<html>" +
      "To specify a custom editor, enter the name or location of the executable and the command line syntax " +
      "that is used to run the editor.<br>" +
      "The editor you specify must be included in your path, or the complete path to the editor must be " +
      "specified in the <b>Editor</b> field.<br><br>" +
      
      "Following are sample command line entries: " +
            
      "<ul>" +
      "<li>VI on Linux: " +
      "<b>xterm -e vi</b> <font color=blue>[file name] <font color=green>+[line number]</font color>" +       
      "<li>Emacs on Windows: <b>runemacs.exe</b> <font color=green>+[line number] <font color=blue>[file name]<br>" +      
      "<li>Ultra Edit on Windows: <b>uedit32.exe</b> <font color=blue>[file name] <font color=green>-l[line number]<br>";

  /* A plain text version of the tip */
  String tip = "To specify a custom editor, enter the name or location of the executable and the command " +
               "line syntax that is used to run the editor. The editor you specify must be included in your path, or the complete " + 
               "path to the editor must be specified in the Editor field.";;
  
  /** The command line for the custom editor */
  private JTextField commandLineField;

  /** The Text Editor preference page */
  final TextEditorSettingsPage owner;

   CustomEditorDialog(TextEditorSettingsPage owner, JDialog dialog) {
    super(dialog, "Custom Editor Definition");
    this.owner = owner;
    
    init();
    pack();
  }

  @Override
  protected String getHelpText() {
    return EDITOR_TIP_HTML;
  }

  @Override
  protected Resource getTitleKey() {
    tip = "To specify a custom editor, enter the name or location of the executable and the command " +
    "line syntax that is used to run the editor. The editor you specify must be included in " +
    "your path, or the complete path to the editor must be specified in the Editor field.";;
    return ResourceStrings.SettingsEditorPage_TO_SPECIFY_CUSTOM_EDITOR_ENTER_NAME;
  }

  @Override
  protected Component createControls() {
    JPanel panel = new JPanel(new BorderLayout(5, 5));

    tip = "Enter the command line for the custom editor.";
    ResourceLabel label = new ResourceLabel("Editor:", ResourceStrings.SettingsEditorPage_ENTER_COMMAND_LINE_FOR_CUSTOM);

    commandLineField = new ResourceTextField(ResourceStrings.SettingsEditorPage_ENTER_COMMAND_LINE_FOR_CUSTOM);    

    // With no custom path stored yet, the field falls back to the owner's current editor arguments
    // so the user edits from them.
    if (!StringUtils2.isEmpty(owner.customEditorPath)) {
      commandLineField.setText(owner.customEditorPath);
    } else {
      commandLineField.setText(owner.getEditorArguments());
    }
    commandLineField.setColumns(25);
    panel.add(label, BorderLayout.WEST);
    panel.add(commandLineField);

    return panel;
  }

  @Override
  public void apply() {
    // Trimming makes a whitespace-only entry count as empty, so it is rejected below.
    String commandLine = commandLineField.getText().trim();
    
    if (commandLine.isEmpty()) {
      CustomOptionPane.showTextDialog(this, 
          "Please specify the editor's name or location and command line arguments.", 
          "Invalid Editor Definition", JOptionPane.ERROR_MESSAGE);
      return;
    
    } else if (!commandLine.contains("[file name]")) {
      CustomOptionPane.showTextDialog(this, 
          "'[file name]' is missing from editor's definition.", 
          "Invalid Editor Definition", JOptionPane.ERROR_MESSAGE);
      return;
    }
    
    // Only a validated, trimmed command line reaches the owner, and the arguments field shows it
    // through formatArguments rather than verbatim.
    owner.customEditorPath = commandLine;    
    owner.argumentsField.setText(TextEditorSettingsPage.formatArguments(owner.customEditorPath));
    owner.browseButton.setVisible(true);
    super.apply();
  }

  @Override
  public void revert() {
    // While the owner holds no custom path, cancelling returns its combo to the first entry and
    // hides the arguments field and browse button; an accepted path leaves them as they are.
    if (owner.customEditorPath == null) {
      owner.editorCombo.setSelectedIndex(0);
      owner.argumentsField.setText("");
      owner.argumentsField.setVisible(false);
      owner.browseButton.setVisible(false);
    }
    super.revert();
  }  
}
