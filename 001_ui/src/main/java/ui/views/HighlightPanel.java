/*
 * Lists the data-model objects that are highlighted, grouped by highlight color with one tab per
 * color. rebuildHighlights turns the model's highlight list into three maps: object to color,
 * color to objects, and color to an overflow flag. From those maps the constructor and refresh
 * build, for each non-empty group, one HighlightView tab and a clickable count label. The panel
 * listens to the data model: events of type 85 rebuild everything, and any other event only
 * repaints. An overlay message covers the tab pane while there are no tabs.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.prefs.DataModel;
import ui.data.prefs.DataObject;
import ui.data.prefs.Highlight;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.icons.ColorIcon;
import ui.actions3.MenuItem;
import ui.utils.AppEnvironment;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Panel that shows all objects highlighted in the diagram, one tab per highlight color.
 */
public class HighlightPanel extends ReportView implements ListSelectionListener, ClusterEventListener {

    transient DataModel dataModel;
    private List<DataObject> highlightedObjects;

    private Map<DataObject, Color> objectColors;
    /**
     * As a HashMap, its iteration order, and so the tab order, is unspecified and does not follow
     * the highlight list.
     */
    private Map<Color, List<DataObject>> colorGroups; //only contains entries for non-empty colors
    /**
     * True for a color whose group was cut off at the per-color limit; the tab title then gets a
     * "+".
     */
    private Map<Color, Boolean> colorOverflow;

    private transient Preferences theme;
    transient ProjectView parentPanel;

    private HighlightTabs highlightTabs;

    private final ComponentWrapper overlay;        //contains the tabbed pane
    /**
     * One label per tab, in tab order, so HighlightTabController can make the selected one bold.
     */
    List<JLabel> tabLabels;

    /**
     * Views built for the current tabs, kept so refresh can clean them up before it builds new
     * ones.
     */
    private List<HighlightView> groupPanels;

    // ===========================================================

    public HighlightPanel(ProjectView parent) {
        super(ViewType.HIGHLIGHT, parent);
        this.dataModel = parent.getDesignData();
        theme = Preferences.getInstance();
        this.parentPanel = parent;
        highlightedObjects = new ArrayList<DataObject>();

        colorGroups = new HashMap<Color, List<DataObject>>();
        objectColors = new HashMap<DataObject, Color>();
        colorOverflow = new HashMap<Color, Boolean>();
        tabLabels = new ArrayList<JLabel>();
        groupPanels = new ArrayList<HighlightView>();

        //Build tabs
        highlightTabs = new HighlightTabController(this, (Resource) null);
        highlightTabs.setSelectedTabFont(highlightTabs.getFont().deriveFont(Font.BOLD));
        
        // Rebuild highlights:
        rebuildHighlights();
        
        //Register for change events:
        dataModel.addListener(this);

        overlay = new ComponentWrapper(highlightTabs, false);
        overlay.setOverlayText("Highlight an object", (Resource) null);

        overlay.setVisible(true);

        //Create a panel for each Color group
        int idx = 0;

        for (Map.Entry<Color, List<DataObject>> e : colorGroups.entrySet()) {
            if (e.getValue().size() > 0) {
                Color tabColor = e.getKey();
                // The tab title is the color's RGB values followed by the group size, plus "+"
                // when the group overflowed. For example, red with 3 objects gives "255, 0, 0 3".
                String tabText = tabColor.getRed() + ", " + tabColor.getGreen() + ", " + tabColor.getBlue()
                        + " " + e.getValue().size() + (colorOverflow.get(tabColor) != null && colorOverflow.get(tabColor) ? "+" : "");
                
                
                // The view receives a copy of the group list, so later changes to colorGroups'
                // lists do not reach it.
                highlightTabs.addColoredTab(tabText, createGroupPanel(parentPanel, new ArrayList(e.getValue())), tabColor);
                highlightTabs.setTabComponentAt(idx, createTabLabel(highlightTabs, idx, e.getKey(), e.getValue().size()));
                idx++;
            }
        }

        // The overlay message shows only when no color group produced a tab.
        overlay.setOverlayVisible(highlightTabs.getTabCount() == 0);

        add(overlay, BorderLayout.CENTER);
    }

    // ===========================================================

    @Override
    protected void paintComponent(Graphics g) {
        setBackground(theme.getColor(ColorKey.WINDOW_BACKGROUND));
        super.paintComponent(g);
    }
    
    /**
     * Rebuilds the color groups from the data model's highlights.
     * 
     * @return List<DataObject> of all currently highlighted objects.
     */
    private List<DataObject> rebuildHighlights() {
        highlightedObjects.clear();

        colorGroups.clear();
        objectColors.clear();
        colorOverflow.clear();

        final int HIGHLIGHT_MAX_COUNT = 100000; //maximum # to highlight per color before truncating

        // A Map from colors to objects in that color group.
        LinkedHashMap<Color, HashSet<DataObject>> colorMap = new LinkedHashMap<Color, HashSet<DataObject>>();

        // Walking the list backward puts the colors of later highlights first in the
        // insertion-ordered map. The next loop gives each object to the first color that contains
        // it, so the last highlight covering an object decides its color. Example: [red {x}, blue
        // {x}] puts x under blue only.
        for (int i = dataModel.getHighlights().size() - 1; i >= 0; i--) { //go backward so that later entries in the list take priority
            Highlight hl = dataModel.getHighlights().get(i);
            HashSet<DataObject> objectSet = colorMap.get(hl.getColor());
            if (objectSet == null) {
                objectSet = new HashSet<DataObject>();
                colorMap.put(hl.getColor(), objectSet);
            }
            // Objects from several highlights of the same color are merged into one set, so
            // duplicates collapse, and the color's position in the map is set by its latest
            // highlight.
            objectSet.addAll(hl);
        }

        for (Map.Entry<Color, HashSet<DataObject>> e : colorMap.entrySet()) {
            // count starts at 1 and rises only for newly assigned objects. Once 100000 objects are
            // taken for a color, the next object met in its set marks overflow and ends that
            // color.
            int count = 1;
            for (DataObject object : e.getValue()) {
                if (count > HIGHLIGHT_MAX_COUNT) {
                    colorOverflow.put(e.getKey(), true); //used later to add + to the group title
                    break;
                }
                else if (!objectColors.containsKey(object)) {
                    highlightedObjects.add(object);
                    Color colors = e.getKey();
                    objectColors.put(object, colors);
                    List<DataObject> colorGroup = colorGroups.get(colors);
                    if (colorGroup == null) {
                        colorGroup = new ArrayList<DataObject>();
                        colorGroups.put(colors, colorGroup);
                    }
                    
                    colorGroup.add(object);
                    count++;
                }
            }
        }

        return highlightedObjects;
    }

    private JComponent createGroupPanel(ProjectView parent, List<DataObject> data) {
        JComponent cmp;
        HighlightView groupPanel;

        groupPanel = new HighlightView(this, parent, data);
        groupPanels.add(groupPanel);
        cmp = new LayoutPanel(new BorderLayout());

        cmp.add(groupPanel, BorderLayout.CENTER);
        // Each group view supplies its own toolbar, which is placed above it.
        cmp.add(groupPanel.toolBar, BorderLayout.NORTH);

        return cmp;
    }

    private JPanel createTabLabel(final JideTabbedPane tabbedPane, final int index, Color color, int count) {
        JPanel tabComp = new LayoutPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        tabComp.setOpaque(false);

        // A null pane gives an empty placeholder with no label, and nothing is added to tabLabels.
        if (tabbedPane == null) {
            return tabComp;
        }

        final ResourceLabel label = new ResourceLabel((Resource) null);
        tabLabels.add(label);
        // The first tab's label starts bold; later bolding is done by
        // HighlightTabController.onTabChanged.
        if (index == 0) label.setFont(label.getFont().deriveFont(Font.BOLD));

        String title = " " + count + (colorOverflow.get(color) != null && colorOverflow.get(color) ? "+" : "");

        label.setText(title);

        ColorIcon icon = new ColorIcon(color);
        label.setIcon(icon);

        // The underlined HTML title and the plain title are both handed to the mouse listener,
        // together with the tab index.
        final String linkifyTitle = "<html><u>" + title + "</u></html>";
        final String standardTitle = title;

        label.setPressEnabled(true);
        label.setBorder(SwingUtils.createEmptyBorder(5, 0, 5, 7));
        label.addMouseListener(new TabLabelMouseListener(this, label, linkifyTitle, standardTitle, tabbedPane, index));

        tabComp.add(label);

        return tabComp;
    }

    public MenuItem createUnhighlightItem(final List<DataObject> objects) {
        MenuItem unhighlightMenuItem = new MenuItem("Unhighlight", (Resource) null);
        unhighlightMenuItem.addActionListener(new UnhighlightListener(this, objects));
        return unhighlightMenuItem;
    }

    public MenuItem createUnhighlightAllItem(final List<DataObject> objects) {
        MenuItem unhighlightAllMenuItem = new MenuItem("Unhighlight All", (Resource) null);
        unhighlightAllMenuItem.addActionListener(new UnhighlightAllListener(this, objects));
        return unhighlightAllMenuItem;
    }

    @Override
    public void accepts(FrameworkEvent e) {
        int eventType = e.getType();
        // Type 85 triggers a full rebuild of groups and tabs; every other event type only
        // repaints.
        if (eventType == 85) {
            refresh();
        } else {
            repaint();
        }
    }

    @Override
    public void refresh() {
        rebuildHighlights();
        tabLabels.clear();
        // The selected tab's color is read before the tabs are cleared, so that color can be
        // selected again after the rebuild.
        String tabTitle = highlightTabs.getSelectedTabTitle();
        Color selectedColor = highlightTabs.getTabColor(tabTitle);
        highlightTabs.clearTabs();
        highlightTabs.clearTabColors();
        highlightTabs.setSelectedTabFont(highlightTabs.getFont().deriveFont(Font.BOLD));
        
        // Clean up all old HighlightView panels:
        for (HighlightView gp : groupPanels) {
            // Old group views are cleaned up before new ones are made, so each refresh discards
            // the previous set.
            gp.cleanup();
        }
        groupPanels.clear();

        //Create a panel for each Color group
        int idx = 0;
        boolean foundTab = false;

        for (Map.Entry<Color, List<DataObject>> e : colorGroups.entrySet()) {
            if (e.getValue().size() > 0) {
                Color tabColor = e.getKey();
                // Refresh titles put "(n)" after the RGB values; for example, blue with 2 objects
                // gives "0, 0, 255 (2)".
                String title = tabColor.getRed() + ", " + tabColor.getGreen() + ", " + tabColor.getBlue() + " (" + e.getValue().size() + ")";

                highlightTabs.addColoredTab(title, createGroupPanel(parentPanel, new ArrayList(e.getValue())), tabColor);
                highlightTabs.setTabComponentAt(idx, createTabLabel(highlightTabs, idx, tabColor, e.getValue().size()));


                if (tabColor.equals(selectedColor)){
                    highlightTabs.setSelectedIndex(idx);
                    foundTab = true;
                }

                idx++;
            }
        }

        //If the previously selected tab is in the tab list, then select that tab,
        //otherwise select the first tab.
        if (foundTab == false && highlightTabs.getTabCount() > 0){
            // Falls back to the first tab when the previously selected color no longer has any
            // objects.
            highlightTabs.setSelectedIndex(0);
        }

        //Hide overlay if there are tabs else show overlay
        overlay.setOverlayVisible(highlightTabs.getTabCount() == 0);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) return;
        if (dataModel != null) return;
    }

    @Override
    public void cleanup() {
        // Unregisters from the model so a discarded panel no longer receives its events.
        dataModel.removeListener(this);
        super.cleanup();
    }

    @Override
    protected void processEvent(AWTEvent e) {
        try {
            // Runtime exceptions thrown while this panel handles any AWT event are logged instead
            // of being passed on.
            super.processEvent(e);
        }
        catch (RuntimeException ex) {
            AppEnvironment.logError(ex);
        }
    }
}
