package ui.settings.pages;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.boards.widgets.ListEditor2;
import ui.filechooser.FileDialogs;
import ui.data.coregen.IpRepository3;
import ui.data.coregen.IpRepositoryEntry;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.filterlist.FilterableList;

/**
 * Editor for the list of IP repositories. Model items are either IpRepositoryEntry objects or
 * plain path strings that were added but not yet applied.
 */
class RepositoryListPanel extends ListEditor2 {

        final RepositorySettingsPage ipPanel;

        RepositoryListPanel(RepositorySettingsPage parent, Component parentComp, String title, Resource addTextResource) {
            super(parentComp, title, addTextResource, true, true);
            ipPanel = parent;
            addActionListener(new RepositoryActionListener(this, ipPanel));
            // Any editor action enables Apply. A settled selection change shows that repository's
            // IPs.
            this.getList().addListSelectionListener(new RepositorySelectionListener(this, ipPanel));
            this.setListCellRenderer(new RepositoryCellRenderer(this, ipPanel));
            // Called once here so that the read-only rule in updateButtons applies before any user
            // action.
            updateButtons();
        }

        /**
         * Shows the IP of the selected repository.
         */
        protected void onRepositorySelected() {

            int size = getListModel().size();
            int index = getSelectedIndex();
            // With no valid selection, for example index -1, nothing changes, not even the panel
            // refresh.
            if ((size <= 0) || (index < 0) || (index >= size)) {
                return;
            } else {
                Object o = getListModel().getElementAt(index);
                if (o instanceof IpRepositoryEntry) {
                    ipPanel.selectedRepositoryList.select(((IpRepositoryEntry) o));
                    ipPanel.selectedRepositoryList.refreshIpList();
                } else {
                    ipPanel.selectedRepositoryList.clear();
                }
            }
            ipPanel.selectedRepositoryList.refreshPanel();
        }

        // The filterable list showing the repositories.
        @Override
        protected FilterableList createFilterList() {
            String title = "Repository Chooser";
            return new RepositoryChooserList(this, getListModel(),ResourceStrings.SettingsProjectIPRepositoryPage_REPOSITORY_CHOOSER);
        }

        @Override
        protected void add() {

            // Launch a file chooser to identify a directory, and add that directory to
            // our list

            // If there is a background task, make sure they want to cancel this task
            // before continuing with the operation
            if (AppUtils.warnIfBackgroundTaskRunning(parent)) {
                return;
            }

            int size = getListModel().size();
            int index = getSelectedIndex();

            // Example: with 5 rows and row 2 selected, new paths go to rows 3, 4 and so on. With
            // no selection they are appended after the last row.
            int indexToInsertAt = size; // by default we insert at the end of the
                                        // list
            if ((size <= 0) || (index < 0) || (index >= size)) {
            } else {
                // insert the new entry after the currently selected row
                indexToInsertAt = 1 + index;
            }

            String[] paths = FileDialogs.chooseDirectories(parent, getTitle(), null, null);

            // Checked again after the directory dialog closes, so a task that started while the
            // dialog was open is also caught.
            if (AppUtils.warnIfBackgroundTaskRunning(parent)) {
                return;
            }

            // A null result from the dialog adds nothing and runs no task.
            if (paths != null) {

                int length = paths.length;
                for (int i = 0; i < length; i++) {
                    if(ipPanel.project.getIPMgr().isIpCachePath(paths[i])) {
                       String message = "'" + paths[i] + "' path "  + "is a IP Cache repository" + " and it can not be added.";
                       CustomOptionPane.showTextDialog(ipPanel.getContext().getWindow().getOwnerFrame(),message,"IP Cache repository",JOptionPane.ERROR_MESSAGE);
                       return;
                    }
                    // Check to see if the new entry is already in the list
                    for (int j = 0; j < getListModel().size(); j++) {
                        Object listItem = getListModel().getElementAt(j);
                        String entry;
                        if (listItem instanceof IpRepositoryEntry) {
                            entry = ((IpRepositoryEntry) listItem).getPath();
                        } else {
                            entry = (String) listItem; // plain path string
                        }

                        if (entry.equalsIgnoreCase(paths[i])) {
                            // The entry already exists, report it and bail out
                            File file = new File(entry);
                            CustomOptionPane.showTextDialog(this,"'" + (file.getPath().isEmpty() ? entry : file.getPath())+ "' already specified.","File or Directory Already Specified",JOptionPane.ERROR_MESSAGE);
                            updateButtons();
                            return;
                        }
                    }
                    // The offset i keeps the chosen paths in dialog order after the insertion
                    // point.
                    getListModel().add(indexToInsertAt + i, paths[i]);
                }

                // Selects the first of the newly inserted rows.
                getList().setSelectedIndex(indexToInsertAt);
                updateButtons();

                ipPanel.applyRepositories(false, false, false, paths); // run the task
            }
        }

        /**
         * Returns the selected index.
         */
        protected int getCurrentIndex() {
            return getSelectedIndex();
        }

        @Override
        protected String getAddText() {
            return "Add Repository";
        }

        @Override
        protected Resource getAddTextResource() {
            String label = "Add Repository";
            return ResourceStrings.SettingsProjectIPRepositoryPage_ADD_REPOSITORY;
        }
        /**
         * Does nothing while the window is busy. When the paths on the page differ from the stored
         * repository list, the paths are applied. When they match, the repositories are only
         * reloaded.
         */
        @Override
        protected void create() {
            if (ipPanel.getContext().getWindow().isBusy()) {
                return; // We are busy, don't do anything here
            }
            ArrayList<String> existingRepositoryPaths = ipPanel.getRepositoryPaths();

            ArrayList<String> oldRepositoryPaths= IpRepository3.listRepositories(ipPanel.repositoryStore);
            if (!StringUtils2.sameContents(oldRepositoryPaths, existingRepositoryPaths)) {
                // the list is out of sync
                ipPanel.applyRepositories(true, false, false, null); // run the
                                                                     // task
            } else {
                ipPanel.reloadRepositories(true, false); // a full refresh
            }
        }

        @Override
        protected String getRefreshText() {
            return "Refresh All";
        }

        @Override
        protected Resource getRefreshTextResource() {
            String label = "Refresh All";
            return ResourceStrings.SettingsProjectIPRepositoryPage_REFRESH_ALL;
        }

        @Override
        protected void onRemove(ArrayList<Object> removedList) {

            // clear out the IP list contents of the removed repositories
            ipPanel.selectedRepositoryList.clear();
        }

        @Override
        protected void onRefreshAll() {

            // when a background task is running, we ask the user to confirm
            // that they want to cancel it; if not, we don't do anything
            if (AppUtils.warnIfBackgroundTaskRunning(parent)) {
                return;
            }

            super.onRefreshAll();

            ipPanel.applyRepositories(false, false, false, null); // run the task
        }

        @Override
        public void clear() {
            super.clear();

            ipPanel.selectedRepositoryList.clear();
        }

        /** The repositories shown, in list order (entries, or plain paths). */
        public java.util.List<Object> getObjects() {
            java.util.List<Object> objects = new ArrayList<Object>();
            for (int i = 0; i < getListModel().getSize(); i++) {
                objects.add(getListModel().getElementAt(i));
            }
            return objects;
        }

        /** Shows these repositories in place of those shown. */
        public void setObjects(ui.data.coregen.IpRepositoryEntryList entries) {
            getListModel().clear();
            if (entries != null) {
                for (int i = 0; i < entries.size(); i++) {
                    getListModel().addElement(entries.get(i));
                }
            }
            updateButtons();
        }

        /** The index of the selected repository, -1 when none. */
        public int getSelectionIndex() {
            return getSelectedIndex();
        }

        /** Selects that row again after a reload; an index outside the list clears the selection. */
        public void restoreSelection(int index) {
            if (index > -1 && index < getListModel().getSize()) {
                getList().setSelectedIndex(index);
            } else {
                getList().clearSelection();
            }
        }

        /** The popup of the list offers what the buttons do: add, remove and refresh all. */
        public void addPopupMenuItems(javax.swing.JPopupMenu menu) {
            if (menu.getComponentCount() > 0) {
                menu.addSeparator();
            }
            menu.add(createButtonItem(addButton));
            menu.add(createButtonItem(removeButton));
            if (refreshButton != null) {
                menu.add(createButtonItem(refreshButton));
            }
        }

        private javax.swing.JMenuItem createButtonItem(javax.swing.JButton button) {
            javax.swing.JMenuItem item = new javax.swing.JMenuItem(button.getText());
            item.setEnabled(button.isEnabled());
            item.addActionListener(new ButtonClicker(button));
            return item;
        }

        /** Clicks the button the popup item stands for. */
        static class ButtonClicker implements java.awt.event.ActionListener {
            final javax.swing.JButton button;

            ButtonClicker(javax.swing.JButton button) {
                this.button = button;
            }

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                button.doClick();
            }
        }

        public void selectRepository(int index) {
            // Indices outside the model, including -1, leave the selection unchanged.
            if ((index > -1) && (index < getListModel().getSize())) {
                getList().setSelectedIndex(index);
            }
        }

        @Override
        protected void updateButtons() {
            super.updateButtons();
            // Runs after the base update, so in a read-only project remove and move end up
            // disabled whatever the base enabled.
            if (ipPanel.project.isReadOnly()) {
                removeButton.setEnabled(false);
                getMoveButton().setEnabled(false);
            }
        }
    }
