/*
 * Runs a dialog where the user picks one debug core from a filterable single-selection list. The
 * list is filled from the core manager of the session's design. Each list change goes through
 * CoreListSelectionListener, which sets selectedCore, mirrors it into the session selection and
 * enables OK only while a core is picked. Callers read the result from getSelectedCore, which is
 * null after cancel.
 */
package ui.chipscope.debugnets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.boards.widgets.ObjectSelectionDialog;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreIterator;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.filterlist.FilterableList;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ProjectView;

public class DebugCoreSelectDialog extends ObjectSelectionDialog {
    private static final String TITLE = "Select Debug Core";
    ProjectView session;
    private String coreName;
    /**
     * Read and written by the selection listener and cell renderer, which is why these fields are
     * package-private.
     */
    FilterableList coreList;
    /**
     * Starts as the core passed in, which becomes the initial list selection; it then follows the
     * list.
     */
    DebugCore selectedCore;
    /**
     * When true, every core is listed; otherwise only cores that have a cell and can be deleted.
     */
    private boolean showAll;

    public DebugCoreSelectDialog(Component parent, ProjectView session, String coreName, DebugCore selectedCore, boolean showAll) {
        super(parent, "Select Debug Core", session.getSelection());
        this.setup(session, coreName, selectedCore, showAll);
    }

    private void setup(ProjectView session, String coreName, DebugCore selectedCore, boolean showAll) {
        this.session = session;
        this.coreName = coreName;
        this.selectedCore = selectedCore;
        this.showAll = showAll;
        // init builds the content, which creates coreList, so it must run before populateCores
        // fills the list.
        this.init();
        this.populateCores();
    }

    @Override
    protected String getMessage() {
        return "Select debug core from the list.";
    }

    @Override
    protected Resource getTitleKey() {
        return ResourceStrings.SelectDebugCoreDialog_SELECT_DEBUG_CORE_FROM_LIST;
    }

    @Override
    protected Component createContent() {
        JPanel coreListPanel = this.createListPanel();
        coreListPanel.setPreferredSize(SwingUtils.scaledDimension(400, 250));
        return coreListPanel;
    }

    private JPanel createListPanel() {
        LayoutPanel panel = new LayoutPanel(new BorderLayout());
        String scrollName = "Select debug core list";
        this.coreList = new FilterableList(ResourceStrings.SelectDebugCoreDialog_SELECT_DEBUG_CORE_LIST);
        ScrollPaneFactory scrollPane = new ScrollPaneFactory(this.coreList);
        this.coreList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.coreList.getSelectionModel().addListSelectionListener(new CoreListSelectionListener(this));
        this.coreList.setCellRenderer(new CoreListCellRenderer(this));
        panel.add(scrollPane);
        return panel;
    }

    private void populateCores() {
        Vector coreItems = new Vector();
        DebugCoreIterator coreListIt = this.session.getChipscope().getCoreManager(this.session.getDesign()).getCores();

        int index = 0;
        while (coreListIt.hasNext()) {
            DebugCore core = coreListIt.nextCore();
            if (this.showAll) {
                coreItems.add(core);
            } else if (core.getCell() != null && core.canDelete()) {
                coreItems.add(core);
            }

            // The preselected core's position is taken as the index of the last item added at that
            // point. When nothing matches, index stays 0 and the first item is selected.
            if (core.equals(this.selectedCore)) {
                index = coreItems.size() - 1;
            }
        }

        this.coreList.setListData(coreItems);
        // Setting the index fires the selection listener, so selectedCore, the shared selection
        // and the OK button are set from the list here as well.
        this.coreList.setSelectedIndex(index);
    }

    final void updateButtons() {
        this.okButton.setEnabled(this.selectedCore != null);
    }

    final void updateSelection() {
        ArrayList<DebugCore> selectedDebugCores = new ArrayList();
        if (this.selectedCore != null) {
            selectedDebugCores.add(this.selectedCore);
        }

        // An empty list is passed when no core is picked, so the shared selection is cleared.
        this.setSelection(selectedDebugCores);
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // Cleared after the base cancel, so getSelectedCore returns null for a cancelled dialog.
        this.selectedCore = null;
    }

    DebugCore getSelectedCore() {
        return this.selectedCore;
    }
}
