/*
 * Asks the user to confirm removing selected IP repositories from a project, and applies the
 * removal when OK is pressed. The constructor builds a question icon, a message counting the
 * selection and the button panel. okPressed rewrites the project's repository path list without
 * the selected entries and refreshes the IP catalog.
 */
package ui.compatibility.popup;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.actions.DesignActions;
import ui.data.prefs.DataObject;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpRepository3;
import ui.data.coregen.IpRepositoryEntry;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.HelpTitled;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.HtmlLabel;
import ui.views.ProjectView;

/**
 * Dialog to confirm removal of IP repositories.
 */
public class RemoveRepositoryDialog extends HelpTitled
{
  /** ProjectView to access the Project */
  private ProjectView                 projectView;
  /** Collection of selected IP oebjects to remove from catalog. */
  private Collection<DataObject>      repositories;
  /** Main content panel. */
  private JPanel                      contentPanel;
  
  /**
   * Construct the dialog.
   * @param projectView The ProjectView to access the Project.
   * @param repositories Collection of selected IP oebjects to remove from catalog.
   */
  public RemoveRepositoryDialog(ProjectView projectView, Collection<DataObject> repositories)
  {
    super(projectView.getWindow(), "Remove Repository");
    this.projectView = projectView;
    this.repositories = repositories;
    
    contentPanel = new JPanel(new BorderLayout());
    buildContent();
    setContentPane(contentPanel);
  }
  
  /**
   * Build the main contents.
   */
  private void buildContent()
  {
    FormBuilder builder = new FormBuilder();  
    builder.setBorder(SwingUtils.createEmptyBorder(15, 15, 15, 15));
    int r = 0;
    
    builder.addIcon(0, r, UIManager.getIcon("OptionPane.questionIcon"), false);
    String msg = "OK to remove the ";
    
    // For a non-empty selection the message gets the formatted count and a singular or plural
    // noun; two items end in "repositories", one in "repository".
    if (repositories.size() > 0)
    {
      String items = StringUtils2.formatCount(repositories.size(), false);
      msg = msg + items +  " selected repositor";
      if (repositories.size() > 1)
      {
        msg = msg + "ies";
      }
      else
      {
        msg = msg + "y";
      }
    }
    msg += " from the project?";
    String singleMsg = "OK to remove the selected files from the project?";

    builder.addComponent(1, r++, new HtmlLabel(msg, ResourceStrings.RemoveIPRepositoriesDialog_OK_TO_REMOVE_SELECTED_FILES), true);
    
    contentPanel.add(builder, BorderLayout.CENTER);
    contentPanel.add(createButtonPanel(), BorderLayout.SOUTH);
    
  }
  
  /**
   * Remove the repositories from the catalog.
   */
  @Override
  public void okPressed()
  {
    // Starts from the project's current repository paths and removes the path of each selected
    // IpRepositoryEntry; selected objects of other types are ignored.
    ArrayList<String> uniqueRepositories = IpRepository3.toPathList(projectView.getProject().getIpRepoPaths());
    for (Object obj : repositories)
    {
      if (obj instanceof IpRepositoryEntry)
      {
        String entry = ((IpRepositoryEntry) obj).getPath();
        if (uniqueRepositories.contains(entry))
        {
          // List.remove drops only the first matching path, so a path listed twice keeps one copy.
          uniqueRepositories.remove(entry);
        }
      }
    }
    
    StringList stringList = new StringList();
    for (String entry : uniqueRepositories)
      stringList.pushBack(entry);
    
    // The new path list is set before the catalog update so the catalog is rebuilt from the
    // reduced list, and super.okPressed runs after both.
    DesignActions.setIpRepoPaths(projectView.getProject(), stringList);
    DesignActions.updateIpCatalog(projectView.getProject(), false);
    super.okPressed();
  }
}
