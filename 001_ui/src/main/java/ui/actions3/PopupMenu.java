/*
 * A popup menu with helpers that list its children and find an item by label; its tooltips follow
 * the application's tooltip switch. When an Action whose "resource_key" value is a Resource is
 * added, a MenuItem is built from it only to work out the tooltip the menu-item rules would give.
 * That tooltip is then copied onto the item Swing created.
 */
package ui.actions3;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.swing.Localizer;

public class PopupMenu extends JPopupMenu {

    public PopupMenu() {
        super();
    }

    public PopupMenu(String label) {
        super(label);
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
            // Only JMenuItem children count, JMenu included since it extends JMenuItem; separators
            // are skipped.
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
    public JMenuItem add(final Action a) {
        JMenuItem button = super.add(a);
        Object rObj = a.getValue("resource_key");
        if (rObj instanceof Resource) {
            Resource resource = (Resource) rObj;
            // Used only to read its tooltip, so the added item gets the same tooltip a MenuItem
            // for this action and resource would show.
            MenuItem label = new MenuItem(a, resource);
            button.setToolTipText(label.getToolTipText());
        }
        return button;
    }

    public MouseAdapter createHoverAdapter(Component source) {
        return new PlainPopupHoverAdapter(this, source);
    }

}
