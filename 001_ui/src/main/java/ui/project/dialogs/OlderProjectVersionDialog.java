/*
 * Asks whether an older project should be upgraded automatically or opened read-only, and chooses
 * its wording by whether it is an IP project. The constructor stores the IP flag and project path
 * before building, because the message panel reads both. For a normal project, the message panel
 * also reads the product version recorded in the project file and puts it into the backup advice.
 * Two radio buttons in one group hold the choice, and callers read it through the two selection
 * getters after the dialog closes.
 */
package ui.project.dialogs;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.border.Border;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.OkDialog;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;
import ui.utils.files.FileUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.color.Colors;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * The dialog shown when the user is opening an older project on an IP location, 
 * or any old project version.
 * 
 */
public class OlderProjectVersionDialog extends OkDialog {

  /**
   * Assigned in createContent; it shares a group with readOnlyButton, so selecting one clears the
   * other.
   */
  private ResourceRadioButton automaticUpgradeButton;
  private ResourceRadioButton readOnlyButton;

  /**
   * Flag indicating whether this dialog is in the context of the IP or project.
   */
  private boolean isIpProject;
  
  /** 
   * The project to upgrade.
   */
  private String projectPath;
  
  /**
   * Create the dialog
   * 
   * @param parent - parent window
   * @param isIpProject - flag indicating whether this dialog is in the context of the IP
   * @param projectPath path to the project      
   */
  public OlderProjectVersionDialog(Component parent, boolean isIpProject, String projectPath) {
    // The title depends on the IP flag, which is passed directly because the field is not yet set
    // when the superclass constructor runs.
    super(parent, 3, isIpProject ? "Older IP Project Version" : "Older Project Version");
    this.isIpProject = isIpProject;
    this.projectPath = projectPath;
    // Runs after the fields are set, since createMessagePanel and getDescriptionResource read
    // isIpProject and projectPath.
    buildDialog();
    // Fix the width of the dialog content.
    SwingUtils.setContentWidth(getContentPane(), SwingUtils.scaled(650.0f));
  }


  @Override
  protected String getDescription() {
    return null;
  }


  @Override
  protected Resource getDescriptionResource() {
    // Picks the localization resource that matches the IP or project wording shown by
    // createMessagePanel.
    return isIpProject ?
      Messages.UpgradeProjectDialog_THIS_IP_PROJECT_WAS_CREATED_WITH_AN :
      Messages.UpgradeProjectDialog_THIS_PROJECT_WAS_CREATED_USING_OLDER;
  }
  
  
  @Override
  protected Component createMessagePanel() {
    String shortMessage = "This project was created using an older version of Vivado. It is strongly " + 
    "recommended that you backup the project prior to migration by opening the project in the older version " +
    "of Vivado and running 'File->Archive Project'. This will ensure all sources, including " + 
    "any IPs used by the design, are preserved properly. Choose to either automatically upgrade to the current " + 
    "version or open the project in read-only mode.";

    if (isIpProject) {
      LabeledList list = new LabeledList("This IP project was created with an older version of Vivado. You can choose " +
          "to either automatically upgrade to the current version or open it in read-only mode. " +
          "You may wish to create a backup copy of the previous release version of the IP Location directory " +  
          "containing the IP output products and project. Upgrading IP to " +  
          "the current release will disable the use of the IP with the older version of Vivado.", 
          Messages.UpgradeProjectDialog_THIS_IP_PROJECT_WAS_CREATED_WITH_AN);
      // Under that look and feel the list takes the panel background color; otherwise it keeps its
      // default background.
      if (LookAndFeelManager.isSynthetica()) {
        list.setBackground(Colors.getPanelBackground());
      }
      return list;
    } else {
      FormBuilder fb = new FormBuilder(false, SwingUtils.getDefaultSpacing());
      if (LookAndFeelManager.isSynthetica()) {
        fb.setBackground(Colors.getPanelBackground());
      }
      
      int row = 0;
  
      // Reads the version recorded in the project file; null means none was found, and the advice
      // then reads without a version.
      String Version = FileUtils2.readProductVersion(projectPath);
      // Wraps the trimmed version in parentheses followed by a space, e.g. ' X 1.2 ' becomes '(X
      // 1.2) ', ready to drop into the sentence.
      Version = (Version == null) ? "" : "(" + Version.trim() + ") ";
      // When the wrapped text starts with the product word tested here, the substring skips that
      // word plus one space, then the rest is trimmed and rewrapped, so only '(' plus the number
      // and ')' remain, with no trailing space.
      if (Version.startsWith("(Vivado ")) {
        Version = "(" + Version.substring("(Vivado".length()+1).trim();
      }
      
      String message = "This project was created using an older version of Vivado. It is strongly " + 
                     "recommended that you backup the project prior to migration by opening the project in the older version " +
                     "of Vivado " +  Version + " and running \"File->Archive Project\". This will ensure all sources, including " + 
                     "any IPs used by the design, are preserved properly.\n\n Choose to either automatically upgrade to the current " + 
                     "version or open the project in read-only mode.";
      String tooltip = "To test your design in the latest software, without modifying the existing project files on disk, "
          + "you can open the project in read-only mode, save an upgraded copy using 'File->Save Project As', "
          + "and import any remote sources using the 'import_files' Tcl command.";
      LabeledList list = new LabeledList(message, Messages.UpgradeProjectDialog_THIS_PROJECT_WAS_CREATED_USING_OLDER);
      if (LookAndFeelManager.isSynthetica()) {
        list.setBackground(Colors.getPanelBackground());
      }
      // The list takes the first row and stretches; the vertical spacing in the next row pads
      // below it.
      fb.addComponent(0, row++, list, true);
  
      fb.addVerticalSpacing(0, row++);
      
      return fb;
    }
  }


  @Override
  protected Component createContent() {
    FormBuilder fb = new FormBuilder();
    Border lineBorder = new TitledLineBorder("What do you want to do?");
    fb.setBorder(lineBorder); 
    int col = 0;
    int row = 0;
    ButtonGroup group = new ButtonGroup();
    // Both buttons share one ButtonGroup, so at most one is selected; their flag arguments differ
    // only in the second flag after the group, true here and false for the read-only button.
    automaticUpgradeButton = fb.addRadioButton(col, row, 
        "Automatically upgrade to the current version",
        Messages.UpgradeProjectDialog_AUTOMATICALLY_UPGRADE_TO_CURRENT, group, true, true, true);
    row++;
    readOnlyButton = fb.addRadioButton(col, row, 
        "Open project in read-only mode", 
        Messages.UpgradeProjectDialog_OPEN_PROJECT_IN_READ_ONLY_MODE, group, true, false, true);
    return fb;
  }
  
   
  /**
   * Indicate whether the read-only button is selected.
   */
  public boolean isReadOnlySelected() {
    // Valid only after createContent has assigned the button; before that the field is null.
    return readOnlyButton.isSelected();
  }
  
  /**
   * Indicate whether the automatic upgrade button is selected.
   */
  public boolean isAutomaticUpgradeSelected() {
    return automaticUpgradeButton.isSelected();
  }
  
}
