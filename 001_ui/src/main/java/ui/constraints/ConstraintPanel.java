package ui.constraints;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import ui.data.design.ConstraintSet;
import ui.data.prefs.CellSelection;
import ui.data.timing.clock.constr.constraints.ConstraintList;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.views.FloorplanView;

/**
 * The content of a page of the timing constraints wizard. From top to bottom: the summary of the
 * recommendations, the warning of the page (see setDescription, shown while non-recommended
 * constraints are checked), the tables of the constraints (the recommended table, and under it the
 * non-recommended one when the page has it), and the views of the selected rows: the Tcl commands
 * that the checked rows make (see ApplyPanel), the waveform of the page when it has one, the path
 * view when it has one, with the control panel of the page beside them.
 * <p>
 * The subclasses make the tables (createContentPanel) and say which command types the page
 * manages (getCommandTypes); the page loads its constraints into them (load).
 */
public abstract class ConstraintPanel extends JPanel implements AddrBlock, ConstraintsPresenter {

    private static final long serialVersionUID = 1L;

    private static final String PREVIEW_TITLE = "Tcl Command Preview";

    private final TimingConstraintsWizard wizard;

    /** The wizard page that shows the panel. */
    protected final WizardPage page;

    /** The command type that the page is about. */
    protected final CommandType primaryCommand;

    /** The floorplan view of the design (the native menus and icons come from it). */
    protected final FloorplanView floorplan;

    /** The table panel of the constraints of the page; null when the content is no table panel. */
    protected AbstractConstraintsPanel tablePanel;

    /** The table panel whose selected rows the views follow (the table panel). */
    protected AbstractConstraintsPanel selectionTable;

    /** The table of the recommended constraints, and the panel around it. */
    protected AbstractConstraintsPanel recommendedContent;
    protected JPanel recommendedPanel;

    /** The table of the non-recommended constraints and the panel around it; null when none. */
    protected AbstractConstraintsPanel nonRecommendedContent;
    protected JPanel nonRecommendedPanel;

    /** The path view of the page (see createPathComponent); null when none. */
    protected JPanel pathTable;

    /** The waveform view of the page (see createWaveformView); null when none. */
    protected Component viewComponent;

    /** The view shown under the tables. */
    protected Component activeView;

    /** The view of the Tcl commands that the checked rows make. */
    protected ApplyPanel previewHost;

    /** The selection of the page, which its tables share. */
    private final CellSelection cellSelection = new CellSelection();

    private final JLabel summaryLabel = new JLabel();
    private final JLabel warningLabel = new JLabel();
    private JTabbedPane views;
    private JPanel viewPanel;
    private String viewTitle = PREVIEW_TITLE;

    public ConstraintPanel(TimingConstraintsWizard wizard, WizardPage page, CommandType primaryCommand,
            FloorplanView floorplan) {
        super(new BorderLayout());
        this.wizard = wizard;
        this.page = page;
        this.primaryCommand = primaryCommand;
        this.floorplan = floorplan;
        setOpaque(false);
        // This runs in the constructor, before the subclass's field initialisers. Overrides of
        // createContentPanel, createControlPanel and the view factories must not rely on the
        // subclass's own initialised fields.
        add(createMainPanel(), BorderLayout.CENTER);
        // Only the recommended table drives the title and the preview. Selections in the
        // non-recommended table are not heard here.
        if (selectionTable != null) {
            selectionTable.getListSelectionModel().addListSelectionListener(new ModelSelectionListener(this));
        }
        // a value edited in a table changes the commands that the preview shows
        for (AbstractConstraintsPanel content : getTablePanels()) {
            ConstraintTableModelBase model = content.getConstraintNotifier();
            if (model != null) {
                model.addTableModelListener(event -> {
                    // Edits made while another view is shown do not refresh the preview. The tab
                    // listener refreshes it on the return to it.
                    if (activeView instanceof ApplyPanel) {
                        refreshApply();
                    }
                });
            }
        }
        // Gives the views their first title, before any row is selected.
        updateTitle(null);
    }

    public TimingConstraintsWizard getWizard() {
        return wizard;
    }

    public WizardPage getPage() {
        return page;
    }

    public CellSelection getCellSelection() {
        return cellSelection;
    }

    //======================================================================
    // Building
    //======================================================================

    /** Makes the tables of the page: the recommended table (the non-recommended one may be kept in its fields). */
    public abstract JPanel createContentPanel();

    /**
     * Makes the panel of the page: the summary and the warning at the top, the tables in the middle
     * and the views under them.
     */
    protected JPanel createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);

        JPanel content = createContentPanel();
        // A subclass may set recommendedContent itself in createContentPanel. Otherwise the
        // returned panel is taken when it is a table panel.
        if (recommendedContent == null && content instanceof AbstractConstraintsPanel) {
            recommendedContent = (AbstractConstraintsPanel) content;
        }
        tablePanel = recommendedContent;
        selectionTable = tablePanel;
        if (recommendedContent != null) {
            // Only the recommended table is given the page's selection here.
            recommendedContent.setCellSelection(cellSelection);
        }

        recommendedPanel = new JPanel(new BorderLayout());
        recommendedPanel.setOpaque(false);
        recommendedPanel.add(withToolbar(content), BorderLayout.CENTER);

        Component tables = recommendedPanel;
        // nonRecommendedPanel can only have been set by createContentPanel, which has already run.
        // So only pages that filled it get the split.
        if (nonRecommendedPanel != null) {
            JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, recommendedPanel, nonRecommendedPanel);
            // Each table gets half of any extra height.
            split.setResizeWeight(0.5);
            split.setBorder(null);
            tables = split;
        }

        JPanel bottom = createViewPanel();
        Component center = tables;
        if (bottom != null) {
            JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tables, bottom);
            // The tables get 60% of any extra height and the views 40%.
            split.setResizeWeight(0.6);
            split.setBorder(null);
            center = split;
        }
        panel.add(center, BorderLayout.CENTER);

        JPanel top = new JPanel(new BorderLayout());
        top.setOpaque(false);
        // Both labels start hidden. setSummaryVisible shows the summary, and
        // updateNonRecommendedFlag shows the warning.
        summaryLabel.setVisible(false);
        warningLabel.setIcon(IconSet.WARNING.getIcon());
        warningLabel.setVisible(false);
        top.add(summaryLabel, BorderLayout.NORTH);
        top.add(warningLabel, BorderLayout.SOUTH);
        panel.add(top, BorderLayout.NORTH);
        return panel;
    }

    private Component withToolbar(JPanel content) {
        if (content instanceof AbstractConstraintsPanel && ((AbstractConstraintsPanel) content).toolbar != null) {
            return SwingUtils.withToolbar(((AbstractConstraintsPanel) content).toolbar, content);
        }
        return content;
    }

    /** The views under the tables: the Tcl preview, the waveform, the path view, and the control panel beside them. */
    private JPanel createViewPanel() {
        // the control panel first: the views may show what it edits
        JPanel control = createControlPanel();
        views = new JTabbedPane();
        previewHost = new ApplyPanel(this);
        previewHost.setName(PREVIEW_TITLE);
        views.addTab(PREVIEW_TITLE, previewHost);
        if (supportsWaveform()) {
            Component waveform = createWaveformView();
            if (waveform != null) {
                views.addTab(waveform.getName() == null ? "Waveform" : waveform.getName(), waveform);
            }
        }
        Component path = createPathComponent();
        if (path != null) {
            views.addTab(path.getName() == null ? "Paths" : path.getName(), path);
        }
        // The preview is the first tab, so it is the active view until another tab is chosen.
        activeView = views.getSelectedComponent();
        views.addChangeListener(event -> {
            activeView = views.getSelectedComponent();
            // A view without a name gets the preview title (see setTitle).
            setTitle(activeView == null ? null : activeView.getName());
            // The preview is rebuilt on each return to it, since edits made while another view was
            // shown did not rebuild it.
            if (activeView instanceof ApplyPanel) {
                refreshApply();
            }
        });

        viewPanel = new JPanel(new BorderLayout());
        viewPanel.setOpaque(false);
        viewPanel.add(views, BorderLayout.CENTER);
        if (control != null) {
            viewPanel.add(control, BorderLayout.EAST);
        }
        // viewPanel exists only from here on. Calls to setTitle before this point record the title
        // but set no border.
        setTitle(PREVIEW_TITLE);
        return viewPanel;
    }

    /** Whether the page shows the waveform of its rows. */
    protected boolean supportsWaveform() {
        return false;
    }

    /** The waveform view of the page; none here. */
    protected Component createWaveformView() {
        return null;
    }

    /** The path view of the page; none here. */
    protected Component createPathComponent() {
        return null;
    }

    /** The panel beside the views (the editor of the selected rows); none here. */
    public JPanel createControlPanel() {
        return null;
    }

    //======================================================================
    // Texts
    //======================================================================

    /** The title of the views under the tables. */
    public void setTitle(String title) {
        // A null title falls back to the preview title.
        viewTitle = (title == null) ? PREVIEW_TITLE : title;
        if (viewPanel != null) {
            viewPanel.setBorder(SwingUtils.titledBorder(viewTitle, true));
        }
    }

    public String getTitle() {
        return viewTitle;
    }

    /** The rows or the selection changed: the title of the views names the clock of the selected row. */
    protected void updateTitle(String clockName) {
        // An active view without a name uses the preview title.
        String base = (activeView == null || activeView.getName() == null) ? PREVIEW_TITLE : activeView.getName();
        // The waveform view keeps its own title; the clock name is added only while another view
        // is active.
        if (viewComponent == null || activeView != viewComponent) {
            // Example: with the preview active and clock clk0 selected, the title is "Tcl Command
            // Preview - clk0".
            setTitle((clockName == null || clockName.isEmpty()) ? base : base + " - " + clockName);
        }
    }

    /** The warning of the page, shown while non-recommended constraints are checked. */
    public void setDescription(String text, Resource resource) {
        // For the tooltip, the resource's description wins over the text. For the label, the text
        // wins and is wrapped in html so Swing renders its markup. Without a text, the label shows
        // the description as plain text.
        String description = (resource != null && resource.getDescription() != null) ? resource.getDescription() : text;
        warningLabel.setText((text != null) ? "<html>" + text + "</html>" : description);
        warningLabel.setToolTipText(description);
    }

    /** Whether checking the constraint of the non-recommended table makes a non-recommended constraint. */
    protected boolean isNonRecommended(Constraint constraint) {
        // Here any checked constraint counts; a null constraint never does.
        return constraint != null && constraint.isEnabled();
    }

    /** Shows the warning of the page when non-recommended constraints are checked. */
    protected void updateNonRecommendedFlag(boolean hasNonRecommended) {
        // The warning shows only when there is something to warn of and setDescription gave it a
        // text.
        warningLabel.setVisible(hasNonRecommended && warningLabel.getText() != null && !warningLabel.getText().isEmpty());
        if (nonRecommendedPanel != null) {
            Border border = nonRecommendedPanel.getBorder();
            // The title of a compound border is on its outside border.
            if (border instanceof CompoundBorder) {
                border = ((CompoundBorder) border).getOutsideBorder();
            }
            if (border instanceof TitledBorder) {
                ((TitledBorder) border).setTitleJustification(TitledBorder.LEADING);
            }
            nonRecommendedPanel.repaint();
        }
    }

    /** The summary of the recommendations of the page, shown at its top. */
    public void setSummary(String text, Resource resource) {
        // The text wins over the resource. With neither, the label is emptied.
        String summary = (text != null) ? text : (resource == null ? null : resource.getDescription());
        summaryLabel.setText(summary == null ? "" : "<html>" + summary + "</html>");
    }

    public void setSummaryVisible(boolean visible) {
        summaryLabel.setVisible(visible);
    }

    //======================================================================
    // Constraints
    //======================================================================

    /** The command types of the constraints that the page manages: the command type of the page. */
    protected ArrayList<CommandType> getCommandTypes() {
        ArrayList<CommandType> types = new ArrayList<CommandType>(2);
        // A page without a command type gives an empty list.
        if (primaryCommand != null) {
            types.add(primaryCommand);
        }
        return types;
    }

    /** Loads the constraints of the model into the page. */
    public void load(ConstraintSet model) {
        loadConstraints(model);
    }

    /** Loads the constraints of the set into the tables. */
    public void loadConstraints(ConstraintSet constraintSet) {
        if (constraintSet != null) {
            updateConstraints(constraintSet);
        }
    }

    /** Shows in the tables the constraints of the set that they take. */
    public void updateConstraints(ConstraintSet constraintSet) {
        // Each table takes from the set only the constraints of its own command types.
        for (AbstractConstraintsPanel content : getTablePanels()) {
            ConstraintTableModelBase model = content.getConstraintNotifier();
            if (model != null) {
                model.setConstraints(constraintSet.getConstraintsFor(model.getCommandTypes()));
            }
            content.updateDependents();
        }
        // The title follows the new rows. The preview is rebuilt only while it is the active view.
        refreshSelection();
        if (activeView instanceof ApplyPanel) {
            refreshApply();
        }
    }

    /** The list of constraints was replaced: the tables read it again. */
    public void onConstraintsChanged(ConstraintList list) {
        // A null list leaves the tables as they are.
        if (list != null) {
            updateConstraints(list);
        }
    }

    /** The table panels of the page. */
    protected ArrayList<AbstractConstraintsPanel> getTablePanels() {
        ArrayList<AbstractConstraintsPanel> panels = new ArrayList<AbstractConstraintsPanel>(2);
        if (recommendedContent != null) {
            panels.add(recommendedContent);
        }
        // When both fields hold the same panel, it is listed once.
        if (nonRecommendedContent != null && nonRecommendedContent != recommendedContent) {
            panels.add(nonRecommendedContent);
        }
        return panels;
    }

    /** The checked constraints of the tables of the page, which the page creates. */
    public ArrayList<Constraint> getCheckedConstraints() {
        ArrayList<Constraint> checked = new ArrayList<Constraint>();
        for (AbstractConstraintsPanel content : getTablePanels()) {
            ConstraintTableModelBase model = content.getConstraintNotifier();
            for (int row = 0; model != null && row < model.getRowCount(); row++) {
                Constraint constraint = model.getConstraintAt(row);
                // A constraint shown in both tables is listed once, at its first place. Unchecked
                // constraints are not created and are left out.
                if (constraint != null && constraint.isEnabled() && !checked.contains(constraint)) {
                    checked.add(constraint);
                }
            }
        }
        return checked;
    }

    /** Whether the constraint can be edited: it is checked and the database lets it change. */
    public boolean editable(Constraint constraint) {
        // Without a table panel, the constraint itself must be checked and editable.
        return (tablePanel != null) ? tablePanel.editable(constraint)
                : constraint != null && constraint.isEnabled() && constraint.isEditable();
    }

    /** The Tcl preview shows the commands of the checked rows again. */
    protected void refreshApply() {
        if (previewHost != null) {
            previewHost.refresh();
        }
    }

    /**
     * The selected rows changed: the title names the clock of the first of them, and the preview
     * shows the commands of the checked rows as they are now.
     */
    @Override
    public void refreshSelection() {
        String name = null;
        if (selectionTable != null) {
            int[] rows = selectionTable.getBaseTable().getSelectedRows();
            // Only the first selected row names the clock. With no row selected, the title has no
            // clock name.
            if (rows.length > 0) {
                Constraint constraint = selectionTable.getConstraintAt(rows[0]);
                name = (constraint == null) ? null : constraint.getName();
            }
        }
        updateTitle(name);
        if (activeView instanceof ApplyPanel) {
            refreshApply();
        }
    }

    /** Whether the checked rows are all complete; the pages check their panels before they apply them. */
    public boolean checkAll(boolean warnings) {
        // Every page passes here; subclasses override this to check their rows.
        return true;
    }

    /** Whether a cell of a table of the page is being edited. */
    public boolean isEditing() {
        for (AbstractConstraintsPanel content : getTablePanels()) {
            // A table panel without a table is skipped.
            if (content.getBaseTable() != null && content.getBaseTable().isEditing()) {
                return true;
            }
        }
        return false;
    }

    /** The page was shown or left: a shown page shows the current commands. */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Leaving the page does nothing. On showing, the preview is rebuilt so it has the checked
        // rows as they are when the page opens.
        if (isVisible) {
            refreshApply();
        }
    }
}
