/*
 * Collects settings for updating the IP catalog. It shows the built-in repository path, an
 * editable list of extra search paths seeded from initialPaths, and a reload-all checkbox. Callers
 * read the result after the dialog closes: getSearchPaths holds the list entries only once OK has
 * been pressed, while isReloadRequested reads the checkbox directly.
 */
package ui.compatibility.popup;

import java.awt.Component;
import java.util.ArrayList;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ListEditor;
import ui.data.common.collections.StringList;
import ui.messages.Messages;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ProjectView;

public class UpdateIpCatalogDialog extends BaseDialog {
  
  private ListEditor repositoryPathsField;
  /**
   * Filled in onOk from the list editor; empty until then.
   */
  private final StringList searchPaths = new StringList();
  private final ArrayList<String> initialPaths;
  private ResourceCheckBox reloadCheckBox;
  
  public UpdateIpCatalogDialog(ProjectView p, ArrayList<String> initialPaths) {
    super(p.getMainFrame(), "Update IP Catalog");
    this.initialPaths = initialPaths;
    
    // initialPaths is assigned before init(), so createContent can seed the list from it.
    init();
  }
  
  @Override
  protected Component createContent() {
    FormBuilder fb = new FormBuilder();
    // The row counter places the path, the list and the checkbox on rows 0, 1 and 2.
    int row = 0;

    // The built-in repository path comes from the session and is normalized before display.
    String systemPath = FileUtils2.normalizeString(AppEnvironment.getSession().getIpRepositoryPath());

    fb.addTextInput(0, row++,
                    "Ellarel IP repository search path:",
                    systemPath, Messages.UpdateIPDialog_ELLAREL_IP_REPOSITORY_SEARCH_PATH, true);

    repositoryPathsField = new ListEditor(this,
                                          "Optional IP Repository Search Paths",
                                          Messages.UpdateIPDialog_OPTIONAL_IP_REPOSITORY_SEARCH_PATHS, null, true);
    repositoryPathsField.setItems(initialPaths);
    fb.addComponentRow(0, row++, repositoryPathsField, true);
    reloadCheckBox = fb.addCheckBox(0, row, "Reload all repositories", false, Messages.UpdateIPDialog_RELOAD_ALL_REPOSITORIES, true, false);
    
    return fb;
  }
  
  @Override
  protected String getDescription() {
    return "Update your IP Catalog with new user IP. \nOptionally specify the location of IP repositories.";
  }
  
  @Override
  protected Resource getDescriptionResource(){
    String tooltip = "Update your IP Catalog with new user IP. Optionally specify the location of IP repositories.";
    return Messages.UpdateIPDialog_UPDATE_YOUR_IP_CATALOG_WITH_NEW_USER;
  }
  
  public StringList getSearchPaths() {
    return searchPaths;
  }
  
  public boolean isReloadRequested() {
    // Reads the checkbox at call time, so after the dialog closes it gives the state the user left
    // it in.
    return reloadCheckBox.isSelected();
  }
  
  @Override
  public void onOk() {
    // Copies the list editor's entries in order before the base class closes the dialog, so
    // callers see them after OK.
    for (String s : repositoryPathsField.getItems())
      searchPaths.pushBack(s);
    super.onOk();
  }
}
