package ui.views;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.PlanAheadBaseTab;
import ui.actions3.ActionMenuItem;
import ui.actions3.ConstraintMenu;
import ui.actions3.SelectionMenu;
import ui.data.prefs.CellSelection;
import ui.data.Design;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.iobank.ConstraintHolder;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.panel.selection.ListPanelBase;
import ui.resources.AppEnvironment_Strings2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.toolbar.Toolbar;

/**
 * The DeviceConstraintsView provides device constraint management.
 * It presents a specific device constraint using a type selector.
 *
 */

public class DeviceConstraintsView extends ReportView implements ActionListener, ClusterEventListener,
FrameworkListener {

  private static final String SHOW_HELP_KEY = "DeviceConstraintsView.showHelp";
  private static final String ADD = "DeviceConstraintsView.add";
  private static final String REMOVE = "DeviceConstraintsView.remove";

  private Container northPanel;

  private Container centerPanel;

  private BlockDesignComboBoxBase typeSelector;
  /**
   * Create a default panel
   */
  public DeviceConstraintsView(FloorplanView aParent) {
    super(ViewType.DEVICE_CONSTRAINTS, aParent);
    init();
  }

  /**
   * Initialize the panel.
   */
  private void init() {
    // Listeners are removed first so that running init again does not register them twice.
    uninstallListeners();
    removeAll();

    setLayout(new BorderLayout());
    northPanel = new JPanel(new BorderLayout());
    add(northPanel, BorderLayout.NORTH);
    centerPanel = new JPanel(new BorderLayout());
    add(centerPanel, BorderLayout.CENTER);
    // The order of this array sets the selector order, and index 0 is the type shown first.
    DeviceConstraintType cPanel = new InternalVrefView(this);
    DeviceConstraintType p = new DciCascadeView(this);
    DeviceConstraintType[] types = new DeviceConstraintType[] {cPanel, p};
    setupTypeSelector(types);
    toolbar = new Toolbar(getViewType(), getDeviceView());

    ParamWidget filterWidget = ListPanelBase.installFilter(toolbar, null, "_deviceConstraintsView");

    // The following call adds a filter panel to the main toolbar for each device
    // Constraint type.  

    for (DeviceConstraintType type : types) {
      ListPanelBase.addFilterPanel(filterWidget, type.getPanelDecorator());
    }
    toolbar.addListenerButtons(this, this, "_deviceConstraintsView");
    toolbar.addSelectionButtons(this, this, "_deviceConstraintsView");

    toolbar.addToggleButtons(true, this, this, "_deviceConstraintsView");
    AbstractButton addButton = toolbar.addActionButton(new AddConstraintAction(),  
                                  null);
    addButton.addActionListener(this);
    AbstractButton removeButton = toolbar.addActionButton(new RemoveConstraintAction(),
       AppEnvironment_Strings2.DeviceConstraintsView_REMOVE_CONSTRAINT);
    removeButton.addActionListener(this);

    // Under the Synthetica look and feel the autoscroll button is hidden and a check box bound to
    // the same action key is shown instead.
    if (LookAndFeelManager.isSynthetica()) {
      AbstractButton autoscroll = toolbar.getButton("autoscroll_to_selection");  //$NON-NLS-1$
      autoscroll.setVisible(false);
      ArrayList widgets = new ArrayList();
      AutoScrollAction action = new AutoScrollAction(this);
      getActionMap().put("autoscroll_to_selection", action);  //$NON-NLS-1$

      widgets.add(new ResourceCheckBox(action, (Resource) null));

      toolbar.addWidgets(widgets);
    }

    // Listeners are installed before index 0 is selected, so selecting it fires actionPerformed
    // and builds the first panels.
    installListeners();

    typeSelector.setSelectedIndex(0);

  }
  /*
   * (non-Javadoc)
   *
   * @see ui.views.ReportView#cleanup()
   */
  @Override
  public void cleanup() {
    uninstallListeners();
    super.cleanup();
  }

  /**
   * Intall all the necessary listeners
   */
  private void installListeners() {
    typeSelector.addActionListener(this);

    getConstraintData().addListener(this);
    getConstraintData().getSelectionModel().addListener(this);

    getDeviceView().getChangeNotifier().addListener(this);

    getDeviceView().getEventNotifier().addListener(this);

    ((ui.frmwork.Preferences) null).getInstance().addListener(this);

    // Register views to be notified of changes in constraints

    ConfigRegistry registry = ConfigRegistry.getInstance();

    registry.addListener(ConfigEventType.CONFIG_MODES_CHANGE, getConstraintData(),  
        this);
    registry.addListener(ConfigEventType.LOC_CONSTRAINT_ADD, getConstraintData(),  
        this);
    registry.addListener(ConfigEventType.LOC_CONSTRAINT_MODIFY, getConstraintData(),
        this);
    registry.addListener(ConfigEventType.LOC_CONSTRAINT_REMOVE, getConstraintData(),
        this);
    registry.addListener(ConfigEventType.DCI_CASCADE_EDIT, getConstraintData(),  
        this);
    registry.addListener(ConfigEventType.DCI_CASCADE_NEW, getConstraintData(),  
        this);
    registry.addListener(ConfigEventType.DCI_CASCADE_DELETE, getConstraintData(),  
        this);
    registry.addListener(ConfigEventType.PROPERTY_SET, getConstraintData(), this);
  }
  /**
   * Remove all the installed listeners
   */
  private void uninstallListeners() {
    if (typeSelector != null) {
      for (int i = 0; i < typeSelector.getItemCount(); i++) {
        DeviceConstraintType type = (DeviceConstraintType)typeSelector.getItemAt(i);
        // Each type is cleaned up before the view's own listeners are removed.
        type.cleanup();
      }
    }

    // One call removes this view from every configuration event type it was added to.
    ConfigRegistry.getInstance().removeListener(this);
    if (typeSelector != null) {
      typeSelector.removeActionListener(this);
    }
    getConstraintData().removeListener(this);
    getConstraintData().getSelectionModel().removeListener(this);
    getDeviceView().getChangeNotifier().removeListener(this);
    getDeviceView().getEventNotifier().removeListener(this);
    ((ui.frmwork.Preferences) null).getInstance().removeListener(this);

  }

  /*
   * (non-Javadoc)
   *
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public void actionPerformed(ActionEvent aEvent) {
    // Toolbar buttons, filter widgets and menu items are handed on to the selected type; any other
    // source counts as a change of type.
    DeviceConstraintType type = (DeviceConstraintType)typeSelector.getSelectedItem();
    // When the source of the event is a button used in the toolbar, the
    // event is delegated to the handler for that tool.
    if (aEvent.getSource() instanceof ResourceJideButton ||  
        aEvent.getSource() instanceof ParamWidget ||
        aEvent.getSource() instanceof ActionMenuItem) {
      type.actionPerformed(aEvent);
    } else {
      // Selecting a new type from the selector results in the following
      // actions:
      // 1. Change the panels shown.
      // 2. Change the help panel displayed.
      // 3. Update the enable state of the toolbar.
      northPanel.removeAll();
      northPanel.add(type.getFormPanel());
      centerPanel.removeAll();
      centerPanel.add(type.getHelpPane());
      // The selector is placed again on every switch, because removeAll on the center panel also
      // removed it.
      centerPanel.add(typeSelector, BorderLayout.NORTH);
      syncHelpState(type);
      updateButtonVisibility(type);
      validate();
    }

  }

  /*
   * (non-Javadoc)
   *
   * @see
   * ui.frmwork.events.FrameworkListener#frameworkEventOccurred(ui.frmwork.events.FrameworkEvent)
   */
  @Override
  public void accepts(FrameworkEvent event) {

    // This is a general handler for all of the types.  
    for (int i = 0; i < typeSelector.getItemCount(); i++) {
      DeviceConstraintType type = (DeviceConstraintType)typeSelector.getItemAt(i);
      // Every type sees every event, not just the type that is shown.
      type.handleEvent(event);
    }
    switch (event.getType()) {

      // These event type codes only need a repaint.
      case 7:
      case 85:
      case 100:
      case 101:
      case 102:
        this.repaint();
        break;
      case 245:
        // Handle the case where the help setting is changed to update the help setting
        // for all of the panels.
        if (SHOW_HELP_KEY.equals(event.getObject())) {
          for (int i = 0; i < typeSelector.getItemCount(); i++) {
            DeviceConstraintType type = (DeviceConstraintType)typeSelector.getItemAt(i);
            if (type.getHelpPane().isVisible()) {
              syncHelpState(type);
            }
          }
        }
        break;
      default:
        break;
    }

  }
  /*
   * (non-Javadoc)
   *
   * @see
   * ui.frmwork.events.ClusterEventListener#configChanged(ui.frmwork.events.ConfigNotification)
   */
  @Override
  public void onEvent(ConfigNotification aNotice) {

    // Note that all notices are sent to all types.

    for (int i = 0; i < typeSelector.getItemCount(); i++) {
      DeviceConstraintType type = (DeviceConstraintType)typeSelector.getItemAt(i);
      type.handleNotification(aNotice);
    }
  }
  /**
   * Returns the edit constraint Data for the design model.  
   */
  final Design getConstraintData() {
    return getDeviceView().getDesign();
  }

  /**
   * Returns the FloorplanView associated with the view
   *
   * @return Return the FloorplanView.  
   */
  final FloorplanView getDeviceView() {
    return (FloorplanView)getOwner();
  }

  private void setupTypeSelector(DeviceConstraintType[] types) {
    String model = "Select type of device constraint";
    // Setup the type combo box
    typeSelector = new BlockDesignComboBoxBase(null, types,
          AppEnvironment_Strings2.DeviceConstraintsView_SELECT_TYPE_OF_DEVICE_CONSTRAINT);
    // Right-to-left orientation puts the arrow on the left of the selector.
    typeSelector.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    typeSelector.setOpaque(false);
    Font font = typeSelector.getFont();
    FontMetrics metrics = typeSelector.getFontMetrics(font);
    int maxWidth = 0;
    for (DeviceConstraintType type : types) {
      String name = type.getName();
      maxWidth = Math.max(SwingUtilities.computeStringWidth(metrics, name), maxWidth);
    }
    Object selected = typeSelector.getSelectedItem();
    String selName = selected.toString(); 
    int selWidth = SwingUtilities.computeStringWidth(metrics, selName);
    // The width is padded by how much longer the longest type name is than the selected one, so
    // switching types does not resize the selector; for example, names of 120 px and 90 px wide
    // add 30 px plus the 3 px buffer.
    int delta = maxWidth - selWidth;
    
    Dimension dim = typeSelector.getPreferredSize();
    int widthBuffer = 3;
    typeSelector.setPreferredSize(new Dimension(dim.width + (delta > 0 ? delta : 0) + widthBuffer, dim.height));
    typeSelector.setMaximumSize(typeSelector.getPreferredSize());      
  }

  /**
   * Fills the popup menu for the current selection.
   *
   * @param aMenu The menu that is filled.
   * @param aItems Extra items that are added to the menu, may be null.
   */
  void buildPopupMenu(JPopupMenu aMenu, Component[] aItems) {

    CellSelection selectionModel = getDeviceView().getSelectionModel();

    // If there is a selection add a menu that lets the user get at the
    // selected objects.  
    if (selectionModel.hasSelection()) {
      ArrayList s = selectionModel.getSelectionList();
      aMenu.add(new SelectionMenu(getDeviceView(), s).createMenuItem());
      aMenu.addSeparator();
    }

    Collection cSet = new HashSet();
    // The constraint set joins constraints selected directly with those held by selected holders;
    // being a set, it drops duplicates.
    cSet.addAll(selectionModel.getSelectedOfType(DeviceConstraint.class));
    Iterator dciIt;
    for (dciIt = selectionModel.getSelectedOfType(ConstraintHolder.class).iterator();
      dciIt.hasNext();) {
        ConstraintHolder holder = (ConstraintHolder)dciIt.next();
        cSet.addAll(holder.getConstraints());
    }


    if (!cSet.isEmpty()) {
      ConstraintMenu constraintMenu = new ConstraintMenu(getDeviceView(), cSet);
      aMenu.add(constraintMenu.createEnableItem(cSet));
      aMenu.add(constraintMenu.createDisableItem(cSet));
    }
    if (aItems != null) {
      for (Component i : aItems) {
        aMenu.add(i);
      }
    }

    SelectionMenu sm = new SelectionMenu(getDeviceView(), selectionModel.getSelection());
    // A separator is added only when items are already above it, so the menu never starts with
    // one.
    if (aMenu.getComponentCount() > 0) {
      aMenu.addSeparator();
    }
    sm.populateMenu(aMenu);
    aMenu.add(sm.createSubmenu());

  }
  static boolean isHelpVisible() {
    // Help is shown by default when the preference has not been set.
    return ((ui.frmwork.Preferences) null).getInstance().getBoolean(SHOW_HELP_KEY, true);
  }

  static boolean setHelpVisible(boolean arg0) {
     ((ui.frmwork.Preferences) null).getInstance().setBoolean(SHOW_HELP_KEY, arg0);
    return arg0;
  }
  /**
   * Synchronize the help state with the current help preference.  Ensure that
   * both the button and help panel are in sync.  
   *
   * @param type The constraint type to be synchronized.  
   */
  private void syncHelpState(DeviceConstraintType type) {
    AbstractButton helpButton = toolbar.getButton(SHOW_HELP_KEY);
    if (helpButton != null && helpButton.isSelected() != isHelpVisible()) {
      helpButton.setSelected(isHelpVisible());
    }
    // Index 1 of the split pane is taken to be the help part, which is shown or hidden to match
    // the preference.
    Component help = type.getHelpPane().getPaneAt(1);
    if (help != null && help.isVisible() != isHelpVisible()) {
      help.setVisible(isHelpVisible());
    }
  }

  /**
   * Shows the add and remove buttons of the toolbar only when the type
   * has the matching action.
   *
   * @param type The constraint type to be synchronized.
   */
  private void updateButtonVisibility(DeviceConstraintType type) {
    AbstractButton addButton = toolbar.getButton(ADD);
    if (addButton != null) {
      addButton.setVisible(type.getAction(ADD) != null);
    }
    AbstractButton removeButton = toolbar.getButton(REMOVE);
    if (removeButton != null) {
      removeButton.setVisible(type.getAction(REMOVE) != null);
    }
    updateToolbarState();
  }
  /*
   * (non-Javadoc)
   *
   * @see ui.views.ReportView#dataActionsEnabled()
   */
  @Override
 public boolean dataActionsEnabled() {

    // Data actions are allowed only when the owner is a base tab with no pending save
    // confirmation.
    return (getOwner() != null && getOwner() instanceof PlanAheadBaseTab && (!((PlanAheadBaseTab)getOwner()).needsSaveConfirmation()));
  }
  

  // ---------------------------------------------------------------------------------------------
  // The owner, design and toolbar of the view, under the names that its constraint types use

  /** The design whose constraints the view edits: read-only designs take no edits. */
  final Design controller = getConstraintData();

  /** The floorplan of the view: while it is locked, the cascade tree takes no drops. */
  final FloorplanView editState = getDeviceView();

  /** The view's toolbar; bound whenever the toolbar state is updated. */
  Toolbar toolBar;
  Toolbar commandBar;

  /** The floorplan view that holds the view. */
  ContentView getOwner() {
    return getHost();
  }

  public Toolbar getToolbar() {
    return toolbar;
  }

  /** The toolbar that the constraint types put their form buttons in: the view's toolbar. */
  Toolbar getFormToolbar() {
    return toolbar;
  }

  /**
   * Enables the add and remove buttons as the selected constraint type allows them (not on a
   * read-only design), and refreshes the toolbar.
   */
  void updateToolbarState() {
    toolBar = toolbar;
    commandBar = toolbar;
    if (toolbar == null) {
      return;
    }
    DeviceConstraintType type = typeSelector != null ? (DeviceConstraintType) typeSelector.getSelectedItem() : null;
    boolean editable = controller == null || !controller.isReadOnly();
    AbstractButton addButton = toolbar.getButton(ADD);
    if (addButton != null) {
      Action add = type != null ? type.getAction(ADD) : null;
      addButton.setEnabled(editable && add != null && add.isEnabled());
    }
    AbstractButton removeButton = toolbar.getButton(REMOVE);
    if (removeButton != null) {
      Action remove = type != null ? type.getAction(REMOVE) : null;
      removeButton.setEnabled(editable && remove != null && remove.isEnabled());
    }
    toolbar.refresh();
  }
}
