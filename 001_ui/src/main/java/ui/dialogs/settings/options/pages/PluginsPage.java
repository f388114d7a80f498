/*
 * Option page holding a load-plugins flag and a plugin directory. The directory field is enabled
 * only while the check box is selected. save checks the trimmed directory and refuses a non-empty
 * path that is not a directory while loading is on. On refusal it shows an error and stores
 * nothing, so the host keeps the page open.
 */
package ui.dialogs.settings.options.pages;

import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.nav.section.OptionsDialog;

/**
 * Whether the report plugins of a directory are loaded (when the tool starts), and the directory.
 */
public class PluginsPage extends OptionPageBase {

  private static final long serialVersionUID = 1L;

  public static final String TITLE = "Plugins";
  static final String LOAD_KEY = "FRANK_LOAD_PLUGINS";
  static final String DIRECTORY_KEY = "FRANK_PLUGIN_DIRECTORY";

  private JCheckBox loadCheck;
  private JTextField directoryField;

  public PluginsPage(OptionsDialog host) {
    super(host, TITLE);
  }

  @Override
  protected String getLabel() {
    return "Specify the report plugins to load";
  }

  @Override
  protected void addControls(FormBuilder form) {
    loadCheck = listen(new JCheckBox("Load report plugins at startup"));
    form.addComponentRow(0, 0, loadCheck, true);
    directoryField = listen(form.addTextField(0, 1, "Plugin directory: ", "", (Resource) null, true, true));
    // Keeps the field's enabled state in step with each click of the box, on top of the Apply
    // listener that listen added.
    loadCheck.addActionListener(event -> directoryField.setEnabled(loadCheck.isSelected()));
  }

  /** A directory that doesn't exist is refused while loading is on. */
  @Override
  protected boolean save() {
    // The trimmed text is both checked and stored, so surrounding spaces are never saved.
    String directory = directoryField.getText().trim();
    // Passes when loading is off, or the path is empty, or it names an existing directory; a path
    // naming a plain file with loading on is refused.
    if (loadCheck.isSelected() && !directory.isEmpty() && !new File(directory).isDirectory()) {
      JOptionPane.showMessageDialog(this, "The plugin directory does not exist: " + directory, TITLE,
          JOptionPane.ERROR_MESSAGE);
      return false;
    }
    preferences.setBoolean(LOAD_KEY, loadCheck.isSelected());
    preferences.setPreference(DIRECTORY_KEY, directory);
    return true;
  }

  @Override
  protected void refresh2() {
    if (loadCheck == null) {
      return;
    }
    loadCheck.setSelected(preferences.getBoolean(LOAD_KEY, false));
    directoryField.setText(preferences.getPreferenceString(DIRECTORY_KEY, ""));
    // setSelected fires no action event, so the listener from addControls does not run here and
    // the enabled state is set by hand.
    directoryField.setEnabled(loadCheck.isSelected());
  }
}
