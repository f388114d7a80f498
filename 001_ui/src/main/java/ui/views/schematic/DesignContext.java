package ui.views.schematic;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import ui.ProjectWindow;
import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockContainer2;
import ui.data.Design;
import ui.data.design.DesignRef;
import ui.data.design.BlockDesign;
import ui.data.addr.DesignItem;
import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.icons.IconSet;
import ui.project.Project;
import ui.project.Project2;
import ui.sdc.SdcCommands;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.AutoAssignAddressAction;
import ui.views.commands.ExcludeFromAddrSpaceCommand;
import ui.views.commands.ExportRSBTclScriptCommand;
import ui.views.commands.OpenAddressEditorAction;
import ui.views.commands.OpenAddressMapAction;
import ui.views.commands.SaveRsbDesignAction;
import ui.views.commands.SaveRsbDesignAsAction;
import ui.views.commands.UnassignAddressAction;
import ui.views.commands.ValidateRSBDesignAction;
import ui.views.tabs.ViewPaneHost;
import ui.views.workspace.DialogOwner;
import ui.views.workspace.IpIntegratorView;

/**
 * The view of a block design (IP integrator): the design, the canvases that show its hierarchy
 * blocks (one for each block that was opened), and the checks that guard its edits (editable, not
 * busy, the block not locked).
 * <p>
 * The panels of the block design take the view as a SessionContext, their owners hold it as a
 * DesignContext: every view of a block design is made as a SessionContext, so this class is
 * abstract and an owner's DesignContext can always be handed on as the SessionContext it is.
 */
public abstract class DesignContext extends ProjectView implements IpIntegratorView {

    /** The canvases of the design, by the block that each shows. */
    public final class CanvasManager {
        /**
         * LinkedHashMap keeps the canvases in the order they were first opened, which is the order
         * getSchematicViews returns.
         */
        private final Map<Object, SchematicView> canvases = new LinkedHashMap<>();
        private final ArrayList<ViewController> controllers = new ArrayList<>();

        /** The canvas of the block, made on first use; the canvas is brought to the front. */
        public SchematicView openCanvas(BlockContainer block) {
            if (block == null) {
                return null;
            }
            SchematicView canvas = canvases.get(block);
            // A dead canvas is replaced by a new one under the same block.
            if (canvas == null || canvas.isDead()) {
                canvas = new SchematicView(DesignContext.this, block);
                canvases.put(block, canvas);
            }
            // The canvas becomes the active one before it is shown, so anything called from here
            // that asks for the active canvas already gets this one.
            activeCanvas = canvas;
            canvas.applyView();
            ViewPaneHost host = getViewPaneHost();
            if (host != null) {
                host.openView(canvas);
            }
            // Instance selections asked for before a canvas was open are applied now.
            applyPendingSelection();
            return canvas;
        }

        /** The canvas of the block, or null when it was not opened. */
        public SchematicView findCanvas(Object block) {
            return canvases.get(block);
        }

        /** Forgets the canvas (when it closes). */
        public void closeCanvas(SchematicView canvas) {
            // Removes every entry that maps to this canvas. The active canvas is cleared only if
            // it was this one, so closing another canvas leaves it.
            canvases.values().remove(canvas);
            if (activeCanvas == canvas) {
                activeCanvas = null;
            }
        }

        /** The open canvases. */
        public Collection<SchematicView> getSchematicViews() {
            ArrayList<SchematicView> list = new ArrayList<>();
            for (SchematicView v : canvases.values()) {
                // Dead canvases stay in the map until closed or reopened, so they are filtered
                // here. Callers get a new list each time.
                if (!v.isDead()) {
                    list.add(v);
                }
            }
            return list;
        }

        public Collection<SchematicView> getViews() {
            return getSchematicViews();
        }

        /** The canvases that are open, as the commands that act on each canvas see them. */
        public Collection<SchematicView> getOpenViews() {
            return getSchematicViews();
        }

        /** The controllers (address editors) of the design that are open. */
        public Collection<ViewController> getControllers() {
            ArrayList<ViewController> open = new ArrayList<>();
            for (ViewController controller : controllers) {
                if (!controller.isDead()) {
                    open.add(controller);
                }
            }
            return open;
        }

        /** A controller of the design opened: it is told of the design's changes from now on. */
        public void addController(ViewController controller) {
            // Null and duplicates are ignored, so each controller is held once.
            if (controller != null && !controllers.contains(controller)) {
                controllers.add(controller);
            }
        }

        public void removeController(ViewController controller) {
            controllers.remove(controller);
        }

        /** The view of the document that is active in the view's document area, or null. */
        public ui.views.ReportView getActiveView() {
            ViewPaneHost host = getViewPaneHost();
            return host == null ? null : host.getCurrentView();
        }
    }

    /** Tells the user of what the view does, in the status line of the application. */
    public static final class Environment {
        public void broadcastMessage(String message) {
            AppEnvironment.broadcastMessage(message);
        }
    }

    /**
     * The objects of the design that the view knows (those registered with its selection
     * manager): found by kind, and selected in the view.
     */
    public final class ObjectManager {

        /** The known objects of the kinds, in the order they were registered. */
        public Collection<DataObject> findByKinds(BlockKind[] kinds) {
            ArrayList<DataObject> found = new ArrayList<>();
            // With no selection manager or no kinds, the result is empty rather than null.
            if (getSelectionManager() == null || kinds == null) {
                return found;
            }
            for (DataObject object : getSelectionManager().getDataObjects()) {
                for (BlockKind kind : kinds) {
                    if (object != null && object.getKind() == kind) {
                        found.add(object);
                        // Stops at the first matching kind, so an object is added once even when
                        // kinds repeat.
                        break;
                    }
                }
            }
            return found;
        }

        /** Selects the object alone in the view. */
        public void select(DataObject object, Object source) {
            CellSelection selection = getSelection();
            // With no selection or no object, nothing is selected.
            if (selection != null && object != null) {
                selection.selectOne(object, source);
            }
        }
    }

    /** What the design has to be addressed: the address spaces of its masters (processors, DMAs). */
    public static final class AddressInfo {

        /**
         * Whether a block of the design masters an address space. Asks the Tcl engine for the
         * address spaces of the current block design.
         */
        public boolean hasAddressingMasters() {
            TclConsole console = TclConsole.getInstance();
            // A nonzero return code means the query failed, which counts as having no masters.
            if (console.evalTclCommandSilently("llength [get_bd_addr_spaces -quiet]") != 0) {
                return false;
            }
            try {
                // The result is the count as text, so "2" gives true and "0" false. Text that is
                // not a number counts as no masters.
                return Integer.parseInt(console.getTclResult().trim()) > 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }

    private final Environment environment = new Environment();
    private final ObjectManager objectManager = new ObjectManager();

    private final Design design;
    /** Made on first use: the views that the superclass's constructor makes already add themselves to it. */
    private CanvasManager canvasManager;
    /**
     * Like canvasManager, this has no initializer, so a value set while the superclass constructor
     * runs is kept.
     */
    private SchematicView activeCanvas;
    /**
     * volatile, so a change made on one thread is seen by reads on another.
     */
    private volatile boolean busy;
    /**
     * Made from the design on the first call to getBlockDesign.
     */
    private ui.data.rsb.BlockDesign rsbDesign;

    /**
     * The view of the block design: its commands and tool views are made as the view is built,
     * then the canvas of the design's top opens as its document.
     */
    public DesignContext(ProjectWindow window, Project2 project, Project parent, Design design) {
        // set before the superclass constructor, which builds the views and commands that read it
        this.design = design;
        super(window, project, parent);
        // Without a design or a root block, no canvas opens and no listener is registered.
        if (design != null && design.getRootBlock() != null) {
            getCanvasManager().openCanvas(design.getRootBlock());
            ConfigRegistry registry = ConfigRegistry.getInstance();
            for (ConfigEventType type : new ConfigEventType[] {ConfigEventType.RSB_ADD_OBJECT, ConfigEventType.RSB_REMOVE_OBJECT,
                    ConfigEventType.RSB_CONNECTION_CHANGE, ConfigEventType.RSB_PROPERTY_CHANGE, ConfigEventType.RSB_CLOSE_DIAGRAM}) {
                // designListener is already set here, because field initializers run when the
                // superclass constructor returns and before the rest of this body. cleanup removes
                // it.
                registry.addListener(type, design.getHandle(), designListener, false);
            }
        }
    }

    /**
     * Hears the changes of the design: after each, its canvases draw it anew; once the design is
     * closed, the view leaves the window.
     */
    private final FrameworkListener designListener = new FrameworkListener() {
        @Override
        public void onEvent(ConfigNotification event) {
            // Only post events count, and none once the view is dead.
            if (!event.isPostEvent() || isDead()) {
                return;
            }
            // A closed diagram closes the whole view; no canvas is redrawn.
            if (event.getType() == ConfigEventType.RSB_CLOSE_DIAGRAM) {
                if (getWorkspace() != null) {
                    getWorkspace().closeView(DesignContext.this);
                }
                return;
            }
            // Every other event redraws all open canvases, whichever block it concerns.
            for (SchematicView canvas : getCanvasManager().getSchematicViews()) {
                canvas.refresh();
            }
        }
    };

    @Override
    public void cleanup() {
        // The listener is removed first, so events that come during the rest of cleanup are not
        // handled.
        ConfigRegistry.getInstance().removeListener(designListener);
        super.cleanup();
    }

    /**
     * The commands of the block design: close (the block design), validate, save, the address editor and map, the Tcl
     * export, and the assignment of the addresses.
     */
    @Override
    protected void registerCommands() {
        super.registerCommands();
        // Close Design reuses the handler of Close IP Integrator, looked up after the superclass's
        // commands are registered.
        registerAction(CommandId.CLOSE_DESIGN, getActionHandler(CommandId.CLOSE_IP_INTEGRATOR));
        registerAction(CommandId.VALIDATE_RSB_DESIGN, new ValidateRSBDesignAction(this));
        registerAction(CommandId.SAVE_RSB_DESIGN, new SaveRsbDesignAction(this));
        registerAction(CommandId.SAVE_RSB_DESIGN_AS, new SaveRsbDesignAsAction(this));
        registerAction(CommandId.ADDRESSEDITOR_WINDOW, new OpenAddressEditorAction(this));
        registerAction(CommandId.ADDRESSMAPHTML_WINDOW, new OpenAddressMapAction(this));
        registerAction(CommandId.EXPORT_BD_TCL, new ExportRSBTclScriptCommand(this));
        registerAction(CommandId.AUTO_ASSIGN_ADDRESS, new AutoAssignAddressAction(this));
        registerAction(CommandId.UNASSIGN_ADDRESS, new UnassignAddressAction(this));
        // One command class serves both: the flag chooses exclude (true) or include (false).
        registerAction(CommandId.EXCLUDE_FROM_ADDR_SPACE, new ExcludeFromAddrSpaceCommand(this, true));
        registerAction(CommandId.INCLUDE_IN_ADDR_SPACE, new ExcludeFromAddrSpaceCommand(this, false));
        // The mode is read once, when the commands are registered.
        if (ui.utils.AppEnvironment.isVsiMode()) {
            registerAction(CommandId.VSI_IMPORT_PLATFORM, new ui.views.commands.ImportVsiPlatformAction(this));
            registerAction(CommandId.VSI_CREATE_CONTEXT, new ui.views.commands.CreateVsiContextAction(this));
        }
    }

    /** A block design's view is in the IP integrator stage (its File menu closes the block design). */
    @Override
    public ui.views.workspace.DesignStage getPlanningMode() {
        return ui.views.workspace.DesignStage.IP_INTEGRATOR;
    }

    /** Whether the view came up in the window already. */
    private boolean activated;

    /** The first time the view comes up, the canvas of the design is the document in front. */
    @Override
    public void onActivate() {
        super.onActivate();
        // Runs once. The flag is set only when a canvas and a document area exist, so an
        // activation without them tries again next time.
        if (!activated && activeCanvas != null && getViewPaneHost() != null) {
            activated = true;
            getViewPaneHost().activateView(activeCanvas);
        }
    }

    /** The tool views of the block design besides those of every project view: its address editor. */
    @Override
    protected void createViews() {
        super.createViews();
        addView(ViewType.ADDRESS_EDITOR, new ViewController(this));
    }

    // ======================================================================== the design

    /** The block design of the view, as the block design commands take it. */
    public ui.data.rsb.BlockDesign getBlockDesign() {
        if (rsbDesign == null && design != null) {
            // Made once and kept. With no design it stays null, and each call tries again.
            rsbDesign = ui.data.rsb.BlockDesign.of(design);
        }
        return rsbDesign;
    }

    /**
     * This and the getters below return the same Design object.
     */
    public Design getRsbDesign() {
        return design;
    }

    /** The block design, as its diagram. */
    public Design getDiagram() {
        return design;
    }

    /** The block design, as the model of its address spaces and IPs. */
    public Design getDesignModel() {
        return design;
    }

    /** The block design, as the IP block that the design is of. */
    public Design getIpBlock() {
        return design;
    }

    /**
     * The block design as the netlist that the canvases draw: the design itself, whose blocks,
     * ports and nets the canvases read (it has no device netlist of its own).
     */
    public ui.data.Design getNetlistDesign() {
        return design;
    }

    /** The view itself, as the application that holds the current design. */
    public DesignContext getApp() {
        return this;
    }

    /** The design that the view edits. */
    public Design getCurrentDesign() {
        return design;
    }

    /** The name of the design's project. */
    public String getProjectName() {
        Project p = getProjectHolder();
        // A missing project holder gives an empty name, not null.
        return p != null ? p.getProjectName() : "";
    }

    // ======================================================================== canvases

    public CanvasManager getCanvasManager() {
        // Must not get a field initializer: it would run after the superclass constructor and drop
        // the manager made there.
        if (canvasManager == null) {
            canvasManager = new CanvasManager();
        }
        return canvasManager;
    }

    /** The canvas that was opened last. */
    public SchematicView getEditor() {
        return activeCanvas;
    }

    /** The canvas the user works in (the one opened last), whose design the property panels edit. */
    public SchematicView getActiveView() {
        return activeCanvas;
    }

    /** The document area of the view, whose current document is the active pane. */
    public ViewPaneHost getActivePane() {
        return getViewPaneHost();
    }

    /** The workspace that the view is in. */
    public DialogOwner getWorkbench() {
        return getWorkspace();
    }

    // ======================================================================== selection and icons

    /** The selection of the view, through which the trees select objects. */
    public CellSelection getSelectionHandler() {
        return getSelection();
    }

    /** The icon of the object as the view shows it. */
    public IconSet getItemIcon(DataObject obj) {
        return getDisplayType(obj);
    }

    /** The addressing of the design (whether it has masters to assign addresses for). */
    public AddressInfo getAddressInfo() {
        // A new object each call. It holds no state, so every check asks Tcl anew.
        return new AddressInfo();
    }

    public Environment getEnvironment() {
        return environment;
    }

    public ObjectManager getObjectManager() {
        return objectManager;
    }

    /** The block design (source file) selected in the view, or null. */
    public BlockDesign getSelectedDesign() {
        CellSelection selection = getSelection();
        if (selection == null) {
            return null;
        }
        // Returns the first block design of the selection; any others are ignored.
        for (BlockDesign design : selection.getItemsOfClass(BlockDesign.class)) {
            return design;
        }
        return null;
    }

    /** Whether a window of the application has the focus. */
    public boolean isAppFocused() {
        // The focus manager gives null when no window of this application is active.
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow() != null;
    }

    // ======================================================================== edits

    public boolean isBusy() {
        return busy;
    }

    /** Whether the design is locked against changes (while it is busy or cannot be edited). */
    public boolean isLocked() {
        // Unlike canModify, this does not count the tool's read-only setting.
        return busy || !isEditable();
    }

    /** Whether the view can take commands: its design is there and it is not busy. */
    public boolean isReady() {
        return design != null && !busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Whether the design may change now: it is editable, the tool is not read-only or busy. */
    public boolean canModify() {
        return isEditable() && !AppEnvironment.isReadOnly() && !busy;
    }

    /** Whether the block design can be saved: it has changes and the project can be written. */
    public boolean isSaveable() {
        return design != null && design.isModified() && !AppEnvironment.isReadOnly();
    }

    /** Whether the design may change; if not, says so to the user. */
    public boolean confirmEditable() {
        if (canModify()) {
            return true;
        }
        // The message names busy when busy is set, and read-only otherwise, including when only
        // the tool is read-only.
        CustomOptionPane.showTextDialog(getDialogParent(), busy ? "The block design is busy. Please try again later."
                : "The block design is read-only and cannot be changed.", "Block Design", JOptionPane.WARNING_MESSAGE);
        return false;
    }

    /** Whether the design cannot be changed (it is not editable, or the tool is read-only). */
    public boolean isReadOnly() {
        return !isEditable() || AppEnvironment.isReadOnly();
    }

    /** Asks before the block design changes: it must be editable and not busy (see confirmEditable). */
    public boolean confirmBlockDesignChange() {
        return confirmEditable();
    }

    /**
     * Opens the automation dialog over the frame for the items: block automation, or connection
     * automation when block is false. Nothing opens while the design is busy.
     */
    public void launchAutomation(ArrayList items, boolean block, JFrame frame) {
        if (busy || items == null || items.isEmpty()) {
            return;
        }
        ArrayList<DesignItem> automations = new ArrayList<>();
        // Items that are not DesignItems are dropped, so the dialog can open with an empty list.
        for (Object item : items) {
            if (item instanceof DesignItem) {
                automations.add((DesignItem) item);
            }
        }
        // The dialog takes connection mode, hence the negated flag. Without a frame, the view's
        // dialog parent owns it.
        ApplyAutomationDialog dialog = new ApplyAutomationDialog(frame != null ? frame : getDialogParent(), this,
                !block, automations);
        dialog.showDialog();
    }

    /**
     * Whether the block may change for the operation (such as "create port"); if not (the design
     * cannot change, or the block is locked), says so to the user.
     */
    public boolean checkModifiable(BlockContainer2 block, String operation, Component parent) {
        // A null block checks only whether the design can change.
        return checkModifiable(block != null ? block.getCell() : null, operation, parent);
    }

    /**
     * Whether the hierarchy block (a canvas's block) may change for the operation; if not (the
     * design cannot change, or the block is locked), says so to the user.
     */
    public boolean checkModifiable(BlockContainer block, String operation, Component parent) {
        String reason = null;
        // The design-wide check goes first, so its reason wins over a locked block.
        if (!canModify()) {
            reason = "the block design cannot be changed now";
        } else if (block != null && block.isLocked()) {
            reason = "the block '" + block.getName() + "' is locked";
        }
        if (reason == null) {
            return true;
        }
        // For example: "Cannot create port: the block 'b' is locked."
        CustomOptionPane.showTextDialog(parent != null ? parent : getDialogParent(), "Cannot " + operation + ": " + reason + ".",
                "Block Design", JOptionPane.WARNING_MESSAGE);
        return false;
    }

    /**
     * Applies a change of the hierarchy (promote, or demote) to the blocks: the canvases that show
     * them take it and are laid out again.
     */
    public void applyToBlocks(ArrayList<Object> blocks, boolean promote, Component parent) {
        for (Object block : blocks) {
            // Blocks with no open canvas are skipped.
            SchematicView canvas = getCanvasManager().findCanvas(block);
            if (canvas != null) {
                canvas.setPromoted(promote);
                canvas.refresh();
            }
        }
    }
    /** The instance paths to select once a block design opens (see selectInstances). */
    private final ArrayList<String> pendingSelection = new ArrayList<>();

    @Override
    public void openFile(long fileId) {
        BlockDesignCommands.openDesign(getProjectRef(), new DesignRef(fileId));
    }

    @Override
    public void selectInstances(ArrayList<?> instancePaths) {
        for (Object path : instancePaths) {
            // Paths are kept as strings in the order first asked, without duplicates; null entries
            // are skipped.
            if (path != null && !pendingSelection.contains(path.toString())) {
                pendingSelection.add(path.toString());
            }
        }
        // With no current document, the paths wait until openCanvas applies them.
        if (getCanvasManager().getActiveView() != null) {
            applyPendingSelection();
        }
    }

    /** Selects the pending instances in the open block design, through the Tcl selection. */
    private void applyPendingSelection() {
        if (pendingSelection.isEmpty()) {
            return;
        }
        StringBuilder paths = new StringBuilder();
        for (String path : pendingSelection) {
            // Paths are joined by spaces inside one brace pair, so a and b give {a b}, which Tcl
            // reads as one list.
            paths.append(paths.length() > 0 ? " " : "").append(path);
        }
        // Cleared before the command runs, so each path is asked for once even if the command
        // fails.
        pendingSelection.clear();
        SdcCommands.executeCommandWithoutEcho("select_objects [get_bd_cells {" + paths + "}]");
    }
}
