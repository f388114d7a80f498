/*
 * List panel that shows simulator names as display names. It keeps them sorted by a string
 * comparator through a JIDE SortableListModel wrapped around a plain DefaultListModel.
 */
package ui.compatibility.popup;

import com.jidesoft.list.SortableListModel;

import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.ListSelectionModel;

import ui.boards.widgets.SortableListPanel;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.views.ProjectView;
import ui.views.misc.text.DisplayNames;

class SimulatorListPanel extends SortableListPanel {

    private DefaultListModel listModel = new DefaultListModel();
    final CompatibleSimulatorsDialog owner;

    public SimulatorListPanel(CompatibleSimulatorsDialog owner, ProjectView view, Resource title) {
        super(view, title);
        this.owner = owner;
        // Elements are added to listModel, but the panel displays the sortable wrapper, which
        // always applies the comparator.
        SortableListModel sortableList = new SortableListModel(listModel);
        sortableList.setComparator(StringUtils2.getStringComparator());
        sortableList.setAlwaysUseComparators(true);
        sortableList.setSortOrder(1);
        setModel(sortableList);
        setupList();
    }

    @Override
    public DataObject getElementAt(int index) { return null; }

    public int getElementCount() { return listModel.getSize(); }

    public void clearElements() { listModel.clear(); }

    @Override
    protected void fillList(Iterator it) {
        // Each fill replaces the previous contents rather than appending to them.
        clearElements();
        while (it.hasNext()) {
            String item = it.next().toString();
            // Items are stored as display-name strings made from each item's toString, not as the
            // items themselves.
            listModel.addElement(DisplayNames.toDisplayName(item));
        }
        listComponent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        refreshList(true);
    }
}
