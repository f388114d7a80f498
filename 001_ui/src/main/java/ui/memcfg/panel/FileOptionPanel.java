/*
 * Builds one row of the write-configuration form, made of a hex start-address field, a direction
 * combo, a file chooser and add/remove buttons, for either the bitfile or the datafile list. The
 * owning WriteCfgPanel holds both forms and panel lists. add places the row's components in the
 * matching form at m_index and remove takes them out again. The installed listeners call back into
 * the owner to refresh, insert or remove rows, or apply a direction.
 */
package ui.memcfg.panel;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;
import ui.utils.StringUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField2;
import ui.utils.swing.label.ResourceLabel;

public class FileOptionPanel {
  /**
   * Form row of this panel, also passed to the owner by the add and remove listeners; setIndex
   * changes it when rows shift.
   */
  int m_index;
  /**
   * Chooses the form, panel list, labels and file extensions the row uses, and whether the
   * fixed-layout rule applies.
   */
  boolean bitfile;
  private MaskFormatter addressFormatter;
  ResourceTextField2 addressField;
  BlockDesignComboBoxBase directionBox;
  private ResourceLabel fileLabel;
  private FileChooserField fileChooser;
  JPanel buttonPanel;
  ResourceButton addButton;
  ResourceButton removeButton;
  final WriteCfgPanel owner;
  
  public FileOptionPanel(WriteCfgPanel panel, int index, boolean isBitfile) {
    this.owner = panel;
    this.m_index = index;
    this.bitfile = isBitfile;
    buildAddressField();
    buildDirectionField();
    buildFileField();
    buildButtons();
  }
  
  public void setIndex(int i) {
    this.m_index = i;
  }

  private void buildAddressField() {
    ResourceLabel label = new ResourceLabel("Start address:",
        Messages.WriteCfgMemFileDialog_START_ADDRESS);
    // The address formatter is built by the owner with a width of 8 and installed on the field.
    addressFormatter = owner.createFormatter(8);
    String toolTip = "Specify address in hexidecimal";
    addressField = new ResourceTextField2("0", 
        Messages.WriteCfgMemFileDialog_SPECIFY_ADDRESS_IN_HEXIDECIMAL);
    addressFormatter.install(addressField);
    addressField.setLabelComponent(label);
    // Gaining or losing focus on the address field refreshes the owner.
    addressField.addFocusListener(new PanelFocusListener(this));
  }
  
  private void buildDirectionField() {
    ResourceLabel label = new ResourceLabel("Direction:",
        Messages.WriteCfgMemFileDialog_DIRECTION);
    String toolTip = "loads file in either upward or downward direction";
    directionBox = new BlockDesignComboBoxBase(WriteCfgPanel.directionItems, 
        Messages.WriteCfgMemFileDialog_LOADS_FILE_IN_EITHER_UPWARD_OR_DOWNWARD);
    directionBox.setLabelComponent(label);
    directionBox.addItemListener(new DirectionItemListener(this));
  }
  
  private void buildFileField() {
    String fileLabelText = "Bitfile:";
    String fileToolTip = "Specify datafile filename";
    Resource labelResource = Messages.WriteCfgMemFileDialog_BITFILE;
    if (!bitfile) {
      fileLabelText = "Datafile:";
      labelResource = Messages.WriteCfgMemFileDialog_DATAFILE;
    }
    fileLabel = new ResourceLabel(fileLabelText, labelResource);
    // Bitfile rows limit the chooser to bitstream extensions, while datafile rows pass an empty
    // extension list.
    if (bitfile)
      fileChooser = new FileChooserField(owner, fileToolTip, "",
          "Bitstream Files", false,
          Messages.WriteCfgMemFileDialog_SPECIFY_BITFILE_FILENAME,
          ProjectFileView.getBitstreamExts());
    else
      fileChooser = new FileChooserField(owner, fileToolTip, "", 
          "Data Files", false,
          Messages.WriteCfgMemFileDialog_SPECIFY_DATAFILE_FILENAME,
          new ArrayList());
    fileChooser.setColumns(40);
    // Any property change from the chooser refreshes the owner.
    fileChooser.addPropertyChangeListener(new PanelPropertyListener(this));
    
  }
  
  final void add() {
    FormBuilder q = bitfile ? owner.bitfileForm : owner.datafileForm;
    // Columns 0 to 5 take the address label and field, the direction label and box, the file label
    // and the chooser, which has extra layout arguments; the button panel goes in column 7 with
    // the last flag set to true.
    q.add(0, 
        m_index, addressField.getLabelComponent(), false);
    q.add(1,
        m_index, addressField, false);
    q.add(2,
        m_index, directionBox.getLabelComponent(), false);
    q.add(3, 
        m_index, directionBox, false);
    q.add(4, 
        m_index, fileLabel, false);
    q.add(5,
        m_index, 2, 17, 
        0, 2.0D, fileChooser);
    q.add(7,m_index, buttonPanel, true);
    // Remove is shown only while the list holds more than one row, judged from the list size at
    // the time add runs.
    removeButton.setVisible(bitfile ? owner.bitfilePanels.size() > 1 
        : owner.datafilePanels.size() > 1);
  }

   
  final void remove() {
    FormBuilder q = bitfile ? owner.bitfileForm : owner.datafileForm;
    Component label = addressField.getLabelComponent();
    // Label components are removed only when present, since a field may have none.
    if (label != null) {
      q.removeComponent(label);
    }
    q.removeComponent(addressField);
    label = directionBox.getLabelComponent();
    if (label != null)
      q.removeComponent(label);
    q.removeComponent(directionBox);
    if (fileLabel != null)
      q.removeComponent(fileLabel);
    q.removeComponent(fileChooser);
    q.removeComponent(buttonPanel);
  }

  
  public ResourceButton getRemoveButton() {
    return removeButton;
  }
  
  public ResourceButton getAddButton() {
    return addButton;
  }

  private void buildButtons() {
    addButton = new ResourceButton(IconSet.ADD.getIcon(),
        "Add a new file option panel", Messages.WriteCfgMemFileDialog_ADD_NEW_FILE_OPTION_PANEL);
    removeButton = new ResourceButton(IconSet.REMOVE_ROW.getIcon(),
        "Remove this file option panel", Messages.WriteCfgMemFileDialog_REMOVE_THIS_FILE_OPTION_PANEL);
    Insets in = new Insets(3, 3, 3, 3);
    addButton.setMargin(in);
    removeButton.setMargin(in);
    buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    buttonPanel.add(addButton);
    buttonPanel.add(removeButton);
    addButton.addActionListener(new AddRowListener(this));
    // Button names join the resource and the owner's suffix.
    addButton.setName(addButton.getResource() + "_" + owner.suffix);
    removeButton.addActionListener(new RemoveRowListener(this));
    removeButton.setName(removeButton.getResource() + "_" + owner.suffix);
  }
  public void setRowEnabled(boolean enable) {
    addressField.setEnabled(enable);
    directionBox.setEnabled(enable);
    fileChooser.setEnabled(enable);
    addButton.setEnabled(enable);
    removeButton.setEnabled(enable);
    // In fixed layout, bitfile rows after the first keep address and direction disabled even when
    // enable is true.
    if ((bitfile) && (owner.layoutSettings.isFixedLayout()) && (m_index > 0)) {
      addressField.setEnabled(false);
      directionBox.setEnabled(false);
    }
  }
  
  public String getFilename() {
    String filename = fileChooser.getFileName(true);
    if ((StringUtils2.isValid(filename)) && 
        (filename.lastIndexOf('.') < 0)) {
      filename += '.' + owner.fileType.getExtension().toLowerCase();
    }
    return filename;
  }
  
  public boolean hasFilename() {
    String filename = fileChooser.getFileName(true);
    return StringUtils2.isValid(filename);
  }

}
