/*
 * Builds a split view for timing constraints: a tree of command categories and command types on
 * the left, and an editor panel for the selected entry on the right. It keeps the tree's per-entry
 * counts, the enabled state of its actions and the editor title in step with the constraint
 * manager, the design event bus, tree selection and the wizard button. The tree, the editor panel
 * and the lazily built actions are shared by every handler. The apply action's "currEditor"
 * property is also shared: it is read and cleared as editors open and close. The constructor
 * builds the layout before it registers any listener, and cleanup undoes those registrations.
 */
package ui.views.timing.constraints;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.ProjectWindow;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.DesignData;
import ui.data.sdc.DataChangeEvent;
import ui.frmwork.CommandCategory;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.wizard.model.ConstraintChangeInfo;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.data.timing.constraints.model.ConstraintListener;
import ui.data.noc.ConstraintManager;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.IconSet;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.messages.Messages;
import ui.resources.ResourceHelper;
import ui.sdc.ConstraintTreeModel;
import ui.trees.timing.constraints.ConstraintTreeView;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.Localizer;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.panels.titled.TitledPanel;
import ui.utils.swing.split.SplitPane;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.FloorplanView;
import ui.views.ProjectView;
import ui.views.timing.constraints.ConstraintsView;
import ui.views.timing.constraints.events.ConstraintEventListener;

/**
 * Editor panel for timing constraints that receives events from the manager, the tree, lists, the
 * event bus and the toolbar, and routes each of them to the tree, the editor panel or the parent
 * view.
 */
@SuppressWarnings("serial")
public class TimingConstraintsPanel extends LayoutPanel
                                    implements ActionListener,
                                               ListSelectionListener,
                                               TreeSelectionListener,
                                               ConstraintListener,
                                               ClusterEventListener,
                                               ConstraintChangeListener,
                                               ConstraintEventListener {
  /**
   * Owning view that supplies the design data, the project view, the window and the selection
   * panel, and that is refreshed whenever the commit state changes.
   */
  protected ConstraintsView parentView;
  /**
   * Right-hand panel that holds one row model per constraint entry and the current selection; it
   * is created in buildLayout after the tree panel.
   */
  protected ConstraintTreePanel constraintsPanel;
  /**
   * Each action field stays null until its getter first builds it; the update methods call the
   * getters, so the actions exist even if no control ever shows them.
   */
  protected AbstractAction createConstraintAction;
  protected AbstractAction editConstraintAction;
  protected AbstractAction removeConstraintAction;
  protected AbstractAction validateAllAction;
  protected AbstractAction applyAction;
  protected AbstractAction reapplyAction;
  protected AbstractAction cancelAction;
  /**
   * Floorplan view captured once at construction; actionPerformed looks the wizard handler up here
   * rather than in the project view.
   */
  FloorplanView viewContext;
  private AbstractAction expandAllAction;
  private AbstractAction collapseAllAction;
  private Toolbar toolBar; 
  /**
   * Toolbar button for the wizard; this panel is its action listener.
   */
  ResourceJideButton wizardButton;
  /**
   * Left-hand tree, built in buildTreePanel, that shows the entries and their constraint counts.
   */
  ConstraintTreeView constraintTree;
  /**
   * Titled wrapper for the editor panel; it is only placed in the split pane when the Synthetica
   * look and feel is not active.
   */
  private TitledPanel titledPanel;

  public TimingConstraintsPanel(ConstraintsView parentView) {
    // The floorplan view is read here once, so later changes to the parent's floorplan view do not
    // reach viewContext.
    viewContext = parentView.getFloorplanView();

    this.parentView = parentView;
    
    // The layout has to come first, because it creates constraintTree and constraintsPanel, which
    // every step below uses.
    buildLayout();
    
    // The panel is registered as both a listener and an event listener on the manager; cleanup()
    // removes both registrations and the event bus registration.
    ConstraintManager constraintManager = this.parentView.getDesignData().getConstraintManager();
    constraintManager.addListener(this);
    constraintManager.addEventListener(this);
    getDesignData().getEventBus().register(this);
    
    // The counts are filled before the tree listener is attached, so this setup does not go
    // through valueChanged.
    refreshEntryCounts();
    
    // Attached only now, because valueChanged calls selectEntry, which needs both panels.
    constraintTree.addTreeSelectionListener(this);
    
    // The tree's current selection wins; if nothing is selected, the tree's default command is
    // used, and if both are null selectEntry does nothing.
    CommandType selectCmd = constraintTree.getSelectedCommand();
    if (selectCmd == null) {
      selectCmd = constraintTree.getDefaultCommand();
    }
    
    selectEntry(selectCmd);
    
    constraintTree.expandAll();
  }
  
  protected void buildLayout() {
    // The tree panel is built first because it also creates the toolbar and constraintTree, which
    // ConstraintTreePanel may reach through this panel.
    JPanel treePanel = buildTreePanel();
    constraintsPanel = new ConstraintTreePanel(this);

    // The selection is dereferenced without a null check, so the new ConstraintTreePanel must
    // already hold a selection with an entry.
    ConstraintSelection selection = constraintsPanel.getSelection();
    titledPanel = new TitledPanel(selection.getEntry().getName(), constraintsPanel);
    
    JideSplitPane splitPane = new SplitPane();
    // Under Synthetica the split pane gets the look-and-feel border and holds constraintsPanel
    // directly, and updateTitle then writes the header of that panel. Otherwise the split pane
    // gets a 2-pixel empty border and holds titledPanel.
    if (LookAndFeelManager.isSynthetica()) {
      splitPane.setBorder(BorderProvider.getBorder(false));
    } 
    else {
      splitPane.setBorder(SwingUtils.createEmptyBorder(2, 2, 2, 2));
    }
    splitPane.add(treePanel);
    if (LookAndFeelManager.isSynthetica()) {
      splitPane.add(constraintsPanel);
    } 
    else {
      splitPane.add(titledPanel);
    }
    splitPane.setProportionalLayout(true);
    // A single proportion for two panes gives the tree pane 22% of the width and leaves the
    // remainder to the editor.
    splitPane.setProportions(new double[]{0.22});
    
    setLayout(new BorderLayout());
    add(splitPane, BorderLayout.CENTER);
  }
  
  /**
   * Returns null when the editor panel has no selection.
   */
  public ConstraintEntry getSelectedEntry() {
    ConstraintSelection selection = constraintsPanel.getSelection();
    return selection == null ? null : selection.getEntry();
  }
  
  public ConstraintRowModel getEditorFor(ConstraintEntry entry) {
    return constraintsPanel.getEditorFor(entry);
  }
  
  /**
   * Asks the constraint manager each time; the panel stores no dirty flag of its own.
   */
  public boolean hasUncommittedChanges() {
    return getDesignData().getConstraintManager().hasUncommittedChanges();
  }  
  
  
  public boolean isEmpty() {
    return constraintsPanel.isEmpty();
  }
  
  public void clearSelection() {
    constraintsPanel.clearSelection();
  }
  
  public DesignData getDesignData() {
    return parentView.getDesignData();
  }
  
  public ProjectView getProjectView() {
    return parentView.getProjectView();
  }

  public FloorplanView getFloorplanView() {
    return parentView.getFloorplanView();
  }
  
  public ConstraintsView getParentView() {
    return parentView;
  }
  
  public ProjectWindow getProjectWindow() {
    return parentView.getWindow();
  }
  
  /**
   * Built on first call with the Insert key as accelerator; later calls return the same instance.
   * Its enabled state is then set by updateCreateState.
   */
  public AbstractAction createConstraintAction() {
    if (createConstraintAction == null) {
      String label = "Create Constraint";
      createConstraintAction = new CreateConstraintAction(this, label, IconSet.ADD.getIcon());
      createConstraintAction.putValue(AbstractAction.SHORT_DESCRIPTION, createConstraintDescription());
      createConstraintAction.putValue(AbstractAction.LONG_DESCRIPTION, createConstraintDescription());
      createConstraintAction.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_A);
      createConstraintAction.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, true));
    }
    return createConstraintAction;

  }

  private String createConstraintDescription() {
    String ret = "Create a new timing constraint";
    ret = Localizer.localize("Create Constraint", Messages.XdcEditorPanel_CREATE_NEW_TIMING_CONSTRAINT); 
    return ret;
  }
  
  /**
   * Starts disabled; updateEditState enables it only when the selection state allows editing.
   */
  public AbstractAction editConstraintAction() {
    if (editConstraintAction == null) {
      String label = "Edit Constraint";
      editConstraintAction = new EditConstraintAction(this, label, IconSet.EDIT.getIcon());
      editConstraintAction.putValue(AbstractAction.SHORT_DESCRIPTION, editConstraintDescription());
      editConstraintAction.putValue(AbstractAction.LONG_DESCRIPTION, editConstraintDescription());
      editConstraintAction.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_E);
      editConstraintAction.setEnabled(false);
    }
    return editConstraintAction;
  }

  private String editConstraintDescription() {
    String ret = "Edit an existing timing constraint";
    ret = Localizer.localize("Edit Constraint", Messages.XdcEditorPanel_EDIT_EXISTING_TIMING_CONSTRAINT); 
    return ret;
  }

  /**
   * Uses Delete as accelerator and starts disabled until updateRemoveState finds a selection that
   * can be removed.
   */
  public AbstractAction removeConstraintAction() {
    if (removeConstraintAction == null) {
      String label = "Remove Constraint";
      removeConstraintAction = new RemoveConstraintAction(this, label, 
                                                          IconSet.REMOVE_ROW.getIcon());
      removeConstraintAction.putValue(AbstractAction.LONG_DESCRIPTION, removeConstraintDescription());
      removeConstraintAction.putValue(AbstractAction.SHORT_DESCRIPTION, removeConstraintDescription());
      removeConstraintAction.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_R);
      removeConstraintAction.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true));
      removeConstraintAction.setEnabled(false);
    }
    return removeConstraintAction;
  }
  
  private String removeConstraintDescription() {
    String ret = "Remove selected row(s)";
    ret = Localizer.localize("Remove Constraint", Messages.XdcEditorPanel_REMOVE_SELECTED_ROW); 
    return ret;
  }

  /**
   * Starts disabled and has no icon; setCommitEnabled turns it on together with apply and cancel
   * whenever there are uncommitted changes.
   */
  public AbstractAction validateAllAction() {
    if (validateAllAction == null) {
      String label = "Validate All";
      validateAllAction = new ValidateAllAction(this, label,
                                                null);
      validateAllAction.putValue(AbstractAction.SHORT_DESCRIPTION, "Validate All");
      validateAllAction.putValue(AbstractAction.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Messages.XdcEditorPanel_FINISH_EDITING_AND_VALIDATE_ALL_XDC));
      validateAllAction.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_V);
      validateAllAction.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl V"));
      validateAllAction.setEnabled(false);
    }
    return validateAllAction;
  }

  /**
   * Starts disabled; onEditorClosed and the other editor callbacks use its "currEditor" property
   * to keep the entry whose editor is open.
   */
  public AbstractAction applyAction() {
    if (applyAction == null) {
      String label = "Apply";
      applyAction = new ApplyAction(this, label);
      applyAction.putValue(AbstractAction.LONG_DESCRIPTION, applyDescription());
      applyAction.putValue(AbstractAction.SHORT_DESCRIPTION, applyDescription());
      applyAction.setEnabled(false);
    }
    return applyAction;
  }
  
  private String applyDescription() {
    String ret;
    ret = Localizer.localize("Apply", Messages.XdcEditorPanel_APPLY_ALL_CHANGES_TO_XDC_CONSTRAINTS); 
    return ret;
  }

  /**
   * Unlike the other commit actions this one starts enabled, until the first updateCommitState
   * sets it to match the uncommitted state.
   */
  public AbstractAction cancelAction() {
    if (cancelAction == null) {
      String label = "Cancel";
      cancelAction = new CancelAction(this, label);
      cancelAction.putValue(AbstractAction.LONG_DESCRIPTION, cancelDescription());
      cancelAction.putValue(AbstractAction.SHORT_DESCRIPTION, cancelDescription());
      cancelAction.setEnabled(true);
    }
    return cancelAction;
  }
  
  private String cancelDescription() {
    String ret;
    ret = Localizer.localize("Cancel", Messages.XdcEditorPanel_DISCARD_ALL_CHANGES_TO_XDC_CONSTRAINTS); 
    return ret;
  }

  /**
   * Starts disabled; setCommitEnabled sets it from the manager's canReapply, whatever the commit
   * flag is.
   */
  public AbstractAction reapplyAction() {
    if (reapplyAction == null) {
      String label = "Reapply";
      reapplyAction = new ReapplyAction(this, label);
      reapplyAction.putValue(AbstractAction.LONG_DESCRIPTION, reapplyDescription());
      reapplyAction.putValue(AbstractAction.SHORT_DESCRIPTION, reapplyDescription());
      reapplyAction.setEnabled(false);
    }
    return reapplyAction;
  }

  private String reapplyDescription() {
    String ret;
    ret = Localizer.localize("Reapply Invalid", Messages.XdcEditorPanel_REAPPLY_INVALID); 
    return ret;
  }

  /**
   * The action states are refreshed first and the toolbar last, so the toolbar shows the states
   * that were just set.
   */
  public void updateActionStates() {
    updateCreateState();
    updateEditState();
    updateRemoveState();
    updateCommitState();
    refreshToolBar();
  }
  
  /**
   * Create is enabled only when the selected entry is a concrete command type other than
   * UNSUPPORTED; selecting a category such as CLOCKS, or having no selection, disables it.
   */
  private void updateCreateState() {
    ConstraintSelection selection = constraintsPanel.getSelection();
    boolean enabled = false;
    if (selection != null) {
      ConstraintEntry entry = selection.getSelectionState().getEntry();
      enabled = entry instanceof CommandType && entry != CommandType.UNSUPPORTED;
    } 
    createConstraintAction().setEnabled(enabled);
  }
  
  private void updateEditState() {
    ConstraintSelection selection = constraintsPanel.getSelection();
    editConstraintAction().setEnabled(selection != null && 
        selection.getSelectionState().canEdit());
  }
  
  private void updateRemoveState() {
    ConstraintSelection selection = constraintsPanel.getSelection();
    removeConstraintAction().setEnabled(selection != null && 
        selection.getSelectionState().canRemove());
  }
  
  /**
   * Validate, apply and cancel all follow the manager's uncommitted-changes flag.
   */
  private void updateCommitState() {
    boolean uncommitted = hasUncommittedChanges();
    setCommitEnabled(uncommitted);
  }
  
  /**
   * The flag drives validate, apply and cancel, but reapply is always asked separately from the
   * manager. Refreshing parentView afterwards lets the owning view pick up the new states.
   */
  private void setCommitEnabled(boolean enabled) {
    validateAllAction().setEnabled(enabled);
    applyAction().setEnabled(enabled);
    cancelAction().setEnabled(enabled);
    reapplyAction().setEnabled(getDesignData().getConstraintManager().canReapply());
    parentView.refresh();
  }

  private JPanel buildTreePanel() {
    JPanel treePanel = new JPanel(new BorderLayout());
    // The toolbar is built before the tree and stored in toolBar, which refreshToolBar checks for
    // null.
    toolBar = buildToolBar();

    boolean useCommandSets = true;
    // The true flag asks the tree to group its entries by command set.
    constraintTree = new TimingTree(this, getProjectView(), useCommandSets);

    // the node for unsupported commands is not shown
    ConstraintTreeModel model = constraintTree.getConstraintTreeModel();
    DefaultMutableTreeNode unsupportedNode = model.getNode(CommandType.UNSUPPORTED);
    if (unsupportedNode != null) {
      model.removeNodeFromParent(unsupportedNode);
    }

    treePanel.add(toolBar, BorderLayout.NORTH);

    ScrollPaneFactory scroller = new ScrollPaneFactory(constraintTree);
    if (LookAndFeelManager.isSynthetica()) { 
      SwingUtils.styleScrollPane(scroller);
    } 
    treePanel.add(scroller, BorderLayout.CENTER);
    
    return treePanel;
  }

  /**
   * For a command type, create mode adds a create item before the reference item; otherwise only
   * the reference item, labelled "Command Reference...", is added. For a category, submenus are
   * added in the same way. A null entry, or any other entry type, adds nothing.
   */
  public void populateMenu(JPopupMenu menu, ConstraintEntry entry, boolean createMode) {
    if (entry != null) {
      if (entry instanceof CommandType) {
        CommandType type = (CommandType)entry;
        if (createMode) {
          menu.add(createCommandItem(getProjectView(), type, true, false));
        }
        menu.add(createCommandItem(getProjectView(), type, false, false));
      } else if (entry instanceof CommandCategory) {
        CommandCategory cat = (CommandCategory)entry;
        if (createMode) {
          menu.add(createTypeMenu(cat, true));
        }
        menu.add(createTypeMenu(cat, false));
      }
    }
  }
  
  /**
   * Adds six submenus to the given menu, one for each category from CLOCKS to OTHERS, and sets
   * each submenu's text to its category name.
   */
  private void addConstraintTypeMenus(JMenu menu, boolean createMode) {
    // clocks menu
    addTypeMenu(menu, CommandCategory.CLOCKS, createMode).setText(CommandCategory.CLOCKS.toString());
    // input delay menu
    addTypeMenu(menu, CommandCategory.INPUTS, createMode).setText(CommandCategory.INPUTS.toString());
    // output delay menu
    addTypeMenu(menu, CommandCategory.OUTPUTS, createMode).setText(CommandCategory.OUTPUTS.toString());
    // assertions menu
    addTypeMenu(menu, CommandCategory.ASSERTIONS, createMode).setText(CommandCategory.ASSERTIONS.toString());
    // exceptions menu
    addTypeMenu(menu, CommandCategory.EXCEPTIONS, createMode).setText(CommandCategory.EXCEPTIONS.toString());
    // others menu
    addTypeMenu(menu, CommandCategory.OTHERS, createMode).setText(CommandCategory.OTHERS.toString());
  }

  /**
   * Returns the submenu so the caller can rename it after it has been added.
   */
  private JMenu addTypeMenu(JMenu menu, CommandCategory type, boolean createMode) {
    JMenu typeMenu = createTypeMenu(type, createMode);
    menu.add(typeMenu);
    return typeMenu;
  }
  
  /**
   * Picks the menu title and the fixed list of command types for the category, and uses verb-style
   * items, so reference items read "<command>...". Any category not listed returns null.
   */
  private JMenu createTypeMenu(CommandCategory type, boolean createMode) {
    CategoryMenu typeMenu = null;
    switch (type) {
    case CLOCKS:
      // The clocks menu holds nine clock-related commands; INPUTS and OUTPUTS below each hold a
      // single delay command.
      typeMenu = new CategoryMenu(createMode ? "Create Clock Constraint" : "Command Reference", 
        createMode ? Messages.XdcEditorPanel_CREATE_CLOCK_CONSTRAINT : 
                     Messages.XdcEditorPanel_COMMAND_REFERENCE);
         
      addCommandItem(getProjectView(), typeMenu, CommandType.CREATE_CLOCK, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.CREATE_GENERATED_CLOCK, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_CLOCK_LATENCY, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_CLOCK_UNCERTAINTY, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_CLOCK_GROUPS, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_CLOCK_SENSE, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_INPUT_JITTER, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_SYSTEM_JITTER, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_EXTERNAL_DELAY, createMode);

      break;
    case INPUTS:
      typeMenu = new CategoryMenu(createMode ? "Create Input Constraint" : "Command Reference",
                                  createMode ? Messages.XdcEditorPanel_CREATE_INPUT_CONSTRAINT : 
                                               Messages.XdcEditorPanel_COMMAND_REFERENCE);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_INPUT_DELAY, createMode);
      break;
    case OUTPUTS:
      typeMenu = new CategoryMenu(createMode ? "Create Output Constraint" : "Command Reference",
                                  createMode ? Messages.XdcEditorPanel_CREATE_OUTPUT_CONSTRAINT : 
                                               Messages.XdcEditorPanel_COMMAND_REFERENCE);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_OUTPUT_DELAY, createMode);
      break;
    case ASSERTIONS:
      String menuName = "Create Assertion Constraint";
      // Only the createMode branch decides the name; the first assignment is always overwritten.
      menuName = createMode ? "Create Assertion Constraint" : "Command Reference";
      typeMenu = new CategoryMenu(menuName, createMode ? Messages.XdcEditorPanel_CREATE_ASSERTION_CONSTRAINT : 
                                                         Messages.XdcEditorPanel_COMMAND_REFERENCE);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_DATA_CHECK, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_BUS_SKEW, createMode);
      
      break;
    case EXCEPTIONS:
      menuName = "Create Exception Constraint";
      menuName = createMode ? "Create Exception Constraint" : "Command Reference";
      typeMenu = new CategoryMenu(menuName,
                                  createMode ? Messages.XdcEditorPanel_CREATE_EXCEPTION_CONSTRAINT : 
                                               Messages.XdcEditorPanel_COMMAND_REFERENCE);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_FALSE_PATH, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_MULTICYCLE_PATH, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_MAX_DELAY, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_MIN_DELAY, createMode);

      break;
    case OTHERS:
      menuName = "Create Other Constraint";
      menuName = createMode ? "Create Other Constraint" : "Command Reference";
      typeMenu = new CategoryMenu(menuName,
                                  createMode ? Messages.XdcEditorPanel_CREATE_OTHER_CONSTRAINT : 
                                               Messages.XdcEditorPanel_COMMAND_REFERENCE);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_CASE_ANALYSIS, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.GROUP_PATH, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_DISABLE_TIMING, createMode);
      addCommandItem(getProjectView(), typeMenu, CommandType.SET_MAX_TIME_BORROW, createMode);
      break;
    default:
      break;
    }
    return typeMenu;
  }

  /**
   * Menu entries built through here always use verb labels, so they show the command name rather
   * than the generic reference text.
   */
  private JMenuItem addCommandItem(ProjectView projectView, JMenu typeMenu, CommandType command, boolean createMode) {
    JMenuItem item = createCommandItem(projectView, command, createMode, true);
    typeMenu.add(item);
    return item;
  }
  
  /**
   * In create mode the item is bound to the command id for the type, and its visibility and
   * enabled state mirror the project view's handler; with no handler it is hidden and disabled. In
   * reference mode the item is always enabled and opens the reference for the command.
   */
  private JMenuItem createCommandItem(ProjectView projectView, CommandType command, boolean createMode, boolean verb) {
    MenuItem item;
    if (createMode) {
      CommandId commandId = ConstraintsView.getCommandId(command);
      item = new MenuItem(commandId);
      ActionHandler actionHandler = projectView.getAction(commandId);
      item.setVisible(actionHandler != null && actionHandler.isVisible());
      item.setEnabled(actionHandler != null && actionHandler.isEnabled());
      item.addActionListener(new CommandItemListener(this, projectView, commandId));
    } else {
      // When verb is false the label is the fixed "Command Reference..." text, whatever the
      // command is.
      item = new MenuItem(verb ? command.toString() + "..." : "Command Reference...", Messages.XdcEditorPanel_COMMAND_REFERENCE);
      Localizer.setTooltip(item, verb ? command.toString() : Messages.XdcEditorPanel_COMMAND_REFERENCE.getDescription());
      item.setEnabled(true);
      item.addActionListener(new ReferenceItemListener(this, command, projectView));
    }
    return item;
  }

  private Toolbar buildToolBar() {
    // The panel is passed both as owner and as listener to the toolbar.
    Toolbar toolBar = new ConstraintToolBar(this, "XdcEditorPanel", this, getProjectView());   

    toolBar.setOrientation(SwingConstants.HORIZONTAL);

    ResourceJideButton collapseAllButton = new ResourceJideButton(getCollapseAllAction(), Messages.XdcEditorPanel_COLLAPSE_ALL);
    // The text is cleared so that only the action's icon shows.
    collapseAllButton.setText(""); // $NON-NLS-1$
    toolBar.add(collapseAllButton);

    ResourceJideButton expandAllButton = new ResourceJideButton(getExpandAllAction(), Messages.XdcEditorPanel_EXPAND_ALL);
    expandAllButton.setText(""); // $NON-NLS-1$
    toolBar.add(expandAllButton);
    toolBar.addSeparator();
    CommandId wizardCmd = CommandId.TIMING_CONSTRAINTS_WIZARD;
    wizardButton = new ResourceJideButton(wizardCmd, wizardCmd.getDisplayName(), false);
    toolBar.add(wizardButton);
    // Wizard clicks arrive in actionPerformed, which compares their action command with the wizard
    // key.
    wizardButton.addActionListener(this);
    
    CommandId createCmd = CommandId.CREATE_TIMING_CONSTRAINT;
    toolBar.add(new CreateButtonListener(this, getProjectView(), createCmd));

    // Lays the toolbar out once after all its buttons are added.
    toolBar.refreshToolBar();
    return toolBar;
  }

  /**
   * The null check lets updateActionStates run safely before buildToolBar has set the field.
   */
  public void refreshToolBar() {
    if (toolBar != null) {
      toolBar.refreshToolBar();
      toolBar.refreshLayout();
    }
  }

  public Collection<ConstraintEntry> getAllEntries() {
    return constraintTree.getAllEntries();
  }

  public ArrayList<CommandType> getChildConstraints(ConstraintEntry oEntry) {
    return constraintTree.getChildCommands(oEntry);
  }

  /**
   * Passes the flag straight through to the tree; the handlers below always pass true.
   */
  public Collection<ConstraintEntry> getRelatedEntries(ConstraintEntry oEntry,
                                                       boolean bReturnSelf) {
    return constraintTree.getRelatedEntries(oEntry, bReturnSelf);
  }  

  /**
   * Leaves the title unchanged when nothing is selected. Under Synthetica the header of the editor
   * panel is updated, because titledPanel is not in the split pane then.
   */
  public void updateTitle() {
    ConstraintSelection selection = constraintsPanel.getSelection();
    if (LookAndFeelManager.isSynthetica()) {
      if (selection != null) {
        constraintsPanel.setHeaderTitle(selection.getEntry().getName());
      }
    } else {
      if (selection != null) {
        titledPanel.setTitle(selection.getEntry().getName());
      }
    }
  }
  
  /**
   * Wraps a titled border, named after the selected entry, in a 5-pixel top inset; the selection
   * must not be null.
   */
  private Border createBorder(ConstraintSelection selection) {
    return BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(5, 0, 0, 0), 
                                                     SwingUtils.createTitledBorder(selection.getEntry().getName(), false));
  }

  /**
   * A null entry is ignored. Otherwise the entry's row is put back in the tree before the editor
   * panel selects it, and the action states and title are then recomputed from the new selection.
   */
  public void selectEntry(ConstraintEntry entry) {
    if (entry != null) {
      constraintTree.insertRow(constraintTree.getRow(entry));
      constraintsPanel.selectEntry(entry);
      updateActionStates();
      updateTitle();
    }    
  }
  
  /**
   * The command type's row is inserted in the tree before the editor is told, so the new
   * constraint has a visible tree entry.
   */
  public void onConstraintAdded(Constraint constraint, boolean selected, ConstraintEntry parent) {
    constraintTree.insertRow(constraint.getCommandType());
    constraintsPanel.onConstraintAdded(constraint, selected, parent);
    updateActionStates();
    updateTitle();
  }
  
  /**
   * Shared tail of the removal, edit and validation handlers: it restores the type's row, forwards
   * sync to the editor panel, then refreshes the actions and the title.
   */
  public void onConstraintChanged(Constraint constraint, boolean sync) {
    constraintTree.insertRow(constraint.getCommandType());
    constraintsPanel.onConstraintChanged(constraint, sync);
    updateActionStates();
    updateTitle();
  }  

  public AbstractAction getExpandAllAction() {
    if (expandAllAction == null) {
      String label = "Expand All";
      expandAllAction = new ExpandAllAction(this);
      expandAllAction.putValue(AbstractAction.LONG_DESCRIPTION, expandAllDescription());
      expandAllAction.putValue(AbstractAction.SHORT_DESCRIPTION, expandAllDescription());
      expandAllAction.putValue(AbstractAction.ACTION_COMMAND_KEY, "expand_all"); // $NON-NLS-1$
      expandAllAction.putValue(AbstractAction.LARGE_ICON_KEY, IconSet.EXPAND.getIcon());
    }
    return expandAllAction;
  }
  
  private String expandAllDescription() {
    String ret;
    ret = Localizer.localize("Expand All", Messages.XdcEditorPanel_EXPAND_ALL); 
    return ret;
  }

  public AbstractAction getCollapseAllAction() {
    if (collapseAllAction == null) {
      String label = "Collapse All";
      collapseAllAction = new CollapseAllAction(this);
      collapseAllAction.putValue(AbstractAction.LONG_DESCRIPTION, collapseAllDescription());
      collapseAllAction.putValue(AbstractAction.SHORT_DESCRIPTION, collapseAllDescription());
      collapseAllAction.putValue(AbstractAction.ACTION_COMMAND_KEY, "collapse_all"); // $NON-NLS-1$
      collapseAllAction.putValue(AbstractAction.LARGE_ICON_KEY, IconSet.COLLAPSE.getIcon());
    }
    return collapseAllAction;
  }

  private String collapseAllDescription() {
    String ret;
    ret = Localizer.localize("Collapse All", Messages.XdcEditorPanel_COLLAPSE_ALL); 
    return ret;
  }

  /**
   * Takes the entry out of the tree; onConstraintRemoved calls it for each related entry whose
   * editor dropped the constraint.
   */
  public void detachEntry(ConstraintEntry entry) {
    constraintTree.removeEntry(entry);
  }

  /**
   * Puts the entry back in the tree; onConstraintsDeleted calls it after each delete.
   */
  public void attachEntry(ConstraintEntry entry) {
    constraintTree.insertEntry(entry);
  }

  public void resetEntryCount(ConstraintEntry entry) {
    constraintTree.setEntryCount(entry, 0);
  }
  
  /**
   * A command type takes its count from its own row model, and is skipped, keeping its old count,
   * if it has none. Any other entry gets the sum over its child commands that have editors. For
   * example, children reporting 3 and 2 with a third child that has no editor give 5.
   */
  public void refreshEntryCounts() {
    for (ConstraintEntry entry : getAllEntries()) {
      if (entry instanceof CommandType) {
        ConstraintRowModel editor = getEditorFor(entry);
        if (editor != null) {
          constraintTree.setEntryCount(entry, editor.getConstraintCount());
        }
      } else {
        int count = 0;
        ArrayList<CommandType> children = constraintTree.getChildCommands(entry);
        for (CommandType child : children) {
          ConstraintRowModel editor = getEditorFor(child);
          if (editor != null) {
            count += editor.getConstraintCount();
          }
        }
        constraintTree.setEntryCount(entry, count);
      }
    }
  }
  
  /**
   * The panel is reloaded from the manager first, so the counts and the commit state are read from
   * the committed data.
   */
  public void refreshAfterCommit() {
    constraintsPanel.refresh(parentView.getDesignData().getConstraintManager());
    refreshEntryCounts();
    updateCommitState();
  }
  
  /**
   * Undoes the listener, event listener and event bus registrations made by the constructor.
   */
  @Override
  public void cleanup() {
    // The tree is null only if construction failed before buildTreePanel set it.
    if( constraintTree != null ) {
      constraintTree.cleanup();
    }
    ConstraintManager constraintManager = getDesignData().getConstraintManager();
    constraintManager.removeListener(this);
    constraintManager.removeEventListener(this);
    getDesignData().getEventBus().unregister(this);
    // The editor panel is cleaned up after the manager and bus registrations are gone, so no
    // callback can reach it while it is torn down.
    constraintsPanel.cleanup();
    super.cleanup();
  }
  
  @Override
  public void onConstraintSelected(Constraint constraint) {
  }

  @Override
  public void onSelectionCleared() {
  }
  
  @Override
  public void onConstraintRemoved(Constraint constraint) {
    // A command name that CommandType does not recognise makes the whole call do nothing,
    // including the final refresh.
    CommandType type = CommandType.forName(constraint.getCommandName());
    if (type != null) {
      Collection<ConstraintEntry> relatedEntries = getRelatedEntries(type, true);
      // Each related entry that has an editor drops the constraint and is detached from the tree;
      // onConstraintChanged then re-inserts the row for the constraint's own command type.
      for (ConstraintEntry relate : relatedEntries) {
        ConstraintRowModel editor = constraintsPanel.getEditorFor(relate);
        if (editor != null) {
          editor.removeConstraint(constraint);
          detachEntry(relate);
        }
      }
      onConstraintChanged(constraint, true);
    }    
  }
  
  @Override
  public void onConstraintsUpdated(Collection<Constraint> constraints) {
    for (Constraint constraint : constraints) {
      CommandType type = CommandType.forName(constraint.getCommandName());
      if (type == null) {
        continue;
      }
      Collection<ConstraintEntry> relatedEntries = getRelatedEntries(type, true);
      for (ConstraintEntry relate : relatedEntries) {
        ConstraintRowModel editor = constraintsPanel.getEditorFor(relate);
        if (editor != null) {
          editor.updateConstraint(constraint);
        }
      }
    }
  }
  
  @Override
  public void onReloadAll() {
    constraintsPanel.clearAllTables();
    for (ConstraintEntry entry : getAllEntries()) {
      resetEntryCount(entry);
    }
  }  

  @Override
  public void onConstraintsReordered(ArrayList<Constraint> constraints,
                                     ArrayList<Integer> indices) {
    // constraints and indices are parallel lists: the i-th index is the target position for the
    // i-th constraint. Their equal length is checked only when assertions are enabled.
    int n = constraints.size();
    assert (n == indices.size());

    for (int i = 0; i < n; i++) {
      Constraint constraint = constraints.get(i);
      CommandType type = CommandType.forName(constraint.getCommandName());
      if (type == null) {
        continue;
      }
      Collection<ConstraintEntry> relatedEntries = getRelatedEntries(type, true);
      for (ConstraintEntry relate : relatedEntries) {
        ConstraintRowModel editor = constraintsPanel.getEditorFor(relate);
        if (editor != null) {
          editor.reorderConstraint(constraint, indices.get(i));
        }
      }
    }
    updateActionStates();
  }  

  @Override
  public void onConstraintsDeleted(Collection<Constraint> constraints) {
    for (Constraint constraint : constraints) {
      // Null items are skipped, as are constraints whose command name is not recognised.
      CommandType type = constraint == null ? null : 
                                              CommandType.forName(constraint.getCommandName());
      if (type == null) {
        continue;
      }
      Collection<ConstraintEntry> relatedEntries = getRelatedEntries(type, true);
      for (ConstraintEntry relate : relatedEntries) {
        ConstraintRowModel editor = constraintsPanel.getEditorFor(relate);
        // After each delete the entry is attached back to the tree, and the actions are refreshed
        // once after the whole loop.
        if (editor != null) {
          editor.deleteConstraint(constraint);
          attachEntry(relate);
        }
      }
    }
    updateActionStates();
  }
  
  @Override
  public void onDataChanged(DataChangeEvent e) {
  }
  
  @Override
  public void onEditorClosed() {
    // the apply action keeps the entry of the open editor under "currEditor"
    AbstractAction action = applyAction();
    // The key is cleared after the editor closes, so a second call finds null and closes nothing.
    ConstraintEntry entry = (ConstraintEntry) action.getValue("currEditor");
    if (entry != null) {
      parentView.closeEditor(entry);
    }
    action.putValue("currEditor", null);
  }

  @Override
  public void onEditStateChanged(boolean editing) {
    parentView.setEditing(editing);
  }

  @Override
  public void onRefreshRequested() {
  }

  @Override
  public void onCloseRequested() {
  }
  
  @Override
  public void onConstraintEdited(Constraint constraint) {
    AbstractAction action = applyAction();
    action.putValue("currEditor", null);      
    onConstraintChanged(constraint, true);
  }

  @Override
  public void onModeChanged(boolean constraintMode, boolean editMode) {
    AbstractAction action = applyAction();
    action.putValue("currEditor", null);
  }

  @Override
  public void onConstraintValidated(Constraint constraint, boolean hasNext) {
    AbstractAction action = applyAction();
    action.putValue("currEditor", null);      
    onConstraintChanged(constraint, true);
  }

  @Override
  public void onReapplyStateChanged(boolean enable) {
    AbstractAction action = reapplyAction();
    action.putValue("currEditor", null);
  }

  @Override
  public void onConstraintChangedWithInfo(Constraint constraint,
                                          ConstraintChangeInfo changeInfo) {
    if (constraint.getStatus().isValid()) {
      setCommitEnabled(true);
    } else {
      updateCommitState();
    }
    parentView.getSelectionPanel().refreshConstraint(constraint);
  }

  @Override
  public void onConstraintUpdated(Constraint constraint) {
    parentView.getSelectionPanel().refreshConstraint(constraint);
  }

  @Override
  public void accepts(FrameworkEvent event) {
    // skip the events raised by the row models
    if (event.getSource() instanceof ConstraintRowModel) {
      return;
    }

    // Only types 1, 2 and 3 are handled. Types 1 and 2 carry a collection of data objects, and
    // only those of type XDC_COMMAND are handled, each cast to Constraint and routed to the row
    // model for its command type. Type 1 adds the constraint and type 2 edits it, and a type with
    // no row model is skipped. Type 3 clears the selection.
    switch (event.getType()) {
    case 1: 
      Collection<DataObject> dataCreated = (Collection<DataObject>) event.getObject();
      for (DataObject po : dataCreated) {
        if (po.getDataType() != DataType.XDC_COMMAND) {
          continue;
        }
        Constraint constraint = (Constraint)po;
        CommandType type = constraint.getCommandType();
        ConstraintRowModel editor = constraintsPanel.getEditorFor(type);
        if (editor != null) {
          // The false and true arguments are passed to addConstraint unchanged; accepts does not
          // select or refresh anything itself.
          editor.addConstraint(constraint, false, true);
        }
      }
      break;
      
    case 2: 
      Collection<DataObject> dataChanged = (Collection<DataObject>) event.getObject();
      for (DataObject po : dataChanged) {
        if (po.getDataType() != DataType.XDC_COMMAND) {
          continue;
        }
        Constraint constraint = (Constraint)po;
        CommandType type = constraint.getCommandType();
        ConstraintRowModel editor = constraintsPanel.getEditorFor(type);
        if (editor != null) {
          editor.editConstraint(constraint);
        }
      }
      break;

    case 3:
      clearSelection();
      break;

    default:
      break;
    }
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    parentView.updateActionStates();
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // Only the wizard command is handled here. A handler that is missing or disabled makes the
    // click do nothing.
    if (event.getActionCommand().equals(CommandId.TIMING_CONSTRAINTS_WIZARD.getKey())) {
      ActionHandler actionHandler = viewContext.getAction(CommandId.TIMING_CONSTRAINTS_WIZARD);
      if (actionHandler == null || !actionHandler.isEnabled()) {
        return;
      }
      actionHandler.execute();
    }
  }

  @Override
  public void valueChanged(TreeSelectionEvent e) {
    if (constraintTree != null) {
      CommandType selectedCommand = constraintTree.getSelectedCommand();
      if (selectedCommand != null) {
        selectEntry(selectedCommand);
      }     
    }
  }
}
