package ui.settings.pages;

import java.awt.Component;

import ui.frmwork.resources.Resource;

/**
 * The IPs of the repository selected in the repository list of the IP repository settings page.
 */
class SelectedRepositoryPanel extends RepositoryPanel {

    private static final long serialVersionUID = 1L;

    SelectedRepositoryPanel(Component parent, RepositorySettingsPage ipPanel, String title, Resource resource) {
        super(parent, ipPanel, title, resource);
    }
}
