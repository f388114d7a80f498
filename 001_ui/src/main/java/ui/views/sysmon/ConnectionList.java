package ui.views.sysmon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import ui.data.labtools.sysmon.HwSysMon;
import ui.data.labtools.sysmon.SysmonItem;
import ui.views.ProjectView;

/**
 * The sensors of a system monitor that its view shows (its connections), each with the color it
 * is drawn in. While the system monitor is connected, sensors of its data source can be added
 * (from a menu of those not shown yet) and the selected ones removed.
 */
class ConnectionList extends JPanel {

    private static final long serialVersionUID = 1L;

    private final ProjectView project;
    private final SysMonPanel panel;
    private final DefaultListModel<SysmonItem> model = new DefaultListModel<>();
    private final JList<SysmonItem> list = new JList<>(model);
    /**
     * Kept in a field so that the same instance can be removed from the binding later; a new
     * method reference would not match the registered one.
     */
    private final Runnable refreshListener = this::refreshList;
    private boolean connected;

    ConnectionList(ProjectView project, SysMonPanel panel) {
        super(new BorderLayout());
        this.project = project;
        this.panel = panel;
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        list.setCellRenderer(new SensorRenderer());
        // Only the final event of a selection change updates the toolbar, not each step while the
        // user drags.
        list.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                panel.refreshPanelHelper();
            }
        });
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    /** The sensors of the data source; none while the system monitor is not connected. */
    private List<SysmonItem> getSourceItems() {
        HwSysMon source = panel.source;
        // An empty list rather than null, so callers loop without checks; canAdd is therefore
        // always false while disconnected.
        return (connected && source != null) ? source.getItems() : new ArrayList<SysmonItem>();
    }

    /**
     * Shows the sensors anew from the data source: the sensors that the source no longer has are
     * dropped.
     */
    void refreshList() {
        List<SysmonItem> items = getSourceItems();
        // Walks from the end so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = model.size() - 1; i >= 0; i--) {
            // While disconnected the source gives no sensors, so every shown sensor is dropped
            // here.
            if (!items.contains(model.get(i))) {
                model.remove(i);
            }
        }
        list.repaint();
    }

    /**
     * Connects the list to the data source (every sensor of the source is shown when none was
     * chosen yet), or disconnects it.
     */
    void setConnected(boolean connected) {
        this.connected = connected;
        // Only an empty model is filled, so a choice made earlier is kept. A disconnect empties
        // the model through refreshList, so reconnecting shows every sensor again.
        if (connected && model.isEmpty()) {
            for (SysmonItem item : getSourceItems()) {
                model.addElement(item);
            }
        }
        list.setEnabled(connected);
        // Runs after connected is stored, so getSourceItems reads the new state.
        refreshList();
        panel.refreshPanelHelper();
    }

    /** Listens again to the binding of the view (after the view dropped all its listeners). */
    void resetListeners() {
        // Removing first keeps the listener from being registered twice when this is called more
        // than once.
        panel.binding.removeListener(refreshListener);
        panel.binding.addListener(refreshListener);
    }

    void removeSelected() {
        // The selected values are taken as a list before the loop, so removals do not change what
        // is iterated.
        for (SysmonItem item : list.getSelectedValuesList()) {
            model.removeElement(item);
        }
    }

    void selectItem(SysmonItem item) {
        list.setSelectedValue(item, true);
    }

    /** Sensors can be added while the data source has some that are not shown. */
    boolean canAdd() {
        for (SysmonItem item : getSourceItems()) {
            if (!model.contains(item)) {
                return true;
            }
        }
        return false;
    }

    boolean canRemove() {
        return connected && !list.isSelectionEmpty();
    }

    void refreshPanelHelper() {
        list.repaint();
    }

    /**
     * Offers the sensors of the data source that are not shown yet in a menu below the button at
     * that place on the screen; the one chosen is added and selected.
     */
    void showDialogAt(Point location, Dimension size) {
        JPopupMenu menu = new JPopupMenu();
        for (SysmonItem item : getSourceItems()) {
            if (model.contains(item)) {
                continue;
            }
            JMenuItem menuItem = new JMenuItem(item.getName());
            menuItem.addActionListener(e -> {
                model.addElement(item);
                // Selecting with scrolling brings the sensor just added, now last in the list,
                // into view.
                selectItem(item);
                panel.refreshPanelHelper();
            });
            menu.add(menuItem);
        }
        // Nothing is shown when every sensor is already listed, or when this panel is off screen,
        // since menu.show needs its invoker on screen.
        if (menu.getComponentCount() == 0 || !isShowing()) {
            return;
        }
        // The screen location is turned into this panel's coordinates and the menu is moved down
        // by the button's height. For example, a button at screen (300, 200) that is 24 high, over
        // a panel at (100, 150), opens the menu at (200, 74).
        Point point = new Point(location);
        SwingUtilities.convertPointFromScreen(point, this);
        menu.show(this, point.x, point.y + size.height);
    }

    void cleanup() {
        // Undoes resetListeners; the emptied model is filled with every sensor again on the next
        // connect.
        panel.binding.removeListener(refreshListener);
        model.clear();
    }

    /** Shows a sensor by its name, after a square of the color it is drawn in. */
    private final class SensorRenderer extends DefaultListCellRenderer {
        private static final long serialVersionUID = 1L;

        @Override
        public Component getListCellRendererComponent(JList<?> jlist, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            // The super call sets the selection colors and the font; for sensors the text and icon
            // are then replaced, and other values keep the default rendering.
            super.getListCellRendererComponent(jlist, value, index, isSelected, cellHasFocus);
            if (value instanceof SysmonItem) {
                SysmonItem item = (SysmonItem) value;
                setText(item.getName());
                setIcon(new ColorIcon(panel.colorFor(item, index)));
            }
            return this;
        }
    }

    /** A square of a color. */
    private static final class ColorIcon implements Icon {
        private final Color color;

        ColorIcon(Color color) {
            this.color = color;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(color);
            // The fill covers the full 10 by 10 square; drawRect with width 9 outlines pixels 0
            // through 9, inside the fill.
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(Color.DARK_GRAY);
            g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
        }

        @Override
        public int getIconWidth() {
            return 10;
        }

        @Override
        public int getIconHeight() {
            return 10;
        }
    }
}
