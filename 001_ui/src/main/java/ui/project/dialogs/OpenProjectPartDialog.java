package ui.project.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Collection;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import ui.dialogs.parts.PartSelector;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.OkDialog;
import ui.data.prefs.Board;
import ui.data.device.parts.part;
import ui.data.device.catalog.DeviceCatalog;
import ui.data.device.info.DeviceInfo;
import ui.data.device.part.Part;
import ui.data.device.parts.PartFamily;
import ui.frmwork.resources.Resource;
import ui.project.projecti;
import ui.projectbase.projectbasei;
import ui.messages.Messages;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.fields.ResourceTextField;

/**
 * Prompts the user to select a new part when the project's part does not exist.
 */
public class OpenProjectPartDialog extends OkDialog {
  
  
  /**
   *  Holds the selected device: {@code null} if select is none, {@link Part} or {@link Board}.
   */
  private Object selectedDevice;
  
  /**
   * Part in the project. If this is {@code null}, part existed in installation.
   */
  private String partName;
  
  /**
   * The path to the project.
   */
  private String projectPath;
  
  /**
   * Radio button selecting a new part.
   */
  ResourceRadioButton selectNewPartButton;
  
  /**
   * Radio button selecting 'Exit and upgrade current installation'.
   */
  private ResourceRadioButton exitUpgradeButton;
  
  /**
   * Whether the dialog was canceled.
   */
  private boolean canceled = false;
  
  /**
   * Chooser letting people select a new part.
   */
  PartSelector partChooser;
  
  
  /**
   * Create the dialog.
   * 
   * @param parent - parent window
   * @param projectPath - path to the project
   */
  public OpenProjectPartDialog(Component parent, String projectPath) {
    super(parent, "Open Project", DialogOption.OK_CANCEL_OPTION);
    
    this.projectPath = projectPath;
    
    // Find the part in the project; a hidden part counts as missing.
    long data = projectbasei.new_ProjectLiteData();
    projecti.ProjUtils_extractProjectData(this.projectPath, data);
    String projectPartName = projectbasei.ProjectLiteData_getPart(data);
    Part part = DeviceCatalog.findPart(projectPartName);
    if (part != null && part.isHidden()) {
      part = null;
    }
    // partName is set only when the part is missing or hidden; null means no dialog is needed.
    partName = part == null ? projectPartName : null;
    selectedDevice = null;
    
    init();
  }
  
  
  /**
   * Create the dialog.
   * 
   * @param parent - parent window
   * @param title - dialog title
   * @param projectPath - path to the project
   */
  public OpenProjectPartDialog(Component parent, String title, String projectPath) {
    super(parent, title, DialogOption.OK_CANCEL_OPTION);
    
    this.projectPath = projectPath;
    
    // Find the part in the project; a hidden part counts as missing.
    String projectPartName = projecti.ProjUtils_searchForPart(this.projectPath);
    Part part = DeviceCatalog.findPart(projectPartName);
    if (part != null && part.isHidden()) {
      part = null;
    }
    partName = part == null ? projectPartName : null;
    selectedDevice = null;
    
    init();
  }
  
  
  /**
   * Show the dialog synchronously if needed.
   * 
   * @return {@code true} if dialog was shown.
   */
  public boolean showDialogIfNeeded() {
    // Nothing is shown when the project's part exists, and false is returned.
    if (StringUtils2.isValid(partName)) {
      showDialog();
      if (isOK()) {
        // Choosing a new part without picking one falls back to the default part.
        if (selectedDevice == null && selectNewPartButton.isSelected()) {
          Part defaultPart = findDefaultPart();
          if (defaultPart != null) {
            CustomOptionPane.showTextDialog(this, 
                "Using the default part '" + defaultPart.getName() + "'", 
                "No Part Selected", 
                JOptionPane.ERROR_MESSAGE); 
            selectedDevice = defaultPart;
            // Keeps the state consistent with the device chosen for the user.
            selectNewPartButton.setSelected(true);
          } else {
            CustomOptionPane.showTextDialog(this, 
                "Check your installation for available parts.", 
                "No Part Found", 
                JOptionPane.ERROR_MESSAGE); 
            // With no part available at all, the only choice left is exit and upgrade.
            exitUpgradeButton.setSelected(true);
          }
        }
      } else {
        canceled = true;
      }
      return true;
    }
    return false;
  }

  
  /**
   * Get the selected device.
   * 
   * @return the selected device
   */
  public Object getDevice() {
    // Only a Part, a Board or null may be returned; anything else throws.
    if (selectedDevice instanceof Part || selectedDevice instanceof Board || selectedDevice == null) {
      // ok
    } else {
      throw new IllegalStateException("unknown device type");
    }
    return selectedDevice;
  }


  /**
   * Determine whether the part selection dialog was cancelled
   *
   * @return true if cancelled
   */
  public boolean isCanceled() {
    return canceled;
  }
  

  /**
   * Indicate whether the exit and upgrade button is selected.
   */
  public boolean isExitAndUpgradeSelected() {
    return exitUpgradeButton.isSelected();
  }
  
  
  @Override
  public final void setVisible(boolean isVisible) {
    // Showing the dialog directly is refused when no part is missing, so callers must go through
    // showDialogIfNeeded().
    if (!StringUtils2.isValid(partName)) {
      throw new IllegalStateException("call showDialogIfNeeded instead");
    }
    super.setVisible(isVisible);
  }
  
  
  @Override
  public final boolean isWindowFocused() {
    return false;
  }
  
  
  /**
   * Handle clicks on OK button.
   */
  @Override
  public void onOk() {
    if (selectNewPartButton.isSelected()) {
      // The chooser may return null, which showDialogIfNeeded() then replaces with the default
      // part.
      selectedDevice = partChooser.getSelectedDevice();
    } else {
      selectedDevice = null;
    }
    super.onOk();
  }
  
  
  @Override
  protected String getDescription() {
    return "Part '" + partName + "' does not exist. This could be due to the part being obsoleted or the part not being available in the current installation. Please select from the options below.";
  }
  

  @Override
  protected Resource getDescriptionResource() {
    String description = "Part does not exist. This could be due to the part being obsoleted or the part not being available in the current installation. Select a part.";
    return Messages.UpgradePartDialog_PART_DOES_NOT_EXIST_THIS_COULD_BE_DUE;
  }
  

  @Override
  protected Component createContent() {
    FormBuilder fb = new FormBuilder();
    int col = 0;
    int row = 0;
    ButtonGroup group = new ButtonGroup();
    // selectNewPartButton
    {
      selectNewPartButton = fb.addRadioButton(col, row, "Select a new part in the current installation", 
          Messages.UpgradePartDialog_SELECT_NEW_PART_IN_CURRENT_INSTALLATION, group, true, true, false);
      fb.addComponent(col + 1, row, Box.createHorizontalStrut(15), false, false); 
      
    
      String tooltip = "Select a new part in the current installation";
      // The chooser starts at the default part, so OK without changes still has a suggestion.
      partChooser = new PartSelector(null, this, null, Messages.UpgradePartDialog_SELECT_NEW_PART_IN_CURRENT_INSTALLATION, 
          null, findDefaultPart(), false);
      
      ResourceTextField tf = partChooser.getTextField();
      Dimension size = tf.getPreferredSize();
      // The text field is widened by 50 pixels over its preferred width.
      size.setSize(size.width + 50, size.height);
      tf.setPreferredSize(size);
      
      fb.addComponent(col + 2, row++, partChooser, true, false);
      
      // The chooser starts disabled; the listener enables it with the radio button.
      partChooser.setEnabled(false);
      partChooser.getTextField().setEnabled(false);
        
      // Add a listener 
      selectNewPartButton.addChangeListener(new PartSelectionChangeListener(this));
    }
    
    // exitUpgradeButton
    {
      exitUpgradeButton = fb.addRadioButton(col, row, 
          "Exit and upgrade current installation to add additional parts", 
          Messages.UpgradePartDialog_EXIT_AND_UPGRADE_CURRENT_INSTALLATION, 
          group, true, false, true);
    }
    
    return fb;
  }
  

  /**
   * Find the default part for the dialog.
   * 
   * @return part
   */
  private Part findDefaultPart() {
    
    // First look for the closest match to the project's part.
    long partId = StringUtils2.isValid(partName) ? 
        part.findSingleClosestMatchingPart(partName) : 0;
    // A zero id means no match, so the search falls through to the global default.
    Part defaultPart = partId != 0 ? new Part(partId) : null;
    
    if (defaultPart == null) {
      
      // See if there is a global default part.
      long lastSelectedPartId = projecti.ProjUtils_getGlobalDefaultPart();
      // A zero id again means no global default is set.
      defaultPart = lastSelectedPartId != 0 ? new Part(lastSelectedPartId) : null;
      if (defaultPart == null) {
        
        // Just pick the first part.
        List<DeviceInfo> deviceInfos = DeviceCatalog.getInstance().getDeviceInfos();
        if (deviceInfos != null && !deviceInfos.isEmpty()) {
          List<PartFamily> partFamilies = deviceInfos.get(0).getPartFamilies();
          if (partFamilies != null && !partFamilies.isEmpty()) {
            Collection<Part> parts = partFamilies.get(0).getParts();
            if (parts != null && !parts.isEmpty()) {
              // The last resort is the first part of the first family of the first device; null if
              // the catalog is empty.
              defaultPart = parts.iterator().next();
            }
          }
        }
      }
    }
    return defaultPart;
  }
  

}
