/*
 * Adds one named IP to a repository path as a background task owned by the settings page's parent
 * window. execute runs the add against the page's project through DesignActions. onFinished lets
 * the base class finish and then refreshes the IP list of the page's selected repository, so the
 * new entry appears.
 */
package ui.settings.pages;

import ui.actions.DesignActions;
import ui.frmwork.BackgroundTask;

class AddIpAction extends BackgroundTask {

        private final String ipName;
        private final String repositoryPath;

        final RepositorySettingsPage ipPanel; // need this in order to do
                                              // refreshIpList()

        AddIpAction(RepositorySettingsPage ipPanel, String repositoryPath, String ipName) {
            super(ipPanel.context.getParentWindow());
            this.ipPanel = ipPanel;
            this.ipName = ipName;
            this.repositoryPath = repositoryPath;
        }

        @Override
        public String getName() {
            return "Add IP";
        }

        @Override
        public String getProgressText() {
            return "Adding IP (" + ipName + ")...";
        }

        @Override
        public boolean isCancellable() {
            return false;
        }

        @Override
        public void execute() {
            super.execute();

            // The repository path is the one given at construction, while the project is read from
            // the page when the task runs.
            DesignActions.addIpToRepo(ipPanel.project, ipName, repositoryPath);
        }

        @Override
        public void onFinished(int id) {
            super.onFinished(id);

            // refresh the IP list of the selected repository
            ipPanel.selectedRepositoryList.refreshIpList();

        }
    }
