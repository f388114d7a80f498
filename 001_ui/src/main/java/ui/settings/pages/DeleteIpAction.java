/*
 * Deletes one IP, or a list of IPs, from a repository as a non-cancellable background task. Which
 * mode applies depends on the constructor. The two private constructors take a RepositoryPanel and
 * read the repository from it. The public constructor takes a raw repository path and leaves the
 * panel and repository null. execute clears any panel, resolves the path and calls the single or
 * multiple delete. When a panel was given, onFinished reselects its repository and refreshes its
 * IP list.
 */
package ui.settings.pages;

import java.util.List;

import ui.actions.DesignActions;
import ui.data.coregen.IpRepositoryEntry;
import ui.views.ProjectView;
import ui.frmwork.BackgroundTask;

public class DeleteIpAction extends BackgroundTask {

        private final String ipName;
        private final List<String> ipNames;

        private ProjectView designView;
        private final IpRepositoryEntry repository;
        private String repositoryPath;

        private final RepositoryPanel repositoryPanel;

        private DeleteIpAction(ProjectView view, RepositoryPanel ipPanel, String ipName) {
            super(view);
            this.ipName = ipName;
            this.ipNames = null;
            this.designView = view;
            this.repositoryPanel = ipPanel;
            this.repository = ipPanel.repository;
        }

        private DeleteIpAction(ProjectView view, RepositoryPanel ipPanel, List<String> ipNames) {
            super(view);
            this.ipNames = ipNames;
            this.designView = view;
            this.ipName = null;
            this.repositoryPanel = ipPanel;
            this.repository = ipPanel.repository;
        }

        public DeleteIpAction(ProjectView view, String ipName, String repositoryPath) {
            super(view);
            this.ipName = ipName;
            this.designView = view;
            this.ipNames = null;
            this.repositoryPanel = null;
            this.repository = null;
            this.repositoryPath = repositoryPath;
        }

        @Override
        public String getName() {
            return "Delete IP";
        }

        @Override
        public String getProgressText() {
            // The label uses the single name first, then the first entry of the list, then generic
            // text. For example, a list [a, b] shows "Deleting IP (a)...".
            return "Deleting IP (" + ((ipName != null) ? ipName : ((ipNames != null && !ipNames.isEmpty()) ? ipNames.get(0) : "selected IP")) + ")...";
        }

        @Override
        public boolean isCancellable() {
            return false;
        }

        @Override
        public void execute() {
            if (repositoryPanel != null) {
               repositoryPanel.clear();
            }
            super.execute();

            // The panel's repository path is used when one is present. The raw path applies only
            // to the public constructor, where repository is null.
            String path = (repository != null) ? repository.getPath() : repositoryPath;
            if (ipName != null) {
               DesignActions.deleteIpFromRepo(designView.getProject(), ipName, path);
            } else if (ipNames != null) {
               DesignActions.deleteMultipleIpFromRepo(designView.getProject(), ipNames, path);
            }
        }

        @Override
        public void onFinished(int id) {
            super.onFinished(id);

            if (repositoryPanel != null) {
                repositoryPanel.select(repository);
                repositoryPanel.refreshIpList();
            }
        }
    }
