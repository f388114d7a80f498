/*
 * Panel that shows marked objects grouped by mark color, with one tab for each color whose object
 * list is not empty. Each tab holds a MarkViewWindow over a copy of that color's list. Its tab
 * component is a label with a color icon and the object count. The panel listens to the project's
 * mark model: events of type 103 rebuild every tab through refresh and keep the previously
 * selected color selected, and other events repaint. A hint overlay covers the tabs whenever there
 * are none.
 */
package ui.views;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.actions3.MenuItem;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.ColorIcon;
import ui.utils.AppEnvironment;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

/**
 * 
 * Mark view displays all of the currently marked objects in a table view.
 * The view is updated in response to Mark events to keep info up to date.  
 *
 */
public class MarkPanel extends ReportView implements ListSelectionListener, ClusterEventListener {
    private final ComponentWrapper overlayPanel;
    /**
     * Source of the color-to-objects map; this panel stays registered with it until cleanup.
     */
    private transient CellSelection markModel;
    private transient Preferences colorScheme;
    transient ProjectView project;
    private ColorTabbedPane tabbedPane;
    /**
     * One label per tab in tab order, so label i belongs to tab i; MarkTabbedPane relies on that.
     */
    List<JLabel> tabLabels;
    /**
     * Windows behind the current tabs, kept so refresh can clean them up before building new ones.
     */
    private List<MarkViewWindow> tableViews;

    public MarkPanel(ProjectView project) {
        super(ViewType.MARK, project);
        this.setLayout(new BorderLayout());
        markModel = project.getMarkModel();
        colorScheme = Preferences.getInstance();
        this.project = project;

        tabLabels = new ArrayList<JLabel>();
        tableViews = new ArrayList<MarkViewWindow>();
        tabbedPane = new MarkTabbedPane(this, null);
        tabbedPane.setSelectedTabFont(tabbedPane.getFont().deriveFont(Font.BOLD));
        // Paired with removeListener in cleanup.
        markModel.addListener(this);
        overlayPanel = new ComponentWrapper(tabbedPane, false);
        overlayPanel.setOverlayText("Mark an object", null);
        overlayPanel.setVisible(true);


        int i = 0;
        // The iteration order of the color map sets the tab order.
        for (Map.Entry<Color, List<DataObject>> entry : markModel.getColorMap().entrySet()) {
            // Colors with no marked objects get no tab, so i counts only the non-empty colors.
            if (entry.getValue().size() > 0) {
                Color color = entry.getKey();
                // For red 255, green 0 and blue 0 with 3 objects, the title is 255, 0, 0 3.
                String tabTitle = color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + " " + entry.getValue().size();

                List<DataObject> list = entry.getValue();

                // The window gets a copy of the list, so its rows stay fixed until the next
                // rebuild.
                tabbedPane.addColorTab(tabTitle,
                        createTableView(this.project,new ArrayList<DataObject>(list)),
                        color);
                // Shows the label panel in place of the title text; the title still keys the color
                // lookup.
                tabbedPane.setTabComponentAt(i, createTabLabel(tabbedPane, i, entry.getKey(), entry.getValue().size()));
                i++;
            }
        }
        // The hint is visible only when no tab was added.
        overlayPanel.setOverlayVisible(tabbedPane.getTabCount() == 0);

        add(overlayPanel, BorderLayout.CENTER);

    }

    /**
     * Builds a transparent panel with a clickable label for tab i; with a null pane the panel
     * stays empty and tabLabels is unchanged.
     */
    private JPanel createTabLabel(JideTabbedPane pane, int i, Color color, int size) {
        JPanel panel = new LayoutPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        panel.setOpaque(false);
        if (pane == null) {
            return panel;
        }
        ResourceLabel label = new ResourceLabel(null);
        tabLabels.add(label);
        // Tab 0 starts bold because the first tab added becomes the selected one.
        if (i == 0) {
            label.setFont(label.getFont().deriveFont(Font.BOLD));
        }

        String plainText = " " + size;
        label.setText(plainText);
        label.setIcon(new ColorIcon(color));
        // The underlined HTML form is shown on hover; for size 3 the plain text is " 3".
        String underlineText = "<html><u>" + plainText + "</u></html>";

        label.setPressEnabled(true);
        label.setBorder(SwingUtils.createEmptyBorder(5, 0, 5, 7));
        label.addMouseListener(new TabLabelMouseListener(this, label, underlineText, plainText, pane, i));
        panel.add(label);
        return panel;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Reads the preference on every paint, so a changed background color shows on the next
        // repaint.
        setBackground(colorScheme.getColor(ColorKey.WINDOW_BACKGROUND));
        super.paintComponent(g);
    }

    public MenuItem createUnmarkMenuItem(List<DataObject> list) {
        MenuItem m = new MenuItem("Unmark", null);
        m.addActionListener(new UnmarkActionListener(this, list));
        return m;
    }

    public MenuItem createUnmarkAllMenuItem(List<DataObject> list) {
        MenuItem m = new MenuItem("Unmark All", null);
        m.addActionListener(new UnmarkAllActionListener(this, list));
        return m;
    }

    @Override
    public void accepts(FrameworkEvent e) {
        // Type 103 rebuilds all tabs; any other event only repaints.
        if (e.getType() == 103) {
            refresh();
        } else {
            repaint();
        }
    }

    @Override
    public void refresh() {
        // Cleared first because createTabLabel appends, and the labels must line up with the new
        // tab indexes.
        tabLabels.clear();
        String selectedTab = tabbedPane.getSelectedTitle();
        // Read before clearTabs, which forgets the title-to-color map. Titles include the count,
        // so matching by color still finds the tab when 255, 0, 0 (3) becomes 255, 0, 0 (2).
        Color colorForTitle = tabbedPane.getColorForTitle(selectedTab);
        tabbedPane.clearTabs();
        tabbedPane.setSelectedTabFont(tabbedPane.getFont().deriveFont(Font.BOLD));
        // Old windows are cleaned up before their panels are dropped.
        for (MarkViewWindow window : tableViews) {
            window.cleanup();
        }
        tableViews.clear();
        int i = 0;
        boolean found = false;
        for (Map.Entry<Color, List<DataObject>> entry : markModel.getColorMap().entrySet()) {
            if (entry.getValue().size() > 0) {
                Color color = entry.getKey();
                // For red 255, green 0 and blue 0 with 3 objects, the title is 255, 0, 0 (3).
                String tabTitle = color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + " (" + entry.getValue().size() + ")";
                List<DataObject> list = entry.getValue();

                tabbedPane.addColorTab(tabTitle,
                        createTableView(this.project, new ArrayList<DataObject>(list)),
                        color);
                tabbedPane.setTabComponentAt(i, createTabLabel(tabbedPane, i, color, entry.getValue().size()));
                // When nothing was selected, colorForTitle is null and no color matches.
                if (color.equals(colorForTitle)) {
                    tabbedPane.setSelectedIndex(i);
                    found = true;
                }
                i++;
            }
        }
        // Falls back to the first tab when the old color has no tab any more or nothing was
        // selected.
        if (!found) {
            if (tabbedPane.getTabCount() > 0) {
                tabbedPane.setSelectedIndex(0);
            }
        }

        overlayPanel.setOverlayVisible(tabbedPane.getTabCount() == 0);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Ignores the intermediate events sent while a selection is still changing.
        if (e.getValueIsAdjusting()) {
            return;
        }

        if (markModel == null) {
            return;
        }
    }

    @Override
    public void cleanup() {
        // Stops mark events before the base class cleans up.
        markModel.removeListener(this);
        super.cleanup();
    }

    @Override
    protected void processEvent(AWTEvent e) {
        try {
            super.processEvent(e);
        } catch (RuntimeException r) {
            ((AppEnvironment) null).logError(r);
        }
    }

    /**
     * Wraps a new MarkViewWindow with its toolbar above it, and records the window in tableViews
     * so refresh can clean it up.
     */
    private JComponent createTableView(ProjectView viewImpl, List<DataObject> list) {
        LayoutPanel panel = new LayoutPanel(new BorderLayout());
        MarkViewWindow window = new MarkViewWindow(this, viewImpl, list);
        tableViews.add(window);
        panel.add(window, BorderLayout.CENTER);
        panel.add(window.toolbar, BorderLayout.NORTH);
        return panel;
    }


}
