package ui.constraints;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.tcl.constraints.model.PathConstraint;
import ui.frmwork.resources.Resource;
import ui.views.FloorplanView;

/**
 * The path view of the clock domain crossings page of the timing constraints wizard: the
 * crossings whose paths were asked for (a count clicked in a crossings table), each with the
 * category of paths asked for and the constraint of the crossing. The latest request is first.
 */
public class PathTable extends JPanel implements TimingChangeListener, CrossingListener {

    private static final long serialVersionUID = 1L;

    private static final String[] COLUMNS = { "Source Clock", "Destination Clock", "Category", "Constraint" };

    /** A crossing asked for, and the category of its paths. */
    private static final class Request {
        final long id;
        final TimingChangeEvent category;
        PathConstraint crossing;

        Request(long id, TimingChangeEvent category) {
            this.id = id;
            this.category = category;
        }
    }

    private final FloorplanView view;
    private final ConstraintPanel owner;
    private final Resource resource;
    private final List<Request> requests = new ArrayList<Request>();
    private final PathModel model = new PathModel();

    public PathTable(FloorplanView view, ConstraintPanel owner, Resource resource) {
        super(new BorderLayout());
        this.view = view;
        this.owner = owner;
        this.resource = resource;
        JTable table = new JTable(model);
        table.setFillsViewportHeight(true);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public FloorplanView getView() {
        return view;
    }

    public Resource getResource() {
        return resource;
    }

    @Override
    public void onChange(long commandId, TimingChangeEvent event) {
        // A change heard from a table and a click on a count both end in show.
        show(commandId, event);
    }

    @Override
    public void apply(long id, CrossingExemption exemption) {
        show(id, exemption);
    }

    private void show(long id, TimingChangeEvent category) {
        // Asking again for the same crossing and category moves it to the top instead of adding a
        // second row. Categories compare by identity, which holds for enum constants.
        requests.removeIf(request -> request.id == id && request.category == category);
        Request request = new Request(id, category);
        // Looked up now. If no crossing is found the request still gets a row, with only the
        // category filled in.
        request.crossing = findCrossing(id);
        requests.add(0, request);
        model.fireTableDataChanged();
    }

    /** The crossings are read again from the tables of the page. */
    public void reload() {
        for (Request request : requests) {
            request.crossing = findCrossing(request.id);
        }
        // Unlike show, reload drops requests whose crossing is no longer in any table.
        requests.removeIf(request -> request.crossing == null);
        model.fireTableDataChanged();
    }

    /** The crossing of the id among the rows of the tables of the page; null when none. */
    private PathConstraint findCrossing(long id) {
        for (AbstractConstraintsPanel panel : owner.getTablePanels()) {
            ConstraintTableModelBase tableModel = panel.getConstraintNotifier();
            // A panel without a model is skipped.
            for (int row = 0; tableModel != null && row < tableModel.getRowCount(); row++) {
                Constraint constraint = tableModel.getConstraintAt(row);
                // When several tables hold the id, the first row found wins.
                if (constraint instanceof PathConstraint && ((PathConstraint) constraint).getId() == id) {
                    return (PathConstraint) constraint;
                }
            }
        }
        return null;
    }

    private final class PathModel extends AbstractTableModel {

        private static final long serialVersionUID = 1L;

        @Override
        public int getRowCount() {
            return requests.size();
        }

        @Override
        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return COLUMNS[column];
        }

        @Override
        public Object getValueAt(int row, int column) {
            Request request = requests.get(row);
            PathConstraint crossing = request.crossing;
            switch (column) {
            case 0: return (crossing == null) ? null : crossing.getSourceClock();
            case 1: return (crossing == null) ? null : crossing.getDestClock();
            case 2: return request.category.getLabel();
            // Column 3, and any higher one, shows the command of the crossing.
            default: return (crossing == null) ? null : crossing.getCmdStr();
            }
        }
    }
}
