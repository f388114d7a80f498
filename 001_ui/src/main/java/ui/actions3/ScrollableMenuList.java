/*
 * A JIDE popup menu that carries a Resource. The resource supplies its tooltip and, when no valid
 * name is set, its name, and the menu has the same listing, lookup and Action-add helpers as
 * PopupMenu. When it is added to a displayable hierarchy while AppEnvironment reports Tcl busy, it
 * logs its resource name. ActionRunner.pendingLines holds each message once logged, so a repeat of
 * the same message is not logged again.
 */
package ui.actions3;

import com.jidesoft.swing.JidePopupMenu;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenuItem;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;

/**
 * An extended {@link JidePopupMenu} with additional convenience methods.
 * 
 */
public class ScrollableMenuList extends JidePopupMenu implements ResourceHolder {

    private Resource m_resource;

    public ScrollableMenuList(Resource r) {
        // No label is given, so a null resource leaves the tooltip and name unset.
        setResource(r);
    }

    public ScrollableMenuList(String label, Resource r) {
        super(label);
        // The label is set before the resource, so any name check in setResource runs after the
        // menu exists.
        setResource(r);
    }

    /**
     * Returns a list of components in this popup menu.
     */
    public ArrayList<Component> getComponentList() {
        Component[] comps = getComponents();
        // Holds every child, separators and other non-item components included, in child order.
        ArrayList<Component> v = new ArrayList<>(comps.length);
        for (Component comp : comps) {
            v.add(comp);
        }
        return v;
    }

    /**
     * Returns a list of menu items in this popup menu
     */
    public ArrayList<JMenuItem> getMenuItems() {
        Component[] comps = getComponents();
        ArrayList<JMenuItem> v = new ArrayList<>(comps.length);
        for (Component comp : comps) {
            // Only JMenuItem children count, JMenu included; separators are skipped.
            if (comp instanceof JMenuItem) {
                JMenuItem menu = (JMenuItem) comp;
                v.add(menu);
            }
        }
        return v;
    }

    /**
     * Finds a menu item in this menu based on its text.
     * 
     * @return the associated menu item
     */
    public JMenuItem findMenuItem(String text) {
        JMenuItem ret = null;
        ArrayList<JMenuItem> v = getMenuItems();
        for (JMenuItem menu : v) {
            // Case-insensitive; the first match in child order wins, items without text are
            // skipped, and no match returns null.
            if (menu.getText() != null && menu.getText().equalsIgnoreCase(text)) {
                ret = menu;
                break;
            }
        }
        return ret;
    }

    @Override
    public void setToolTipText(String description) {
        // Tooltips switched off give none; otherwise the text is wrapped through
        // Localizer.wrapHtml.
        if (!AppEnvironment.isTooltipEnabled()) {
            super.setToolTipText(null);
        }
        else {
            super.setToolTipText(Localizer.wrapHtml(description));
        }
    }

    @Override
    public void setResource(Resource resource) {
        this.m_resource = resource;
        if (m_resource != null) {
            // Passes through the override above, so the description appears only when tooltips are
            // switched on.
            setToolTipText(m_resource.getDescription());
            // An existing valid name is kept; only a name that fails isValid is replaced by the
            // enum name.
            if (!StringUtils2.isValid(getName())) {
                setName(m_resource.getEnumName());
            }
        }
    }

    @Override
    public Resource getResource() {
        return this.m_resource;
    }

    @Override
    public JMenuItem add(final Action a) {
        JMenuItem button = super.add(a);
        // Only an action whose "resource_key" value is a Resource gets a tooltip here; other
        // values leave the item's tooltip as Swing set it.
        Object rObj = a.getValue("resource_key");
        if (rObj instanceof Resource) {
            Resource resource = (Resource) rObj;
            // Built only to compute the tooltip MenuItem's rules would give; it is not added to
            // this menu.
            MenuItem label = new MenuItem(a, resource);
            button.setToolTipText(label.getToolTipText());
        }
        return button;
    }

    public MouseAdapter createHoverAdapter(Component source) {
        return new ResourcePopupHoverAdapter(this, source);
    }

    @Override
    public void addNotify() {
        // The superclass runs first, so the menu joins the hierarchy before any logging.
        super.addNotify();
        if (this.m_resource != null && AppEnvironment.isTclBusy()) {
            String message = "HJidePopupMenu addNotify: " + m_resource.getEnumName();
            // The message text is the key against repeats, e.g. two showings of menus whose
            // resources share an enum name log only once while pendingLines holds the message.
            if (!ActionRunner.pendingLines.contains(message)) {
                AppEnvironment.logWithEcho(message, false, true);
                ActionRunner.pendingLines.add(message);
            }
        }
    }

}
