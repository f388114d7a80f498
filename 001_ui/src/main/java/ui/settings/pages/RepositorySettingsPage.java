package ui.settings.pages;

import com.jidesoft.swing.JideSplitPane;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.TclConsole;
import javax.swing.JPanel;

import ui.actions.DesignActions;
import ui.boards.settings.SettingsContext;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpRepository;
import ui.data.coregen.IpRepository2;
import ui.data.coregen.IpRepository3;
import ui.data.coregen.IpRepositoryEntry;
import ui.data.coregen.IpRepositoryEntryList;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.ResourceStrings;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.panels.LayoutPanel;

/** Edit the IP Repositories and report custom IP */
public class RepositorySettingsPage extends BasePage implements FrameworkListener {
    /** the repositories */
    private static final String PAGE_NAME = "Repository";

    /** the repository panel */
    RepositoryListPanel repositoryList;
    SelectedRepositoryPanel selectedRepositoryList;
    private ArrayList<String> repositoryNames;
    protected final IpRepository repositoryStore;

    /** RepositorySettingsPage constructor */
    public RepositorySettingsPage(SettingsContext context, Project2 project) {
        super(context, project, PAGE_NAME);
        this.repositoryNames = new ArrayList<String>();
        // The store belongs to the project; this page reads and reloads it but never replaces it.
        this.repositoryStore = this.project.getIpRepositoryStore();
        // load the repositories if this was not done yet
        if (!repositoryStore.isInitialized()) {
            // Deferred so the page finishes building first; loadPreferences needs the list panels.
            SwingUtilities.invokeLater( () -> {
                // When a background task is already running, the load happens inline instead of
                // queuing a second task.
                if (AppUtils.isBackgroundTaskActive()) {
                    IpRepository2.load(this.project, TclConsole.getDefaultRepoPath(), true);
                    loadPreferences(true);
                } else {
                    CatalogRefreshTask task = new CatalogRefreshTask(this, this.context.getSession());
                    TaskRunner runner = new TaskRunner(this.context.getSession().getParentWindow(), task, true, false);
                    runner.run();
                }
            });
        }
    }

    /** initSettings. */
    @Override
    protected void buildContent() {
        // listen to the model containing the IP repositories, and setup the page.
        ConfigRegistry.getNotifications().register(ConfigEventType.CREATE_IP_CATALOG, project.getCatalogKey(), this);
        // The notification is registered before the panel is built, so a catalog event during
        // construction is not lost.
        content = createRepositoryPanel();
    }

    /** @return a description about the mandate of the page */
    @Override
    protected String getDescription() {
        String tempStr = "Add directories to the list of repositories. You may then add additional IP to a selected repository." +
                " If an IP is disabled then a tool-tip will alert you to the reason.";
        return tempStr;
    }

    /** @return the summary key */
    @Override
    protected Resource getLocalizedDescription() {
        return ResourceStrings.SettingsProjectIPRepositoryPage_ADD_DIRECTORIES_TO_LIST_OF_REPOSITORIES;
    }

    /** create the lists to display the IP repositories and the IP in the selected one */
    private LayoutPanel createRepositoryPanel() {
        FormBuilder builder = new FormBuilder();

        // Create the current repository list panel
        repositoryList = new RepositoryListPanel(this, this, "IP Repositories",
            ResourceStrings.SettingsProjectIPRepositoryPage_IP_REPOSITORIES);

        // Create the selected repository panel
        selectedRepositoryList = new SelectedRepositoryPanel(this, this, "IP in Selected Repository",
                ResourceStrings.SettingsProjectIPRepositoryPage_IP_IN_SELECTED_REPOSITORY);
        // The selected-repository panel is laid out and added to the split pane below.
        selectedRepositoryList.setupLayout();

        // Add the current repository list panel in the split pane
        JideSplitPane topPanel = new ContentSplitPane(0);
        topPanel.addPane(repositoryList);
        topPanel.addPane(selectedRepositoryList);

        // Add the split pane to the form
        builder.add(0, 0, topPanel, true);

        // The IP cache row: its type and, for a remote cache, its directory
        builder.add(0, 1, createIpCachePanel(), true);

        // do initial load of list
        loadPreferences(true);

        return builder;
    }

    /** @return the repository paths currently shown in the list */
    final ArrayList<String> getRepositoryPaths() {
        ArrayList<String> strings = new ArrayList<>();

        // The list can hold entries or plain path strings; any other object is skipped.
        for (Object object : repositoryList.getObjects()) {
            if (object instanceof IpRepositoryEntry)
                strings.add(((IpRepositoryEntry)object).getPath());
            else if (object instanceof String)
                strings.add((String)object);
        }

        return strings;
    }

    /**
     * Update the IP catalog in a background task.
     *  @param forceReload (set to true to force reload of IP)
     *  @param updatePreferences passed on to the task
     *  @return <b>false</b> if a background task is busy */
    private boolean runInBackground(boolean forceReload, boolean updatePreferences, int index, String [] names) {
        // Returns false when the session is busy; nothing is queued, so the caller must retry.
        if(context.getSession().isBackgroundBusy()) {
            return false;
        }
        // update repository list using a task, (file IO / coregen)
        IpDetailsDialogTask task = new IpDetailsDialogTask(this, forceReload, index, updatePreferences, names);
        TaskRunner runner = new TaskRunner(context.getSession().getParentWindow(), task, true, false);
        runner.run();
        return true;
    }

    /**
     * @return <b>true</b> if the reload task was started.
     */
    public boolean reloadRepositories(boolean forceReload, boolean updatePreferences) {
        // Index -1 and null names mean no repository is selected afterwards and no dialog opens.
        return runInBackground(forceReload, updatePreferences, -1, null);
    }
    
    public boolean hasRepositoryFiles() {
        // A page without a store reports no files.
        if (repositoryStore == null)
            return false;
        return repositoryStore.hasFiles(true);
    }

    /** update repositories - reload the UI list of available Cores if the list changed. */
    public void applyRepositories(boolean forceReload, boolean showDialog, boolean force, String[] names) {
        ArrayList<String> paths = getRepositoryPaths();
        // The store's paths are rewritten only when the shown paths differ from it.
        if (!StringUtils2.listsEqual(IpRepository3.getPaths(repositoryStore), paths)) {
            DesignActions.setIpRepoPaths(project, new StringList(paths));
            // With force set, the reload is left to the caller; otherwise it starts here.
            if (!force) {
                // update repository list using a task, (file IO / coregen)
                runInBackground(forceReload, showDialog, repositoryList.getSelectionIndex(), names);
            }
        } else {
            loadPreferences(true);
        }
    }

    /** The IP cache row, showing the cache the project uses now. */
    private JPanel createIpCachePanel() {
        repoTypeCombo = new javax.swing.JComboBox<String>(new String[] {"Disabled", "Local", "Remote"});
        repoPathField = new ui.boards.widgets.FileChooserField(this, "Choose IP Cache Directory", "", false,
                (Resource) null, true);
        repoTypeCombo.setSelectedItem(getSelectedItemText());
        repoPathField.setPath(DesignActions.getIpCacheOutputRepo(project));
        repoPathField.setEnabled("Remote".equals(getSelectedItemText()));
        repoLocationField = repoPathField.getTextField();
        repoTypeCombo.addActionListener(new RepositoryTypeListener(this));
        repoPathField.addListener(new RepositoryStateListener(this));
        JPanel panel = new JPanel(new java.awt.BorderLayout(6, 0));
        panel.add(new javax.swing.JLabel("IP Cache:"), java.awt.BorderLayout.WEST);
        JPanel fields = new JPanel(new java.awt.BorderLayout(6, 0));
        fields.add(repoTypeCombo, java.awt.BorderLayout.WEST);
        fields.add(repoPathField, java.awt.BorderLayout.CENTER);
        panel.add(fields, java.awt.BorderLayout.CENTER);
        return panel;
    }

    /** The settings dialog that shows the page. */
    public SettingsContext getContext() {
        return context;
    }

    /** @return true if the repository list was edited. */
    public boolean repositoriesChanged() {
        if (!StringUtils2.repositoriesUnchanged(getRepositoryPaths(), repositoryNames)) {
            return true;
        }
        return false;
    }

    /** Apply repository and IP Cache changes. */
    @Override
    protected boolean applyChanges() {

        boolean needReload = !StringUtils2.listsEqual(IpRepository3.getPaths(repositoryStore), getRepositoryPaths());
        // force=true defers the reload, so applyChanges starts at most one reload below.
        applyRepositories(false, true, true, null);

        // IP Cache settings
        String strRepoType = (String)repoTypeCombo.getSelectedItem();
        String strPath     = repoPathField.getText();
        // Saved when the type changed, or when an enabled path field differs from the stored
        // output repository.
        boolean needSave = !strRepoType.equals(getSelectedItemText()) ||
                           (repoPathField.isEnabled() && !strPath.equals(DesignActions.getIpCacheOutputRepo(project)));
        if (needSave) {
            // Remote applies only with an enabled path field; a disabled field falls through to
            // disable.
            if (strRepoType.equals("Remote") && repoPathField.isEnabled()) {  
                DesignActions.ipCacheUseGlobal(project, strPath);
            } else if (strRepoType.equals("Local")) {
                DesignActions.ipCacheUseProject(project);
            } else {
                DesignActions.ipCacheDisable(project);
            }
            needReload = true;
        }

        // One reload covers both repository and cache changes.
        if(needReload)
            reloadRepositories(false, true);

        // Always reports success; reload failures do not block applying the page.
        return true;
    }

    /** restore the saved repository list if it was edited */
    @Override
    public void reset() {
        // Puts back the snapshot taken at the last full refresh, but only when no background task
        // is running.
        if (!StringUtils2.repositoriesUnchanged(getRepositoryPaths(), repositoryNames))
            if (!AppUtils.isBackgroundTaskActive()) {
                DesignActions.setIpRepoPaths(project, new StringList(repositoryNames));
                reloadRepositories(false, true);
            }
    }
    
    /**
     * Refresh the list of repositories.
     * @param updateRepoArray update the local array with the loaded repositories.
     */
    @Override
    public void loadPreferences(boolean updateRepoArray) {
        // The selection is kept across the reload so the user's place is not lost.
        int curSelection = repositoryList.getSelectionIndex();
        IpRepositoryEntryList entries = new IpRepositoryEntryList();
        repositoryStore.loadInto(entries);
        // False keeps the baseline, so external catalog refreshes do not hide unapplied edits.
        if (updateRepoArray) {
            this.repositoryNames = new ArrayList<String>(entries.size());
            for (IpRepositoryEntry entry : entries)
                this.repositoryNames.add(entry.getPath());
        }
        repositoryList.setObjects(entries);
        // update selected repo
        selectedRepositoryList.clear();
        repositoryList.restoreSelection(curSelection);
        // With nothing selected before, the first row is chosen if the list is not empty.
        if (curSelection == -1 && entries.size() > 0)
            repositoryList.getList().setSelectedIndex(0);
    }

    /**
     * refresh callback support for model events (update lists)
     */
    @Override
    public void onEvent(ConfigNotification event) {
        switch((ConfigEventType) event.getType()) {
            case CREATE_IP_CATALOG:
            {
                // A cleared catalog only empties the IP list; the repository list stays.
                if (event.isCleared()) {
                    selectedRepositoryList.clear();
                } else if (event.isRefresh()) {
                    // Keeps the saved names so changes are still detected later.
                    loadPreferences(false);
                }
                break;
            }
            default:
                break;
        }
    }

    /** Unregister the listener upon page exit */
    @Override
    public void cleanup() {
        // Without this the registry would keep calling a closed page.
        ConfigRegistry.getNotifications().unregister(this);
        super.cleanup();
    }
}
