package ui.boards.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ContentView;

/**
 * Specialized object selection dialog frame, which shows type icons and names
 * and allows for filtering out types that user doesn't want to select.
 */
public class AreaSelectDialog extends BaseDialog {

  /*
   * Constants
   */
  private static final String TITLE = "Select Area";

  /*
   * Class-Level Data
   */
  private static HashMap<BlockKind, Boolean> selectedStates;

  /*
   * Internal Instance Data
   */
  private ArrayList<DataObject>           objects;
  /**
   * Each key is a BlockKind; every DataType value is added up front, and types seen only on
   * objects are added as they occur.
   */
  private HashMap<BlockKind, ArrayList<DataObject>> objectsByType;
  /**
   * Package-visible so that SelectToggleListener can iterate over the checkboxes directly.
   */
  HashMap<BlockKind, ResourceCheckBox>    checkboxes;  // null if no objects of that type
  private HashMap<BlockKind, JLabel>      typeLabels;
  private CellSelection       selectionHandler;
  private Object                          owner;
  private TitledLineBorder                countBorder;
  private ContentView                    views;

  /*
   * Methods
   */

  /**
   * Constructs the dialog for the given selection list and using the
   * selection handler of the given view to apply the selection.
   * @param parent preferred parent for this dialog
   * @param objects list of objects to select from
   */
  public AreaSelectDialog(Component parent, ContentView views, Object owner, Collection<DataObject> objects) {
    super(parent, TITLE);
    // The incoming collection is copied, so later changes by the caller do not affect the dialog.
    this.objects = new ArrayList<DataObject>(objects);
    this.owner = owner;
    this.views = views;
    this.selectionHandler = views.getSelectionModel();
    setResizeAllowed(true);
    init();
  }

  /**
   * Groups objects by type, putting all objects of each type in separate list
   */
  private void groupObjectsByType() {
    objectsByType = new HashMap<BlockKind, ArrayList<DataObject>>();
    // Pre-seeding every DataType means types with zero objects still have an empty list, so
    // countObjects never finds a missing key.
    for (DataType dataType : DataType.values()) {
      objectsByType.put(dataType, new ArrayList<DataObject>());
    }
    for (DataObject object : objects) {
      if (!objectsByType.containsKey(object.getDataType()))  {
        objectsByType.put(object.getDataType(), new ArrayList<DataObject>());
      }
      objectsByType.get(object.getDataType()).add(object);
    }
  }

  /**
   * Collects type statistcs for the object array and constructs the selection
   * panel with the checkboxes and relevant information
   */
  private JPanel buildSelectionPanel() {
    // Grouping must come first, because initSelectionStates seeds its defaults from the grouped
    // key set.
    groupObjectsByType();
    initSelectionStates();
    countBorder = new TitledLineBorder("Objects to select:  0");
    FormBuilder panel = new FormBuilder();
    panel.setBorder(countBorder);
    int row = 0;
    Set<BlockKind> types = objectsByType.keySet();
    checkboxes = new HashMap<BlockKind, ResourceCheckBox>();
    typeLabels = new HashMap<BlockKind, JLabel>();
    for (BlockKind type : types) {
      int count = countObjects(type);
      // Empty types keep a null entry, so code that reads the checkbox map must skip nulls.
      if (count == 0) {
        checkboxes.put(type, null);
        continue;
      }
      String text = "<html>" + StringUtils2.escapeText(type.getName()) + " <span style=\"color:gray\">(" + StringUtils2.formatNumber(count) + ")</span></html>";
      // The initial check state comes from the shared static map, so each type's choice is
      // remembered across dialog instances.
      checkboxes.put(type, panel.addCheckBox(0, row, null, selectedStates.get(type), (Resource) null, true, false));
      JLabel label = panel.addLabel(1, row, text, (Resource) null, true);
      typeLabels.put(type, label);
      int h = label.getPreferredSize().height;
      label.setPreferredSize(new Dimension(SwingUtils.scale(200.0f), h));
      typeLabels.get(type).setIcon(getTypeIcon(type));
      checkboxes.get(type).addChangeListener(new TypeCheckListener(this, type));
      // This call needs both the checkbox and the label registered for the type, which they are at
      // this point.
      updateTypeState(type);
      row++;
    }

    // Select All and Select None are only offered when at least two types have checkboxes.
    if (countCheckedTypes() > 1) {
      panel.addSpacing(0, row++);
      panel.addPanel(0, row, createButtonsPanel(), true);
    }

    updateSelectionCount();
    updateOkButton();
    return panel;
  }

  private int countCheckedTypes() {
    int result = 0;
    for (ResourceCheckBox cb : checkboxes.values()) {
      // Null entries stand for types with no objects; only real checkboxes are counted.
      if (cb == null) continue;
      result++;
    }
    return result;
  }

  private JPanel createButtonsPanel() {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, SwingUtils.scale(5.0f), 0));
    ResourceButton b0 = new ResourceButton("Select All", HelpStrings.SelectAreaDialog_SELECT_ALL);
    ResourceButton b1 = new ResourceButton("Select None", HelpStrings.SelectAreaDialog_SELECT_NONE);

    // Giving Select All the preferred size of Select None keeps the two buttons the same width.
    b0.setPreferredSize(b1.getPreferredSize());

    b0.addActionListener(new SelectToggleListener(this, true));
    b1.addActionListener(new SelectToggleListener(this, false));

    panel.add(b0);
    panel.add(b1);
    return panel;
  }

  /**
   * Returns the message that appears in the message area of the dialog box
   */
  @Override
  protected String buildMessage() {
    return "Choose objects to select";
  }

  /**
   * @return the header string from the help strings dictionary.
   */
  @Override
  protected Resource getHeaderText() {
    return HelpStrings.SelectAreaDialog_CHOOSE_OBJECTS_TO_SELECT;
  }

  /**
   * Creates the content panel hosting the selection panel.
   */
  @Override
  protected Component createContentPanel() {
    JPanel schemaPanel = buildSelectionPanel();

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(schemaPanel, BorderLayout.CENTER);
    return panel;
  }

  /**
   * Enables or disables OK button, depending on whether any
   * objects have been selected.
   */
  final void updateOkButton() {
    if (okButton != null) {
      // Before the buttons exist, okButton is null, so during content building this update does
      // nothing.
      okButton.setEnabled(getSelectedObjects().size() > 0);
    }
  }

  /**
   * Updates the state of the given object type, enabling/disabling
   * its contents display based on whether the checkbox is on
   */
  final synchronized void updateTypeState(BlockKind type) {
    // This must only be called for types that have objects; for an empty type the checkbox is null
    // and calling isSelected fails.
    ResourceCheckBox cb = checkboxes.get(type);
    typeLabels.get(type).setEnabled(cb.isSelected());
    // The state is written back to the static map, so the next dialog opens with the same type
    // choices.
    selectedStates.put(type, cb.isSelected());
  }

  /**
   * Gets list of currently selected objects
   * @return list of currently selected objects
   */
  private AbstractList<DataObject> getSelectedObjects() {
    ArrayList<DataObject> selection = new ArrayList<DataObject>();
    for (BlockKind type : objectsByType.keySet()) {
      ResourceCheckBox cb = checkboxes.get(type);
      if ((cb != null) && cb.isSelected()) {
        selection.addAll(objectsByType.get(type));
      }
    }
    return selection;
  }

  /**
   * Updates the count of objects to select shown in the title
   * above the checkboxes.
   */
  final void updateSelectionCount() {
    String txt = "Number of objects to select: " + StringUtils2.formatNumber(getSelectedObjects().size());
    countBorder.setTitle(txt);
    repaint();
  }

  /**
   * Counts objects of the given type
   * @param type the object type to find
   * @return the number of objects of the given type
   */
  private int countObjects(BlockKind type) {
    return objectsByType.get(type).size();
  }

  /**
   * Gets an icon to represent objects of the given type
   * @param type the object type to represent
   * @return an icon to represent objects of the given type
   */
  private Icon getTypeIcon(BlockKind type) {
    // The parameter name shadows the objects field; this is the list for one type only.
    ArrayList<DataObject> objects = objectsByType.get(type);
    if (objects.size() == 0) return null;
    DataObject object = objects.get(0);
    // The first object of the type stands in as the representative when creating the icon.
    return views.createIcon(object, false);
  }

  /**
   * Initializes the selection states
   */
  private synchronized void initSelectionStates() {
    // The map is static and created lazily, so it is shared and survives across dialog instances.
    if (selectedStates == null) {
      selectedStates = new HashMap<BlockKind, Boolean>();
    }
    // Set default states for each type if not recorded before
    for (BlockKind type : objectsByType.keySet()) {
      if (!selectedStates.containsKey(type)) {
        selectedStates.put(type, true); // selected by default
      }
    }
    // Once the earlier block has run, this condition is always false.
    if (selectedStates == null) {
      selectedStates = new HashMap<BlockKind, Boolean>();
      for (DataType dataType : DataType.values()) {
        selectedStates.put(dataType, true);
      }
    }
  }

  /**
   * Confirms the user's choice to select the objects of the checked types
   */
  @Override
  public void confirmSelection() {
    AbstractList<DataObject> selection = getSelectedObjects();
    // Selections larger than 125,000 objects require confirmation through a yes/no prompt first.
    if (selection.size() > 125000) {
      final String promptId = "CONFIRM_SELECTION_TOO_MANY_OBJECTS";
      String title = "Are you sure you want to select so many objects?";
      String message = "Are you sure you want to select " + StringUtils2.formatNumber(selection.size()) + " objects?";

      // Prompt the user yes/no for dangerous operation...
      PromptDialog dlg = new PromptDialog(views.getWindow(), 3, message, promptId, TITLE, true,
                                                                           HelpStrings.SelectAreaDialog_ARE_YOU_SURE_YOU_WANT_TO_SELECT_SO_MANY);
      dlg.showDialog();
      if (!dlg.isOK()) {
        // Abort if user declined operation...
        return;
      }
    }
    // Select all objects of all checked types...
    selectionHandler.apply(getSelectedObjects().iterator(), owner);

    super.confirmSelection();
  }

}
