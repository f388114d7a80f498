package ui.boards;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.actions.PblockCommands2;
import ui.boards.widgets.BaseDialog;
import ui.data.Design;
import ui.data.pblockops.SiteRangeSet;
import ui.data.prefs.Cell;
import ui.data.prefs.Pblock;
import ui.project.Project2;

/**
 * Creates a Pblock: its name (a free one is offered), the Pblock it is placed in, and, as the
 * caller gives them, the sites and the rectangle it covers and the cells assigned to it.
 */
public class NewPblockDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    /** The entry of the parent list that stands for the top of the design. */
    private static final String TOP_ENTRY = "ROOT";

    private Design design;
    private Pblock parent;
    private SiteRangeSet sites;
    private ArrayList<Cell> cells;
    private int xMin, yMin, xMax, yMax;
    private String initialName;

    private JTextField nameField;
    private JComboBox<Object> parentBox;

    public NewPblockDialog(Component owner) {
        super(owner, "New Pblock");
    }

    /** The dialog over the window of the project. */
    public NewPblockDialog(Project2 project) {
        // With no project, or no window for it, the dialog has no owner.
        this(frameOf(project));
    }

    private static Component frameOf(Project2 project) {
        ProjectWindow window = (project != null) ? PlanAhead.getInstance().getFrameForProject(project) : null;
        return (window != null) ? window.getFrame() : null;
    }

    /**
     * Sets what the new Pblock is made of.
     *
     * @param design the design the Pblock is created in
     * @param name the name offered, or null for a free default name
     * @param parent the Pblock it goes in, or null for the top
     * @param sites the sites it covers, or null
     * @param cells the cells assigned to it once it is created, or null
     */
    public void setup(Design design, String name, Pblock parent, SiteRangeSet sites, ArrayList<Cell> cells,
            int xMin, int yMin, int xMax, int yMax) {
        this.design = design;
        this.initialName = name;
        this.parent = parent;
        this.sites = sites;
        this.cells = cells;
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
        // The panel is made here, not in the constructor. So setup must come before the dialog is
        // shown, and createMainPanel already sees the design and the name.
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 2, 2, 6);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        panel.add(new JLabel("Name:"), c);
        c.gridx = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        // A null or empty name offers pblock. The design turns the base into a free name; without
        // a design the base is offered as it is.
        String base = initialName != null && !initialName.isEmpty() ? initialName : "pblock";
        nameField = new JTextField(design != null ? design.getUniquePblockName(base) : base, 24);
        panel.add(nameField, c);

        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 0;
        c.fill = GridBagConstraints.NONE;
        panel.add(new JLabel("Parent:"), c);
        c.gridx = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        parentBox = new JComboBox<Object>();
        // The top entry comes first and is a String, so onOk never takes it for a Pblock. The
        // Pblocks follow in the design's order.
        parentBox.addItem(TOP_ENTRY);
        if (design != null) {
            for (Iterator<Pblock> it = design.pblockIterator(false); it.hasNext();) {
                parentBox.addItem(it.next());
            }
        }
        // A parent missing from the list leaves the first entry, the top, selected, because an
        // uneditable combo box ignores items it does not hold.
        parentBox.setSelectedItem(parent != null ? parent : TOP_ENTRY);
        panel.add(parentBox, c);
        return panel;
    }

    @Override
    protected void onOk() {
        // The checks come before super.onOk, so a rejected name keeps the dialog open for another
        // try.
        String name = nameField.getText().trim();
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter a name for the Pblock.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (design != null && design.findPblock(name) != null) {
            JOptionPane.showMessageDialog(this, "A Pblock named '" + name + "' exists already.", getTitle(),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        super.onOk();
        // Without a design the dialog closes and nothing is created.
        if (design == null) {
            return;
        }
        Object chosen = parentBox.getSelectedItem();
        Pblock parentPblock = chosen instanceof Pblock ? (Pblock) chosen : null;
        PblockCommands2.createPblock(design, name, parentPblock, sites, xMin, yMin, xMax, yMax);
        if (cells != null && !cells.isEmpty()) {
            // The new Pblock is looked up again by name. When it is not found, the cells stay
            // unassigned.
            Pblock created = design.findPblock(name);
            if (created != null) {
                PblockCommands2.addCellsToPblock(design, created, cells, false, false);
            }
        }
    }
}
