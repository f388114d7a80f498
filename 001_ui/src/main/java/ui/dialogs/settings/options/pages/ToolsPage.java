package ui.dialogs.settings.options.pages;

import javax.swing.JTextField;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.nav.section.OptionsDialog;

/**
 * The external tools that open files from the tool: the text editor (for sources and logs; "{file}"
 * and "{line}" stand for the file and the line) and the web browser. Empty means the system's.
 */
public class ToolsPage extends OptionPageBase {

  private static final long serialVersionUID = 1L;

  public static final String TITLE = "Tools";
  static final String EDITOR_KEY = "FRANK_EXTERNAL_EDITOR";
  static final String BROWSER_KEY = "FRANK_EXTERNAL_BROWSER";

  private JTextField editorField;
  private JTextField browserField;

  public ToolsPage(OptionsDialog host) {
    super(host, TITLE);
  }

  @Override
  protected String getLabel() {
    return "Specify the external tools that open files";
  }

  @Override
  protected void addControls(FormBuilder form) {
    editorField = listen(form.addTextField(0, 0, "Text editor command: ", "", (Resource) null, true, true));
    browserField = listen(form.addTextField(0, 1, "Web browser command: ", "", (Resource) null, true, true));
  }

  @Override
  protected boolean save() {
    // Trimmed, so a field holding only spaces is stored as empty, which means the system's tool.
    // There is no check, so this page is never refused.
    preferences.setPreference(EDITOR_KEY, editorField.getText().trim());
    preferences.setPreference(BROWSER_KEY, browserField.getText().trim());
    return true;
  }

  @Override
  protected void refresh2() {
    // Reset can call this before the page is built; the fields are null then.
    if (editorField == null) {
      return;
    }
    editorField.setText(preferences.getPreferenceString(EDITOR_KEY, ""));
    browserField.setText(preferences.getPreferenceString(BROWSER_KEY, ""));
  }
}
