package ui.settings.pages;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import ui.data.coregen.IpItem;
import ui.data.coregen.IpRepositoryEntry;
import ui.frmwork.resources.Resource;

/**
 * Shows the IPs of one repository of the IP repository settings page in a filterable list. The
 * page tells it which repository is selected (select) and when to read its IPs (refreshIpList).
 */
public class RepositoryPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The settings page that the panel is part of. */
    final RepositorySettingsPage ipPanel;

    /** The repository whose IPs are shown; null when none is selected. */
    IpRepositoryEntry repository;

    private final Component parent;
    private final String title;
    private final Resource resource;
    private final DefaultListModel<Object> ipModel = new DefaultListModel<>();
    /**
     * The full name is needed because ui.data.coregen also has an IpList; this field is the list
     * component of this package.
     */
    private ui.settings.pages.IpList ipList;
    private boolean laidOut;

    public RepositoryPanel(Component parent, RepositorySettingsPage ipPanel, String title, Resource resource) {
        super(new BorderLayout(0, 4));
        this.parent = parent;
        this.ipPanel = ipPanel;
        this.title = title;
        this.resource = resource;
    }

    /** Builds the title and the list of IPs; once. */
    public void setupLayout() {
        // A second call returns early, so the panel never gets a second title or list.
        if (laidOut) {
            return;
        }
        laidOut = true;
        setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        add(new JLabel(title), BorderLayout.NORTH);
        ipList = new IpList(this, ipModel, resource);
        ipList.setCellRenderer(new IpCellRenderer(this, ipPanel));
        add(new JScrollPane(ipList), BorderLayout.CENTER);
    }

    /** Shows no repository. */
    public void clear() {
        // After clear, refreshIpList shows an empty list until select is called again.
        repository = null;
        ipModel.clear();
    }

    public void select(IpRepositoryEntry repository) {
        // This only records the repository. The list stays as it is until refreshIpList, and the
        // panel redraws on refreshPanel.
        this.repository = repository;
    }

    /** Reads the IPs of the selected repository into the list. */
    public void refreshIpList() {
        // Clearing first means that no selection, or a repository without IPs, shows an empty list
        // instead of the previous IPs.
        ipModel.clear();
        if (repository == null) {
            return;
        }
        // The IPs are collected into a new list on every refresh.
        ui.data.coregen.IpList ips = new ui.data.coregen.IpList();
        repository.collectIps(ips);
        for (java.util.Iterator<IpItem> it = ips.iterator(); it.hasNext();) {
            ipModel.addElement(it.next());
        }
    }

    /** Shows the panel again after its repository or its IPs changed. */
    public void refreshPanel() {
        // Layout is redone before the repaint, so the panel is drawn with its new size.
        revalidate();
        repaint();
    }

    /** Adds to the popup menu of the IP list: reading the repository's IPs again. */
    void addPopupMenuItems(JPopupMenu menu) {
        JMenuItem refresh = new JMenuItem("Refresh IP List");
        // With no repository selected, the item is shown but disabled.
        refresh.setEnabled(repository != null);
        refresh.addActionListener(e -> refreshIpList());
        menu.add(refresh);
    }
}
