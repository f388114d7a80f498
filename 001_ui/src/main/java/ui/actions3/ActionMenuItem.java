package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

import ui.frmwork.ActionKey;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.utils.AppEnvironment;

/**
 * A menu item that can be checked: for a command (see ActionKey), for an action, or with a label.
 * It shows the description of its resource in the status line when the pointer is over it. An item
 * that is not checkable behaves as a plain menu item: a click does not check it.
 */
public class ActionMenuItem extends JCheckBoxMenuItem implements Toggleable, ResourceHolder {

    private static final long serialVersionUID = 1L;

    private ActionKey actionKey;
    private Resource resource;
    private boolean checkable = true;
    /**
     * When true the item is disabled while a background task is active; when false that check is
     * skipped (see MenuItem).
     */
    private boolean commandEnabled = true;
    /** Any value the code that builds the item attaches, e.g. the color entry it stands for. */
    private Object userObject;

    /** Told of mouse enter and exit on every ActionMenuItem; shared by all instances. */
    static ArrayList<MouseAdapter> sharedMouseListeners = new ArrayList<>();

    {
        // An instance initializer runs for every constructor, so each item forwards hover events
        // whichever way it was built.
        addMouseListener(new ActionMenuItemHoverForwarder());
    }

    /** An item for a command, checked or not. */
    public ActionMenuItem(ActionKey key, boolean selected) {
        super(key.getCaption(), selected);
        this.actionKey = key;
        // The name is the key with "_menu" added: key "undo" gives "undo_menu".
        setName(key.getKey() + "_menu");
        setResource(key.getResource());
        // Without the registry the item gets no accelerator.
        if (ResourceRegistry.isAvailable()) {
            setAccelerator(ResourceRegistry.getInstance().getAccelerator(key.getKey()));
        }
    }

    /** An item that runs an action; it is checked when the action says so. */
    public ActionMenuItem(Action action, Resource resource) {
        super(action);
        setResource(resource);
    }

    /**
     * A label item starts unchecked.
     */
    public ActionMenuItem(String text, Resource resource) {
        this(text, false, resource);
    }

    public ActionMenuItem(String text, boolean selected, Resource resource) {
        super(text, selected);
        setName(text);
        setResource(resource);
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    public static void addSharedMouseListener(MouseAdapter l) {
        sharedMouseListeners.add(l);
    }

    public static void removeSharedMouseListener(MouseAdapter l) {
        sharedMouseListeners.remove(l);
    }

    public ActionKey getActionKey() {
        return actionKey;
    }

    @Override
    public Resource getResource() {
        return resource;
    }

    @Override
    public void setResource(Resource newResource) {
        this.resource = newResource;
        // A null resource or description leaves the previous tooltip in place.
        if (newResource != null && newResource.getDescription() != null) {
            setToolTipText(newResource.getDescription());
        }
    }

    /** The text that the status line shows while the pointer is over the item. */
    public String getStatusText() {
        if (resource != null && resource.getDescription() != null) {
            return resource.getDescription();
        }
        // Falls back to the item's own text when the resource has no description.
        return getText();
    }

    /** With false, a click runs the item without checking it. */
    public void setCheckable(boolean isCheckable) {
        this.checkable = isCheckable;
        if (!isCheckable) {
            // Clears a check the item already shows, so it does not stay checked after it stops
            // being checkable.
            setSelected(false);
        }
    }

    public boolean isCheckable() {
        return checkable;
    }

    @Override
    protected void fireActionPerformed(ActionEvent event) {
        // The click has already toggled the selection by now; clearing it before the listeners run
        // keeps a non-checkable item unchecked.
        if (!checkable) {
            setSelected(false);
        }
        super.fireActionPerformed(event);
    }

    @Override
    public boolean isEnabled2() {
        return commandEnabled;
    }

    @Override
    public void setEnabled2(boolean enabled) {
        this.commandEnabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        // When commandEnabled is false, a running background task does not disable the item;
        // Swing's own enabled state applies either way.
        return (!commandEnabled || !AppEnvironment.isBackgroundTaskActive()) && super.isEnabled();
    }
}
