package ui.experiment.widgets;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JOptionPane;

import ui.boards.widgets.AbstractPropertyPanels;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.DataObject;
import ui.design.dialogs.options.OptionsSet;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.strings.ElfStrings;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

/**
 * Base of the tabbed property panels of an object of the experiment view (a run, for one). A
 * subclass builds its tab panels once (initialize), shows an object in them (bind) and tells, tab
 * by tab, whether the edits of the tab are pending (hasChanges); leaving a tab with pending edits
 * asks to apply them (confirmTabChange) or to drop them (reloadTab).
 * <p>
 * The tabs are the pages of the property panels of the view that shows them; the summary tab of
 * the base is the statistics of the object.
 */
public abstract class BasePanel extends AbstractPropertyPanels {

    /** The view whose objects the panels show. */
    public final ProjectView projectView;
    /** The view the tabs' logs and toolbars belong to (the same view). */
    public final ProjectView frame;
    /** The component the dialogs of the panels open over. */
    public final Component parentFrame;
    /** The project of the view. */
    public final Project2 project;
    /** The description of the options that the options tab edits, when the subclass sets one. */
    protected OptionsSet optionsDescriptor;

    private DataObject currentObject;
    /**
     * -1 means no tab has been selected yet; resetState turns it into 0.
     */
    private int selectedTab = -1;

    public BasePanel(ProjectView projectView, Component part) {
        super(projectView, part);
        this.projectView = projectView;
        this.frame = projectView;
        // Dialogs open over the part, or over the main frame when the part is null.
        this.parentFrame = part != null ? part : projectView.getMainFrame();
        this.project = projectView.getProject();
    }

    // ------------------------------------------------------------------ the tabs of a subclass

    /** Builds the tab panels; runs once, as the first object is bound (see resetState). */
    public abstract void initialize();

    /** Shows the object in the tabs. */
    public abstract void bind(DataObject data);

    public abstract int getTabCount();

    /** The panel of the tab; the base has the summary (statistics) panel. */
    public JPanel getTabPanel(int index) {
        // The base has a single summary panel, built the first time it is asked for and returned
        // for every index.
        if (statsPanel == null) {
            createStatsPanel();
        }
        return statsPanel;
    }

    /** The title of the tab; the base names its panel "Summary". */
    public String getTabName(int index) {
        return "Summary";
    }

    /** The text resource (and help topic) of the tab's title, or null. */
    public Resource getTabTitle(int index) {
        return null;
    }

    /** The panels are shown (again). */
    public void onActivate() {
    }

    /** Whether the tab holds edits that are not applied. */
    public boolean hasChanges(int index) {
        return false;
    }

    /** The edits of the tab are applied; the view is told that the panels changed. */
    public void confirmTabChange(int index) {
        // The base only notifies the view, so an override that skips super also skips that
        // notification.
        notifyModified();
    }

    /** The edits of the tab are dropped. */
    public void reloadTab(int index) {
    }

    /** The tab is shown with the current object. */
    public void updateTab(int index) {
    }

    /** Shows the tab: a tab with pending edits asks first whether to apply them. */
    protected void activateTab(int index) {
        // The prompt asks about selectedTab, not index. onPageEnter sets selectedTab to the page
        // first, so there the two match.
        if (hasChanges(index)) {
            promptApplyChanges();
        }
        updateTab(index);
    }

    /**
     * Asks whether to apply the pending edits of the selected tab: Yes applies them, No drops
     * them.
     */
    protected void promptApplyChanges() {
        int tab = selectedTab;
        // With no tab selected, or no pending edits, no dialog is shown.
        if (tab < 0 || !hasChanges(tab)) {
            return;
        }
        int answer = CustomOptionPane.showTypedDialog(parentFrame,
            "The properties have been modified. Do you want to apply the changes?",
            "Apply Changes", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Any answer but Yes, closing the dialog included, drops the edits.
        if (answer == JOptionPane.YES_OPTION) {
            confirmTabChange(tab);
        } else {
            reloadTab(tab);
        }
    }

    /** Selects the tab shown first. */
    public void setSelectedTab(int index) {
        selectedTab = index;
        // An index outside the tabs, or one given before the options exist, is still stored and
        // only selected later by resetState or onPageEnter.
        if (getOptions() != null && index >= 0 && index < getOptions().getTabCount()) {
            getOptions().setSelectedIndex(index);
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /**
     * Forgets the edit state: a newly bound object starts with no pending edits. The subclass has
     * taken the object by now, so the tabs are built here the first time, for that object.
     */
    protected void resetState() {
        // The tabs are built only after the subclass has taken the object.
        ensureInitialized();
        // A tab already chosen is kept for the next object; only the unset -1 becomes 0.
        selectedTab = selectedTab < 0 ? 0 : selectedTab;
    }

    /** The object the panels show, as the view selected it. */
    protected void setCurrentObject(DataObject object) {
        this.currentObject = object;
    }

    public DataObject getCurrentObject() {
        return currentObject;
    }

    /** Whether the tab panels scroll in the view. */
    protected boolean isScrollable() {
        return true;
    }

    /**
     * Adds a labelled text field to the form, its label at the column and the field after it; the
     * label is indented by the given number of pixels.
     */
    protected ResourceTextField addTextField(FormBuilder builder, int column, int indent, int row, String label,
            String value, Character mnemonic, ElfStrings resource, boolean editable, boolean forceAdd) {
        ResourceTextField field = builder.addTextField(column, row, label, value, mnemonic, resource, editable, forceAdd);
        // The indent applies only when it is positive and the label is a JComponent.
        if (indent > 0 && field.getLabelComponent() instanceof JComponent) {
            ((JComponent) field.getLabelComponent()).setBorder(BorderFactory.createEmptyBorder(0, indent, 0, 0));
        }
        return field;
    }

    // ------------------------------------------------------------------ the property panels

    @Override
    protected void doInit() {
        initialize();
    }

    @Override
    protected void loadData(DataObject data) {
        // A null object clears the panels instead of binding.
        if (data != null) {
            bind(data);
        } else {
            clear();
        }
    }

    @Override
    public int getPageCount() {
        return getTabCount();
    }

    @Override
    public JPanel createPagePanel(int page) {
        return getTabPanel(page);
    }

    @Override
    public String getPageTitle(int page) {
        return getTabName(page);
    }

    @Override
    public Resource getPageHelpTopic(int page) {
        return getTabTitle(page);
    }

    @Override
    public boolean isPageModified(int page) {
        return hasChanges(page);
    }

    @Override
    public boolean isPageValid() {
        // Every page counts as valid, so the base never holds a page open for invalid input.
        return true;
    }

    @Override
    public void onShow() {
        onActivate();
    }

    @Override
    public void onPageEnter(int page) {
        // selectedTab is set before activateTab, so any prompt asks about the page being entered.
        selectedTab = page;
        activateTab(page);
    }

    @Override
    public void onPageExit(int page) {
        // This asks about selectedTab, which onPageEnter set to this page when it was entered.
        if (hasChanges(page)) {
            promptApplyChanges();
        }
    }

    @Override
    public void clear() {
        // The object is forgotten before super.clear runs.
        currentObject = null;
        super.clear();
    }
}
