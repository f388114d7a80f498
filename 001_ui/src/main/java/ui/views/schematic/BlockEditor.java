/*
 * Builds the context-menu items of the block-design schematic and runs the edits behind them. Each
 * item builder makes a MenuItem, sets its enabled state from the kinds of object in the current
 * selection and from the read-only flag of AppEnvironment, and attaches a listener. The listener
 * calls back into this editor, into an action object given the editor, or into the handler behind
 * a CommandId. Edits that change the design are wrapped in Runnable task objects and started
 * through TaskRunner. Shared state is the design context, the optional canvas, and values that
 * dialogs leave behind (lastName, coreIps).
 */
package ui.views.schematic;

import ui.ProjectWindow;
import java.util.List;
import ui.data.design.SourceFile;
import ui.data.common.NamePattern;
import ui.data.partition.PartitionUtil;
import ui.data.partition.PartitionSources;
import ui.frmwork.actions.MenuAction;
import ui.menu.ContextMenuItem;
import ui.views.ProjectView;
import ui.actions.BlockDesignCommands;
import ui.data.addr.Instance;
import ui.data.design.DesignContainer;
import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.SearchableUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.TclConsole;
import ui.actions3.ActionMenuItem;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.actions3.SelectionMenu;
import ui.compatibility.popup.AddIpPopup;
import ui.boards.widgets.TaskRunner;
import ui.commands.DesignCommands;
import ui.commands.ProjectCommands;
import ui.data.prefs.AppContext2;
import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.SelectionModel;
import ui.data.addr.AddrBlock;
import ui.data.addr.AddrSegment;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockContainer2;
import ui.data.addr.BlockObject;
import ui.data.addr.Bridge;
import ui.data.addr.Bus;
import ui.data.addr.CGraphicObject;
import ui.data.addr.Connection2;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.data.addr.Direction;
import ui.data.addr.ExtPort;
import ui.data.addr.HierarchyObject;
import ui.data.addr.InterfacePin;
import ui.data.addr.InterfacePort;
import ui.data.addr.Link;
import ui.data.addr.Net;
import ui.data.common.AppMode;
import ui.data.common.TaskStatus;
import ui.data.coregen.CoreIterator;
import ui.data.coregen.IpCatalog;
import ui.data.coregen.IpCoreRef;
import ui.data.coregen.IpRepository2;
import ui.data.design.BlockDesign;
import ui.data.partition.Partition;
import ui.data.partition.PartitionFactory;
import ui.data.partition.PartitionIterator;
import ui.data.partition.PartitionList;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.project.CompileScope;
import ui.icons.IconSet;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.collections.CollectionUtils;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBox;
import ui.utils.swing.label.ResourceLabel;

/**
 * A selection menu bound to one design context and, optionally, one schematic canvas. Besides
 * building items, it answers the automation requests of AutomationMenuHost by forwarding the
 * current selection to the design context.
 */
public class BlockEditor extends SelectionMenu implements AutomationMenuHost {
 BlockContainer hierarchyBlock;
 /**
  * IP cores found by the last collectItems call and returned by getCoreIps. It is null until
  * collectItems has run, and each call replaces it rather than adding to it.
  */
 Collection<IpCoreRef> coreIps;
 DesignContext designContext;
 /**
  * Port name from the last CreatePortDialog closed with OK. A cancelled dialog leaves the previous
  * name, and the field is null until the first confirmed port.
  */
 String lastName;
 /**
  * Read once from the AppContext2 singleton when the editor is built, so a later change there is
  * not seen by this editor.
  */
 String productName = AppContext2.getInstance().getProductName();
 /**
  * Null when the editor comes from the constructor without a canvas, and several dialogs then fall
  * back to defaultOwner. Items that read the canvas directly need the canvas constructor: select
  * all, search, pinned items, comment association, adding a module and the quick-add popup.
  */
 SchematicView canvas;
 /** The window that owns the dialogs when the editor has no canvas. */
 final ProjectWindow defaultOwner;
 /** The design context again, as the tasks of the editor name it: the session of the block design and the view of its project. */
 final DesignContext session;
 /**
  * The same design context object, held under its ProjectView type.
  */
 final ProjectView projectRef;
 private String cachedText;
 
 
 /**
  * Builds an editor with no canvas: canvas stays null, and the window of the design context
  * becomes the owner of dialogs.
  */
 public BlockEditor(final DesignContext designContext, Collection<DataObject> selList) {
  super(designContext, selList);
  this.designContext = designContext;
  // session and projectRef both alias designContext, so all three fields start as references to
  // one object.
  this.defaultOwner = designContext.getProjectWindow();  this.session = designContext;
  this.projectRef = designContext;
 }
 
 /**
  * Builds an editor tied to a schematic canvas, which canvas-dependent items read and TaskRunner
  * uses as parent.
  */
 public BlockEditor(final DesignContext designContext, SchematicView canvas, Collection<DataObject> selList) {
  super(designContext, selList);
  this.designContext = designContext;
  this.canvas = canvas;
  this.defaultOwner = designContext.getProjectWindow();  this.session = designContext;
  this.projectRef = designContext;
 }
 
 public BlockContainer getHierarchyBlock() {
  return hierarchyBlock;
 }
 
 /**
  * The listener calls createHierarchy, which checks that parentBlock can be modified before it
  * opens the DesignCreateHierarchy dialog. The enabled state here tests only the read-only flag.
  */
 public MenuItem createHierarchyItem(final Design design, final BlockContainer2 parentBlock) {
  MenuItem createHierarchy = new MenuItem("Create Hierarchy...", ResourceStrings.SystemBuilderMenu_CREATE_HIERARCHY);
  createHierarchy.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    createHierarchy(design, parentBlock);
   }
   
  });
  createHierarchy.setEnabled(!AppEnvironment.isReadOnly());
  return createHierarchy;
 }
 
 /**
  * Enabled when at least one block or hierarchy block is selected and every selected one has the
  * same parent, as sameHierarchyBlocks decides. The runnable is handed to the CreateHierarchy
  * listener.
  */
 public MenuItem groupCellsItem(Runnable runnable) {
  MenuItem groupCells = new MenuItem("Group Cells...", ResourceStrings.SystemBuilderMenu_GROUP_CELLS);
  groupCells.addActionListener(new CreateHierarchy(this, runnable));
  groupCells.setEnabled(sameHierarchyBlocks());
  return groupCells;
 }
   
  /**
   * The shared listener l can tell this item apart by the action command selectall, the same key
   * under which ResourceRegistry stores its shortcut. The item is disabled on an empty canvas, and
   * the canvas must be present.
   */
  protected MenuItem selectAllItem(final ActionListener l) {
    MenuItem selectAll = new MenuItem("Select All", IconSet.SELECT_ALL, ResourceStrings.SystemBuilderMenu_SELECT_ALL);
      selectAll.setActionCommand("selectall");
      selectAll.addActionListener(l);
      KeyStroke shortCut = ResourceRegistry.getInstance().getKeyStroke("selectall");
      // A null key stroke leaves the item without an accelerator; the same check guards every
      // shortcut in this class.
      if (shortCut != null) {
        selectAll.setAccelerator(shortCut);
      }
      selectAll.setEnabled(!canvas.isEmpty());
      
      return selectAll;
    }

 public MenuItem ungroupHierarchyItem() {
  final MenuItem ungroupHierarchy = new MenuItem("Ungroup Hierarchy", ResourceStrings.SystemBuilderMenu_UNGROUP_HIERARCHY);
  ungroupHierarchy.addActionListener(new UngroupHierarchy(this));
  // Enabled when some selected hierarchy block has no configuration GUI (hasEditableHierBlocks)
  // and the application is not read-only.
  ungroupHierarchy.setEnabled(hasEditableHierBlocks() && !AppEnvironment.isReadOnly());
  return ungroupHierarchy;
 }
 
 public MenuItem openIpExampleItem() {
  // IP designs get an item wired by hand to the OPEN_IP_EXAMPLE_DESIGN handler, so its enabled
  // state, visibility and caption follow that handler. Other designs get the plain command item
  // for the same id.
  if(designContext.getDesign().isIpDesign()){
   final MenuItem openIpExample = new MenuItem(CommandId.OPEN_IP_EXAMPLE_DESIGN);
      // The handler is looked up when the menu is built, and the listener forwards the click event
      // to it unchanged.
      final ActionHandler handler = view.getActionHandler(CommandId.OPEN_IP_EXAMPLE_DESIGN);
      openIpExample.addActionListener(new ActionListener() {
       public void actionPerformed(final ActionEvent actionevent) {
        handler.actionPerformed(actionevent);
       }
      });
      openIpExample.setEnabled(handler.canRunNow());
      openIpExample.setVisible(handler.isAvailableByDefault());
      // A handler caption, when present, replaces the default text of the command id.
      if (handler.getCaption() != null) {
       openIpExample.setText(handler.getCaption());
      }
      return openIpExample;
  }else{
   return createCommandItem(CommandId.OPEN_IP_EXAMPLE_DESIGN);
  }
 }
 
 /**
  * Enabled unless read-only. The StartConnectionMode listener receives the runnable, and the
  * accelerator is the shortcut registered under SchematicView.startConnectionModeKey when one
  * exists.
  */
 public MenuItem startConnectionModeItem(Runnable runnable) {
  MenuItem startConnModeItem = new MenuItem("Start Connection Mode", ResourceStrings.SystemBuilderMenu_START_CONNECTION_MODE);
  startConnModeItem.addActionListener(new StartConnectionMode(this, runnable));
  startConnModeItem.setEnabled(!AppEnvironment.isReadOnly());
  KeyStroke startConnectionModeKeyStroke = ResourceRegistry.getInstance().getKeyStroke(SchematicView.startConnectionModeKey);
  if (startConnectionModeKeyStroke != null) {
   startConnModeItem.setAccelerator(startConnectionModeKeyStroke);
  }
  return startConnModeItem;
 }
 
 /**
  * Sets no enabled state or accelerator; the EndConnectionMode listener gets the editor and the
  * runnable.
  */
 public MenuItem endConnectionModeItem(Runnable runnable) {
  MenuItem endConnModeItem = new MenuItem("End Connection Mode", ResourceStrings.SystemBuilderMenu_END_CONNECTION_MODE);
  endConnModeItem.addActionListener(new EndConnectionMode(this, runnable));
  return endConnModeItem;
 }
 
 public MenuItem markDebugItem() {
  // The system-mode flag is read once here and captured by the listener, so the click acts in the
  // mode that held when the menu was built. The flag picks both the label and the debug checks.
  final boolean isSystemCanvas = AppMode.isSystemMode();
  
  final MenuItem markDebugItem;
  if (isSystemCanvas) {
   markDebugItem = new MenuItem("Debug", ResourceStrings.SystemBuilderMenu_DEBUG);
  } else {
   markDebugItem = new MenuItem("Mark Debug", IconSet.DEBUG_GREEN, ResourceStrings.SystemBuilderMenu_MARK_DEBUG);
  }
  markDebugItem.addActionListener(new ActionListener() {
   public void actionPerformed(final ActionEvent actionevent) {
    validateAndMarkDebug(isSystemCanvas);
   }
  });
  // Enabled when hasUnsetDebugAttributes finds a selected net, block port or interface connection
  // that can still be marked, and the application is not read-only.
  markDebugItem.setEnabled(hasUnsetDebugAttributes(isSystemCanvas) 
    && !AppEnvironment.isReadOnly());
  return markDebugItem;
 }
 
 public MenuItem markSimulationItem() {
  final String label = "Mark Simulation";
  final String toolTip = "Always show this transaction in simulation waveform view";
  final MenuItem markSimulationItem = new MenuItem(label, ResourceStrings.SystemBuilderMenu_ALWAYS_SHOW_THIS_TRANSACTION_IN_SIMULATION);
  // The listener validates every selected interface connection before marking.
  markSimulationItem.addActionListener(new ActionListener() {
   public void actionPerformed(final ActionEvent actionevent) {
    validateAndMarkSimulation();
   }
  });
  // canMarkSimulation returns true when no interface connection is selected, so in that case only
  // the read-only flag disables the item.
  markSimulationItem.setEnabled(canMarkSimulation() && !AppEnvironment.isReadOnly());
  return markSimulationItem;
 }
 
 /**
  * Enabled when at least one interface connection is selected. The click toggles trace on all
  * selected interface connections through showInterfaceConnectionsInfo.
  */
 public MenuItem toggleTraceItem() {
  final String label = "Toggle Trace";
  final MenuItem traceItem = new MenuItem(label, ResourceStrings.SystemBuilderMenu_TOGGLE_TRACE);
  traceItem.addActionListener(new ActionListener() {
   public void actionPerformed(final ActionEvent actionevent) {
    showInterfaceConnectionsInfo();
   }
  });
  traceItem.setEnabled(hasInterfaceConnections() && !AppEnvironment.isReadOnly());
  return traceItem;
 }
 
 /**
  * Enabled on any selected interface connection. setHdlAttributes works on the first one only and
  * warns when it has no HDL attributes.
  */
 public MenuItem setHdlAttributeItem() {
  final String label = "Set HDL Attribute...";
  final MenuItem setHdlAttributeItem = new MenuItem(label, ResourceStrings.SystemBuilderMenu_SET_HDL_ATTRIBUTE);
  setHdlAttributeItem.addActionListener(new ActionListener() {
   public void actionPerformed(final ActionEvent actionevent) {
    setHdlAttributes();
   }
  });
  setHdlAttributeItem.setEnabled(hasInterfaceConnections() && !AppEnvironment.isReadOnly());
  return setHdlAttributeItem;
 }
 
 /**
  * collectPorts runs once here for the enabled state and again in reportPorts at click time, so
  * the ports sent are those selected when the item is clicked.
  */
 public MenuItem makeSystemInterfaceItem() {
  final String label = "Make System Interface";
  final MenuItem systemInterfaceItem = new MenuItem(label, ResourceStrings.SystemBuilderMenu_MAKE_SYSTEM_INTERFACE);
  systemInterfaceItem.addActionListener(new ActionListener() {
   public void actionPerformed(final ActionEvent actionevent) {
    reportPorts();
   }
  });
  systemInterfaceItem.setEnabled(collectPorts().size() > 0 && !AppEnvironment.isReadOnly());
  return systemInterfaceItem;
 }
 
 /**
  * Enabled for a selection of exactly two block ports or two block interfaces
  * (canConnectInterfaces); the click sends the whole selection list.
  */
 public MenuItem connectSystemInterfaceItem() {
  final String label = "Connect to System Interface";
  final MenuItem connectSystemInterfaceItem = new MenuItem(label, ResourceStrings.SystemBuilderMenu_CONNECT_TO_SYSTEM_INTERFACE);
  connectSystemInterfaceItem.addActionListener(new ActionListener() {
   public void actionPerformed(final ActionEvent actionevent) {
    reportSelection();
   }
  });
  connectSystemInterfaceItem.setEnabled(canConnectInterfaces() && !AppEnvironment.isReadOnly());
  return connectSystemInterfaceItem;
 }
 
 public MenuItem clearDebugItem() {
  // Label and checks follow the system-mode flag captured when the menu is built, as in
  // markDebugItem. The item is enabled when a selected net or interface connection already carries
  // the debug mark.
  final boolean isSystemCanvas = AppMode.isSystemMode();
  
  final MenuItem clearDebugItem;
  if (isSystemCanvas) {
   clearDebugItem = new MenuItem("Clear Debug", ResourceStrings.SystemBuilderMenu_CLEAR_DEBUG);
  } else {
   clearDebugItem = new MenuItem("Unmark Debug", ResourceStrings.SystemBuilderMenu_UNMARK_DEBUG);
  }
  clearDebugItem.addActionListener(new ActionListener() {
   public void actionPerformed(final ActionEvent actionevent) {
    clearDebugAction(isSystemCanvas);
   }
  });
  clearDebugItem.setEnabled(hasDebugSet(isSystemCanvas) && !AppEnvironment.isReadOnly());
  return clearDebugItem;
 }
 
 public MenuItem clearSimulationItem() {
  final boolean isSystemCanvas = AppMode.isSystemMode();
  
  final MenuItem clearSimulationItem;
  final String label = "Clear Simulation";
  final String toolTip = "Do not display transaction automatically in simulation waveform view";
  clearSimulationItem = new MenuItem(label, ResourceStrings.SystemBuilderMenu_DO_NOT_DISPLAY_TRANSACTION_AUTOMATICALLY);
  clearSimulationItem.addActionListener(new ActionListener() {
   public void actionPerformed(final ActionEvent actionevent) {
    clearSimulationAction();
   }
  });
  // Enabled when some selected interface connection is marked for simulation; the click clears the
  // mark through a SimMarkAction task.
  clearSimulationItem.setEnabled(hasSimulationMarked() && !AppEnvironment.isReadOnly());
  return clearSimulationItem;
 }
 
 public MenuItem createPartitionDefinitionItem() {
  // This item and the other plain command items in this class are built entirely by the inherited
  // createCommandItem from a CommandId; this class changes nothing on them.
  final MenuItem completionDefItem = createCommandItem(CommandId.CREATE_PARTITION_DEFINITION);
  return completionDefItem;
 }
 
 public MenuItem createTeamItem() {
  final MenuItem teamItem = createCommandItem(CommandId.CREATE_TEAM_BD);
  return teamItem;
 }
 
 public MenuItem createBlockContainerItem() {
  final MenuItem blockContainerItem = createCommandItem(CommandId.CREATE_BLOCK_CONTAINER);
  return blockContainerItem;
 }
 
 public MenuItem createReconfigModuleItem() {
  final MenuItem reconfigModuleItem = createCommandItem(CommandId.CREATE_RECONFIG_MODULE);
  return reconfigModuleItem;
 }
 
 public MenuItem addReconfigurableModuleItem() {
  final MenuItem reconfigurableModuleItem = createCommandItem(CommandId.ADD_RECONFIGURABLE_MODULE);
  return reconfigurableModuleItem;
 }
 
 public MenuItem elfFileAssociationItem() {
  final MenuItem elfItem = createCommandItem(CommandId.ELF_FILE_ASSOCIATION);
  return elfItem;
 }
 
 public MenuItem makeConnectionItem() {
  final MenuItem makeConnectionItem = createCommandItem(CommandId.MAKE_CONNECTION);
  return makeConnectionItem;
 }
 
 public MenuItem autoConnectPortsItem() {
  final MenuItem autoConnectPortsItem = createCommandItem(CommandId.AUTO_CONNECT_PORTS);
  return autoConnectPortsItem;
 }
 
 public MenuItem gotoSourceItem() {
  final MenuItem gotoSourceItem = createCommandItem(CommandId.GOTO_SOURCE);
  return gotoSourceItem;
 }
 
 public MenuItem createCommentItem(Runnable runnable) {
  final MenuItem createCommentItem;
  createCommentItem = new MenuItem("Create Comment", ResourceStrings.SystemBuilderMenu_CREATE_COMMENT);
  createCommentItem.addActionListener(new CreateComment(this, runnable)); 
  // Counts only these six kinds. Zero or one selected object of these kinds enables the item: two
  // selected blocks disable it, while a selection of nets only leaves it enabled because nets are
  // not counted.
  final BlockKind[] blist = {BlockKinds.RSB_BLOCK, BlockKinds.RSB_HIERBLOCK, BlockKinds.RSB_BLOCK_INTERFACE,
          BlockKinds.RSB_BLOCK_PORT, BlockKinds.RSB_EXTERNAL_INTERFACE, BlockKinds.RSB_EXTERNAL_PORT};
  createCommentItem.setEnabled(designContext.getSelection().getSelectedOfKinds(blist).size() <= 1 && !AppEnvironment.isReadOnly());
  return createCommentItem;
 }
 
 /**
  * Edit, resize and format comment items test only the read-only flag; their listener classes
  * receive this editor and the runnable or canvas.
  */
 public MenuItem editCommentItem(Runnable runnable) {
  final MenuItem editCommentItem;
  editCommentItem = new MenuItem("Edit Comment", ResourceStrings.SystemBuilderMenu_EDIT_COMMENT);
  editCommentItem.addActionListener(new EditComment(this, runnable));
  editCommentItem.setEnabled(!AppEnvironment.isReadOnly());
  return editCommentItem;
 }
 
 public MenuItem increaseSizeItem(Runnable runnable) {
  final MenuItem increaseSizeItem;
  increaseSizeItem = new MenuItem("Increase Size", ResourceStrings.SystemBuilderMenu_INCREASE_SIZE);
  increaseSizeItem.addActionListener(new IncreaseComment(this, runnable));
  increaseSizeItem.setEnabled(!AppEnvironment.isReadOnly());
  return increaseSizeItem;
 }
 
 
 public MenuItem decreaseSizeItem(Runnable runnable) {
  final MenuItem decreaseSizeItem;
  decreaseSizeItem = new MenuItem("Decrease Size", ResourceStrings.SystemBuilderMenu_DECREASE_SIZE);
  decreaseSizeItem.addActionListener(new DecreaseComment(this, runnable));
  decreaseSizeItem.setEnabled(!AppEnvironment.isReadOnly());
  return decreaseSizeItem;
 }
 
 
 public MenuItem associateCommentItem(Runnable runnable) {
  final MenuItem associateCommentItem;
  associateCommentItem = new MenuItem("Associate Comment", ResourceStrings.SystemBuilderMenu_ASSOCIATE_COMMENT);
  associateCommentItem.addActionListener(new AssocComment(this, runnable));
  // Enabled when the diagram has a default block and some selected comment block has a different
  // owner. A null owner counts as different, because equals is called on the default block. A
  // diagram without a default block leaves the item disabled. Needs the canvas.
  boolean checkNoteImg = false;
  final DataObject defaultBlock = canvas.getDiagram().getDefaultBlock();
  if (defaultBlock != null) {
   for (final DataObject shape : designContext.getSelection().getSelectedOfKind(BlockKinds.RSB_COMMENT_BLOCK)) {
    // The cast assumes each object of kind RSB_COMMENT_BLOCK is a CGraphicObject; the first
    // differing owner ends the search.
    if (!defaultBlock.equals(((CGraphicObject)shape).getOwner())) {
     checkNoteImg = true;
     break;
    }
   }
  }
  associateCommentItem.setEnabled(checkNoteImg && !AppEnvironment.isReadOnly());
  return associateCommentItem;
 }
 
 public MenuItem dissociateCommentItem(Runnable runnable) {
  final MenuItem dissociateCommentItem;
  dissociateCommentItem = new MenuItem("Dissociate Comment", ResourceStrings.SystemBuilderMenu_DISSOCIATE_COMMENT);
  dissociateCommentItem.addActionListener(new DisassocComment(this, runnable));
  boolean checkAssocComment = false;
  // Enabled when any selected comment block has a non-null owner; the loop stops at the first such
  // comment.
  for (final DataObject shape : designContext.getSelection().getSelectedOfKind(BlockKinds.RSB_COMMENT_BLOCK)) {
   if (((CGraphicObject)shape).getOwner() != null) {
    checkAssocComment = true;
    break;
   }
  }
  dissociateCommentItem.setEnabled(checkAssocComment && !AppEnvironment.isReadOnly());
  return dissociateCommentItem;
 }
 
 /**
  * The canvas parameter shadows the field and is the one handed to FormatComment, together with
  * the graphic object of the comment.
  */
 public MenuItem formatCommentItem(SchematicView canvas, CGraphicObject cgo) {
  final MenuItem formatCommentItem;
  formatCommentItem = new MenuItem("Format Comment...", ResourceStrings.SystemBuilderMenu_FORMAT_COMMENT);
  formatCommentItem.addActionListener(new FormatComment(this, canvas, cgo));
  formatCommentItem.setEnabled(!AppEnvironment.isReadOnly());
  return formatCommentItem;
 }
 
 public MenuItem showDriverPinItem() {
  final MenuItem showDriverPinItem;
  showDriverPinItem = new MenuItem("Show Driver Pin", ResourceStrings.SystemBuilderMenu_SHOW_DRIVER_PIN);
  showDriverPinItem.addActionListener(new ShowDriverPin(this));
  final DataObject selected = designContext.getSelection().getPrimarySelection();
  // Enabled when the primary selection is a net or a bus, the same two types followDriverPin
  // handles.
  boolean checkDriverPin = selected != null && (selected instanceof Net || selected instanceof Bus);
  showDriverPinItem.setEnabled(checkDriverPin && !AppEnvironment.isReadOnly());
  return showDriverPinItem;
 }
 
 /**
  * Selects the driver of the primary selection: for a net its terminal endpoint, for a bus what
  * findPrimaryBif returns. Any other selection, or a driver that is not found, leaves the
  * selection as it was.
  */
 final void followDriverPin() {
  DesignItem designItem = null;
  final DataObject selected = designContext.getSelection().getPrimarySelection();
  if (selected instanceof Net) {
   designItem = ((Net) selected).findTerminalEndpoint();
  } else if (selected instanceof Bus) {
   designItem = ((Bus) selected).findPrimaryBif();
  }
  if (designItem != null) {
   designContext.getSelection().select((DataObject)designItem, this);
   // If the current canvas shows the new selection it only scrolls; otherwise the container that
   // holds the driver is opened in its own canvas.
   if (canvas.containsSelection()) {
    canvas.scrollToSelection();
   } else {
    BlockContainer blockContainer = designContext.getDesign().findContainer((DataObject)designItem);
    if (blockContainer != null) {
     // The driver is selected again after openCanvas. The scroll is deferred with invokeLater so
     // it runs after the current event completes. bsc can be null, so it is checked inside the
     // deferred code.
     SchematicView bsc = designContext.getCanvasManager().openCanvas(blockContainer);
     final DataObject designItemObj = (DataObject)designItem;
     designContext.getSelection().select(designItemObj, this);
     SwingUtilities.invokeLater(() -> {
      if (bsc != null) {
       bsc.scrollToSelection();
      }
     });
    }
   }
  }
 }
 
 /**
  * Collects the selected nets, interface connections and eligible block ports. The whole request
  * is refused at the first object that lies inside an IP or, in system mode, fails canMarkDebug.
  * Only after every object passes does MarkDebugAction start as a task.
  */
 final void validateAndMarkDebug(final boolean systemCanvas) {
  ArrayList netList = view.getSelection()
    .getSelectedOfKind(BlockKinds.RSB_NET);
  ArrayList connList = view.getSelection()
    .getSelectedOfKind(BlockKinds.RSB_INTERFACE_CONN);
  final ArrayList blockPortList = new ArrayList();
  final ArrayList pinList = new ArrayList();
  for (DataObject tmpObj : view.getSelection().getSelectedOfKind(BlockKinds.RSB_BLOCK_PORT)) {
   // A block port is eligible when it has no connection and its direction is not INPUT. An
   // unconnected output port qualifies, while an unconnected input port or any connected port is
   // skipped.
   Link sysPort = (Link) tmpObj;
   if (sysPort.getConnection() == null
     && !sysPort.getDirection().equals(Direction.INPUT)) {
    blockPortList.add(sysPort);
   }
  }
  ArrayList debugList = new ArrayList();
  debugList.addAll(netList);
  debugList.addAll(connList);
  debugList.addAll(blockPortList);
  debugList.addAll(pinList);
  // Objects inside an IP cannot be marked for debug
  for (DataObject dobj : (ArrayList<DataObject>) debugList) {
   // The first failing object ends the method with a warning dialog, so nothing at all is marked;
   // the wording of message and title follows the system-mode flag.
   if (designContext.getDesign().isInsideIp(dobj)) {
    String msg;
    if (systemCanvas) {
     msg = "Unable to apply debug attribute to "
       + dobj.getKind().getName() + " '"
       + dobj.getName()
       + "' as it is part of an IP.";
    } else {
     msg = "Unable to mark debug "
       + dobj.getKind().getName() + " '"
       + dobj.getName()
       + "' as it is part of an IP.";
    }
    if (systemCanvas) {
     CustomOptionPane.showTextDialog(view.getDialogParent(), msg, "Debug",
       JOptionPane.WARNING_MESSAGE);
    } else {
     CustomOptionPane.showTextDialog(view.getDialogParent(), msg, "Mark Debug",
       JOptionPane.WARNING_MESSAGE);
    }
    return;
   }
   // A fresh builder per object collects the reasons canMarkDebug gives, which become the dialog
   // text. Objects that are not DesignItems, and any object outside system mode, skip this check.
   final StringBuilder warnings = new StringBuilder();
   if (systemCanvas && dobj instanceof DesignItem) {
    if (!((DesignItem) dobj).canMarkDebug(warnings)) {
     CustomOptionPane.showTextDialog(view.getDialogParent(), warnings.toString(),
       "Invalid Debug", JOptionPane.WARNING_MESSAGE);
     return;
    }
   }
  }
  // Reached only after every collected object has passed. The action receives the four lists and
  // runs under a TaskRunner parented to the canvas.
  Runnable r = new MarkDebugAction(this, defaultOwner.getApplication(), systemCanvas, netList,
    connList, blockPortList, pinList);
  new TaskRunner(canvas, r).startTask();
 }
 
 /**
  * Clears the debug mark from the selected nets and interface connections with no validation,
  * unlike validateAndMarkDebug; block ports are not passed.
  */
 final void clearDebugAction(final boolean systemCanvas) {
  final ArrayList netList = view.getSelection()
    .getSelectedOfKind(BlockKinds.RSB_NET);
  final ArrayList connList = view.getSelection()
    .getSelectedOfKind(BlockKinds.RSB_INTERFACE_CONN);
  
  Runnable r = new ClearDebugAction(this, systemCanvas, netList, connList);
  new TaskRunner(canvas, r).startTask();
 }
 
 /**
  * Checks every selected interface connection. One inside an IP, or one whose canMarkSimulation
  * fails, stops the method with a warning and nothing is marked. The cast to DesignItem assumes
  * each such connection is one.
  */
 final void validateAndMarkSimulation() {
  final ArrayList connList = view.getSelection().getSelectedOfKind(
    BlockKinds.RSB_INTERFACE_CONN);
  // Objects inside an IP cannot be marked for simulation
  for (DataObject dobj : (ArrayList<DataObject>) connList) {
   if (designContext.getDesign().isInsideIp(dobj)) {
    String msg = "Unable to apply MARK_SIM attribute to "
      + dobj.getKind().getName() + " '"
      + dobj.getName()
      + "' as it is part of an IP.";
    CustomOptionPane.showTextDialog(view.getDialogParent(), msg,
      "Mark Simulation", JOptionPane.WARNING_MESSAGE);
    return;
   }
   final StringBuilder warnings = new StringBuilder();
   if (!((DesignItem) dobj).canMarkSimulation(warnings)) {
    CustomOptionPane.showTextDialog(view.getDialogParent(), warnings.toString(),
      "Invalid Mark Simulation", JOptionPane.WARNING_MESSAGE);
    return;
   }
  }
  // Every connection passed, so MarkSimulationAction runs on all of them as one task.
  Runnable r = new MarkSimulationAction(this, defaultOwner.getApplication(), connList);
  new TaskRunner(canvas, r).startTask();
 }
 
 /**
  * Clears the simulation mark from the selected interface connections without checks.
  */
 final void clearSimulationAction() {
  final ArrayList connList = view.getSelection().getSelectedOfKind(BlockKinds.RSB_INTERFACE_CONN);
  Runnable r = new SimMarkAction(this, connList);
  new TaskRunner(canvas, r).startTask();
 }

 /**
  * True when at least one block or hierarchy block is selected and all share the parent of the
  * first. Blocks A and B under X give true; A under X and C under Y give false at C; an empty
  * selection gives false. A block with a null parent leaves groupBC null, so the parent of the
  * next block becomes the reference instead.
  */
 private boolean sameHierarchyBlocks() {
  BlockContainer2 groupBC = null;
  final BlockKind[] blist = {BlockKinds.RSB_BLOCK, BlockKinds.RSB_HIERBLOCK};
  final Collection<DataObject> shapes = view.getSelection().getSelectedOfKinds(blist);
  if (shapes.size() > 0) {
   for (final DataObject shape : shapes) {
    final BlockObject rsbBlock = (BlockObject) shape;
    if (groupBC == null) {
     groupBC = rsbBlock.getParent();
    } else if (!groupBC.equals(rsbBlock.getParent())) {
     return false;
    }
   }
   return true;
  }
  return false;
 }
 
 /**
  * Returns true at the first selected hierarchy block that has no configuration GUI, and false
  * when there is none or all have one.
  */
 private boolean hasEditableHierBlocks() {
  for (final DataObject shape : view.getSelection().getSelectedOfKind(BlockKinds.RSB_HIERBLOCK)) {
   if (!((BlockObject) shape).hasConfigGui()) {
    return true;
   }
  }
  return false;
 }
 
 private boolean hasInterfaceConnections() {
  return view.getSelection().getSelectedOfKind(BlockKinds.RSB_INTERFACE_CONN).size() > 0;
 }
 
 /**
  * Toggles trace for all selected interface connections in one DesignCommands call.
  */
 final void showInterfaceConnectionsInfo() {
  DesignCommands.toggleTrace(view.getProject(), designContext.getDesign(),
    designContext.getSelection().getSelectedOfKind(BlockKinds.RSB_INTERFACE_CONN));
 }
 
 /**
  * Works on the first selected interface connection and expects one to exist, which the enabled
  * state of the menu item ensures. The dialog is built first so its attribute list can be checked.
  * With no attributes, the user gets a warning naming the connection and the dialog is not shown.
  */
 final void setHdlAttributes() {
  final Bus connection = (Bus) designContext.getSelection().getFirstOfKind(BlockKinds.RSB_INTERFACE_CONN);
  final HdlAttributeDialog popup = new HdlAttributeDialog(this.canvas, designContext, (Bus) designContext
    .getSelection().getFirstOfKind(BlockKinds.RSB_INTERFACE_CONN));
  if (popup.getAttributes().size() == 0) {
   final String msg = new StringBuilder().append("'").append(connection.getFullName())
     .append("' interface connection does not have HDL attributes.").toString();
   CustomOptionPane.showTextDialog(this.canvas, msg, "Set HDL Attribute",
     JOptionPane.WARNING_MESSAGE);
   return;
  }
  popup.showDialog();
 }
 
 /**
  * Selected block ports and block interfaces that can join a system interface. A Link qualifies
  * when it is unconnected or not an input: a connected output port or an unconnected input port is
  * kept, and only a connected input port is dropped. An InterfacePin qualifies only when
  * unconnected.
  */
 private ArrayList<DataObject> collectPorts() {
  final BlockKind[] blist = {BlockKinds.RSB_BLOCK_PORT,
      BlockKinds.RSB_BLOCK_INTERFACE};
  final ArrayList<DataObject> shapes = new ArrayList();
  for (final DataObject shape : view.getSelection().getSelectedOfKinds(blist)) {
   if (shape instanceof Link) {
    Link sysPort = (Link) shape;
    if (sysPort.getConnection() == null
      || !sysPort.getDirection().equals(Direction.INPUT)) {
     shapes.add(sysPort);
    }
   } else if (shape instanceof InterfacePin) {
    InterfacePin puInterfacePin = (InterfacePin) shape;
    if (puInterfacePin.getConnection() == null) {
     shapes.add(puInterfacePin);
    }
   }
  }
  return shapes;
 }
 
 /**
  * Builds the list anew at click time and passes it to DesignCommands.makeSystemInterface.
  */
 final void reportPorts() {
  DesignCommands.makeSystemInterface(view.getProject(),
    designContext.getDesign(), collectPorts());
 }
 
 /**
  * True only for a selection of exactly two objects that are both block ports or both block
  * interfaces. A port with an interface, or three ports, give false.
  */
 private boolean canConnectInterfaces() {
  final SelectionModel selection = view.getSelection();
  if (selection.getSelectionList().size() == 2) {
   return selection.getSelectedOfKind(BlockKinds.RSB_BLOCK_PORT).size() == 2
     || selection.getSelectedOfKind(BlockKinds.RSB_BLOCK_INTERFACE).size() == 2;
  }
  return false;
 }
 
 /**
  * Passes the entire selection list, which canConnectInterfaces limits to two ports or two
  * interfaces whenever the item is enabled.
  */
 final void reportSelection() {
  DesignCommands.connectToSystemInterface(view.getProject(),
    designContext.getDesign(), designContext.getSelection().getSelectionList());
 }
 
 /**
  * True at the first selected object that can still take a debug mark: a net or bus not marked in
  * the given mode, or a Link or InterfacePin with no connection (a Link also must not be an
  * input). Types are tested in this order, so an object matching an earlier branch never reaches a
  * later one.
  */
 private boolean hasUnsetDebugAttributes(boolean systemCanvas) {
  final BlockKind[] blist = {BlockKinds.RSB_NET,
      BlockKinds.RSB_BLOCK_PORT, BlockKinds.RSB_INTERFACE_CONN};
  for (final DataObject shape : view.getSelection().getSelectedOfKinds(blist)) {
   if (shape instanceof Net) {
    if (!((Net) shape).isDebugMarked(systemCanvas)) {
     return true;
    }
   } else if (shape instanceof Link) {
    Link sysPort = (Link) shape;
    if (sysPort.getConnection() == null
      && !sysPort.getDirection().equals(Direction.INPUT)) {
     return true;
    }
   } else if (shape instanceof InterfacePin) {
    InterfacePin puInterfacePin = (InterfacePin) shape;
    if (puInterfacePin.getConnection() == null) {
     return true;
    }
   } else if (shape instanceof Bus) {
    if (!(((Bus) shape).isDebugMarked(systemCanvas))) {
     return true;
    }
   }
  }
  return false;
 }
 
 /**
  * True at the first selected net or bus already marked for debug in the given mode; other objects
  * are ignored.
  */
 private boolean hasDebugSet(boolean systemCanvas) {
  final BlockKind[] blist = {BlockKinds.RSB_NET,
      BlockKinds.RSB_INTERFACE_CONN};
  for (final DataObject shape : view.getSelection().getSelectedOfKinds(blist)) {
   if (shape instanceof Net) {
    if (((Net) shape).isDebugMarked(systemCanvas)) {
     return true;
    }
   } else if (shape instanceof Bus) {
    if (((Bus) shape).isDebugMarked(systemCanvas)) {
     return true;
    }
   }
  }
  return false;
 }
 
 /**
  * Returns false as soon as a selected bus cannot be marked or is already marked; the warnings
  * builder is discarded. With no selected interface connection the answer is true. Two buses, one
  * already marked, give false.
  */
 private boolean canMarkSimulation() {
  for (final DataObject shape : view.getSelection().getSelectedOfKind(BlockKinds.RSB_INTERFACE_CONN)) {
   if (shape instanceof Bus) {
    if (!((Bus) shape).canMarkSimulation(new StringBuilder())
      || ((Bus) shape).isSimulationMarked()) {
     return false;
    }
   }
  }
  return true;
 }
 
 /**
  * True at the first selected bus that is marked for simulation.
  */
 private boolean hasSimulationMarked() {
  for (final DataObject shape : view.getSelection().getSelectedOfKind(BlockKinds.RSB_INTERFACE_CONN)) {
   if (shape instanceof Bus) {
    if (((Bus) shape).isSimulationMarked()) {
     return true;
    }
   }
  }
  return false;
 }

 /**
  * Takes the selected blocks and hierarchy blocks, keeps those with the same parent as the first
  * one and drops the rest, then opens GroupCellsDialog on them. A and B under X plus C under Y
  * give a dialog for A and B. The runnable runs only when the dialog closes with OK, and with
  * nothing selected no dialog opens.
  */
 final void ungroupBlocks(Runnable runnable) {
  BlockContainer2 groupBC = null;
  final BlockKind[] blist = {BlockKinds.RSB_BLOCK, BlockKinds.RSB_HIERBLOCK};
  final Collection<DataObject> shapes = view.getSelection().getSelectedOfKinds(blist);
  ArrayList<BlockObject> blocks = new ArrayList();
  if (shapes.size() > 0) {
   for (final DataObject shape : shapes) {
    final BlockObject rsbBlock = (BlockObject) shape;
    if (groupBC == null) {
     groupBC = rsbBlock.getParent();
     blocks.add(rsbBlock);
    } else {
     if (groupBC.equals(rsbBlock.getParent())) {
      blocks.add(rsbBlock);
     }
    }
   }
  }
  if (blocks.size() > 0) {
   GroupCellsDialog dialog = new GroupCellsDialog(this, view.getDialogParent(), blocks);
   dialog.showDialog();
   if (dialog.isOK()) {
    runnable.run();
   }
  }
 }
 
 /**
  * Each selected hierarchy block must pass checkModifiable on its container. The first refusal
  * returns before any task starts. Otherwise one UngroupBlocksTask handles all of them through
  * TaskRunner.
  */
 final void openHierarchyItem() {
  final Collection<DataObject> shapes = view.getSelection().getSelectedOfKind(BlockKinds.RSB_HIERBLOCK);
  ArrayList<BlockObject> blocks = new ArrayList<BlockObject>();
  for (final DataObject shape : shapes) {
   if (shape instanceof BlockContainer) {
    boolean degrade = !designContext.checkModifiable(((BlockContainer)shape).getContainer(), "ungroup block",
      this.canvas != null ? this.canvas.getDialogParent() : this.defaultOwner);
    if (degrade) {
     return;
    }
    blocks.add((BlockObject) shape);
   }
  }
  if (blocks.size() > 0) {
   final Runnable openHierBlockAction = new UngroupBlocksTask(this, defaultOwner.getApplication(), blocks);
   new TaskRunner(canvas, openHierBlockAction).startTask();
  }
 }
 
 public MenuItem createPortItem(Design design, BlockContainer2 parentBlock, Runnable pin) {
  // Label and tooltip say Port at the root container of the design and Pin anywhere below it. The
  // click goes to createPort with the same design, parent and runnable, and the shortcut comes
  // from the key create_rsb_port_item.
  final boolean isTopLevelPort =  design.getRootContainer().equals(parentBlock);
  final String label = isTopLevelPort ? "Create Port..." : "Create Pin...";
  final ResourceStrings toolTip =  isTopLevelPort ? ResourceStrings.SystemBuilderMenu_CREATE_PORT : ResourceStrings.SystemBuilderMenu_CREATE_PIN;
  MenuItem createPort = new MenuItem(label, toolTip);
  createPort.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    createPort(design, parentBlock, pin);
   }
  });
  
  createPort.setEnabled(!AppEnvironment.isReadOnly());
  final KeyStroke acKeyStroke = ResourceRegistry.getInstance().getKeyStroke(
    "create_rsb_port_item");
  if (acKeyStroke != null) {
   createPort.setAccelerator(acKeyStroke);
  }
  return createPort;
 }
 
 public MenuItem openHierarchyBlock() {
  MenuItem openHierarchyEditor = createCommandItem(CommandId.OPEN_HIERARCHY_BLOCK);
  // Relabels the command item when the primary selection is a BlockContainer; otherwise the item
  // keeps the text createCommandItem gave it.
  if (view.getSelection().getPrimarySelection() instanceof BlockContainer) {
   openHierarchyEditor.setText("Open Hierarchy Block");
  }
  return openHierarchyEditor;
 }
 
 /**
  * A design opens the canvas of its root block, and a block container its own canvas; a null
  * selection or any other type does nothing.
  */
 public void openHierarchyBlock2() {
  final DataObject obj = view.getSelection().getPrimarySelection();
  if (obj == null) {
   return;
  } else {
   if (obj instanceof Design) {
    Design design = (Design) obj;
    this.designContext.getCanvasManager().openCanvas(design.getRootBlock());
   } else if (obj instanceof BlockContainer) {
    BlockContainer rsbBlock = (BlockContainer) obj;
    this.designContext.getCanvasManager().openCanvas(rsbBlock);
   }
  }
 }
 
 public MenuItem createInterfacePortItem(Design design, BlockContainer2 parentBlock, Runnable rb) {
  // Mirrors createPortItem for interface ports: Interface Port at the root container and Interface
  // Pin below it, with the shortcut from the registry key crearte_rsb_intf_port_item.
  final boolean isTopLevelIntf =  design.getRootContainer().equals(parentBlock);
  final String label =  isTopLevelIntf ? "Create Interface Port..." : "Create Interface Pin...";
  final ResourceStrings toolTip = isTopLevelIntf ? ResourceStrings.SystemBuilderMenu_CREATE_INTERFACE_PORT : ResourceStrings.SystemBuilderMenu_CREATE_INTERFACE_PIN;
  MenuItem createIntfPort = new MenuItem(label, toolTip);
  createIntfPort.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    createInterfacePort(design, parentBlock, rb);
   }
  });
  
  createIntfPort.setEnabled(!AppEnvironment.isReadOnly());
  final KeyStroke acKeyStroke = ResourceRegistry.getInstance().getKeyStroke(
    "crearte_rsb_intf_port_item");
  if (acKeyStroke != null) {
   createIntfPort.setAccelerator(acKeyStroke);
  }
  return createIntfPort;
 }
 
 public MenuItem regenerateLayoutItem() {
  MenuItem regenerateLayoutItem = createCommandItem(CommandId.REGENERATE_LAYOUT);
  return regenerateLayoutItem;
 }
 
 public MenuItem addIpItem(Point p, Component owner, Runnable action) { 
  final MenuItem addIpItem = new MenuItem("Add IP...", IconSet.ADD, ResourceStrings.SystemBuilderMenu_ADD_IP);
  // AddIpMenuAction receives the popup point, its owner component and the action; the shortcut is
  // the one registered under SchematicView.addIpKey.
  addIpItem.addActionListener(new AddIpMenuAction(this, p, owner, action));
  addIpItem.setEnabled(!AppEnvironment.isReadOnly());
  final KeyStroke acKeyStroke = ResourceRegistry.getInstance().getKeyStroke(SchematicView.addIpKey);
  if (acKeyStroke != null) {
   addIpItem.setAccelerator(acKeyStroke);
  }
  return addIpItem;
 }
 
 public MenuItem addModuleItem(Design design, Point p, Component owner) {
  final MenuItem addModuleItem = new MenuItem("Add Module...", ResourceStrings.SystemBuilderMenu_ADD_MODULE);
  // AddModule receives this editor, the point and the design; only the read-only flag decides the
  // enabled state.
  addModuleItem.addActionListener(new AddModule(this, p, design));
  addModuleItem.setEnabled(!AppEnvironment.isReadOnly());
  return addModuleItem;
 }
 
 public MenuItem searchItem(Point p, Component owner) {
  final MenuItem searchItem = new MenuItem("Search...", IconSet.SEARCH, ResourceStrings.SystemBuilderMenu_SEARCH);
  searchItem.addActionListener(new SearchAction(this, p, owner));
  // Disabled in read-only mode or when the canvas is empty; the shortcut is registered under
  // SchematicView.systemTreePopupKey.
  searchItem.setEnabled(!AppEnvironment.isReadOnly() && !canvas.isEmpty());
  final KeyStroke acKeyStroke = ResourceRegistry.getInstance().getKeyStroke(SchematicView.systemTreePopupKey);
  if (acKeyStroke != null) {
   searchItem.setAccelerator(acKeyStroke);
  }
  return searchItem;
 }

 /**
  * One item per partition that yields a block design. Partitions are first copied out of the
  * iterator, then PartitionFactory makes a block design for each, and partitions that give null
  * are skipped.
  */
 public Collection<MenuItem> createPartitionItems(PartitionList pl, Partition defCompletionPart) {
  ArrayList<MenuItem> junkItemList = new ArrayList<MenuItem>();
  ArrayList<Partition> partList = new ArrayList<Partition>();
  for (PartitionIterator partIt = pl.getPartitions(); partIt.hasNext();) {
   Partition part = partIt.nextPartition();
   partList.add(part);
  }
  for (Partition part : partList) {
   BlockDesign junkBD = PartitionFactory.createBlockDesign(part, new TaskStatus(""), false);
   if (junkBD == null) {
    continue;
   }
   // The label is the design name, a dash and the partition name. The default partition, matched
   // by getKey, gets a (default) suffix and goes first: P1 then P2, with P2 the default, give the
   // order bd2 - P2 (default), then bd1 - P1.
   String desc = junkBD.getName() + " - " + part.getName();
   
   boolean defFlag = defCompletionPart != null
     && Partition.getKey(defCompletionPart) == Partition.getKey(part);
   if (defFlag) {
    desc += " (default)";
   }
   String tip = "";
   final MenuItem partItem = new MenuItem(desc, junkBD.getIcon(),
     (Resource) null);
   partItem.setEnabled(!AppEnvironment.isReadOnly());
   partItem.addActionListener(new OpenPartitionAction(this, junkBD));
   if (defFlag) {
    // Insertion at index 0 keeps the default item at the top, whatever its position in the
    // partition list.
    junkItemList.add(0, partItem);
   } else {
    junkItemList.add(partItem);
   }
  }
  return junkItemList;
 }

 /**
  * The items that open the sources of a partition, one for each source (named after its file):
  * the popup of a partition that has several sources.
  */
 public List<ContextMenuItem> createMenuItems(PartitionSources sources, final String partitionName) {
  List<ContextMenuItem> items = new ArrayList<ContextMenuItem>();
  for (int i = 0; i < sources.size(); i++) {
   final BlockDesign source = sources.get(i);
   // One item per source, labelled with the partition name and the file name, for example Open p1
   // Source top.bd.
   ContextMenuItem item = new ContextMenuItem("Open " + partitionName + " Source " + source.getFile().getName(), (MenuAction) null);
   item.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
     // The source file is looked up at click time, and when none is found the click does nothing.
     // Otherwise the file becomes the selection before the OPEN_SRCS handler, if one is
     // registered, is executed.
     SourceFile file = PartitionUtil.findSourceFile(source.getFile(), new NamePattern(""), false);
     if (file != null) {
      view.getSelection().select(file, BlockEditor.this);
      ActionHandler handler = view.getActionHandler(CommandId.OPEN_SRCS);
      if (handler != null) {
       handler.execute();
      }
     }
    }
   });
   items.add(item);
  }
  return items;
 }

 public MenuItem savePdfItem(SchematicView canvas) {
  final MenuItem saveAsPDFItem = new MenuItem("Save as PDF File...", IconSet.PDF, ResourceStrings.SystemBuilderMenu_SAVE_AS_PDF_FILE);
  // SavePdfAction receives the canvas passed in, not the field.
  saveAsPDFItem.addActionListener(new SavePdfAction(this, canvas));
  saveAsPDFItem.setEnabled(!AppEnvironment.isReadOnly());
  return saveAsPDFItem;
 }
 
 public MenuItem rotateLeftItem() {
  final MenuItem rotateLeftItem = createCommandItem(CommandId.ROTATE_RSB_BLOCK_LEFT);
  return rotateLeftItem;
 }
 
 public MenuItem rotateRightItem() {
  final MenuItem rotateRightItem = createCommandItem(CommandId.ROTATE_RSB_BLOCK_RIGHT);
  return rotateRightItem;
 }
 
 public MenuItem pinItem() {
  final MenuItem summaryItem = createCommandItem(CommandId.PIN_RSB_ON_CANVAS);
  return summaryItem;
 }
 
 public MenuItem unpinItem() {
  final MenuItem summaryItem = createCommandItem(CommandId.UNPIN_RSB_ON_CANVAS);
  return summaryItem;
 }
 
 public MenuItem pinAllItem() {
  final MenuItem summaryItem = createCommandItem(CommandId.PIN_ALL_RSB_ON_CANVAS);
  return summaryItem;
 }
 
 public MenuItem unpinAllItem() {
  final MenuItem summaryItem = createCommandItem(CommandId.UNPIN_ALL_RSB_ON_CANVAS);
  return summaryItem;
 }
 
 public MenuItem selectPinnedItem() {
  // Label and resource depend on the pinned-item count of the canvas. 0 gives Select Pinned Items
  // and a disabled item, 1 gives Select 1 Pinned Item, and 3 gives Select 3 Pinned Items. Needs
  // the canvas.
  int selCount = canvas.getPinnedItems().size();
  final MenuItem item = new MenuItem(
    selCount > 0 ? 
     "Select " + selCount + " Pinned Item" + (selCount > 1 ? "s" : "")
    :
    "Select Pinned Items",  
    selCount > 0 ?  
     ResourceStrings.SystemBuilderMenu_SELECT_PINNED_ITEMS
     :
     ResourceStrings.SystemBuilderMenu_SELECT_PINNED_ITEM
    );
  item.setEnabled(selCount > 0);
  item.addActionListener(new SelectPinnedAction(this));
  return item;
 }
 
 /**
  * A fixed popup of the pin commands in three groups split by separators (pin and unpin, pin all
  * and unpin all, select pinned), shown at the position of the mouse event through SwingUtils.
  */
 public void showContextMenu(MouseEvent e) {
  final PopupMenu contextMenu = new PopupMenu();
 
  contextMenu.add(pinItem());
  contextMenu.add(unpinItem());
  contextMenu.addSeparator();
  contextMenu.add(pinAllItem());
  contextMenu.add(unpinAllItem());
  contextMenu.addSeparator();
  contextMenu.add(selectPinnedItem());

  SwingUtils.showPopup(contextMenu, e);
 }
 
 public MenuItem customizeBlockItem() {
  final MenuItem customizeBlockItem = createCommandItem(CommandId.CUSTOMIZE_RSB_BLOCK);
  return customizeBlockItem;
 }
 
 public MenuItem customizePinItem(DataObject obj) {
  MenuItem customizeItem = createCommandItem(CommandId.CUSTOMIZE_RSB_PIN);
  // Bridges and interface ports keep the same command but are relabelled Customize Port...
  if (obj instanceof Bridge || obj instanceof InterfacePort) {
   customizeItem.setTextAndResource("Customize Port...", ResourceStrings.SystemBuilderMenu_CUSTOMIZE_PORT);
  }
  return customizeItem;
 }
 
 public MenuItem validateDesignItem() {
  final MenuItem validateItem = createCommandItem(CommandId.VALIDATE_RSB_DESIGN);
  return validateItem;
 }
 
 public MenuItem ipSettingsItem() {
  final MenuItem ipSettingsItem = createCommandItem(CommandId.IP_SETTINGS);
  return ipSettingsItem;
 }
 
 public MenuItem editIpMetaDataItem(final BlockObject obj) {
  final MenuItem editIpItem;
  // The item is built from an EditIpMetaDataAction that carries the label and the block; only the
  // read-only flag sets its enabled state.
  editIpItem = new MenuItem(new EditIpMetaDataAction(this, "Edit IP Meta Data", obj), ResourceStrings.SystemBuilderMenu_EDIT_IP_META_DATA);
  editIpItem.setEnabled(!AppEnvironment.isReadOnly());
  return editIpItem;
 }
 
 public MenuItem editInIpPackagerItem() {
  final MenuItem editIpItem = createCommandItem(CommandId.EDIT_IN_IP_PACKAGER);
  return editIpItem;
 }

 /**
  * Six documentation command items grouped in one submenu. The submenu is enabled when at least
  * one of them is visible, so six hidden items give a disabled submenu.
  */
 public CategoryMenu ipDocumentationMenu() {
  final MenuItem dataSheetItem = createCommandItem(CommandId.SHOW_DATA_SHEET_SRC);
  final MenuItem productGuideItem = createCommandItem(CommandId.SHOW_PRODUCT_GUIDE_SRC);
  final MenuItem changeLogItem = createCommandItem(CommandId.SHOW_CHANGE_LOG_SRC);
  final MenuItem productWebpageItem = createCommandItem(CommandId.SHOW_PRODUCT_WEBPAGE_SRC);
  final MenuItem answerRecordsItem = createCommandItem(CommandId.SHOW_ANSWER_RECORD_SRC);
  final MenuItem readMeItem = createCommandItem(CommandId.SHOW_READ_ME_SRC);
  String label = "IP Documentation";
  final CategoryMenu topMenu;
  topMenu = new CategoryMenu(label, ResourceStrings.SystemBuilderMenu_IP_DOCUMENTATION);
  topMenu.add(dataSheetItem);
  topMenu.add(productGuideItem);
  topMenu.add(changeLogItem);
  topMenu.add(productWebpageItem);
  topMenu.add(answerRecordsItem);
  topMenu.add(readMeItem);
  boolean isEnabled = false;
  for (int i = 0; i < topMenu.getItemCount(); i++) {
   if (topMenu.getItem(i).isVisible()) {
    isEnabled = true;
   }
  }
  topMenu.setEnabled(isEnabled);
  return topMenu;
 }

 public MenuItem autoAssignAddressItem() {
  final MenuItem assignItem = createCommandItem(CommandId.AUTO_ASSIGN_ADDRESS);
  return assignItem;
 }
 
 public MenuItem unassignAddressItem() {
  final MenuItem unassignItem = createCommandItem(CommandId.UNASSIGN_ADDRESS);
  return unassignItem;
 }
 
 public MenuItem assignItem() {
  // Enabled outside read-only mode when a selected address block is not yet among the assigned
  // blocks of the address map. Failing that, it is enabled when a selected address path is
  // included and not assigned. A selection holding only an excluded path gives a disabled item.
  final MenuItem assignItem = new MenuItem("Assign", (Resource) null);
  assignItem.addActionListener(new AssignAddressAction(this));
  boolean enabled = false;
  if (!AppEnvironment.isReadOnly()) {
     Collection<DataObject> selectedBlocks = designContext.getSelection().getSelectedOfKind(BlockKinds.RSB_ADDR_BLOCK);
   ArrayList<AddrBlock> allBlocks = designContext.getDesign().getAddressMap().getAssignedBlocks();
   for (DataObject block : selectedBlocks) {
    if (!allBlocks.contains((AddrBlock)block)) {
     enabled = true;
     break;
    }
   }
   // Paths are examined only when no selected block has already enabled the item.
   if (!enabled) {
    for (DataObject dobj : designContext.getSelection().getSelectedOfKind(BlockKinds.RSB_ADDR_PATH)) {
     Connection2 path = (Connection2)dobj;
     if (! path.isIncluded()) { 
      continue;
     }
     if (path.isAssigned()) {
      continue;
     }
     enabled = true;
     break;
    }
   }
   
  }
  assignItem.setEnabled(enabled);
  return assignItem;
 }
 
 public MenuItem copyToOtherMastersItem(Collection<AddrBlock> selectedBlocks) {
  final String label = "Copy to Other Masters";
  final String toolTip = "Copy offset address and range to other address spaces with this slave";
  final MenuItem copyToOtherMastersItem = new MenuItem(label, ResourceStrings.SystemBuilderMenu_COPY_OFFSET_ADDRESS_AND_RANGE_TO_OTHER);
  copyToOtherMastersItem.addActionListener(new CopyToOtherMastersAction(this, selectedBlocks));
  // With address paths in use, enabled when a selected path has a segment and its address block is
  // among selectedBlocks. Otherwise it is enabled when a selected address segment belongs to one
  // of selectedBlocks. Read-only mode disables it in both cases.
  boolean enabled = false;
  if (!AppEnvironment.isReadOnly()) {
   if (AppEnvironment.usesAddressPaths()) {
    // It is either a segment or a path
    for (DataObject dobj : designContext.getSelection().getSelectedOfKind(BlockKinds.RSB_ADDR_PATH)) {
     Connection2 path = (Connection2)dobj;
     AddrSegment segment = path.getSegment();
     if (segment != null && 
       selectedBlocks.contains(path.getAddressBlock())) {
      enabled = true;
      break;
     }
    }
   } else {
    for (DataObject dobj : designContext.getSelection().getSelectedOfKind(BlockKinds.RSB_ADDR_SEGMENT)) {
     AddrSegment segment = (AddrSegment)dobj;
     if (selectedBlocks.contains(segment.getAddressBlock())) {
      enabled = true;
      break;
     }
    }
   }
  }
  copyToOtherMastersItem.setEnabled(enabled);
  return copyToOtherMastersItem;
 }
 
 /**
  * Copies the selected address segments that belong to selectedBlocks. The first segment that
  * canCopy refuses shows its warnings and stops the whole copy. Otherwise the console begins
  * sourcing and CopySegmentsTask runs under the frame. An empty list still starts the task.
  */
 final void copySegmentsToOtherSpaces(Collection<AddrBlock> selectedBlocks) { 
  ArrayList<DataObject> segments = new ArrayList<DataObject>();
  for (DataObject dobj : designContext.getSelection()
    .getSelectedOfKind(BlockKinds.RSB_ADDR_SEGMENT)) {
   AddrSegment segment = (AddrSegment)dobj;
   if (!selectedBlocks.contains(segment.getAddressBlock())) {
    continue;
   }
   final StringBuilder warnings = new StringBuilder();
   if (!segment.canCopy(warnings)) {
    CustomOptionPane.showMessageDialog(
      designContext.getFrame(),
      warnings, "Invalid Copy", JOptionPane.WARNING_MESSAGE);
    return;
   }
   segments.add(segment);
  }
  Runnable r = new CopySegmentsTask(this, designContext.getApplication(), segments);
  TclConsole.getInstance().beginSourcing();
  new TaskRunner(designContext.getFrame(), r)
  .startTask();
 }
 
 /**
  * Works like copySegmentsToOtherSpaces, but for address paths. It returns at once when
  * CollectionUtils.isCopyAllowed rejects the blocks, and it copies the segment of each path. Paths
  * with no segment, or whose segment belongs to a block outside selectedBlocks, are skipped.
  */
 final void copyPathsToOtherSpaces(Collection<AddrBlock> selectedBlocks) {
  if (! CollectionUtils.isCopyAllowed(selectedBlocks)) {
   return;
  }
  ArrayList<DataObject> segments = new ArrayList<DataObject>();
  for (DataObject dobj : designContext.getSelection()
    .getSelectedOfKind(BlockKinds.RSB_ADDR_PATH)) {
   Connection2 path = (Connection2)dobj;
   AddrSegment segment = path.getSegment();
   if (segment == null || !selectedBlocks.contains(segment.getAddressBlock())) {
    continue;
   }
   final StringBuilder warnings = new StringBuilder();
   if (!segment.canCopy(warnings)) {
    CustomOptionPane.showMessageDialog(
      designContext.getFrame(),
      warnings, "Invalid Copy", JOptionPane.WARNING_MESSAGE);
    return;
   }
   segments.add(segment);
  }
  Runnable r = new CopyPathsTask(this, designContext.getApplication(), segments);
  TclConsole.getInstance().beginSourcing();
  new TaskRunner(designContext.getFrame(), r)
  .startTask();
 }
  
 public MenuItem expandBlockItem() {
  final MenuItem expandItem = createCommandItem(CommandId.EXPAND_RSB_BLOCK);
  return expandItem;
 }
 
 public MenuItem collapseBlockItem() {
  final MenuItem collapseItem = createCommandItem(CommandId.COLLAPSE_RSB_BLOCK);
  return collapseItem;
 }
 
 public MenuItem expandAllBlockItem() {
  final MenuItem expandItem = createCommandItem(CommandId.EXPAND_ALL_RSB_BLOCK);
  return expandItem;
 }
 
 public MenuItem collapseAllBlockItem() {
  final MenuItem collapseItem = createCommandItem(CommandId.COLLAPSE_ALL_RSB_BLOCK);
  return collapseItem;
 }
 
 public MenuItem unmapSegmentItem() {
  final MenuItem unmapItem = createCommandItem(CommandId.UNMAP_SEGMENT);
  return unmapItem;
 }
 
 public MenuItem excludeFromAddrSpaceItem() {
  final MenuItem excludeItem = createCommandItem(CommandId.EXCLUDE_FROM_ADDR_SPACE);
  return excludeItem;
 }
 
 public MenuItem includeInAddrSpaceItem() {
  final MenuItem includeItem = createCommandItem(CommandId.INCLUDE_IN_ADDR_SPACE);
  return includeItem;
 }
 
 public ActionMenuItem groupByMasterItem(boolean currentState, Runnable runnable) {
  final ActionMenuItem groupByMasterItem;
  // A toggle item whose checked state is currentState; GroupByMasterAction gets the runnable.
  groupByMasterItem = new ActionMenuItem(
    "Group by Master Interfaces", currentState, ResourceStrings.SystemBuilderMenu_GROUP_BY_MASTER_INTERFACES);
  groupByMasterItem.addActionListener(new GroupByMasterAction(this, runnable));
  return groupByMasterItem;
 }
 
 public MenuItem disconnectPinItem() {
  final MenuItem pinItem = createCommandItem(CommandId.DISCONNECT_RSB_PIN);
  return pinItem;
 }
 
 public MenuItem disconnectHierPinItem() {
  final MenuItem pinItem = createCommandItem(CommandId.DISCONNECT_RSB_HIER_PIN);
  return pinItem;
 }
 
 public MenuItem openInNewTabItem() {
  // Same command as openHierarchyBlock, relabelled Open in new tab.
  MenuItem openHierarchyEditor = createCommandItem(CommandId.OPEN_HIERARCHY_BLOCK);
  openHierarchyEditor.setText("Open in new tab");
  return openHierarchyEditor;
 }
 
 public MenuItem viewBlockDesignItem() {
  MenuItem openHierarchyEditor = createCommandItem(CommandId.OPEN_HIERARCHY_BLOCK);
  // When the command is enabled, the text becomes Open Block Design if any selected block reports
  // isOpenable, and View Block Design otherwise. A disabled item keeps its default text.
  if (openHierarchyEditor.isEnabled()) {
   boolean isLeaf = false;
   final ArrayList<HierarchyObject> hierSelList = new ArrayList<HierarchyObject>();
   Collection<DataObject> shapes = designContext.getSelection().getSelectedOfKind(BlockKinds.RSB_BLOCK);
   for (final DataObject shape : shapes) {
    HierarchyObject ip = (HierarchyObject) shape;
    if (ip.isReference()) {
     hierSelList.add(ip);
    }
    if (ip.isOpenable()) {
     isLeaf = true;
     break;
    }
   }
   if (isLeaf) {
    openHierarchyEditor.setText("Open Block Design");
   } else {
    openHierarchyEditor.setText("View Block Design");
   }
  }
  return openHierarchyEditor;
 }
 
 public MenuItem refreshBlockItem() {
  final MenuItem openHierarchyEditor = createCommandItem(CommandId.REFRESH_RSB_BLOCK);
  return openHierarchyEditor;
 }
 
 
 public MenuItem runAutomationItem(DesignItem designItem, String type, String filter) {
  // Block objects get the block automation label and tooltip, and other design items the
  // connection ones. RunAutomationAction receives the item, the label without its trailing dots,
  // and the filter.
  String basicLabel = designItem instanceof BlockObject ?  
    "Run Block Automation" : "Run Connection Automation"; 
  String label = designItem instanceof BlockObject ?  "Run Block Automation" : "Run Connection Automation";
  ResourceStrings toolTip = designItem instanceof BlockObject ?  ResourceStrings.SystemBuilderMenu_RUN_BLOCK_AUTOMATION : ResourceStrings.SystemBuilderMenu_RUN_CONNECTION_AUTOMATION;
  final MenuItem runAutomationItem;
  runAutomationItem = new MenuItem(basicLabel + "...", IconSet.RSB_AUTOMATE_RSB_BLOCK, toolTip);
  runAutomationItem.addActionListener(new RunAutomationAction(this, designItem, basicLabel, filter));
  runAutomationItem.setEnabled(!AppEnvironment.isReadOnly());
  return runAutomationItem;
 }

 /**
  * Runs block automation on the selected design items: the design context asks in its automation
  * dialog which of them to automate.
  */
 @Override
 public void showBlockAutomationMenu() {
  // The selection list is copied into a new list. true asks for block automation, and the third
  // argument is left null.
  designContext.launchAutomation(new ArrayList<Object>(designContext.getSelection().getSelectionList()), true, null);
 }

 /**
  * Runs connection automation on the selected design items, as showBlockAutomationMenu does for
  * block automation.
  */
 @Override
 public void showConnectionAutomationMenu() {
  designContext.launchAutomation(new ArrayList<Object>(designContext.getSelection().getSelectionList()), false, null);
 }

 // ------------------------------------------------------------------------------------------
 // The items of the system tree's context menu (SystemTreePanel)

 /** Opens the selected block: its canvas, or the design's root canvas for a design. */
 public MenuItem createOpenItem() {
  // Delegates to viewBlockDesignItem, so the text reads Open or View Block Design depending on the
  // selected blocks.
  return viewBlockDesignItem();
 }

 /** Edits the selected block: its customization dialog. */
 public MenuItem createEditItem() {
  return customizeBlockItem();
 }

 /**
  * Renames the primary selection (a block or a net) to the name the user gives; enabled for one
  * block or net of a writable design.
  */
 public MenuItem createRenameItem() {
  // The primary selection is fixed when the menu is built, so the rename targets that object even
  // if the selection changes before the click. The item is enabled only when that object is a
  // block object or a net.
  final DataObject primary = view.getSelection().getPrimarySelection();
  final MenuItem renameItem = new MenuItem("Rename...", (Resource) null);
  renameItem.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    Object answer = CustomOptionPane.showInputDialog(view.getDialogParent(), "Name:", primary.getName());
    // Cancel (null), a blank answer or the unchanged name end the click with no command. Otherwise
    // the trimmed answer is used, so entering u2 with spaces around it renames to u2.
    if (answer == null || answer.toString().trim().isEmpty() || answer.toString().equals(primary.getName())) {
     return;
    }
    String name = answer.toString().trim();
    // Nets go through setNetName. Anything else is cast to BlockObject, which the enabled state
    // guarantees.
    if (primary instanceof Net) {
     BlockDesignCommands.setNetName(view.getProject(), designContext.getDesign(), (Net) primary, name);
    } else {
     BlockDesignCommands.setCellName(view.getProject(), designContext.getDesign(), (BlockObject) primary, name);
    }
   }
  });
  renameItem.setEnabled(!AppEnvironment.isReadOnly() && (primary instanceof BlockObject || primary instanceof Net));
  return renameItem;
 }

 /**
  * Connects the item (a port or pin) to the net that its name matches.
  *
  * @param item the port or pin
  * @param netName the net the item's name matches
  * @param pinName the name under which the item can join the net
  */
 public MenuItem createNetItem(final DesignItem item, final String netName, final String pinName) {
  // With pinName clk and netName sys_clk, the label reads Connect clk to Net sys_clk. The listener
  // casts to Instance, which the enabled state requires.
  final MenuItem netItem = new MenuItem("Connect " + pinName + " to Net " + netName, (Resource) null);
  netItem.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    BlockDesignCommands.connectNet(view.getProject(), designContext.getDesign(), netName, (Instance) item);
   }
  });
  netItem.setEnabled(!AppEnvironment.isReadOnly() && item instanceof Instance);
  return netItem;
 }

 public MenuItem createConnectItem() {
  return makeConnectionItem();
 }

 public MenuItem createDisconnectItem() {
  return disconnectPinItem();
 }

 /** Splits the connection of a hierarchy pin from the nets inside and outside the block. */
 public MenuItem createSplitItem() {
  return disconnectHierPinItem();
 }

 /** Shows the properties of the selection; the item is hidden when the command is not offered. */
 public MenuItem createInfoItem() {
  return createCommandItem(CommandId.PROPERTIES_WINDOW);
 }

 public MenuItem createExpandAllItem() {
  return expandAllBlockItem();
 }

 public MenuItem createCollapseAllItem() {
  return collapseAllBlockItem();
 }

 public MenuItem createExpandItem() {
  return expandBlockItem();
 }

 public MenuItem createCollapseItem() {
  return collapseBlockItem();
 }

 /**
  * For a design without blocks (the tree shows only its placeholder row) the item that adds the
  * first IP; null when the design has blocks already.
  */
 public MenuItem createPlaceholderItem() {
  // Returns null for a missing design or one that has blocks, so callers must check the result.
  // Otherwise the Add IP item places the IP at the fixed point (50, 50) with no follow-up action.
  if (designContext.getDesign() == null || !designContext.getDesign().isEmpty()) {
   return null;
  }
  return addIpItem(new Point(50, 50), designContext.getDialogParent(), null);
 }

 public MenuItem createCopyItem() {
  return createCommandItem(CommandId.COPY_IP);
 }

 /** Flattens the selected hierarchy blocks into their parent. */
 public MenuItem createFlattenItem() {
  return ungroupHierarchyItem();
 }

 public MenuItem createNetWireItem() {
  return createCommandItem(CommandId.CONNECT_NET);
 }

 public MenuItem createNetUnwireItem() {
  return createCommandItem(CommandId.DISCONNECT_NET);
 }

 public MenuItem createInterfaceItem() {
  return createCommandItem(CommandId.CREATE_PORT_INTERFACE);
 }

 public MenuItem createInterfaceUnwireItem() {
  return createCommandItem(CommandId.UNASSIGN_FROM_INTERFACE);
 }

 public MenuItem createBusItem() {
  return createCommandItem(CommandId.CONNECT_PINS_PORTS);
 }

 public MenuItem createBusUnwireItem() {
  return createCommandItem(CommandId.UNCONNECT_PINS_PORTS);
 }

 /** Runs the block automation that a processor block offers. */
 public MenuItem createMicroblazeItem() {
  return runBlockAutomationItem();
 }

 public MenuItem createOpenFolderItem() {
  return createCommandItem(CommandId.OPEN_IP_LOCATION);
 }

 /** Creates a hierarchy block in the container. */
 public MenuItem createContainerItem(Design design, DesignContainer parent) {
  return createHierarchyItem(design, parent);
 }

 /** Adds IP to the container; the action runs once the IP is added. */
 public MenuItem createAddItem(Design design, DesignContainer parent, Runnable action) {
  // The point is fixed at (50, 50), and the owner is the dialog parent of the context rather than
  // anything derived from design or parent.
  return addIpItem(new Point(50, 50), designContext.getDialogParent(), action);
 }

 /** Deletes the selected blocks of the container. */
 public MenuItem createRemoveItem(Design design, DesignContainer parent, Runnable action) {
  return createCommandItem(CommandId.DELETE_CELLS);
 }

 public MenuItem createSettingsItem() {
  return ipSettingsItem();
 }

 // ------------------------------------------------------------------------------------------
 // What the tasks and tables of the block design ask of the editor

 /** Deletes the objects of the editor. */
 public MenuItem deleteItem() {
  // Enabled when not read-only and the editor has objects. The objects are gathered again at click
  // time and deleted in one BlockDesignCommands call.
  final MenuItem deleteItem = new MenuItem("Delete", IconSet.DELETE, (Resource) null);
  deleteItem.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    BlockDesignCommands.deleteObjects(view.getProject(), designContext.getDesign(), getSelectedItems());
   }
  });
  deleteItem.setEnabled(!AppEnvironment.isReadOnly() && !getSelectedItems().isEmpty());
  return deleteItem;
 }

 /** The objects the editor was made for (the selection when it was made with none). */
 public Collection<DataObject> getSelectedItems() {
  // The objects the menu was created with take precedence, and a null or empty list falls back to
  // the live selection. Either way a new list is returned, so callers can change it freely.
  Collection<? extends DataObject> objects = getDataObjects();
  if (objects == null || objects.isEmpty()) {
   return new ArrayList<DataObject>(view.getSelection().getSelectionList());
  }
  return new ArrayList<DataObject>(objects);
 }

 /** The first of the objects of the editor, or null. */
 public DataObject getSelectedItem() {
  Collection<DataObject> items = getSelectedItems();
  // Order is that of getSelectedItems: the first data object of the editor, or the first selected
  // object in the fallback case.
  return items.isEmpty() ? null : items.iterator().next();
 }

 /** The valid IP cores among the selection, kept as the editor's cores to add. */
 public Collection<IpCoreRef> collectItems() {
  // Keeps only objects of type CORE that are IpCoreRefs and report isValid. The result also
  // replaces coreIps, which getCoreIps reads later.
  ArrayList<IpCoreRef> cores = new ArrayList<IpCoreRef>();
  for (Object object : view.getSelection().getSelectedOfKind(DataType.CORE)) {
   if (object instanceof IpCoreRef && ((IpCoreRef) object).isValid()) {
    cores.add((IpCoreRef) object);
   }
  }
  this.coreIps = cores;
  return cores;
 }

 /** Opens the primary selection in the canvas (see openHierarchyBlock2). */
 public void openBlockEditor() {
  openHierarchyBlock2();
 }

 /** Creates a hierarchy block in the block, then runs the action. */
 public void addHierarchy(Design design, BlockContainer block, Runnable action) {
  // The hierarchy goes into the inner container of the block. The action runs once createHierarchy
  // returns, whether or not the modifiability check passed.
  createHierarchy(design, block.getInnerContainer());
  if (action != null) {
   action.run();
  }
 }

 /** Removes the hierarchy of the block (ungroups it into its parent), then runs the action. */
 public void removeHierarchy(Design design, BlockContainer block, Runnable action) {
  // A refused modifiability check returns without running the action. Otherwise UngroupBlocksTask
  // ungroups the single block, and the action runs right after the task is started.
  if (!designContext.checkModifiable(block.getContainer(), "ungroup block",
    this.canvas != null ? this.canvas.getDialogParent() : this.defaultOwner)) {
   return;
  }
  ArrayList<BlockObject> blocks = new ArrayList<BlockObject>();
  blocks.add(block);
  new TaskRunner(canvas, new UngroupBlocksTask(this, defaultOwner.getApplication(), blocks)).startTask();
  if (action != null) {
   action.run();
  }
 }

 public MenuItem runBlockAutomationItem() {
  final MenuItem runAutomationItem;
  runAutomationItem = new MenuItem("Run Block Automation...", IconSet.RSB_AUTOMATE_RSB_BLOCK, ResourceStrings.SystemBuilderMenu_RUN_BLOCK_AUTOMATION);
  // Sets no enabled state; the RunBlockAutomationAction listener receives the editor.
  runAutomationItem.addActionListener(new RunBlockAutomationAction(this));
  return runAutomationItem;
 }
 
 public MenuItem runConnectionAutomationItem() {
  final MenuItem runAutomationItem;
  runAutomationItem = new MenuItem("Run Connection Automation...", IconSet.RSB_AUTOMATE_RSB_BLOCK, ResourceStrings.SystemBuilderMenu_RUN_BLOCK_AUTOMATION);
  // Connection counterpart of runBlockAutomationItem, with a RunConnectionAutomationAction
  // listener.
  runAutomationItem.addActionListener(new RunConnectionAutomationAction(this));
  return runAutomationItem;
 }
 
 public MenuItem enableItem() {
  final MenuItem item = new MenuItem("Enable", ResourceStrings.SystemBuilderMenu_ENABLE);
  item.addActionListener(new EnableInterfacesAction(this));
  // Enabled when some selected platform interface is currently disabled, because
  // hasPlatformInterfaceState(true) looks for a state other than true; disableItem is the
  // converse.
  item.setEnabled(hasPlatformInterfaceState(true));
  return item;
 }
 
 public MenuItem disableItem() {
  final MenuItem item = new MenuItem("Disable", ResourceStrings.SystemBuilderMenu_DISABLE);
  item.addActionListener(new DisableInterfacesAction(this));
  item.setEnabled(hasPlatformInterfaceState(false));
  return item;
 }
 
 /**
  * True at the first selected platform interface whose isEnabled differs from the argument. With
  * one enabled and one disabled interface selected, both the Enable and Disable items are enabled.
  */
 private boolean hasPlatformInterfaceState(boolean enabled) {
  for (final DataObject shape : view.getSelection()
    .getSelectedOfKind(BlockKinds.RSB_PLATFORM_INTERFACE)) {
   if (((ExtPort) shape).isEnabled() != enabled) {
    return true;
   }
  }
  return false;
 }
 
 final void setPlatformInterfacesEnabled(boolean enable) {
  // Only interfaces not yet in the requested state are passed to the task.
  final Collection<DataObject> shapes = view.getSelection().getSelectedOfKind(BlockKinds.RSB_PLATFORM_INTERFACE);
  final ArrayList<ExtPort> intfList = new ArrayList();
  for (final DataObject shape : shapes) {
   if (((ExtPort) shape).isEnabled() != enable) {
    intfList.add((ExtPort) shape);
   }
  }
  // When more than one interface will change, the console begins sourcing and an undo group before
  // the task starts; with one or none it begins neither.
  if (intfList.size() > 1) {
   TclConsole.getInstance().beginSourcing();
   TclConsole.getInstance().beginUndoGroup();
  }
  Runnable r = new SetInterfacesEnabledTask(this, designContext.getApplication(), enable, intfList);
  new TaskRunner(canvas, r).startTask();
 }
 
 
/**
 * Collects the block container of the canvas, or without a canvas the root container of the
 * design. Its child containers, as getChildContainers(true) returns them, follow it. The list goes
 * to applyToBlocks with the promote flag.
 */
final void applyHierarchyChange(boolean promote) {
 ArrayList<Object> groupedItems = new ArrayList<Object>();
 if (this.canvas != null) {
  groupedItems.addAll(this.canvas.getBlockContainer().getChildContainers(true));
  // Inserting at index 0 puts the container itself ahead of its children in the list.
  groupedItems.add(0, (Object) this.canvas.getBlockContainer());
 } else {
  groupedItems.addAll(designContext.getDesign().getRootContainer().getChildContainers(true));
  groupedItems.add(0, (Object) designContext.getDesign().getRootContainer());
 }
 designContext.applyToBlocks(groupedItems, promote, this.canvas != null ? this.canvas
   .getDialogParent() : defaultOwner);
}


 /**
  * Overridden with an empty body, so initialization adds nothing here.
  */
 @Override
 protected void onInit() {
 }

 
 /**
  * Checks that parentBlock can be modified, passing the dialog parent of the view, then shows
  * DesignCreateHierarchy for it.
  */
 private void createHierarchy(final Design design, final BlockContainer2 parentBlock) { 
  if (!designContext.checkModifiable(parentBlock, "create hierarchy", view.getDialogParent())) {
   return;
  }
  final DesignCreateHierarchy dlg = new DesignCreateHierarchy(this,
    this.canvas != null ? this.canvas.getDialogParent() : this.defaultOwner,
    design, parentBlock);
  dlg.showDialog();
 }

 /**
  * After the modifiability check, CreatePortDialog gets the runnable. lastName is updated only
  * when the dialog ends with OK.
  */
 public void createPort(final Design design, BlockContainer2 parentBlock, final Runnable pin) {
  if (!this.designContext.checkModifiable(parentBlock, "create port", view.getDialogParent())) {
   return;
  }
  final CreatePortDialog dlg = new CreatePortDialog(this.canvas != null ? this.canvas
    .getDialogParent() : this.defaultOwner, designContext, design, parentBlock, pin);
  dlg.showDialog();
  if (dlg.isOK()) {
   lastName = dlg.getPortName();
  }
 }
 
 /**
  * After the modifiability check, a CreateInterfacePortTask creates the interface port under
  * TaskRunner, with no dialog shown here.
  */
 public void createInterfacePort(final Design design,  BlockContainer2 parentBlock, final Runnable pin) {
  if (!this.designContext.checkModifiable(parentBlock, "create interface port", view.getDialogParent())) {
   return;
  }
  Runnable r = new CreateInterfacePortTask(this, design, parentBlock, pin);
  new TaskRunner(canvas, r).startTask();
 }
 
 /**
  * The parent of the dialog comes from the canvas field or defaultOwner, while the canvas it
  * describes is the parameter.
  */
 final void openPropertiesDialog(final SchematicView canvas) {
  final DesignProperties dlg = new DesignProperties(this.canvas != null ? this.canvas
    .getDialogParent() : this.defaultOwner, canvas);
  dlg.showDialog();
 }
 
 private void showEmptyPopup(Point p, Component owner, Runnable task) {
  final JidePopup popup = new JidePopup();
  popup.setMovable(false);
  final JPanel panel = new JPanel(new BorderLayout());
  panel.setBorder(SwingUtils.createEmptyBorder(4, 2, 2, 2));
 }
 
 /**
  * Shows a popup at p that can be neither moved nor resized, holding a searchable combo of every
  * IP core in the repository. Pressing Enter while the combo or a child has focus runs
  * AddIpByNameAction with the popup and the task.
  */
 private void showEnterIpNamePopup(Point p, Component owner, Runnable task) {
  final JidePopup popup = new JidePopup();
  popup.setMovable(false);
  final JPanel panel = new JPanel(new BorderLayout());
  panel.setBorder(SwingUtils.createEmptyBorder(4, 2, 2, 2));
  final JComboBox combo = new BlockDesignComboBox("", getIpNameOptions(), ResourceStrings.SystemBuilderMenu_ENTER_IP_NAME);
  SearchableUtils.installSearchable(combo);
  final String msg = "Enter IP name";
  final ResourceLabel label = new ResourceLabel("<HTML><B>Enter IP name:</B></HTML>", ResourceStrings.SystemBuilderMenu_ENTER_IP_NAME);
  panel.add(label, BorderLayout.PAGE_START);
  panel.add(combo);
  popup.getContentPane().add(panel);
  popup.setResizable(false);
  popup.setMovable(false);
  popup.setDefaultFocusComponent(combo);
  popup.setOwner(owner);
  popup.removeExcludedComponent(owner);
  combo.registerKeyboardAction(new AddIpByNameAction(this, popup, task), KeyStroke
    .getKeyStroke(KeyEvent.VK_ENTER, 0),
    JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  popup.showPopup(p.x, p.y);
 }
 
 /**
  * Wraps each core of the IP repository of the project in an IpCoreRef and returns them as an
  * array for the combo, in the order of the repository iterator.
  */
 public Object[] getIpNameOptions() {
  ArrayList<IpCoreRef> coreRefs = new ArrayList<IpCoreRef>();
  final IpRepository2 repository = view.getProject().getIpRepository();
  final IpCatalog ifc = new IpCatalog(
    view.getProject().getPart());
  CoreIterator i = repository.getCores();
  while (i.hasNext()) {
   final IpCoreRef coreRef = new IpCoreRef(i.nextCore());
   coreRefs.add(coreRef);
  }
  return coreRefs.toArray();
 }
 
 public Collection<IpCoreRef> getCoreIps() {
  return this.coreIps;
 }
 
 public String getLastName() {
  return this.lastName;
 }
 
 /**
  * Marks the popup of the canvas as active before showing the QuickAddPopup at p, so the canvas
  * must be present.
  */
 public void showAddIpPopup(Point p, Component owner) {
  final QuickAddPopup popup = new QuickAddPopup(designContext, canvas);
  popup.setOwner(owner);
  popup.removeExcludedComponent(owner);
  canvas.setPopupActive(true);
  popup.showPopup(p.x, p.y, owner);
 }
 
 /**
  * Adds a module reference at p. The steps run in order: editable and modifiable checks, an offer
  * to switch from manual to automatic compile order, an abort while the sources view is still
  * updating, then the BlockDesignSelection dialog.
  */
 public void addBlockModule(Point p, Design parent) {
  if (!designContext.isEditable()) {
   return;
  }
  if (designContext.checkModifiable(this.canvas.getBlockContainer(), "add block HDL IP", view.getDialogParent())) {
   if (view.getProject().isManualCompileOrder()) {
    final int result = CustomOptionPane.showTypedDialog(this.canvas,
      "Module references are not supported in manual compile order mode.\n"
        + "OK to set automatic compile order mode?",
      "Manual Compile Order", JOptionPane.OK_CANCEL_OPTION,
      JOptionPane.QUESTION_MESSAGE);
    // Only a result of 0 sets automatic compile order; any other answer keeps manual order and the
    // method goes on.
    if (result == 0) {
     ProjectCommands.setCompileOrder(view.getProject(), CompileScope.ALL);
    }
   }
   if (view.getApplication().getSourcesView().isUpdating()) {
    CustomOptionPane.showTextDialog(this.canvas, "Module references "
      + "are still updating. Please try again after "
      + "Sources | Hierarchy view is up-to-date.", "Add Module",
      JOptionPane.WARNING_MESSAGE);
    return;
   }
   // The updating flag is raised for the lifetime of the dialog and lowered after it closes,
   // whatever the answer. With OK, the chosen object is added as one block at p.
   view.getProject().getBlockDesignManager().setUpdating(true);
   final BlockDesignSelection dlg = new BlockDesignSelection(
     this.canvas != null ? this.canvas.getDialogParent() : this.defaultOwner,
     designContext);
   dlg.showDialog();
   if (dlg.isOK()) {
    DataObject obj = dlg.getSelectedObject();
    this.canvas.addBlocks(p, Collections.singletonList(obj));
   }
   view.getProject().getBlockDesignManager().setUpdating(false);
  }
 }
 
 /**
  * All block designs of the project except the one this context edits.
  */
 private ArrayList<BlockDesign> getDesignList() {
  final ArrayList<BlockDesign> designList = designContext.getProject()
    .getBlockDesignManager().getBlockDesigns();
  designList.remove(designContext.getBlockDesign());
  return designList;
 }
 
 /**
  * Opens the IP catalog popup at p after the editable and modifiable checks. If cores are selected
  * but none is valid and supported by the active design, a warning names the one core or gives the
  * count. Three such cores give '3' selected IPs are not supported, and the popup still opens
  * afterwards.
  */
 public void showIpCatalogPopup(Point p, Component owner, Runnable task) {
  if (!designContext.isEditable()) {
   return;
  }
  if (designContext.checkModifiable(this.canvas.getBlockContainer(), "add IP", this.canvas != null ? this.canvas.getDialogParent() : this.defaultOwner)) {
   Collection<DataObject> coreList = view.getSelection()
     .getSelectedOfKind(DataType.CORE);
   boolean isIpIntegrator = false;
   for (DataObject fileObj : coreList) {
    if (!(fileObj instanceof IpCoreRef)) {
     continue;
    }
    IpCoreRef ipCoreRef = (IpCoreRef) fileObj;
    if (ipCoreRef.isValid() && view.getActiveContext().getDesign()
      .supportsIp(ipCoreRef)) {
     isIpIntegrator = true;
     break;
    }
   }
   if (coreList.size() > 0 && !isIpIntegrator) {
    String title = "IP(s) not supported in IP Integrator.";
    String msg = "The selected IP '"
      + coreList.iterator().next().getName()
      + "' is not supported in IP Integrator and therefore cannot be added to block design.";
    if (coreList.size() > 1) {
     msg = new StringBuilder().append("'").append(coreList.size())
       .append("' selected IPs are not supported in IP Integrator and therefore cannot be added to block design.")
       .toString();
    }
    CustomOptionPane.showTextDialog(this.canvas.getDialogParent(), msg, "Add IP",
      JOptionPane.WARNING_MESSAGE);
   }
   final IpCatalogFilter filter;
   // A catalog filter over this editor is used only when AppEnvironment enables IP filtering;
   // otherwise the popup gets null.
   if (AppEnvironment.isIpFilterEnabled()) {
    filter = new IpCatalogFilter(this);
   }  else {
    filter = null;
   }
   final AddIpPopup popup = new AddIpPopup(view, filter);
   popup.setOwner(owner);
   popup.removeExcludedComponent(owner);
   // One InsertSelectedIpAction serves both the key listener and the mouse listener on the table
   // of the popup, so key and mouse input go through the same action object.
   final InsertSelectedIpAction mouseListener = new InsertSelectedIpAction(this, popup, task);
   final InsertIpKeyListener keyListener = new InsertIpKeyListener(this,
     mouseListener);
   popup.getTree()
   .getTable().addKeyListener(keyListener);
   popup.getTree()
   .getTable().addMouseListener(new InsertIpMouseListener(this, mouseListener));
   popup.showPopup(p.x, p.y, owner);
  }
 }
 
 
 /**
  * Does nothing while the design context is busy. Otherwise it assigns the selected address blocks
  * not yet in the address map. If there are none, it uses the address blocks of the selected
  * included paths, and if there are still none it returns without a task.
  */
 final void showAddressRangeDialog() { 
  if (designContext.isBusy()) {
   return;
  } 
  Collection<DataObject> selBlockList = designContext.getSelection().getSelectedOfKind(BlockKinds.RSB_ADDR_BLOCK);
  ArrayList<AddrBlock> addrBlocks = new ArrayList<AddrBlock>();
  ArrayList<AddrBlock> others = designContext.getDesign().getAddressMap().getAssignedBlocks();
  for (DataObject dobj : selBlockList) {
   AddrBlock addrBlock = (AddrBlock)dobj;
   if (others.contains(addrBlock)) {
    continue;
   }
   addrBlocks.add(addrBlock);
  }
  if (addrBlocks.size() == 0) {
   for (DataObject dobj : designContext.getSelection().getSelectedOfKind(BlockKinds.RSB_ADDR_PATH)) {
    Connection2 path = (Connection2)dobj;
    if (!path.isIncluded() || path.getAddressBlock() == null) {
     continue;
    }
    addrBlocks.add(path.getAddressBlock());
   }
  }
  if (addrBlocks.size() == 0) {
   return;
  }
  // AssignAddressTask runs with the frame of the context as parent rather than the canvas.
  Runnable r = new AssignAddressTask(this, addrBlocks);
  new TaskRunner(designContext.getFrame(), r).startTask();
 } 
}
