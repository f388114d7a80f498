package ui.memcfg.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.setup.popup.BubblePopup;
import ui.utils.setup.popup.PopupPosition;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField2;
import ui.utils.swing.label.ResourceLabel;

/**
 * The form of the write configuration memory file dialog: the output format and the memory size,
 * the bitfile rows and the datafile rows (each a FileOptionPanel: start address, direction and
 * file), and the output file. The command that writes the file is built from the form on each
 * refresh and shown in the command field at the bottom.
 */
public class WriteCfgPanel extends JPanel {

  /** The directions a file is loaded in, from its start address. */
  static final String[] directionItems = { "up", "down" };

  /** How long a tooltip of the panel stays, in milliseconds. */
  private static final int TOOLTIP_DELAY = 4000;

  /** The formats the memory file is written in. */
  enum FileFormat {
    /**
     * This order is the order of the format box.
     */
    MCS, BIN, HEX;

    /** The extension of a file of this format, as the format is named. */
    String getExtension() {
      // The name is used as it is ("MCS"); getCommand lowercases it to "-format mcs".
      return name();
    }
  }

  /**
   * A check box that tells whether the bitfiles are placed one after the other from the first
   * one's address and direction (a fixed layout), so only the first row sets them.
   */
  static class LayoutSettings extends ResourceCheckBox {
    LayoutSettings() {
      super("Place the bitfiles one after the other from the first start address", false,
          (Resource) null);
    }

    boolean isFixedLayout() {
      return isSelected();
    }
  }

  /** The memory size field, in MB: digits only (see DigitsOnlyDocument). */
  static class SizeField {
    private final ResourceTextField2 field;

    SizeField(WriteCfgPanel owner) {
      field = new ResourceTextField2((Resource) null);
      field.setDocument(new DigitsOnlyDocument(owner, 5));
      field.setColumns(6);
    }

    ResourceTextField2 getField() {
      return field;
    }

    String getValue() {
      // Trimmed, so leading and trailing blanks never reach the command.
      return field.getText().trim();
    }
  }

  /** Tells apart the buttons of two panels of the same dialog (see FileOptionPanel). */
  final String suffix;
  /**
   * MCS until the format box fires its first action.
   */
  FileFormat fileType = FileFormat.MCS;
  /**
   * Null until the first showTooltip; then it holds the one tooltip shown.
   */
  BubblePopup tooltip;

  final List<FileOptionPanel> bitfilePanels = new ArrayList<FileOptionPanel>();
  final List<FileOptionPanel> datafilePanels = new ArrayList<FileOptionPanel>();
  final FormBuilder bitfileForm = new FormBuilder(false);
  final FormBuilder datafileForm = new FormBuilder(false);
  /**
   * Bitfile rows start enabled and datafile rows disabled; layoutRows gives the rows the state of
   * their check box.
   */
  final ResourceCheckBox bitfileCheckAll = new ResourceCheckBox("Load bitstream files", true,
      (Resource) null);
  final ResourceCheckBox datafileCheckAll = new ResourceCheckBox("Load data files", false,
      (Resource) null);
  final LayoutSettings layoutSettings = new LayoutSettings();

  final SizeField inputHolder;
  final ResourceLabel valueLabel = new ResourceLabel("", (Resource) null);
  final ResourceButton applyButton = new ResourceButton("Apply", (Resource) null);
  final ResourceButton reloadButton = new ResourceButton("Reload", (Resource) null);
  /** The memory size as typed, and as last handled (see DocumentChangeHandler). */
  String currentValue;
  String lastValue;
  /** The memory size that the command uses, in MB (null until one is applied). */
  private String memorySize;

  private final FileChooserField outputField;
  private final CommandField commandField = new CommandField();

  public WriteCfgPanel(String suffix) {
    super(new BorderLayout(5, 5));
    this.suffix = suffix;
    inputHolder = new SizeField(this);
    outputField = new FileChooserField(this, "Specify the memory file to write", "",
        "Memory Files", true, (Resource) null, new String[] { "mcs", "bin", "hex" });
    // Any property change of the output field rebuilds the command.
    outputField.addPropertyChangeListener(e -> refresh());
    // The forms and check boxes must exist before the rows are inserted, since insertPanel places
    // rows on them and reads the check boxes.
    buildContent();
    // Each list starts with one row at index 0.
    insertPanel(0, true);
    insertPanel(0, false);
    updateControls();
    // With no size applied yet this reads "No size applied".
    valueLabel.setText(getLabelText());
    refresh();
  }

  private void buildContent() {
    FormBuilder top = new FormBuilder(false);
    BlockDesignComboBoxBase formatBox = new BlockDesignComboBoxBase(FileFormat.values(),
        (Resource) null);
    formatBox.addActionListener(e -> {
      // The cast holds because the box is filled only with FileFormat values.
      fileType = (FileFormat) formatBox.getSelectedItem();
      refresh();
    });
    top.add(0, 0, new ResourceLabel("Format:", (Resource) null), false);
    top.add(1, 0, formatBox, false);
    top.add(0, 1, new ResourceLabel("Size (MB):", (Resource) null), false);
    top.add(1, 1, inputHolder.getField(), false);
    JPanel sizeButtons = new JPanel(new FlowLayout(FlowLayout.LEADING, 3, 0));
    sizeButtons.add(applyButton);
    sizeButtons.add(reloadButton);
    sizeButtons.add(valueLabel);
    top.add(2, 1, sizeButtons, true);

    DocumentChangeHandler handler = new DocumentChangeHandler(this);
    inputHolder.getField().getDocument().addDocumentListener(handler);
    // The "document" property is heard as well, so the handler learns of a replaced document,
    // whose edits the listener added above would not hear.
    inputHolder.getField().addPropertyChangeListener("document", handler);

    CheckBoxActionListener checkListener = new CheckBoxActionListener(this);
    bitfileCheckAll.addActionListener(checkListener);
    datafileCheckAll.addActionListener(checkListener);
    layoutSettings.addActionListener(checkListener);
    applyButton.addActionListener(checkListener);
    reloadButton.addActionListener(checkListener);

    FormBuilder files = new FormBuilder(false);
    files.add(0, 0, bitfileCheckAll, true);
    files.add(0, 1, layoutSettings, true);
    files.add(0, 2, bitfileForm, true);
    files.add(0, 3, datafileCheckAll, true);
    files.add(0, 4, datafileForm, true);
    files.add(0, 5, new ResourceLabel("Output file:", (Resource) null), false);
    files.add(0, 6, outputField, true);

    add(top, BorderLayout.NORTH);
    add(files, BorderLayout.CENTER);
    add(commandField, BorderLayout.SOUTH);
  }

  // ---------------------------------------------------------------------------------------------
  // The file rows

  /** A formatter for a hexadecimal field of that many digits; blanks show as 0. */
  MaskFormatter createFormatter(int digits) {
    StringBuilder mask = new StringBuilder();
    for (int i = 0; i < digits; i++) {
      mask.append('H');
    }
    try {
      MaskFormatter formatter = new MaskFormatter(mask.toString());
      // Positions not typed show as 0, so a 4-digit field with "1A" typed reads "1A00".
      formatter.setPlaceholderCharacter('0');
      return formatter;
    } catch (ParseException e) {
      throw new IllegalArgumentException(mask.toString(), e);
    }
  }

  private List<FileOptionPanel> panelsOf(boolean bitfile) {
    return bitfile ? bitfilePanels : datafilePanels;
  }

  /** Adds a new row at that index of the bitfile or datafile rows. */
  void insertPanel(int index, boolean bitfile) {
    List<FileOptionPanel> panels = panelsOf(bitfile);
    // Rows come off the form before the list changes, because clearRows walks the list; layoutRows
    // then places them all again.
    clearRows(bitfile);
    // An index past the end appends and a negative one throws. The row is built with the asked
    // index, but layoutRows gives every row its true one.
    panels.add(Math.min(index, panels.size()), new FileOptionPanel(this, index, bitfile));
    layoutRows(bitfile);
    refresh();
  }

  /** Takes the row at that index away from the bitfile or datafile rows. */
  void removePanel(int index, boolean bitfile) {
    List<FileOptionPanel> panels = panelsOf(bitfile);
    // An index out of range changes nothing, and nothing is refreshed.
    if (index < 0 || index >= panels.size()) {
      return;
    }
    clearRows(bitfile);
    panels.remove(index);
    layoutRows(bitfile);
    refresh();
  }

  private void clearRows(boolean bitfile) {
    for (FileOptionPanel panel : panelsOf(bitfile)) {
      panel.remove();
    }
  }

  /** Gives each row its index again and places it on the form. */
  private void layoutRows(boolean bitfile) {
    List<FileOptionPanel> panels = panelsOf(bitfile);
    // Every row takes the state of its list's check box.
    boolean enabled = bitfile ? bitfileCheckAll.isSelected() : datafileCheckAll.isSelected();
    for (int i = 0; i < panels.size(); i++) {
      FileOptionPanel panel = panels.get(i);
      panel.setIndex(i);
      panel.add();
      panel.setRowEnabled(enabled);
    }
    FormBuilder form = bitfile ? bitfileForm : datafileForm;
    form.revalidate();
    form.repaint();
  }

  /**
   * In a fixed layout the later bitfile rows take the first row's direction; the datafile rows
   * each keep their own.
   */
  void applyDirection(boolean bitfile) {
    List<FileOptionPanel> panels = panelsOf(bitfile);
    // Only bitfile rows in a fixed layout follow the first row; an empty list returns here, so
    // get(0) below always has a row.
    if (!bitfile || !layoutSettings.isFixedLayout() || panels.isEmpty()) {
      return;
    }
    Object direction = panels.get(0).directionBox.getSelectedItem();
    for (int i = 1; i < panels.size(); i++) {
      // Only rows whose direction differs are set.
      if (panels.get(i).directionBox.getSelectedItem() != direction) {
        panels.get(i).directionBox.setSelectedItem(direction);
      }
    }
  }

  // ---------------------------------------------------------------------------------------------
  // The memory size

  /** Takes the size as the one the command uses; an empty size is refused with a tooltip. */
  void applyValue(String value) {
    // A refused value leaves the size already applied as it was.
    if (!StringUtils2.isValid(value)) {
      showTooltip(inputHolder.getField(), "Specify the memory size in MB");
      return;
    }
    // The command shows the new size only after the next refresh().
    memorySize = value;
  }

  /** The text beside the size field: the size that the command uses. */
  String getLabelText() {
    return memorySize == null ? "No size applied" : "Size applied: " + memorySize + " MB";
  }

  /** Apply is enabled for a typed size that is not applied yet, Reload once a size is applied. */
  void updateControls() {
    // With "512" typed and "512" applied, Apply is off; typing "256" turns it on.
    applyButton.setEnabled(StringUtils2.isValid(currentValue) && !currentValue.equals(memorySize));
    reloadButton.setEnabled(memorySize != null);
  }

  /** Shows the message at the component, and hides it after a while. */
  void showTooltip(Component component, String message) {
    // At most one tooltip shows: an earlier one is hidden before the new one is attached.
    if (tooltip != null) {
      tooltip.hide();
    }
    tooltip = new BubblePopup(new ResourceLabel(message, (Resource) null), PopupPosition.TOP_RIGHT);
    tooltip.attachTo(component);
    // Started at once, and run once.
    new HideTimer(this, TOOLTIP_DELAY, true, false, "WriteCfgPanel.tooltip");
  }

  // ---------------------------------------------------------------------------------------------
  // The command

  /** Builds the command from the form as it is now, and shows it in the command field. */
  void refresh() {
    String command = getCommand();
    commandField.setCommand(command);
    // The old value is null, so the event always fires, even when the command is unchanged.
    firePropertyChange("command", null, command);
  }

  /** The command that writes the memory file of the form as it is now. */
  public String getCommand() {
    // For instance: "write_cfgmem -format mcs -size 16 -loadbit {up 0x0 a.bit}".
    StringBuilder command = new StringBuilder("write_cfgmem -format ");
    command.append(fileType.getExtension().toLowerCase());
    // With no size applied the command has no -size option.
    if (memorySize != null) {
      command.append(" -size ").append(memorySize);
    }
    // A list whose check box is off is left out of the command, whatever its rows hold.
    if (bitfileCheckAll.isSelected()) {
      appendRows(command, "-loadbit", bitfilePanels);
    }
    if (datafileCheckAll.isSelected()) {
      appendRows(command, "-loaddata", datafilePanels);
    }
    String output = outputField.getFileName(true);
    if (StringUtils2.isValid(output)) {
      command.append(" -file ").append(output);
    }
    return command.toString();
  }

  private void appendRows(StringBuilder command, String option, List<FileOptionPanel> panels) {
    StringBuilder rows = new StringBuilder();
    for (FileOptionPanel panel : panels) {
      // Rows with no file name are left out, with their address and direction.
      if (!panel.hasFilename()) {
        continue;
      }
      // Rows are separated by one blank inside the braces.
      if (rows.length() > 0) {
        rows.append(' ');
      }
      // The address goes in as typed, after "0x".
      rows.append(panel.directionBox.getSelectedItem()).append(" 0x")
          .append(panel.addressField.getText().trim()).append(' ').append(panel.getFilename());
    }
    // A list with no named file gives no option at all, never an empty "{}".
    if (rows.length() > 0) {
      command.append(' ').append(option).append(" {").append(rows).append('}');
    }
  }
}
