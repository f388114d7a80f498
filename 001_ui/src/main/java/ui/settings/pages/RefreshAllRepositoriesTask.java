/*
 * Non-modal, indeterminate task that rebuilds the IP catalog for the page's project. execute
 * remembers the selected repository row, empties the repository list and runs the update.
 * onFinished finishes the task and matches views to the parent window. It then reloads the page's
 * preferences and reselects the saved row before refreshing the IP list panel.
 */
package ui.settings.pages;

import ui.actions.DesignActions;
import ui.data.design.AbstractTask;

class RefreshAllRepositoriesTask extends AbstractTask {

        private final boolean forceRefresh;

        /**
         * Row to reselect after the refresh. A value of -1 means the list's current selection is
         * taken when execute starts.
         */
        protected int savedSelection;

        final RepositorySettingsPage ipPanel;

        private boolean showDetails;

        RefreshAllRepositoriesTask(RepositorySettingsPage parent, boolean forceRefresh, int restoreSelection,
              boolean showDetails) {
            ipPanel = parent;

            this.forceRefresh = forceRefresh;
            this.savedSelection = restoreSelection;
            this.showDetails = showDetails;
        }

        @Override
        public String getName() {
            return "Refresh All IP Repositories";
        }

        @Override
        public String getProgressText() {
            return "Refreshing IP repositories...";
        }

        @Override
        public boolean isCancellable() {
            return false;
        }

        @Override
        public boolean isIndeterminate() {
            return true;
        }

        @Override
        public boolean isModal() {
            return false;
        }

        @Override
        public void execute() {
            // An index supplied by the caller takes precedence. For example, 2 reselects row 2
            // even if row 0 was selected when the refresh began.
            if(savedSelection == -1)
               savedSelection = ipPanel.repositoryList.getCurrentIndex();
            ipPanel.repositoryList.clear();
            setRunning(true);
            DesignActions.updateIpCatalog(ipPanel.project, forceRefresh);
        }

        @Override
        public void onFinished(int id) {
            finishTask();

            // Set the state of the views to match the window's views
            setViews(ipPanel.context.getParentWindow().getViews());
            ipPanel.loadPreferences(showDetails);
            // Runs after loadPreferences so that the index refers to the reloaded list. An
            // out-of-range index is ignored.
            ipPanel.repositoryList.selectRepository(savedSelection);

            // force the IP list panel to update
            ipPanel.selectedRepositoryList.refreshPanel();
        }

    }
