package ui.settings.pages;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;

import ui.boards.widgets.AddRepositoryDialog;
import ui.boards.widgets.RepositoryEntry;
import ui.data.coregen.IpCollection;
import ui.data.coregen.IpCore;
import ui.data.coregen.IpRepositoryEntry;
import ui.data.coregen.InterfaceList;

/** Reload the IP Details dialog */
class IpDetailsDialogTask extends RefreshAllRepositoriesTask {
    /** repository names whose details are shown afterwards (or null). */
    final String[] repoNames;
    /* the associated repository settings page. */
    final RepositorySettingsPage owner;

    /**
     * IpDetailsDialogTask constructor
     * @param repoNames list of names for the repositories to show (or null)
     */
    IpDetailsDialogTask(RepositorySettingsPage owner, boolean forceReload, int index, boolean showDialog, String[] repoNames) {
        super(owner, forceReload, index, showDialog);
        this.owner = owner;
        this.repoNames = repoNames;
    }

    /**
     * at completion, if repoNames is defined then show the IP Details dialog.
     */
    @Override
    public void setProgress(int percentage) {
        // The base catalog update runs first, so the lookups below see reloaded entries.
        super.setProgress(percentage);
        // if names were passed then show the AddRepositoryDialog for them
        if (percentage >= 100 && repoNames != null && repoNames.length > 0) {
            ArrayList<RepositoryEntry> repositoryEntryList = new ArrayList<>(); 
            for (int idx = 0; idx < repoNames.length; idx++) {
                IpRepositoryEntry entry = owner.project.getIpRepository().findEntry(repoNames[idx]);
                // Names with no matching entry are skipped silently; the dialog still opens,
                // possibly empty.
                if (entry == null)
                    continue;
                IpCollection ipList = new IpCollection();
                InterfaceList interfaceList = new InterfaceList();
                entry.collectIps(ipList);
                entry.collectInterfaces(interfaceList);
                Iterator<IpCore> iterator = ipList.iterator();
                ArrayList<IpCore> childIpList = new ArrayList<>();
                // The children of every top-level IP are flattened into one list per repository.
                while (iterator.hasNext()) {
                    IpCollection parent = new IpCollection();
                    IpCore ip = iterator.next();
                    ip.collectChildIps(parent);
                    childIpList.addAll(Lists.newArrayList(parent.iterator()));
                }
                RepositoryEntry repositoryEntry = new RepositoryEntry(entry, ipList, interfaceList, childIpList);
                repositoryEntryList.add(repositoryEntry);
            }
            // Only one dialog opens, listing all found repositories.
            AddRepositoryDialog repositoryDialog = new AddRepositoryDialog(owner, repositoryEntryList);
            repositoryDialog.showDialog();
        }
    }
}
