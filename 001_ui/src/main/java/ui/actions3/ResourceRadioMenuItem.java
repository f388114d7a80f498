package ui.actions3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;

/**
 * A radio menu item carrying a Resource; every constructor joins the given group, so a null group
 * throws.
 */
public class ResourceRadioMenuItem extends JRadioButtonMenuItem implements ResourceHolder, ActionSource {

    /**
     * Shared by all instances; add and remove affect every item at once.
     */
    static ArrayList<MouseAdapter> hoverListeners = new ArrayList<>();

    public static final String DESCRIPTION = "HRadioButtonMenuItem.descriptionKey";
    private ActionKey command;
    private Resource m_resource;
    private Object userObject;

    MouseEvent pressEvent;

    /**
     * Creates a radio menu item for a command.
     * 
     * @param command The command providing caption, key and resource.
     * @param group Common button group. Cannot be null.
     * @param selected Selection state of radio button.
     */
    public ResourceRadioMenuItem(ActionKey command, ButtonGroup group, boolean selected) {
        this(command.getCaption(), group, selected, command.getResource());
        setName(command.getKey() + "_menu");
        this.command = command;
        setAccelerator(ResourceRegistry.getInstance().getAccelerator(this.command.getKey()));
        // Repeated now that command is set, so the tooltip comes from the command rather than the
        // resource description.
        setResource(this.command.getResource());
    }

    /**
     * Returns a resource-based radio menu item whose action will be an arbitrary one.
     * 
     * @param r The Action.
     * @param group Common button group. Cannot be null.
     * @param resource The Resource instance.
     */
    public ResourceRadioMenuItem(Action r, ButtonGroup group, Resource resource) {
        super(r);
        installListeners();
        setResource(resource);
        group.add(this);
    }

    /**
     * Returns a resource-based radio menu item.
     * 
     * @param message The text of the menu item.
     * @param group Common button group. Cannot be null.
     * @param selected Selection state of radio button.
     * @param resource The Resource instance.
     */
    public ResourceRadioMenuItem(String message, ButtonGroup group, boolean selected, Resource resource) {
        super(message, selected);
        setName(message);
        installListeners();
        setResource(resource);
        // Joins the group last; if the group already has a selection, ButtonGroup.add deselects
        // this item even when selected was true.
        group.add(this);
    }

    /**
     * Returns a resource-based radio menu item.
     * 
     * @param message The text of the menu item.
     * @param group Common button group. Cannot be null.
     * @param resource The Resource instance.
     */
    public ResourceRadioMenuItem(String message, ButtonGroup group, Resource resource) {
        super(message);
        setName(message);
        installListeners();
        setResource(resource);
        group.add(this);
    }

    public ActionKey getCommand() {
        return command;
    }

    public static void addHoverListener(MouseAdapter l) {
        hoverListeners.add(l);
    }

    public static void removeHoverListener(MouseAdapter l) {
        hoverListeners.remove(l);
    }

    public void setTextAndResource(String text, Resource resource) {
        setText(text);
        if (resource != null) {
            setResource(resource);
        }
    }

    @Override
    public void setToolTipText(String text) {
        // Only the global switch is checked; unlike MenuItem, neither the forced-tooltip
        // preference nor debug mode applies here.
        if (!AppEnvironment.isTooltipEnabled()) {
            super.setToolTipText(null);
            return;
        }
        // The action's long description is used only when no command supplies the tooltip.
        if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null && command == null) {
            text = Localizer.actionTooltip(getAction());
        }
        else if (text == null && m_resource != null) {
            text = m_resource.getDescription();
        }

        super.setToolTipText(Localizer.labelTooltip(text, getText(), m_resource));
    }

    @Override
    public void setResource(Resource resource) {
        this.m_resource = resource;
        if (m_resource != null) {
            setToolTipText(command != null ? command.getToolTip() : m_resource.getDescription());
            // A name set from the message in the constructors wins; the enum name is only a
            // fallback.
            if (!StringUtils2.isValid(getName())) {
                setName(m_resource.getEnumName());
            }
        }
    }

    @Override
    public Resource getResource() {
        return this.m_resource;
    }

    private void installListeners() {
        addMouseListener(new HoverForwarder(this));
        ActionRunner.installDumpHook(this);
    }

    @Override
    public void runLater(Runnable runnable) {
        addMouseListener(new PressReleaseListener(this, runnable));
    }

    public void setUserObject(Object obj) {
        this.userObject = obj;
    }

    public Object getUserObject() {
        return this.userObject;
    }

    @Override
    public String getSourceName() {
        // Always returns a script line; there is no text switch to suppress it as in MenuItem.
        return RobotScriptWriter.selectMenuItem2(this);
    }

}
