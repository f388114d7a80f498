/*
 * Non-modal task that refreshes one named repository of the page's project. execute empties the IP
 * list, saves the selected repository row and starts the refresh. onFinished finishes the task,
 * matches views to the parent window, reselects the saved row if it is still in range and
 * refreshes the IP list.
 */
package ui.settings.pages;

import ui.actions.DesignActions;
import ui.data.design.AbstractTask;

class RefreshRepositoryTask extends AbstractTask {

        private final String repositoryName;
        private int savedIndex;

        final RepositorySettingsPage ipPanel;

        RefreshRepositoryTask(RepositorySettingsPage parent, String repositoryName) {
            ipPanel = parent;

            this.repositoryName = repositoryName;
        }

        @Override
        public String getName() {
            return "Refresh IP Repository";
        }

        @Override
        public String getProgressText() {
            return "Refreshing IP repository (" + repositoryName + ")...";
        }

        @Override
        public boolean isCancellable() {
            return false;
        }

        @Override
        public boolean isModal() {
            return false;
        }

        @Override
        public void execute() {
            ipPanel.selectedRepositoryList.clear();
            savedIndex = ipPanel.repositoryList.getList().getSelectedIndex();

            setRunning(true);
            DesignActions.refreshRepo(ipPanel.project, repositoryName);
        }

        @Override
        public void onFinished(int id) {
            finishTask();

            // Set the state of the views to match the window's views
            setViews(ipPanel.context.getParentWindow().getViews());

            // The range check covers a list that shrank during the refresh. For example, a saved
            // index of 3 with only 3 rows left skips the reselect, as does -1 when nothing was
            // selected.
            if ((savedIndex >= 0) && (savedIndex < ipPanel.repositoryList.getList().getModel().getSize())) {
                ipPanel.repositoryList.getList().setSelectedIndex(savedIndex);
            }

            // force the IP list to update
            ipPanel.selectedRepositoryList.refreshIpList();
        }
    }
