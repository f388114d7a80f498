package ui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandBarSeparator;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import ui.actions3.MenuItem;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.MenuButtonBinding;
import ui.frmwork.custom.CustomCommand;
import ui.frmwork.custom.CustomCommandSet;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.shortcuts.ShortcutBinding;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.SeparatorCommandBar;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceSplitButton;
import ui.utils.swing.button.ResourceSplitButton2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.ContentView;

/**
 * Manages the main toolbar: command buttons, the layout combo
 * and the buttons for custom commands.
 */
public abstract class StatusBar {

    /**
     * Name handed to createToolBar in the constructor.
     */
    private final static String TOOLBAR_NAME = "Toolbar";

    /**
     * Also used as a combo item, so LayoutSelectListener, LayoutComboBox and LayoutCellRenderer
     * match items against this exact text.
     */
    static public String saveAsNewLayoutText = "Save As New Layout...";
    /**
     * Matched as a combo item in the same way as saveAsNewLayoutText.
     */
    static String resetLayoutText = "Reset Layout";

    HashMap<String, MenuButtonBinding> commandItems;
    private HashMap<ActionKey, AbstractButton> buttonsByCommand;
    private ToolbarCommandListener toolbarCommandListener;
    protected ToolTipHandler hoverMouseListener;

    protected SeparatorCommandBar toolBar;
    protected LayoutComboBox layoutCombo;
    protected ActionListener layoutSelectListener;
    protected HashMap<String, MenuButtonBinding> menuItemsByKey;
    protected MenuCommandListener menuCommandListener;
    protected ResourceJideButton[] customButtons;
    private CommandBarSeparator customSeparator;
    /**
     * The parameter of addCustomCommandsAt shadows this field, so adding buttons never moves it.
     */
    private int separatorIndex = -1;    // First set when custom commands are first added.

    /**
     * Clears and nulls the maps, so any later call that touches them fails; the bar must not be
     * used after this.
     */
    public void cleanup() {
        commandItems.clear();
        buttonsByCommand.clear();
        menuItemsByKey.clear();

        commandItems = null;
        buttonsByCommand = null;
        menuItemsByKey = null;

        customButtons = null;
        layoutCombo = null;
    }

    /** Default constructor for StatusBar. Creates an empty but non-null toolbar */
     public StatusBar() {
         buttonsByCommand = new HashMap<ActionKey, AbstractButton>();
         commandItems = new HashMap<String, MenuButtonBinding>();
         toolbarCommandListener = new ToolbarCommandListener(this);
         hoverMouseListener = new ToolTipHandler();
         menuItemsByKey = new HashMap<String, MenuButtonBinding>();
         menuCommandListener = new MenuCommandListener(this);
         // createToolBar is overridable and runs inside this constructor, so an override runs
         // before the subclass's own fields are initialised.
         toolBar = createToolBar(TOOLBAR_NAME);
      }

    /** Subclasses implement this method to build their commands. */
    protected abstract void buildCommands();

    protected SeparatorCommandBar createToolBar(String name) {
        SeparatorCommandBar tb = new SeparatorCommandBar(name);
        tb.setStretch(true);
        tb.setChevronAlwaysVisible(false);
        tb.setPaintBackground(false);
        return tb;
    }

    protected ResourceSplitButton addCommandButton(ActionKey cmd, CommandBar commandBar) {
        ResourceSplitButton but = new ResourceSplitButton(cmd.getTitle(true), cmd.getIconSet().getIcon(), cmd.getResource());
        commandBar.add(but);
        but.addMouseListener(hoverMouseListener);
        but.setOpaque(false);
        but.setRequestFocusEnabled(false);
        but.setFocusable(false);
        // Replaces any button registered earlier for the same command.
        buttonsByCommand.put(cmd, but);
        return but;
    }

    /** @param useTitleAsTooltip ignored */
    protected ResourceSplitButton2 addCommandDropDown(ActionKey cmd, boolean useTitleAsTooltip,
            CommandBar commandBar, ArrayList<MenuItem> contents) {
        ResourceSplitButton2 but = new ResourceSplitButton2(
                cmd.getTitle(true), cmd.getIconSet(), cmd.getResource(), contents);
        commandBar.add(but);
        but.addMouseListener(hoverMouseListener);
        but.setOpaque(false);
        but.setRequestFocusEnabled(false);
        but.setFocusable(false);
        buttonsByCommand.put(cmd, but);
        return but;
    }

    /** Adds button that dispatches a command.
     *  @param asParam if true, JButton representing a parameterized command is returned */
    protected JButton addToolbarButton(ActionKey cmd, IconSet iconDescr, Icon toggleIcon,
            boolean asParam, boolean showText, CommandBar commandBar) {
        JButton but;
        if (asParam)
            but = new ParamWidget(cmd, iconDescr);
        else {
            if (showText) {
                if (AppEnvironment.isTextButtonStyleEnabled()) {
                    but = new ResourceJideButton(cmd, iconDescr, showText);
                    but.setVerticalTextPosition(SwingConstants.CENTER);
                    but.setHorizontalTextPosition(SwingConstants.RIGHT);
                    but.setHorizontalAlignment(SwingConstants.LEFT);
                }
                else {
                    but = new ResourceButton(cmd);
                }
            }
            else
                but = new ResourceJideButton(cmd, iconDescr, showText);
        }
        commandBar.add(but);

        if (toggleIcon != null)
            but.setSelectedIcon(toggleIcon);
        but.addMouseListener(hoverMouseListener);
        but.setOpaque(false);
        but.setRequestFocusEnabled(false);  // to keep focus from buttons
        but.setFocusable(false);
        // Fixed 24x24 size only for icon-only buttons outside Synthetica; text buttons keep their
        // natural width.
        if (!LookAndFeelManager.isSynthetica() && !showText)
            but.setPreferredSize(new Dimension(24, 24));
        buttonsByCommand.put(cmd, but);
        return but;
    }

    protected JButton addToolbarCommand(ActionKey cmd, boolean hasToggleIcon, boolean isParameterized,
            CommandBar commandBar) {
        IconSet iconDescr = cmd.getIconSet();
        Icon icon = hasToggleIcon ? cmd.getToggleIcon() : null;
        return addToolbarButton(cmd, iconDescr, icon, isParameterized, false, commandBar);
    }

    protected MenuButtonBinding registerButton(ActionKey key, AbstractButton but) {
        // The full name becomes the action command, which is the key ToolbarCommandListener uses
        // to find this binding in commandItems.
        MenuButtonBinding mbb = new MenuButtonBinding(but, null, key.getCaption());
        String command = key.getFullName();
        commandItems.put(command, mbb);
        buttonsByCommand.put(key, but);
        but.setActionCommand(command);
        but.addActionListener(toolbarCommandListener);
        return mbb;
    }

    /** Applies the common bar settings. */
    protected void applyBarDefaults(CommandBar bar) {
        SwingUtils.configureBar(bar);
    }

    /**
     * Rebuilds the layout combo, refreshes custom button enablement, then reapplies bar settings.
     */
    public void update() {
        refreshLayoutCombo();
        updateEnabledState();
        applyBarDefaults(toolBar);
    }

    public CommandBar getToolBar() {
        return toolBar;
    }

    public HashMap<String, MenuButtonBinding> getCommandItems() {
        return commandItems;
    }

    /** The buttons of the toolbar by command, each with the handler it runs (see getCommandItems). */
    public HashMap<String, MenuButtonBinding> getButtons() {
        return getCommandItems();
    }

    /** The window of the toolbar: its view's, else the active project window. */
    private ProjectWindow getOwnerWindow() {
        ContentView view = getWorkspaceView();
        DockableMainPanel window = view != null ? view.getParentWindow() : null;
        return window instanceof ProjectWindow ? (ProjectWindow) window : ui.utils.UiActions.getStatusBar();
    }

    /** Shows the message in the status line of the window; an empty message clears it. */
    public void setMessage(String message) {
        ProjectWindow window = getOwnerWindow();
        if (window != null) {
            window.showStatus(message);
        }
    }

    /** Shows in the status line of the window the name of the layout that was applied. */
    public void showLayout(String layout) {
        setMessage("Layout: " + layout);
    }

    /** While busy, the window shows the wait cursor. */
    public void setBusy(boolean busy) {
        ProjectWindow window = getOwnerWindow();
        java.awt.Component frame = window != null ? window.getFrame() : null;
        if (frame != null) {
            frame.setCursor(java.awt.Cursor.getPredefinedCursor(busy ? java.awt.Cursor.WAIT_CURSOR : java.awt.Cursor.DEFAULT_CURSOR));
        }
    }

    /** Brings the buttons up to date with the state of the views (after the views changed). */
    public void refresh() {
        updateEnabledState();
        if (toolBar != null) {
            toolBar.repaint();
        }
    }

    /**
     * Returns the first view found; HashMap order is unspecified. Returns null when no handler has
     * a view.
     */
    public ContentView getWorkspaceView() {
        for (MenuButtonBinding binding : commandItems.values()) {
            ActionHandler handler = binding.getCommand();
            if (handler != null && handler.getView() != null)
                return handler.getView();
        }
        return null;
    }

    protected BlockDesignComboBoxBase createLayoutCombo() {
        layoutCombo = new LayoutComboBox(this);
        layoutSelectListener = new LayoutSelectListener(this);
        // The listener is attached only after the constructor's init(), so building the combo
        // never triggers a layout restore.
        layoutCombo.addActionListener(layoutSelectListener);
        layoutCombo.setMaximumRowCount(30);
        return layoutCombo;
    }

    public void selectLayout(String preKey) {
        ContentView view = getWorkspaceView();
        if (view == null) return;

        // In restricted mode an unknown key is logged and ignored instead of being selected.
        if (AppEnvironment.isRestrictedTcl() && !layoutCombo.containsItem(preKey)) {
            AppEnvironment.log("WARNING: Layout '"+preKey+"' not found.");
            return;
        }

        // When the key is already selected or the combo is empty, the layout is restored directly.
        // Otherwise, selecting it lets LayoutSelectListener do the restore.
        if (layoutCombo.getItemCount() == 0 || layoutCombo.getSelectedItem().equals(preKey)) {
            view.restoreLayoutFor(preKey);
        }
        else {
            layoutCombo.setSelectedItem(preKey);
        }
    }

    public void removeLayout(String preKey) {
        if (layoutCombo.getItemCount() > 0) {
            // Moves the selection off the item before removing it, so the selection never points
            // at a deleted layout.
            if (layoutCombo.getSelectedItem().equals(preKey))
                layoutCombo.setSelectedIndex(0);
            layoutCombo.removeItem(preKey);
        }
    }

    public void refreshLayoutCombo() {
        if (layoutCombo == null) return;

        // Detached while the items are rebuilt and reselected, so refreshing never restores a
        // layout; reattached at the end.
        layoutCombo.removeActionListener(layoutSelectListener);
        layoutCombo.removeAllItems();

        ContentView placementView = getWorkspaceView();
        // No view means there are no layouts to offer, so the combo is hidden.
        if (placementView == null)
            layoutCombo.setVisible(false);
        else {
            layoutCombo.init();
            layoutCombo.setVisible(true);
            layoutCombo.setSelectedItem(placementView.getPersistenceKey());
        }
        layoutCombo.addActionListener(layoutSelectListener);
    }

    /** See note at variable definition */
    public int getSeparatorIndex() {
        return separatorIndex;
    }

    /** Calls CustomCommands reload and rebuilds */
    public void rebuildFromDefaults() {
        // Reloads first, so the rebuilt buttons reflect the reloaded set.
        CustomCommands customCommands = CustomCommands.getInstance();
        customCommands.reload();
        removeCustomCommands(toolBar);
        addCustomCommands(toolBar, customCommands.getCommandSet());
    }

    /** Replaces the custom command buttons with the given set and stores it */
    public void applyCustomCommandSet(CustomCommandSet set) {
        // A null set leaves both the toolbar and the stored commands unchanged.
        if (set == null) return;
        CustomCommands commands = CustomCommands.getInstance();
        // The toolbar is rebuilt first; then the stored set is replaced with the new one and
        // written out.
        removeCustomCommands(toolBar);
        addCustomCommands(toolBar, set);
        commands.clear();
        commands.addCommands(set);
        commands.store();
    }

    public void updateEnabledState() {
        // Custom buttons are disabled while a background task runs and re-enabled once it ends.
        boolean busy = AppEnvironment.isBackgroundTaskActive();
        if (customButtons != null && customButtons.length > 0) {
            for (ResourceJideButton but : customButtons)
                if (but != null)
                    but.setEnabled(!busy);
        }
    }

    /** Adds custom commands starting at last custom separator index;
     *  Custom separator allows us to know where to start adding */
    protected void addCustomCommands(CommandBar toolBar, CustomCommandSet set) {
        // sep index is -1 until first set here
        if (separatorIndex == -1)
            separatorIndex = toolBar.getMenuCount() - 1;
        // Example: with 5 items on the bar, the index becomes 4, so the separator goes at 5. If
        // the bar is empty the index stays -1 and is worked out again next time.
        addCustomCommandsAt(toolBar, getSeparatorIndex(), set);
    }

    /** separator index can be -1 */
    protected void addCustomCommandsAt(CommandBar toolBar, int separatorIndex, CustomCommandSet set) {
        customSeparator = new CommandBarSeparator();
        // The separator goes right after the given index, and each button follows the previous
        // one. Example: index 4 puts the separator at 5 and buttons at 6, 7 and so on.
        toolBar.add(customSeparator,++separatorIndex);
        int buttonIndex = 0;
        // Sized for every command, but only toolbar commands are filled, packed from the front.
        // Trailing entries stay null, so readers must null-check.
        customButtons = new ResourceJideButton[set.getCommands().size()];
        for (CustomCommand cmd : set.getCommands()) {
            if (!cmd.isOnToolbar())
                continue;
            ResourceJideButton but = createCustomButton(cmd);
            AbstractAction action = createCustomAction(cmd);
            // The action supplies only icon and text and does nothing on click. The click runs
            // through ContextMenuAction.
            but.setAction(action);
            // This listener acts only when the button's action command is a key in commandItems.
            but.addActionListener(toolbarCommandListener);
            but.addActionListener(new ContextMenuAction(this));
            separatorIndex++;
            toolBar.add(but, separatorIndex);
            customButtons[buttonIndex++] = but;
        }
    }

    private void removeCustomCommands(CommandBar toolBar) {
        // Removes exactly what the last addCustomCommandsAt added, skipping the null trailing
        // entries.
        if (customSeparator != null)
            toolBar.remove(customSeparator);
        if (customButtons != null)
            for (ResourceJideButton but : customButtons)
                if (but != null)
                    toolBar.remove(but);
    }

    protected AbstractAction createCustomAction(CustomCommand cmd) {
        return new CustomCommandAction(this, cmd);
    }

    protected MenuButtonBinding registerCustomButton(CustomCommand cmd, AbstractButton but) {
        MenuButtonBinding mbb = new MenuButtonBinding(but, null);
        // The display name serves as both the commandItems key and the action command.
        String command = cmd.getDisplayName();
        commandItems.put(command, mbb);
        but.setActionCommand(command);
        but.addActionListener(toolbarCommandListener);
        return mbb;
    }

    protected ActionHandler createCustomTask(CustomCommand cmd) {
        return new CustomCommandTask(this, getWorkspaceView(), cmd);
    }

    /** Adds the Customize Commands entry to the menu */
    protected void addCustomizeCommands(JPopupMenu menu) {
        ActionKey ckey = AppCommand.CUSTOMIZE_COMMANDS;
        registerButton(ckey, addCustomizeMenuEntry(menu, ckey, 'c'));
    }

    protected ResourceJideButton createCustomButton(CustomCommand cmd) {
        String command = cmd.getDisplayName();
        ResourceJideButton but = new ResourceJideButton(cmd.getCaption(), cmd.getResource());
        // The name is the display name, which ContextMenuAction passes back to look up the
        // command.
        but.setName(command);
        but.setIcon(cmd.getSmallIcon());
        but.addMouseListener(hoverMouseListener);
        but.setOpaque(false);
        but.setRequestFocusEnabled(false);
        but.setFocusable(false);
        return but;
    }

    /** @param menuMnemonic is the menu mnemonic, not to be confused with ActionKey mnemonic for accelerator  */
    protected MenuItem addCustomizeMenuEntry(JPopupMenu menu, ActionKey cmd, char menuMnemonic) {
        MenuItem menuItem = new MenuItem(cmd);
        menuItem.setMnemonic(menuMnemonic);
        // The item starts disabled. registerMenuItem enables items, but addCustomizeCommands
        // registers through registerButton instead.
        menuItem.setEnabled(false);
        menu.add(menuItem);
        ResourceRegistry reg = ResourceRegistry.getInstance();
        reg.register(new ShortcutBinding(menuItem.getName(), cmd.getKey(), menuItem));
        return menuItem;
    }

    protected MenuButtonBinding registerMenuItem(ActionKey cmd, JMenuItem menuItem) {
        MenuButtonBinding mbb = new MenuButtonBinding(menuItem, null);
        // Stored under both the full name and the short key: clicks carry the full name, and
        // ForwardingAction events carry the short key.
        menuItemsByKey.put(cmd.getFullName(), mbb);
        menuItem.setActionCommand(cmd.getFullName());
        menuItem.addActionListener(menuCommandListener);
        menuItem.setEnabled(true);
        String key = cmd.getKey();
        menuItemsByKey.put(key, mbb);
        ActionMap amap = menuItem.getActionMap();
        amap.put(key, new ForwardingAction(this, key));
        return mbb;
    }

    public HashMap<String, MenuButtonBinding> getMenuItems() {
        return menuItemsByKey;
    }

    public HashMap<ActionKey, AbstractButton> getButtonsByCommand() {
        return buttonsByCommand;
    }

    public AbstractButton getButton(ActionKey key) {
        return buttonsByCommand.get(key);
    }

    public AbstractButton findButton(String commandName) {
        // Linear search on the short key; returns null if no command has that key.
        for (ActionKey key : buttonsByCommand.keySet()) {
            if (key.getKey().equals(commandName))
                return getButton(key);
        }
        return null;
    }

    // -------------------------------------------------------------------------
    // Forms the toolbars and the window call
    // -------------------------------------------------------------------------

    /** Adds a command button; see {@link #addToolbarCommand}. */
    protected JButton createButton(ActionKey cmd, boolean hasToggleIcon, boolean isParameterized,
            CommandBar commandBar) {
        return addToolbarCommand(cmd, hasToggleIcon, isParameterized, commandBar);
    }

    /** Adds a button with the given icons; see {@link #addToolbarButton}. */
    protected JButton createIconButton(ActionKey cmd, IconSet iconDescr, Icon toggleIcon,
            boolean asParam, boolean showText, CommandBar commandBar) {
        return addToolbarButton(cmd, iconDescr, toggleIcon, asParam, showText, commandBar);
    }

    /** Binds the button to its command; see {@link #registerButton}. */
    protected MenuButtonBinding registerActionHandler(ActionKey key, AbstractButton but) {
        return registerButton(key, but);
    }

    /** Refreshes which buttons are enabled; subclasses add their own buttons. */
    public void updateEnablement() {
        updateEnabledState();
    }

    public CommandBar getCommandBar() {
        return toolBar;
    }

    /** Brings the visibility of the bar's buttons up to date; the main toolbar overrides it. */
    public void updateToolbarState() {
    }

    /** The view whose commands the bar dispatches. */
    public ContentView getActiveView() {
        return getWorkspaceView();
    }

    /** The bindings of the items of the bar's drop-down menus, by command key. */
    public HashMap<String, MenuButtonBinding> getEntries() {
        return menuItemsByKey;
    }

    /** The bindings of the toolbar's command buttons, by full command name (the window refreshes them with its menus). */
    public HashMap<String, MenuButtonBinding> getPanelEntries() {
        return commandItems;
    }

    /** Selects and restores the saved layout of that name; without a layout choice on the bar, restores it. */
    public void loadLayout(String name) {
        ContentView view = getWorkspaceView();
        if (layoutCombo == null && view != null) {
            view.restoreLayoutFor(name);
            return;
        }
        selectLayout(name);
    }

    /** Rebuilds the layout choices after layouts were saved or removed. */
    public void refreshLayouts() {
        refreshLayoutCombo();
    }
}
