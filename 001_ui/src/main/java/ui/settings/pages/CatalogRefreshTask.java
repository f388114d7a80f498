package ui.settings.pages;

import ui.views.ipupgrade.IpRepositoryPanel;
import ui.views.ProjectView;

/** Refresh the IP Repositories list */
class CatalogRefreshTask extends IpRepositoryPanel {
    /** the associated repository settings page */
    final RepositorySettingsPage owner;

    /** CatalogRefreshTask constructor */
    CatalogRefreshTask(RepositorySettingsPage owner, ProjectView view) {
        // The refresh itself is done by the base panel; this class only adds the page update.
        super(view);
        this.owner = owner;
    }

    /** Wrap up refresh of setting page. Update IP Repository list. */
    @Override
    public void setProgress(int percentage) {
        // Called when the task progresses, and also replaces the baseline names.
        owner.loadPreferences(true);
    }
}
