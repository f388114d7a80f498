/*
 * Shows the system monitor's connection list inside a chart panel. A card layout switches between
 * the list and a "No content" panel, depending on whether a hardware source is set. setConnected
 * looks up the source for the monitor, binds it, starts it at a 1000 rate and publishes it on the
 * project bus. refreshPanelHelper keeps the new and remove buttons, and the plot settings' rate
 * selection, in step with the list and the source. Item colors are kept in a map and picked on
 * first request. cleanup stops an unused source, then releases the map and the list.
 */
package ui.views.sysmon;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.data.labtools.HwDevices;
import ui.data.labtools.sysmon.HwSysmon;
import ui.data.labtools.sysmon.SysmonItem;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.label.ResourceLabel;
import ui.views.ProjectView;
import ui.views.labutil.dashboard.DashboardInfo;
import ui.utils.swing.color.ColorPalette;

/**
 * Connection list panel for the System Monitor view
 */
public class SysMonPanel extends SysMonView {
    /**
     * Card names used both when adding the two panels and when showCard picks one.
     */
    static final String CONNECTED = "Connected";
    static final String DISCONNECTED = "Disconnected";

    protected JPanel cardPanel;
    private ConnectionList connectionList;

    /**
     * Created in createContentPanel and set to null in cleanup.
     */
    private transient Map<SysmonItem, Color> colorMap;
    /**
     * Dashboard title that stopIfUnused leaves out of its usage count; empty until setFilterTitle
     * is called.
     */
    private String filterTitle = "";

    /**
     * Constructor
     *
     * @param context  Parent context
     * @param artifact System monitor artifact.
     */
    public SysMonPanel(ProjectView context, HwSysmon artifact) {
        super(context, artifact);
        // Adding starts enabled and removing starts disabled; refreshPanelHelper later sets both
        // from the list.
        newButton.setEnabled(true);
        removeButton.setEnabled(false);
    }

    @Override
    protected Component createContentPanel() {
        colorMap = new HashMap<>();
        // Both cards are added here; showCard picks between them by name.
        cardPanel = new JPanel(new CardLayout());

        JPanel connectedPnl = new JPanel(new BorderLayout());
        connectionList = new ConnectionList(project, this);
        cardPanel.add(connectedPnl, CONNECTED);
        connectedPnl.add(connectionList, BorderLayout.CENTER);

        JPanel disconnectedPnl = createDisconnectedPanel();
        cardPanel.add(disconnectedPnl, DISCONNECTED);

        return cardPanel;
    }

    @Override
    protected void layoutPane(JLayeredPane p) {
        p.setLayout(new BorderLayout());
        chartPanel.setInheritsPopupMenu(true);
        // The chart panel receives the plot settings and the card panel, and is the only child
        // added to the layered pane.
        chartPanel.setup(plotSettings, cardPanel);
        chartPanel.setHeaderVisible(false);
        p.add(chartPanel);
    }

    private JPanel createDisconnectedPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(Color.white);

        JLabel label = new ResourceLabel("No content", ResourceStrings.SysMonDockableView_NO_CONTENT);
        label.setDoubleBuffered(false);
        label.setForeground(Color.gray);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setVerticalAlignment(SwingConstants.CENTER);
        panel.add(label);

        return panel;
    }

    public String getFilterTitle() {
        return filterTitle;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Only refresh, new and remove are handled; any other command is ignored.
        final String command = ev.getActionCommand();
        switch ( command ) {
            case "refresh":
                refreshData();
                if ( connectionList != null ) {
                    connectionList.refreshList();
                }
                break;

            case "new":
                showNewDialog();
                refreshPanelHelper();
                break;

            case "remove":
                if ( connectionList != null ) {
                    connectionList.removeSelected();
                    refreshPanelHelper();
                }
                break;
        }
    }

    public void showNewDialog() {
        // Anchors the dialog at the new button when it is on screen, and at the toolbar otherwise.
        final Point location = newButton.isShowing() ? newButton.getLocationOnScreen() : panelHelper.getLocationOnScreen();
        if ( connectionList != null ) {
            connectionList.showDialogAt(location, newButton.getSize());
        }
    }

    private void showCard() {
        final CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
        // The connected card is shown whenever a source is set, and the disconnected card
        // otherwise.
        cardLayout.show(cardPanel, source != null ? CONNECTED : DISCONNECTED);
    }

    public void setConnected(boolean connected) {
        if ( connected ) {
            // disable old source - if any
            if ( source != null ) {
                // The previous source is set to rate 0 right away, on the calling thread, before
                // the new lookup.
                source.setRate(0);
            }

            // update UI in EDT
            SwingUtilities.invokeLater(() -> {
                source = HwDevices.findSource(sysmon);
                binding.bind(source);

                if ( source != null ) {
                    // show list panel
                    connectionList.setConnected(connected);

                    // A newly found source starts at 1000, which selectRate maps to the 1s button
                    // on the next refreshPanelHelper.
                    source.setRate(1000);

                    resetListeners();

                    if ( project != null && project.getBus() != null ) {
                        // Publishes the source on the bus under its device.
                        project.getBus().put(source.getDevice(), source);
                    }
                }
                showCard();
            });
        }
        else {
            // Disconnecting happens at once on the calling thread, without invokeLater.
            source = null;
            binding.bind(source);
            connectionList.setConnected(connected);
            showCard();
        }
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    /**
     * Clears the binding's listeners first, then has the list reset its own.
     */
    public void resetListeners() {
        binding.removeAllListeners();
        connectionList.resetListeners();
    }

    public void selectItem(SysmonItem item) {
        if ( connectionList != null ) {
            connectionList.selectItem(item);
        }
    }

    @Override
    public void refreshPanelHelper() {
        super.refreshPanelHelper();
        if ( connectionList != null ) {
            newButton.setEnabled(connectionList.canAdd());
            removeButton.setEnabled(connectionList.canRemove());
            connectionList.refreshPanelHelper();
            // The rate buttons follow the source's refresh rate only when both the settings panel
            // and a source exist.
            if ( plotSettings != null && source != null ) {
                plotSettings.selectRate(source.getRefreshRate());
            }
        }
    }

    /**
     * Keeps an existing color; setColor below overwrites it, but ignores a null item or color.
     */
    public void assignColorIfAbsent(SysmonItem item, Color color) {
        final Color clr = colorMap.get(item);
        if ( clr == null ) {
            colorMap.put(item, color);
        }
    }

    public void setColor(SysmonItem item, Color clr) {
        if ( item != null && clr != null ) {
            colorMap.put(item, clr);
        }
    }

    public Color getColor(SysmonItem item) {
        return colorMap.get(item);
    }

    @Override
    public Color colorFor(SysmonItem item, int index) {
        // A new color is chosen by the palette from the index and the colors already in use, then
        // stored, so later calls return the same color for that item.
        Color clr = colorMap.get(item);
        if ( clr == null ) { // pick a color
            final ArrayList<Color> clrs = new ArrayList<>();
            for ( Map.Entry<SysmonItem, Color> entry : colorMap.entrySet() ) {
                clrs.add(entry.getValue());
            }
            clr = ColorPalette.pickColor(index, clrs);
            colorMap.put(item, clr);
        }
        return clr;
    }

    /**
     * Counts the dashboards on the bus that use the source, leaving out those whose title equals
     * filterTitle when both titles pass StringUtils2.isValid. At zero, the source is set to rate
     * 0. With two dashboards, one titled filterTitle, the count is 1 and the source keeps running;
     * with no dashboards the count is 0 and it stops.
     */
    private void stopIfUnused() {
        if ( source != null && project != null && project.getBus() != null ) {
            Collection<DashboardInfo> list = project.getBus().getDashboards(source);
            int usage = list.size();
            for ( DashboardInfo info : list ) {
                String title = info.getTitle();
                if ( StringUtils2.isValid(title) ) {
                    if ( StringUtils2.isValid(filterTitle) ) {
                        if ( title.equals(filterTitle) ) {
                            usage--;
                            continue;
                        }
                    }
                }
            }
            if ( usage == 0 ) {
                source.setRate(0);
            }
        }
    }

    @Override
    public void cleanup() {
        // The source is checked and stopped before anything is released and before the base
        // cleanup runs.
        stopIfUnused();
        if ( colorMap != null ) {
            colorMap.clear();
        }
        colorMap = null;

        if ( connectionList != null ) {
            connectionList.cleanup();
        }
        connectionList = null;
        super.cleanup();
    }
}
