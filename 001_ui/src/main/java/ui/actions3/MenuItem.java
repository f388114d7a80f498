/*
 * A menu item tied to an ActionKey command or a Resource, which supply its tooltip, name, icon and
 * accelerator, with extra rules for recording, enabling and clicks. Each public constructor
 * reaches installListeners. It attaches a MenuItemMouseAdapter for shared hover forwarding and the
 * busy cursor on press, and a MenuItemActionListener that restores the cursor and calls onAction.
 * Enabling combines the Swing state with commandEnabled and with whether a background task is
 * running, both in isEnabled and in the MenuItemButtonModel that setModel installs. The recorder
 * reads getSourceName, and runLater adds a press-based trigger that shares pressEvent with
 * MenuItemPressAdapter.
 */
package ui.actions3;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JMenuItem;

import ui.data.common.AppMode;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.views.ContentView;

public class MenuItem extends JMenuItem implements Toggleable, ResourceHolder, ActionSource {

    public static final String DESCRIPTION = "HMenuItem.descriptionKey";

    /**
     * Static and shared by every MenuItem; MenuItemMouseAdapter passes each enter and exit event
     * to all entries in list order.
     */
    static ArrayList<MouseAdapter> hoverListeners = new ArrayList<>();
    private ActionKey command;
    /**
     * Cursor to put back after a press showed the busy cursor; MenuItemMouseAdapter writes it and
     * MenuItemActionListener restores it after the action.
     */
    Cursor savedCursor = SwingUtils.DEFAULT_CURSOR;
    private String descriptionKey;
    private boolean textEnabled = true;
    /**
     * When true, a press shows the busy cursor until the action event restores savedCursor.
     */
    boolean cursorOnPress;
    private boolean wrapText = false;
    /**
     * Set by MenuItemPressAdapter on press, so the release that follows does not run the callback
     * a second time; cleared on release.
     */
    MouseEvent pressEvent;
    /**
     * Unwrapped label from the last setText; setWrapText wraps from this copy, not from the
     * displayed text.
     */
    private String text;
    /**
     * When true, the item counts as disabled while AppEnvironment reports a background task; false
     * exempts it from that check.
     */
    boolean commandEnabled = true;
    private Resource m_resource;
    private Object userObject;
    /** Status-bar help shown on hover; when unset the hover listener falls back to the resource. */
    private String helpText;
    /** Text recorded for the item in place of its label; null records the label. */
    private String commandText;
    /** When false a click runs the item but leaves its popup open. */
    private boolean autoClose = true;
    /** When false the item writes no line to the recorded robot script. */
    private boolean recordable = true;
    /** When false a click never leaves the item in the selected state. */
    private boolean selectable = true;
    /** Marked items are kept when the menu is rebuilt; see MainMenuBar. */
    private boolean persistent;
    /** Icon set by setIcon, kept while the icon is hidden. */
    private Icon hiddenIcon;
    /**
     * While false, setIcon stores new icons in hiddenIcon and the component shows none.
     */
    private boolean iconVisible = true;

    public MenuItem(Action action, Resource resource) {
        super(action);
        setIcon(hiddenIcon);
        hiddenIcon = null;
        // Listeners go in after super(action), so installListeners can read commandEnabled from
        // the action when it is Toggleable.
        installListeners();
        setResource(resource);
    }

    public MenuItem(ActionKey command) {
        this(command.getCaption(), command, (Icon) null);
    }

    public MenuItem(ActionKey key, ContentView view) {
        ActionHandler handler = view.findHandler(key);
        if (handler == null) {
            // Construction fails when the view has no handler for the key, since CommandAction
            // needs one to run.
            throw new IllegalArgumentException("could not find CommandHandler for " + key.getCaption());
        }
        super.setAction(new CommandAction(this, key, handler));
        // The enabled state is read once, from handler.canRunNow at construction.
        setEnabled(handler.canRunNow());
        // The command is set before setResource, so the tooltip comes from the key's getToolTip
        // rather than from the resource description.
        this.command = key;
        setResource(key.getResource());
        installListeners();
    }

    public MenuItem(ActionKey key, ContentView view, Icon icon) {
        this(key, view);
        setIcon(icon);
    }

    public MenuItem(String text, ActionKey command, Icon icon) {
        // A null icon falls back to the key's icon set; an explicit icon passes through
        // applyLookIcon, which returns a non-null icon unchanged.
        this(text, icon == null ? iconOf(command.getIconSet()) : applyLookIcon(icon), command.getResource());
        // Replaces the text-based name from the private constructor, e.g. a key "open" gives the
        // name "open_menu".
        setName(command.getKey() + "_menu");
        this.command = command;
        // The accelerator is looked up only when the registry is available; otherwise none is set.
        if (ResourceRegistry.isAvailable()) {
            setAccelerator(ResourceRegistry.getInstance().getAccelerator(this.command.getKey()));
        }
        // Applied again now that the command is set, so the tooltip changes from the resource
        // description to the command's tooltip.
        setResource(command.getResource());
    }

    public MenuItem(String label, IconSet icon, Resource r) {
        this(label, iconOf(icon), r);
    }

    public MenuItem(String text, Resource resource) {
        this(text, (IconSet) null, resource);
    }

    public MenuItem(String text, Resource r, CategoryMenu pmenu) {
        this(text, r, pmenu, null);
    }

    public MenuItem(String text, Resource r, CategoryMenu pmenu, ActionListener listener) {
        this(text, (IconSet) null, r);
        // A null menu leaves the item unattached; a null listener adds nothing.
        if (pmenu != null) {
            pmenu.add(this);
        }
        if (listener != null) {
            addActionListener(listener);
        }
    }

    private MenuItem(String text, Icon icon, Resource resource) {
        super(text);
        // With no icon, applyLookIcon may give the look-and-feel default; under other looks it
        // stays null and no icon is set.
        if (icon == null) {
            icon = applyLookIcon(icon);
        }
        if (icon != null) {
            setIcon(icon);
        }
        // Named after its text first, so setResource uses the resource's enum name only when the
        // text is not a valid name.
        setName(text);
        installListeners();
        setResource(resource);
    }

    private void installListeners() {
        addMouseListener(new MenuItemMouseAdapter(this));
        addActionListener(new MenuItemActionListener(this));
        // Only a Toggleable action seeds commandEnabled; otherwise it keeps its default of true.
        if (getAction() instanceof Toggleable) {
            commandEnabled = ((Toggleable) getAction()).isEnabled2();
        }
        ActionRunner.installDumpHook(this);
    }

    public ActionKey getCommand() {
        return command;
    }

    /** The command the item runs, or null for items built from text or an action. */
    public ActionKey getActionKey() {
        return command;
    }

    /** Same as getActionKey; menu listeners key their bindings by its full name. */
    public ActionKey getCommandId() {
        return command;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public String getCommandText() {
        // Falls back to the shown label, so a null commandText records the current text.
        return commandText != null ? commandText : getText();
    }

    public void setCommandText(String commandText) {
        this.commandText = commandText;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    /** A plain item has no check mark; false keeps it from ever showing as selected. */
    public void setCheckable(boolean checkable) {
        setSelectable(checkable);
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Turning selection off also clears any current selection at once.
        if (!selectable) {
            setSelected(false);
        }
    }

    /** Shows or hides the item; the name follows the menu code that builds it. */
    public void setDisplayed(boolean displayed) {
        setVisible(displayed);
    }

    /** Same as setEnabled2: false exempts the item from the background-task check. */
    public void setEnabledFlag(boolean enabled) {
        setEnabled2(enabled);
    }

    /** With false the item gives no description line to the script recorder. */
    public void setDescriptionEnabled(boolean enabled) {
        this.textEnabled = enabled;
    }

    public boolean isRecordable() {
        return recordable;
    }

    public void setRecordable(boolean recordable) {
        this.recordable = recordable;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isIconVisible() {
        return iconVisible;
    }

    /** Hides the icon without forgetting it; true puts it back. */
    public void setIconVisible(boolean visible) {
        // The early return keeps a repeated hide from overwriting hiddenIcon with the null icon
        // now shown.
        if (visible == iconVisible) {
            return;
        }
        if (!visible) {
            // The icon is stored before it is cleared, and super.setIcon bypasses the override, so
            // the null is not written into hiddenIcon.
            hiddenIcon = getIcon();
            iconVisible = false;
            super.setIcon(null);
        }
        else {
            iconVisible = true;
            // Shows the stored icon, including any icon passed to setIcon while it was hidden.
            super.setIcon(hiddenIcon);
            hiddenIcon = null;
        }
    }

    @Override
    public void setIcon(Icon icon) {
        // While hidden, a new icon is only stored, and setIconVisible(true) shows it later.
        if (!iconVisible) {
            hiddenIcon = icon;
            return;
        }
        super.setIcon(icon);
    }

    @Override
    protected void fireActionPerformed(ActionEvent event) {
        if (!selectable) {
            // The selection is cleared before listeners run, so a non-selectable item never
            // reports itself selected to them.
            setSelected(false);
        }
        super.fireActionPerformed(event);
    }

    /**
     * With autoClose off a release over the item runs it directly, so the popup stays open instead
     * of the look and feel clearing the menu selection.
     */
    @Override
    protected void processMouseEvent(MouseEvent e) {
        // doClick(0) fires the action with no pressed-look delay; consuming the release and
        // returning keeps the UI delegate from handling it as well.
        if (!autoClose && e.getID() == MouseEvent.MOUSE_RELEASED && isEnabled() && contains(e.getPoint())) {
            doClick(0);
            e.consume();
            return;
        }
        super.processMouseEvent(e);
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public String getRawText() {
        return text;
    }

    @Override
    public Resource getResource() {
        return this.m_resource;
    }

    @Override
    public String getSourceName() {
        // Both flags must be true; either one false returns null instead of a recorder line.
        return textEnabled && recordable ? RobotScriptWriter.selectMenuItem2(this) : null;
    }

    @Override
    public Point getToolTipLocation(MouseEvent e) {
        String tip = getToolTipText(e);
        // No tooltip text returns null, which lets Swing place the tooltip itself.
        if (tip == null) {
            return null;
        }

        int x = e.getX();
        int y = e.getY();
        // Offsets the tip 10 px right and 15 px down from the pointer, e.g. a pointer at (40, 5)
        // gives (50, 20).
        Point p = new Point(x + 10, y + 15);
        return p;
    }

    public Object getUserObject() {
        return this.userObject;
    }

    @Override
    public void runLater(Runnable runnable) {
        // Each call adds another adapter, so the runnable runs once per registration on a press.
        addMouseListener(new MenuItemPressAdapter(this, runnable));
    }

    @Override
    public boolean isEnabled() {
        // Example: with commandEnabled true and a background task running, the result is false;
        // with commandEnabled false the task check is skipped and only the Swing state counts.
        return (!commandEnabled || !AppEnvironment.isBackgroundTaskActive()) && super.isEnabled();
    }

    /**
     * Empty hook that MenuItemActionListener calls after every action event; overriding it adds
     * work for each action.
     */
    public void onAction(ActionEvent e) {
    }

    @Override
    public boolean isEnabled2() {
        return commandEnabled;
    }

    @Override
    public void setAction(javax.swing.Action a) {
        super.setAction(a);
        // The resource is applied again after a new action, so setToolTipText can take the
        // action's long description; this is skipped when a command supplies the tooltip.
        if (this.m_resource != null) {
            if (command == null) {
                setResource(m_resource);
            }
        }
    }

    public void setCommand(ActionKey command) {
        this.command = command;
        // setText also updates the raw text used for wrapping; the name becomes the caption, not
        // the key with "_menu".
        setText(command.getCaption());
        setName(command.getCaption());
        setResource(command.getResource());
    }

    public void setDescriptionKey(String descriptionKey) {
        this.descriptionKey = descriptionKey;
    }

    @Override
    public void setModel(ButtonModel model) {
        // Whatever model is passed, a new MenuItemButtonModel bound to this item is installed, so
        // the model also applies the background-task rule.
        super.setModel(new MenuItemButtonModel(this));
    }

    public void setTipEnabled(boolean enabled) {
        this.textEnabled = enabled;
        // Disabling also sets commandEnabled to false, which exempts the item from the
        // background-task check; enabling does not set it back.
        if (!enabled) {
            setEnabled2(false);
        }
    }

    @Override
    public void setEnabled2(boolean enabled) {
        this.commandEnabled = enabled;
    }

    @Override
    public void setResource(Resource resource) {
        this.m_resource = resource;
        if (m_resource != null) {
            // A command's own tooltip takes precedence over the resource description.
            setToolTipText(command != null ? command.getToolTip() : m_resource.getDescription());
            if (!StringUtils2.isValid(getName())) {
                setName(m_resource.getEnumName());
            }
        }
    }

    /** Shows the given text and takes the text constant's resource (its tooltip and script name). */
    public void setLabel(String text, Resource resource) {
        setText(text);
        setResource(resource);
    }

    public void setCursorOnPress(boolean b) {
        this.cursorOnPress = b;
    }

    @Override
    public void setText(String text) {
        // Keeps the raw text so setWrapText can wrap from the original rather than from already
        // wrapped text.
        this.text = text;
        super.setText(text);
    }

    public void setTextAndResource(String text, Resource resource) {
        setText(text);
        if (resource != null) {
            setResource(resource);
        }
    }

    @Override
    public void setToolTipText(String text) {
        // In debug mode with a session set, the tooltip shows the command key, checked before the
        // tooltip switch.
        if (AppEnvironment.isSessionSet() && AppMode.isDebugMode() && command != null) {
            super.setToolTipText(command.getKey());
            return;
        }
        if (!AppEnvironment.isTooltipEnabled() && !Preferences.getInstance().isTooltipForced()) {
            super.setToolTipText(null);
            return;
        }
        // The action's long description is used only for items without a command, such as those
        // built from an Action.
        if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null && command == null) {
            text = Localizer.actionTooltip(getAction());
        }
        else if (text == null && m_resource != null) {
            text = m_resource.getDescription();
        }
        super.setToolTipText(Localizer.labelTooltip(text, getText(), m_resource));
    }

    public void setUserObject(Object obj) {
        this.userObject = obj;
    }

    public void setWrapText(boolean b) {
        wrapText = b;
        // Empty or missing text leaves the label as it is; otherwise it wraps at width 120, and
        // super.setText keeps the unwrapped original in text.
        if (!StringUtils2.hasText(text)) {
            return;
        }
        super.setText(StringUtils2.wrap(text, 120, true));
    }

    public static void addHoverListener(MouseAdapter l) {
        hoverListeners.add(l);
    }

    public static void removeHoverListener(MouseAdapter l) {
        hoverListeners.remove(l);
    }

    /** Registers a listener told of mouse enter and exit on every MenuItem. */
    public static void addSharedMouseListener(MouseAdapter l) {
        addHoverListener(l);
    }

    public static void removeSharedMouseListener(MouseAdapter l) {
        removeHoverListener(l);
    }

    static Icon iconOf(IconSet icon) {
        // A null icon set gives no icon.
        return icon == null ? null : icon.getIcon();
    }

    /**
     * Under the Synthetica look and feel, substitutes a default icon for a missing one.
     */
    private static Icon applyLookIcon(Icon icon) {
        // Only under Synthetica is a missing icon replaced by the default set's icon; under other
        // looks the input comes back unchanged.
        if (LookAndFeelManager.isSynthetica()) {
            return icon == null ? IconSet.iconFor(IconSet.getDefault()) : icon;
        }
        return icon;
    }

}
