/*
 * Dialog for picking the files used to program a hardware device. setup fills the device map and
 * PDI flag, then builds a per-device card panel and either a plain form or a hardware-container
 * form. In both forms the bitstream field's key and file listeners call findProbesFiles and fill
 * the probes field, sharing bitstreamPath, probesPath and probesDirectory with those listeners.
 * The radio listeners call updateState to switch between container and explicit files. The getters
 * expose the choices once applyChanges has run.
 */
package ui.programming;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.data.common.AppMode;
import ui.data.design.BlockDesign;
import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDevices;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ProjectView;
import ui.views.actions.ProbeFilePaths;

/**
 * Implements a dialog that allows the user to select the programming files for a
 * {@link HwDevice} of a {@link ProjectView} and program the device.
 */
@SuppressWarnings("serial")
public class ProgramFpgaDialog extends BaseProgramDialog {
  
  private ProjectView project;
  /**
   * Package-visible because DeviceChangeListener replaces it when the selector changes.
   */
  HwDevice device = null;
  /**
   * Keyed by device name; devices sharing a name collapse to one entry, so the map size counts
   * distinct names.
   */
  private HashMap<String, HwDevice> devicesByName;

  /**
   * Package-visible so the probes listeners can read its path.
   */
  FileChooserField bitstreamField;
  FileChooserField probesField;

  /**
   * Exists only in the container form; null otherwise.
   */
  private ExampleDownloadTask containerChooser;
  /**
   * True when no container path is known for the device; this disables the container radio and
   * chooser.
   */
  private boolean noContainerSource = false;

  /**
   * Last bitstream path seen by the listeners or by applyChanges; starting empty makes the first
   * real path count as a change.
   */
  String bitstreamPath = "";
  String probesPath = "";
  /**
   * Folder of the current bitstream, set by findProbesFiles and used to build full probes paths.
   */
  String probesDirectory = "";

  private CardLayout cardLayout;
  private JPanel cardPanel;
  private BlockDesignComboBoxBase deviceCombo;
  private ResourceCheckBox eosCheckBox;
  private ResourceRadioButton useContainerRadio;

  private boolean usesPdi; // Use PDI files instead of bitstream files
  /**
   * First entry of ProjectFileView.getLtxExts(); findProbesFiles keeps only files with this
   * extension.
   */
  static String bitstreamExtension = ProjectFileView.getLtxExts()[0];

  /**
   * Creates the dialog from the specified {@link ProjectView}. 
   *  
   * @param project
   */
  public ProgramFpgaDialog(ProjectView project, HwDevice device) {
    super(project.getFrame(), device.getDisplayName(), CommandId.PROGRAM_FPGA.getLabel(true));
    setup(project, device);
  }

  /**
   * Sets up the dialog with the specified project and device.
   * 
   * @param project The selected project.
   * @param device The selected device.
   */
  protected void setup(ProjectView project, HwDevice device) {
    this.project = project;
    // A null device falls back to the project's current device.
    this.device = (device != null) ? device : HwDevices.getCurrentDevice(this.project);
    devicesByName = new HashMap<String, HwDevice>();

    for (HwDevice d : HwDevices.getDevices()) {
        String name = d.getName();
        devicesByName.put(name, d);
    }
    
    // usesPdi stays false unless the device is a PDI device and the project's part requires PDI.
    if (HwDevices.isPdiDevice(device) && (this.project.getProject() != null)){
    	usesPdi = ((this.project.getProject().getPart() != null) && this.project.getProject().getPart().requiresPdi());
    }

    // The map and usesPdi are set before init() because the panel builders overridden here read
    // them.
    init();
    initButtons();
    
    // Set the dialog width from the content pane
    SwingUtils.setDialogWidth(getContentPane(),600);
  }  

  private void initButtons() {
	String name = "Program";
	// Initialize the "Program" button
	okAction.setLabel(name, UiStrings.ProgramFpgaDialog_PROGRAM);

    // Order sets the button order: Program, then Cancel.
    ArrayList buttonActions = new ArrayList(2);
    buttonActions.add(okAction);
    buttonActions.add(cancelAction);
    setButtonActions(buttonActions);
  }

  @Override
  protected String getDescription() {
    String hint = "Select a bitstream file to be programmed.";
    if (usesPdi)
      hint = "Select a PDI file to be programmed.";
    return hint;
  }

  @Override
  protected Resource getTitleKey() {
	  return UiStrings.ProgramFpgaDialog_SELECT_BITSTREAM_FILE_TOBE_PROGRAMMED;
  }

  private void initDeviceSelector() {
    // A selector is built only when more than one distinct device name exists; with one device
    // deviceCombo stays null.
    if (devicesByName.size() > 1) {
      String name = "Device";
      
      deviceCombo = new DeviceSelector(this, name, HwDevices.getDevices().iterator(), UiStrings.ProgramFpgaDialog_SELECT_DEVICE_TOBE_PROGRAMMED);
      deviceCombo.addActionListener(new DeviceChangeListener(this));
    } else {
      deviceCombo = null;
    }
  }

  @Override
  protected Component createCardPanel() {
    initDeviceSelector();

    String title = usesPdi ? "pdi" : "bitstream";

    cardPanel = new JPanel(cardLayout = new CardLayout());
    cardPanel.setLayout(cardLayout);

    // One card per device, added under the device's name so showDevice and the selector can switch
    // cards by name.
    for (HwDevice dev : HwDevices.getDevices()) {
    	ResourceHelper.lastPath = "Select a bitstream programming file and download it to your hardware device.  You can optionally select a debug probes file that corresponds to the debug cores contained in the bitstream programming file.";
    	String description = "Select a " + title + " programming file and download it to your hardware device." +
      "  You can optionally select a debug probes file that corresponds to the debug cores contained in the " 
      + title + " programming file.\n";
      
      LabeledList panel = new LabeledList(description, UiStrings.ProgramFpgaDialog_SELECT_BITSTREAM_PROGRAMMING_FILE);
      // NOTE: We use the device name as the "card" property so we can easily display the panel that 
      // corresponds to the selected device.
      cardPanel.add(panel, dev.getName());
    }

    // Show the card panel of the selected device
    cardLayout.show(cardPanel, device.getName());

    return cardPanel;
  }
  
  /**
   * Shows the card added under that name; an unknown name leaves the current card showing.
   */
  final void showDevice(String name) {
	  cardLayout.show(cardPanel, name);
  }
  
  @Override
  protected Component createInputPanel() {
    // The container form is used only in lab-tools, project mode, with a project that has a
    // hardware container.
    if (AppEnvironment.isLabtools() && AppMode.isProjectMode() && project.getProject().hasHardwareContainer()) {
      return createContainerPanel();
    } else {
      // Get the standard inputPanel
      JPanel inputPanel = createBasePanel();

      FormBuilder fb = new FormBuilder(true, new Insets(3, 3, 3, 3));

      int row = 0;

      // Reset to the project's current device, so the default paths below come from that device.
      device = HwDevices.getCurrentDevice(project);

      String prompt = usesPdi ? "PDI" : "Bitstream";
      String path = ProbeFilePaths.getBitstreamPath(project.getProject(), device);
      bitstreamField = new FileChooserField(this, "Specify " + prompt + " file", path, prompt + " Files", false,
          UiStrings.ProgramFpgaDialog_SPECIFY_BITSTREAM_FILE, HwDevices.getProgrammingFileExts(device));
      bitstreamField.setPath(path);
      JLabel bitstreamLabel = fb.addLabel(0, row, prompt + " file:", UiStrings.ProgramFpgaDialog_BITSTREAM_FILE, bitstreamField.getTextField(), null);
      bitstreamLabel.setDisplayedMnemonic('A');
      // row++ moves the probes field to row 1 and the EOS checkbox to row 2.
      fb.addComponentRow(1, row++, bitstreamField, true);
      
  
      path = ProbeFilePaths.getProbesPath(project.getProject(), device);
      String title = "Specify debug probes file";
      probesField = new FileChooserField(this, title, path, "Debug Probes Files", false, 
          UiStrings.ProgramFpgaDialog_SPECIFY_DEBUG_PROBES_FILE, ProjectFileView.getLtxExts());
      probesField.setPath(path);

      title = "Debug probes File";
      JLabel probesLabel = fb.addLabel(0, row, "Debug probes file:", UiStrings.ProgramFpgaDialog_DEBUG_PROBES_FILE, probesField.getTextField(), null);
      probesLabel.setDisplayedMnemonic('G');
      fb.addComponentRow(1, row++, probesField, true);
      
      // Add the EOS checkbox
      title = "Enable end of startup check";
      String tooltip = "Check End Of Startup (EOS) configuration " + "status flag after programming is complete.";
      // The EOS checkbox is created in both forms, so isEosCheckEnabled works either way.
      eosCheckBox = fb.addCheckBox(0, row, title, true, UiStrings.ProgramFpgaDialog_CHECK_END_OF_STARTUP, true, true);

      inputPanel.add(fb);
      

      // Only the bitstream field gets listeners: changing it drives probes auto-fill, while
      // editing the probes field triggers nothing.
      bindFileField(bitstreamField, true);
      
      return inputPanel;
    }
  }

  /**
   * Builds the container form: two radio buttons in one group, the container chooser under the
   * first and the bitstream, probes and EOS inputs under the second.
   */
  private JPanel createContainerPanel() {
    FormBuilder fb = new FormBuilder(true, new Insets(3, 3, 3, 3));
    int row = 0;

    device = HwDevices.getCurrentDevice(project);

    // Must run before the radios are built, because it sets noContainerSource, which decides
    // whether the container radio is enabled and selected.
    initContainerChooser();
    
    
    //--Container radio button
      
    ButtonGroup selectGroup = new ButtonGroup();

    String prompt = usesPdi ? "PDI" : "Bitstream";
    String title = "Use " + prompt + " and debug probe files from hardware container file";

    // With no known container, this radio is disabled and unselected, so the specify radio below
    // starts selected.
    useContainerRadio = fb.addRadioButton(0, row++, title, UiStrings.ProgramFpgaDialog_USE_BITSTREAM_AND_DEBUG_PROBE_FILES, selectGroup,
        !noContainerSource, !noContainerSource, true);
    
    title = "Hardware Container file:";
    JLabel containerLabel = fb.addLabel(0, row, title, UiStrings.ProgramFpgaDialog_HARDWARE_CONTAINER_FILE, containerChooser, null);
    containerLabel.setBorder(SwingUtils.createEmptyBorder(0, 25, 0, 0));
    containerLabel.setDisplayedMnemonic('H');
    fb.addComponentRow(1, row++, containerChooser, false);
   
      
    //--Specify bitstream radio button
      
    title = "Specify " + prompt + " and debug probes file";
    // Selected exactly when the container radio is not, so the group starts with one choice made.
    ResourceRadioButton specifyRadio = fb.addRadioButton(0, row++, title, UiStrings.ProgramFpgaDialog_SPECIFY_BITSTREAM_AND_DEBUG_PROBES_FILE,
        selectGroup, true, !useContainerRadio.isSelected(), true);
    
    String path = ProbeFilePaths.getBitstreamPath(project.getProject(), device);
    title = "Specify " + prompt + " file";
    bitstreamField = new FileChooserField(this, title, path, prompt + " Files", false,
        UiStrings.ProgramFpgaDialog_SPECIFY_BITSTREAM_FILE, HwDevices.getProgrammingFileExts(device));
    bitstreamField.setPath(path);
    title = prompt + " file:";
    JLabel label = fb.addLabel(0, row, title, UiStrings.ProgramFpgaDialog_BITSTREAM_FILE, bitstreamField.getTextField(), null);
    label.setDisplayedMnemonic('A');
    label.setBorder(SwingUtils.createEmptyBorder(0, 25, 0, 0));
    fb.addComponentRow(1, row++, bitstreamField, true);
    
    
    
    path = ProbeFilePaths.getProbesPath(project.getProject(), device);
    title = "Specify debug probes file";
    probesField = new FileChooserField(this, title, path, "Debug Probes Files", false, 
        UiStrings.ProgramFpgaDialog_SPECIFY_DEBUG_PROBES_FILE, ProjectFileView.getLtxExts());
    probesField.setPath(path);

    title = "Debug probes File";
    JLabel probesLabel = fb.addLabel(0, row, "Debug probes file:", UiStrings.ProgramFpgaDialog_DEBUG_PROBES_FILE, probesField.getTextField(), null);
    probesLabel.setDisplayedMnemonic('G');
    probesLabel.setBorder(SwingUtils.createEmptyBorder(0, 25, 0, 0));
    fb.addComponentRow(1, row++, probesField, true);
    
    
    
    title = "Enable end of startup check";
    String tooltip = "Check End Of Startup (EOS) configuration status flag after programming is complete.";
    eosCheckBox = fb.addCheckBox(0, row, title, true, UiStrings.ProgramFpgaDialog_CHECK_END_OF_STARTUP_EOS_CONFIGURATION, true, true);
    
    bindFileField(bitstreamField, true);
    
    // Both radios call updateState, so either click re-syncs which inputs are enabled.
    useContainerRadio.addActionListener(new ContainerRadioListener(this));
    specifyRadio.addActionListener(new SpecifyRadioListener(this));

    // Applies the enabled state for the initial radio choice before the form is shown.
    updateState();
    
    return fb;
  }
  
  /**
   * Creates the container chooser for the device and preselects the known container, if any.
   */
  private void initContainerChooser() {
    String path = ProbeFilePaths.getContainerPath(project.getProject(), device);

    String title = "Program FPGA Source Chooser";
    containerChooser = new ExampleDownloadTask(project.getProject(), 
        UiStrings.ProgramFpgaDialog_PROGRAM_FPGA_SOURCE_CHOOSER);
    containerChooser.setDevice(device);

    // If a container file is known, select it in the chooser
    if (path.length() > 0) {
      // If no design matches the file, nothing is preselected but noContainerSource stays false.
      BlockDesign bd = project.getProject().getDesignManager().findByFile(new File(path));
      if (bd != null) {
        containerChooser.setSelectedItem(bd);
      }
    }else {
      // An empty container path marks the container source as missing.
      noContainerSource = true;
    }
  }
  
  /**
   * Keeps the two input sets exclusive: container chooser when its radio is on, explicit file
   * fields otherwise. Needs useContainerRadio, so call it only after createContainerPanel.
   */
  final void updateState() {
    boolean enableContainerInput = useContainerRadio.isSelected();
    // Depends only on noContainerSource, not on which radio is selected.
    containerChooser.setEnabled(!noContainerSource);
    bitstreamField.setEnabled(!enableContainerInput);
    probesField.setEnabled(!enableContainerInput);
  }

  @Override
  public void applyChanges() {
    // The null check covers the plain form, where no container radio exists.
    if (useContainerRadio != null && useContainerRadio.isSelected()) {
      super.applyChanges();
    }else {
      // Uses the field's file name here, while the listeners use getPath.
      bitstreamPath = bitstreamField.getFileName();
      probesPath = probesField.getPath();
      
      // With no bitstream name, super.applyChanges is skipped and bitstreamPath is reset to empty.
      if(bitstreamPath != null) {
          super.applyChanges();
      } else {
          bitstreamPath = "";
      }
    }
  }

  public HwDevice getDevice() {
    return device;
  }

  public String getBitstreamPath() {
    return bitstreamPath;
  }

  public String getProbesPath() {
    return probesPath;
  }
  
  public boolean isEosCheckEnabled() {
     // Reads the checkbox directly, so the value is current even before applyChanges.
     return eosCheckBox.isSelected();
  }
  
  /**
   * False in the plain form, where the radio is null.
   */
  public boolean isUsingContainer() {
    return (useContainerRadio != null && useContainerRadio.isSelected());
  }
  
  /**
   * Returns the chosen container design only in container mode with a known source; null
   * otherwise.
   */
  public BlockDesign getSelectedContainer() {
    BlockDesign bd = null;
    
    // a container file exists
    if (containerChooser != null && useContainerRadio.isSelected() && !noContainerSource) {
      // The containerChooser null check comes first, so useContainerRadio is read only in the
      // container form, where both exist.
      bd = (BlockDesign) containerChooser.getSelectedItem();
    }
    
    return bd;
  }

  /**
   * Lists the names, not the paths, of probes files in the bitstream's folder. Only an existing
   * bitstream whose extension matches the device's first programming extension is scanned. Any
   * exception gives an empty or partial list.
   */
  final ArrayList<String> findProbesFiles() {
    ArrayList<String> probesFiles = new ArrayList<String>();
    try {
      File bitstreamFile = new File(bitstreamField.getPath());
      if (bitstreamFile.exists()) {
        String extension = FileUtils2.getFileExtension(bitstreamFile);
        if (extension.length() > 0) {
          String[] extensions = HwDevices.getProgrammingFileExts(device);
          for (String ext : extensions) {
            if (extension.equalsIgnoreCase(ext)) {
              // Stored in the shared field so the listeners and offerProbesFile can prefix names
              // with the folder.
              probesDirectory = FileUtils2.getParentPath(bitstreamField.getPath());
              File probesDir = new File(probesDirectory);
              if (probesDir.isDirectory()) {
                for (String fileinfo : probesDir.list()) {
                  String e = FileUtils2.getExtension(fileinfo);
                  // Case-insensitive, so upper-case probes extensions are found too.
                  if (e.equalsIgnoreCase(bitstreamExtension)) {
                    probesFiles.add(fileinfo);
                  }
                }
              }
            }
            // Only the first programming file extension is compared.
            break;
          }
        }
      }
    } catch (Exception e) {
      // Do nothing - this should be a benign failure.
    }
    return probesFiles;
  }
  
  /**
   * Offers a choice of probes files when several candidates exist. The dialog is shown later on
   * the event thread, not inside the listener call that asked for it.
   */
  final void offerProbesFile(final ArrayList<String> probesFileName) {

    if (probesFileName == null || probesFileName.size() == 0) {
      return;
    }

    SwingUtilities.invokeLater(() -> {
      String[] buttons = {"Set Debug Probes File", "Cancel" };
      String message = "A debug probes file, " + probesFileName.get(0)
          + " exists \nin the same location of " + (usesPdi?"PDI":"bitstream") + " file.\nWould you like to set it as debug probes file?\n";

      // Only a list of two or more opens the choice; a single entry returns with no dialog.
      if (probesFileName.size() > 1) {
        int choice = CustomOptionPane.showChoiceDialog(this, "Multiple debug probes files " + "(.ltx) exist in the same location as the "
            + ((usesPdi)?"PDI file (.pdi)":"bitstream file (.bit)") + ". Choose a debug probes file.", "Set Debug Probes File",
            JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, buttons, Integer.valueOf(0));
        // Choice 0 is the first button, Set Debug Probes File; Cancel or closing the dialog
        // changes nothing.
        if (choice == 0) {
          probesField.getTextField().setText("");
          probesField.setCurrentDirectory(probesDirectory);
          // Clears the field and opens the file browser in the bitstream's folder so the user
          // picks one of the candidates.
          probesField.getBrowseButton().doClick();
        }
      }
    });
  }
  
  /**
   * The boolean is passed to both listeners as their auto-fill switch; a null field is ignored.
   */
  private void bindFileField(FileChooserField field, boolean completion) {
    if (field != null) {
      field.getTextField().addKeyListener(new ProbesKeyListener(this, completion));
      field.addFileListener(new ProbesFileListener(this, completion));
    }
  }
}
