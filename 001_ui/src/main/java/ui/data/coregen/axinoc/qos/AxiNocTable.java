/*
 * Shows one interface group of a NoC configuration as an editable table backed by comma-separated
 * parameters in a HACGCJModel; the group can be AXI SI ports, AXI MI ports, INI ports or a
 * name-only list. loadFromParams parses NUM_<prefix>, the names list and the per-pin flag lists
 * into ParamRow objects, and it fills the clock names offered in the Clock column. Edits go the
 * other way: row changes call commitChanges, whose update helpers re-serialize the rows and send
 * the row count and every changed list in one setParams call. The constructor decides which of the
 * eight indexed columns stay visible, and setOptionalColumnsVisible later toggles only the ones it
 * recorded as optional.
 */
package ui.data.coregen.axinoc.qos;

import com.jidesoft.action.CommandBar;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamDef;
import ui.customizerjni.ParamHandle;
import ui.data.coregen.NocComponent;
import ui.data.coregen.config.ParamTreeNode;
import ui.data.common.AppMode;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.TableCombinedPanel;
import ui.utils.table.BaseTable;
import ui.utils.swing.spinner.IntSpinner;

public class AxiNocTable extends TableCombinedPanel {
  /**
   * Row order matches pin index: position i is written as entry i of every comma-separated list,
   * and a row without a custom name gets the name built from pinNameFormat and i.
   */
  protected ArrayList<ParamRow> rows = new ArrayList<ParamRow>();

  HACGCJModel paramModel;
  String paramPrefix; // PORTS, CLKS, etc.
  private String pinNameFormat; // M%02d
  /**
   * Names list as read in loadFromParams; updatePinNames compares its new string against it and
   * skips the write when they match.
   */
  private String pinNames;
  /**
   * Cached SI_DESTID_PINS value, refreshed by loadFromParams and by updateDestIdPins whenever that
   * method sends a new value.
   */
  private String destIdPins;
  private boolean hasDestIds = false; // SI SELECTABLE LOGIC
  private boolean iniMode = false;
  private String sidebandPins; // 1,1,1,... (ENABLE vs. DISABLE SECONDARY INPUT)
  private String usrIntrPins; // 1,1,0,0..
  // Sideband == Secondary Inputs or Parity
  // Usr Interrupt is separate
  private boolean hasSideband = false, hasUsrIntr = false;

  /**
   * Column indices are the same for every table kind; tables that need fewer columns hide the rest
   * instead of renumbering them.
   */
  private final int COL_NAME = 0;
  private final int COL_CONNECTED_TO = 1;
  private final int COL_INI_STRATEGY = 2;
  private final int COL_CLOCK = 3;
  private final int COL_TDATA_WIDTH = 4;
  private final int COL_DESTID = 5;
  private final int COL_PARITY = 6;
  private final int COL_INTERRUPT = 7;

  DefaultTableModel tableModel;

  protected ArrayList<String> clockNames = new ArrayList<String>();
  /**
   * Connected To choices keyed by code, e.g. "ps_cci" maps to a node whose value is the label "PS
   * Cache Coherent"; filled only for AXI SI and MI tables.
   */
  HashMap<String, ParamTreeNode> knownPorts = new HashMap<String, ParamTreeNode>();
  /**
   * INI strategy choices, filled only in INI mode.
   */
  HashMap<String, ParamTreeNode> iniStrategies = new HashMap<String, ParamTreeNode>();
  /**
   * DestID access modes, filled only for SI tables.
   */
  HashMap<String, ParamTreeNode> accessModes = new HashMap<String, ParamTreeNode>();
  /**
   * Columns left visible by the constructor that setOptionalColumnsVisible may hide or show again.
   */
  private ArrayList<Integer> optionalColumns = new ArrayList<Integer>();
  protected boolean renameNocPins = AppMode.getInstance().getBoolean("bd.renameNocPins");

  protected IntSpinner clockCountSpinner;
  NocConfigEditor parent;

  /**
   * Kept so loadFromParams can set the row count directly on the model.
   */
  SpinnerModel spinnerModel;

  // /////////////////////////////////////////////////////////////////////////////
  public AxiNocTable(NocConfigEditor parent, String title, HACGCJModel paramModel, String paramPrefix, String pinNameFormat, TableKind type, Resource resource, boolean isQos) {
    super(title, resource);

    this.parent = parent;
    this.paramModel = paramModel;
    this.paramPrefix = paramPrefix;
    this.pinNameFormat = pinNameFormat;
    // Only AXI SI tables carry DestID pins and access modes.
    hasDestIds = (TableKind.AXI_SI_TABLE == type);
    // A pin name format ending in "S" marks the table as non-coherent. That drops the Read and
    // Read/Write access modes and the sideband column, and it is the only case where the TDATA
    // width column is kept.
    boolean isNonCoherent = pinNameFormat.endsWith("S");

    if (hasDestIds) {
      addAccessMode("none", "");
      if (!isNonCoherent) {
        addAccessMode("Read", "r");
      }
      addAccessMode("Write", "w");
      if (!isNonCoherent) {
        addAccessMode("Read/Write", "rw");
      }
    }

    // note: "isNonCoherent" means interrupt and sideband pins disabled. not just for NCIs.
    this.hasSideband = (!isNonCoherent && ((TableKind.AXI_MI_TABLE == type) || (TableKind.AXI_SI_TABLE == type)));
    // User interrupt pins exist on every AXI MI and SI table, coherent or not.
    this.hasUsrIntr = ((TableKind.AXI_MI_TABLE == type) || (TableKind.AXI_SI_TABLE == type));

    // The model is given the rows list that loadFromParams refills before it calls
    // fireTableDataChanged.
    tableModel = new ParamTableModel2(this, rows);

    if ((type == TableKind.AXI_SI_TABLE) || (type == TableKind.AXI_MI_TABLE)) {
      // MI tables pass true, so the PS RPU port is offered only on SI tables.
      addDefaultPorts(type == TableKind.AXI_MI_TABLE);
      tableModel.setColumnIdentifiers(new String[] { "Name", "Connected To", "INI Connection Strategy", "Clock", "TDATA Width (bytes)", "Enable DestID Pins", "Parity", "Interrupt" });
    } else if (type == TableKind.INI_TABLE) {
      iniMode = true;
      addIniStrategy("Auto", "auto");
      addIniStrategy("Single Driver (NMU). Load (NSU/MC) owns PR path and has QoS.", "driver");
      addIniStrategy("Single Load (NSU/MC). Driver (NMU) owns PR path and has QoS.", "load");
      tableModel.setColumnIdentifiers(new String[] { "Name", "Connected To", "INI Connection Strategy" });
    } else {
      tableModel.setColumnIdentifiers(new String[] { "Name" });
    }

    init();

    if (!isQos || iniMode) {
      // Check for INI, then connections are forced, and we need to
      // hide the dropdown. If not INI, we need to hide the dropdown
      getTable().hideColumn(COL_CONNECTED_TO);
    }

    // The INI strategy column is shown only for QoS tables in INI mode, the mirror of the
    // Connected To rule above.
    if (!isQos || !iniMode) {
      getTable().hideColumn(COL_INI_STRATEGY);
    }

    // ADV ONLY
    if (isNonCoherent && !iniMode) {
      // TDATA width stays only on non-coherent AXI tables; every other table hides it and never
      // lists it as optional.
      optionalColumns.add(COL_TDATA_WIDTH);
    } else {
      getTable().hideColumn(COL_TDATA_WIDTH);
    }

    if (!hasDestIds) {
      getTable().hideColumn(COL_DESTID);
    } else {
      optionalColumns.add(COL_DESTID);
    }

    if (!hasSideband) {
      getTable().hideColumn(COL_PARITY);
    } else {
      optionalColumns.add(COL_PARITY);
    }

    if (!hasUsrIntr) {
      getTable().hideColumn(COL_INTERRUPT);
    } else {
      optionalColumns.add(COL_INTERRUPT);
    }

    // Setup Table
    setPreferredHeight(SwingUtils.scale(260.0F));
  }

  @Override
  protected void init() {
    super.init();
    // Rows come from parameters, so the add, remove and move buttons are hidden even though their
    // handlers remain below.
    getAddButton().setShown(false);
    getRemoveButton().setShown(false);
    getMoveUpButton().setShown(false);
    getMoveDownButton().setShown(false);

    getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    getTable().setRowHeight(SwingUtils.scale(22.0F));
    getTable().setIntercellSpacing(new Dimension(SwingUtils.scale(3.0F), SwingUtils.scale(3.0F)));

    // A name-only table has a single column and shows no header.
    if (tableModel.getColumnCount() == 1)
      getTable().setTableHeader(null);

    // Starts at 1 and allows 0 to 96 in steps of one; loadFromParams overwrites the value with
    // NUM_<prefix>.
    spinnerModel = new SpinnerNumberModel(1,0, 96, 1);
    clockCountSpinner = new IntSpinner(spinnerModel, Strings2.AxiNocBifTable_SPINNER);
    CommandBar bar = getCommandBar();
    bar.add(clockCountSpinner);
    ((JSpinner.DefaultEditor) clockCountSpinner.getEditor()).getTextField().setColumns(3);
    // JSpinner relays model changes to its listeners, so the value set in loadFromParams can reach
    // SpinnerChangeListener as well as user edits.
    clockCountSpinner.addChangeListener(new SpinnerChangeListener(this));
    // The Advanced toggle is currently disabled
    if ((iniMode == false) & false) {
      JCheckBox tempCheck = new JCheckBox("Advanced");
      bar.add(tempCheck);
      tempCheck.addActionListener(new CheckBoxListener(this));
      bar.revalidate();
    }
  }

  /**
   * Acts only on the columns in optionalColumns, so columns the constructor hid for this table
   * kind stay hidden either way.
   */
  public void setOptionalColumnsVisible(boolean isVisible) {
    for (Integer i : optionalColumns) {
      if (isVisible) // Show
        getTable().showColumn(i);
      else // Hide
        getTable().hideColumn(i);
    }
    revalidate();
  }

  /**
   * Rebuilds every row from the parameter model, then refreshes the clock choices and fires a full
   * data change. Each list parameter is positional. A short list leaves later rows with defaults,
   * because String.split drops trailing empty entries; for example, "1,0,," gives two entries.
   */
  public void loadFromParams(Map<String, NocComponent> portTypeMap) {
    Map<String, ParamRow> existingRows = new HashMap<String, ParamRow>();
    // Old rows are indexed by name so that a reloaded row with the same name gets its previous
    // ParamRow handed to the constructor; if names repeat, the later row wins.
    for (ParamRow row : rows) { //get a map of existing rows
      existingRows.put(row.m_name, row);
    }
    rows.clear();

    // Integer.parseInt throws NumberFormatException when the parameter is missing or not an
    // integer.
    int rowCount = Integer.parseInt(paramModel.getParamValue("NUM_" + paramPrefix));
    spinnerModel.setValue(rowCount);

    pinNames = paramModel.getParamValue(paramPrefix.equals("CLKS") ? "CLK_NAMES" : paramPrefix + "_NAMES");
    String[] names = pinNames.split(",");
    // Tables without DestIDs use an empty string, whose split yields one empty entry, so every row
    // gets an empty DestID.
    destIdPins = hasDestIds ? paramModel.getParamValue("SI_DESTID_PINS") : "";
    String[] destIdPinArr = destIdPins.split(",");

    // Sideband pins only for AXI MI/SI tables, UIntr pins for both AXI MI and SI tables.
    sidebandPins = hasSideband ? paramModel.getParamValue(paramPrefix + "_SIDEBAND_PINS") : "";
    String[] sidebandArr = sidebandPins.split(",");
    usrIntrPins = hasUsrIntr ? paramModel.getParamValue(paramPrefix + "_USR_INTR_PINS") : "";
    String[] usrIntrArr = usrIntrPins.split(",");

    for (int i = 0; i < rowCount; i++) {
      // A name counts as customized only when the list has a non-empty entry at i. For example,
      // with format "M%02d" and names ",foo", row 0 is M00 and row 1 is foo.
      boolean isNameCustomized = (names.length > i && !names[i].isEmpty());
     
      String defaultName = String.format(pinNameFormat, i);
      String rowName = !isNameCustomized ? defaultName : names[i];
      // The lookup uses the displayed name, so a renamed pin is found only under its custom name;
      // the result is null when absent.
      NocComponent connectedComp = portTypeMap.get(rowName); // Convert name -> port (for Comp_X_BIND)
      
      String destIdPin = ((destIdPinArr.length > i) ? destIdPinArr[i] : "");
      // Sideband == Secondary Inputs or Parity
      boolean sidebandEnabled = ((sidebandArr.length > i) ? sidebandArr[i].equals("1") : false);
      boolean usrIntrEnabled = ((usrIntrArr.length > i) ? usrIntrArr[i].equals("1") : false);

      // Every row starts with the default clock; the old row of the same name, or null, is passed
      // last.
      ParamRow newRow = new ParamRow(rowName, iniMode, defaultName, isNameCustomized, defaultClockName(), destIdPin, sidebandEnabled, usrIntrEnabled, connectedComp, existingRows.get(rowName));
      rows.add(newRow);
    }

    // Get Clock Options
    clockNames.clear();
    clockNames.add(""); // Nothing selected is possible

    // The choices are the empty entry followed by one per NUM_CLKS, using CLK_NAMES entries or
    // "aclk<i>" for blanks; for example, NUM_CLKS 2 with CLK_NAMES "fast" gives "", "fast",
    // "aclk1".
    int clockCount = Integer.parseInt(paramModel.getParamValue("NUM_CLKS"));
    String[] clockNameArr = paramModel.getParamValue("CLK_NAMES").split(",");
    for (int i = 0; i < clockCount; i++) { //Add existing clocks
      String clockName = ((clockNameArr.length > i) && (!clockNameArr[i].isEmpty())) ? clockNameArr[i] : String.format("aclk%d", i);
      clockNames.add(clockName);
    }

    tableModel.fireTableDataChanged();
  }

  /**
   * Returns the same name loadFromParams lists for clock 0, or the empty no-selection choice when
   * NUM_CLKS is 0 or less.
   */
  private String defaultClockName() {
    int clockCount = Integer.parseInt(paramModel.getParamValue("NUM_CLKS"));
    String[] clockNameArr = paramModel.getParamValue("CLK_NAMES").split(",");
    if (clockCount > 0) {
      String clockName = ((clockNameArr.length > 0) && !clockNameArr[0].isEmpty()) ? clockNameArr[0] : String.format("aclk%d", 0);
      return clockName;
    } else {
      return "";
    }
  }

  @Override
  protected BaseTable createTable() {
    return new ParamTable(this, tableModel, getResource());
  }

  // /////////////////////////////////////////////////////////////////////////////
  @Override
  protected void doRemove() {
    // An empty table has nothing to remove, and no parameters are written.
    if (rows.size() == 0)
      return;
    int[] selection = getTable().getSelectedRows();
    if (selection.length == 0) {
      rows.remove(rows.size() - 1); // If no row selected, remove last row
    } else {
      for (int i = selection.length - 1; i >= 0; i--) {
        rows.remove(selection[i]); // In reverse order so we don't mess with indexes
      }
    }

    // Renumbers the default names and writes the shortened lists and the row count.
    commitChanges();
  }

  @Override
  protected void onAdd() {
    // With no selection, only the row count parameter is increased;
    // otherwise a new row is inserted at the selected index.
    int index = getTable().getSelectedRow();
    // With no selection only NUM_<prefix> is set, to one more than the current row count; rows
    // itself is not changed here.
    if (index == -1) { // No row selected
      String newTarget = Integer.toString(rows.size() + 1);
      paramModel.setParamValue("NUM_" + paramPrefix, newTarget);

      return;
    }

    // Passes false for the customized-name argument, as loadFromParams does for default names,
    // along with empty flags and no connected component.
    rows.add(index, new ParamRow("new", iniMode, "new", false, defaultClockName(), "", false, false, null, null));
    commitChanges();
  }

  @Override
  protected void updateButtons() {
    super.updateButtons();
  }

  /**
   * Swaps in the list first so commitChanges serializes the new order; if commitChanges returns
   * false, the swap is undone and index2 is selected.
   */
  protected void swapRows(int index1, int index2) {
    Collections.swap(rows, index1, index2);

    if (!commitChanges()) {
      Collections.swap(rows, index1, index2);
      getTable().selectRow(index2);
    }

  }

  // //////////////////// Move the row up ///////////////////////
  @Override
  protected void doMoveUp() {
    int index1 = getTable().getSelectedRow();
    // Moving row 3 up swaps it with row 2; default names follow position because commitChanges
    // renumbers them.
    int index2 = index1 - 1;
    swapRows(index1, index2);
  }

  // //////////////////// Move the row down ///////////////////////
  @Override
  protected void doMoveDown() {
    int index1 = getTable().getSelectedRow();
    int index2 = index1 + 1;
    swapRows(index1, index2);
  }

  @Override
  protected boolean hasAddButton() {
    return true;
  }

  // //////////////////// Update names if rows added ///////////////////////
  private boolean commitChanges() { // when table changes
    Map<String, String> newParams = new HashMap<String, String>();

    newParams.put("NUM_" + paramPrefix, Integer.toString(rows.size()));
    updatePinNames(newParams);
    updateDestIdPins(newParams);
    updateSidebandPins(newParams);
    updateUsrIntrPins(newParams);

    if (newParams.isEmpty())
      return false;
    writeParams(newParams);
    return true;
  }

  // //////////////////////////////////////////////////////////
  private void writeParams(Map<String, String> newParams) {
    if (newParams.size() == 0)
      return;

    // Each key becomes one ParamDef in a single ParamHandle, so setParams receives all changes in
    // one call.
    ParamHandle phandle = new ParamHandle();
    for (String key : newParams.keySet()) {
      ParamDef def = new ParamDef();
      def.setName(key);
      def.setValue(newParams.get(key));
      phandle.addParam(def);
    }
    paramModel.setParams(phandle, true);
  }

  // //////////////////////////////////////////////////////////
  void updatePinNames(Map<String, String> newParams) {
    // Change all undefined ("M%02d") names as needed.
    // Also figure out the number of names needed.
    String paramName = paramPrefix.equals("CLKS") ? "CLK_NAMES" : paramPrefix + "_NAMES";
    // e ends as the index of the last row with a customized name, or -1 when there is none, in
    // which case the list becomes empty.
    int e = -1;

    int rowCount = rows.size();
    // Rows without a custom name are renamed by position, so default names stay contiguous after
    // inserts, removals and swaps.
    for (int i = 0; i < rowCount; i++) {
      ParamRow row = rows.get(i);
      if (row.isNameCustomized()) {
        e = i;
      } else
        row.defaultName = row.m_name = String.format(pinNameFormat, i);
    }

    StringBuilder newValue = new StringBuilder();

    // Entries after e are dropped, and default rows inside the range leave an empty slot, the form
    // loadFromParams reads back; for example, rows M00, foo, M02 give ",foo".
    for (int i = 0; i <= e; i++) {
      if (i != 0)
        newValue.append(',');

      ParamRow row = rows.get(i);
      if (row.isNameCustomized()) {
        newValue.append(row.getName());
      }

    }

    String newValueStr = newValue.toString();

    // Compared with the names read in loadFromParams, so an unchanged list is not written.
    if (!newValueStr.equals(pinNames)) {
      // No need to send NUM_x - it is set somewhere else
      if (newParams == null)
        paramModel.setParamValue(paramName, newValueStr);
      else
        newParams.put(paramName, newValueStr);
    }
  }

  // //////////////////////////////////////////////////////////
  // See updateSidebandPins and updateUsrIntrPins below
  // These functions update:
  // 1) SI TDEST connections and
  // 2) Secondary I/O (interrupt, PARITY) connections
  void updateDestIdPins(Map<String, String> newParams) {
    // Non-SI tables have no DestID list and add nothing.
    if (!hasDestIds)
      return;
    // e becomes the last row with a non-empty dataType; for example, values "", "w", "" give ",w",
    // and all-empty values give an empty list.
    int e = -1;

    int rowCount = rows.size();
    for (int i = 0; i < rowCount; i++) {
      ParamRow row = rows.get(i);
      if (!row.dataType.isEmpty()) {
        e = i;
      }
    }

    StringBuilder newValue = new StringBuilder();

    for (int i = 0; i <= e; i++) {
      if (i != 0)
        newValue.append(',');

      ParamRow row = rows.get(i);
      newValue.append(row.dataType);
    }
    String newValueStr = newValue.toString();

    // The cache is updated before sending, so the next commit writes only if the list changes
    // again.
    if (!newValueStr.equals(destIdPins)) {
      // No need to send NUM_x - it is set somewhere else
      destIdPins = newValueStr;
      if (newParams == null)
        paramModel.setParamValue("SI_DESTID_PINS", newValueStr);
      else
        newParams.put("SI_DESTID_PINS", newValueStr);
    }
  }

  // //////////////////////////////////////////////////////////
  void updateSidebandPins(Map<String, String> newParams) {
    if (!hasSideband)
      return;
    // Update _SIDEBAND_PINS
    int e = -1;

    // e becomes the last row whose enabledFlag is set; flags on, off, on, off give "1,0,1", and no
    // set flag gives an empty list.
    int rowCount = rows.size();
    for (int i = 0; i < rowCount; i++) {
      ParamRow row = rows.get(i);
      if (row.enabledFlag) {
        e = i;
      }
    }

    StringBuilder newValue = new StringBuilder();

    for (int i = 0; i <= e; i++) {
      if (i != 0)
        newValue.append(',');

      ParamRow row = rows.get(i);
      newValue.append(row.enabledFlag ? "1" : "0");
    }
    String newValueStr = newValue.toString();

    if (!newValueStr.equals(sidebandPins)) {
      // No need to send NUM_x - it is set somewhere else
      sidebandPins = newValueStr;
      if (newParams == null)
        paramModel.setParamValue((paramPrefix) + "_SIDEBAND_PINS", newValueStr);
      else
        newParams.put((paramPrefix) + "_SIDEBAND_PINS", newValueStr);
    }
  }

  // //////////////////////////////////////////////////////////
  void updateUsrIntrPins(Map<String, String> newParams) {
    // Runs for both AXI SI and MI tables, unlike the sideband list, which non-coherent tables
    // skip.
    if (!hasUsrIntr)
      return;
    // Update _USR_INTR_PINS
    int e = -1;

    // Same trimming as updateSidebandPins, driven by secondaryFlag.
    int rowCount = rows.size();
    for (int i = 0; i < rowCount; i++) {
      ParamRow row = rows.get(i);
      if (row.secondaryFlag) {
        e = i;
      }
    }

    StringBuilder newValue = new StringBuilder();

    for (int i = 0; i <= e; i++) {
      if (i != 0)
        newValue.append(',');

      ParamRow row = rows.get(i);
      newValue.append(row.secondaryFlag ? "1" : "0");
    }
    String newValueStr = newValue.toString();

    if (!newValueStr.equals(usrIntrPins)) {
      // No need to send NUM_x - it is set somewhere else
      usrIntrPins = newValueStr;
      if (newParams == null)
        paramModel.setParamValue((paramPrefix) + "_USR_INTR_PINS", newValueStr);
      else
        newParams.put((paramPrefix) + "_USR_INTR_PINS", newValueStr);
    }
  }

  // //////////////////////////////////////////////////////////

  private void addAccessMode(String label, String code) {
    // The name holds the code and the value holds the label, and the map is keyed by code, so a
    // stored code finds its display entry.
    ParamDef def = new ParamDef();
    def.setName(code);
    def.setValue(label);
    accessModes.put(code, new ParamTreeNode(def));
  }

  private void addKnownPort(String label, String code) {
    ParamDef def = new ParamDef();
    def.setName(code);
    def.setValue(label);
    knownPorts.put(code, new ParamTreeNode(def));
  }

  //ININODE implementation
  private void addIniStrategy(String label, String code) {
    ParamDef def = new ParamDef();
    def.setName(code);
    def.setValue(label);
    iniStrategies.put(code, new ParamTreeNode(def));
  }

  /**
   * isInput is true for MI tables, which omit the PS RPU choice.
   */
  private void addDefaultPorts(boolean isInput) {
    addKnownPort("PL", "pl");
    addKnownPort("AIE", "aie");
    addKnownPort("PS Cache Coherent", "ps_cci");
    addKnownPort("PS Non-Coherent", "ps_nci");
    addKnownPort("PS PCIe", "ps_pcie");

    addKnownPort("PS PMC", "ps_pmc");
    if (!isInput)
      addKnownPort("PS RPU", "ps_rpu");

  }

  /**
   * Ends an active cell edit so the editor's value is handed on; does nothing when no cell is
   * being edited.
   */
  private void stopCellEditing3() {
    if (getTable().isEditing()) {
      getTable().getCellEditor().stopCellEditing();
    }
  }
}
