package ui.constraints;

import java.util.ArrayList;

import javax.swing.JComponent;

import com.jidesoft.dialog.ButtonEvent;
import com.jidesoft.dialog.ButtonNames;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.wizard.ConstraintGroup;
import ui.frmwork.resources.Resource;
import ui.utils.setup.wizard.WizardPage2;

/**
 * A page of the timing constraints wizard about one group of constraints (see
 * getConstraintGroup): the commands of the page (commandTypes, the first the one the page is
 * named by), its content (a ConstraintPanel), and what leaving it with Next does: the page writes
 * its rows into the wizard's values (applyToModel) and, when its checked rows are complete
 * (checkAll), applies its constraints to the design in memory (see refreshConstraints).
 */
public abstract class WizardPage extends WizardPage2 {

    private static final long serialVersionUID = 1L;

    /** The wizard that shows the page. */
    protected final TimingConstraintsWizard constraintsWizard;

    /** The command types of the constraints of the page, the one it is named by first. */
    protected final ArrayList<CommandType> commandTypes = new ArrayList<CommandType>(2);

    /** Set while the page writes its rows into the wizard's values, until they are applied. */
    protected boolean applying;

    /** Set while the page loads its rows (a change made by loading is not written back). */
    private boolean updating;

    /** Whether the constraints of the page passed their check when they were last applied. */
    private boolean valid = true;

    /** Whether the constraints of the page are applied to the design in memory. */
    private boolean applied;

    /** The group of the table of the page, and whether the table lists the existing constraints too. */
    private ConstraintGroup tableGroup;
    private boolean includeExisting;
    private boolean checkRecommended;

    protected WizardPage(TimingConstraintsWizard wizard, String title, String description, Resource resource) {
        super(title, description, resource);
        this.constraintsWizard = wizard;
    }

    //======================================================================
    // What the page is
    //======================================================================

    /** The group of constraints of the page. */
    public abstract ConstraintGroup getConstraintGroup();

    /** The kind of the page. */
    public abstract ConstraintType getConstraintType();

    /** The content of the page (null until it is first shown). */
    public abstract ConstraintPanel getContentPanel();

    /** Makes the content of the page; called when the page is first shown. */
    public abstract JComponent createWizardContent();

    /** The name of the command of the page, as the constraints give their type name (e.g. "set_output_delay"). */
    public String getTypeName() {
        // For example, CommandType.CREATE_CLOCK gives "create_clock".
        return commandTypes.isEmpty() ? null : commandTypes.get(0).name().toLowerCase();
    }

    /** The command type of the page; null for none. */
    public CommandType getCommandType() {
        return commandTypes.isEmpty() ? null : commandTypes.get(0);
    }

    /** Whether the wizard may skip the page when it has nothing to create. */
    protected boolean isSkippable() {
        return false;
    }

    /**
     * The table of the page takes the group of constraints: the recommended constraints of the
     * group, and the existing ones too when includeExisting is set; checkRecommended checks the
     * recommended rows.
     */
    protected void setupTable(ConstraintGroup group, boolean includeExisting, boolean checkRecommended) {
        this.tableGroup = group;
        this.includeExisting = includeExisting;
        this.checkRecommended = checkRecommended;
    }

    protected void setupTable(ConstraintGroup group, boolean includeExisting) {
        setupTable(group, includeExisting, false);
    }

    public ConstraintGroup getTableGroup() {
        return tableGroup;
    }

    public boolean isCheckRecommended() {
        return checkRecommended;
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        // Back and Next are enabled on every page. A jump left by another page is dropped, so Next
        // goes on in order unless this page sets one.
        fireButtonEvent(ButtonEvent.ENABLE_BUTTON, ButtonNames.BACK);
        fireButtonEvent(ButtonEvent.ENABLE_BUTTON, ButtonNames.NEXT);
        constraintsWizard.setNextPage(null);
    }

    //======================================================================
    // Loading
    //======================================================================

    public boolean isUpdating() {
        return updating;
    }

    /** Loads the page again from the wizard's model. */
    public void reload() {
        // Cleared in finally, so a failing load does not leave refreshConstraints off for good.
        updating = true;
        try {
            refreshPanel();
        } finally {
            updating = false;
        }
    }

    /** Loads the content of the page from the wizard's model; the pages load their panels. */
    protected void refreshPanel() {
    }

    //======================================================================
    // Applying
    //======================================================================

    /** The constraints that the page writes into the wizard's values. */
    protected ArrayList<Constraint> getConstraintsList() {
        ArrayList<Constraint> list = includeExisting ? constraintsWizard.getModel().getAllConstraints()
                : constraintsWizard.getModel().getConstraints();
        // Never null, so callers can loop over it.
        return (list == null) ? new ArrayList<Constraint>() : list;
    }

    /** Writes the rows of the page into the wizard's values; nothing here. */
    protected void applyToModel(ArrayList<Constraint> constraints) {
    }

    /** The enabled constraints of the page's command types among the constraints. */
    protected ArrayList<Constraint> getPageConstraints(ArrayList<Constraint> constraints) {
        ArrayList<Constraint> result = new ArrayList<Constraint>();
        for (Constraint constraint : constraints) {
            if (constraint.isEnabled() && commandTypes.contains(constraint.getCommandType())) {
                result.add(constraint);
            }
        }
        return result;
    }

    /**
     * The page is left with Next: its rows are written into the wizard's values and, when its
     * checked rows are complete, its constraints are applied to the design in memory.
     */
    protected void refreshConstraints() {
        // A change made by loading is neither written back nor applied.
        if (isUpdating()) {
            return;
        }
        ArrayList<Constraint> constraints = getConstraintsList();
        applyToModel(constraints);
        // The false reaches the panel's checkAll. PrimaryClocksPanel takes it as quiet, so a clock
        // without a period is told.
        if (checkAll(false)) {
            markValid(true);
            // This is what the earlier pages applied, as the model now holds it, plus this page's
            // checked constraints. Replacing drops whatever is no longer checked. A constraint in
            // both lists is added once, since applyConstraints skips one already applied.
            ArrayList<Constraint> merged = TimingConstraintsWizard.mergeConstraints(constraintsWizard.getCurrentConstraints(),
                    constraintsWizard.getModel().getAllConstraints());
            merged.addAll(getPageConstraints(constraints));
            applyConstraints(merged, true);
        } else {
            // The page fails and is marked not applied, though the applied list and the design
            // keep what an earlier Next applied.
            markInvalid(false);
        }
    }

    /** Applies the constraints to the design in memory (replacing those applied before when replace is set). */
    protected void applyConstraints(ArrayList<Constraint> constraints, boolean replace) {
        constraintsWizard.applyConstraints(constraints, replace);
        applied = true;
        // Applying ends here, whether or not a command ran.
        applying = false;
    }

    /** The constraints of the page's command types are no longer applied. */
    protected void clearConstraints() {
        // Only the wizard's list changes; the commands already run are not undone.
        constraintsWizard.removeConstraints(commandTypes);
        applied = false;
        applying = false;
        // The page then counts as valid again, with nothing applied.
        markValid(false);
    }

    /** The constraints of the page passed their check (and were applied, when applied is set). */
    protected void markValid(boolean applied) {
        valid = true;
        this.applied = applied;
    }

    /** The constraints of the page failed their check (they stay applied as before when applied is set). */
    protected void markInvalid(boolean applied) {
        valid = false;
        this.applied = applied;
    }

    /** Whether the constraints of the page passed their check when they were last applied. */
    public boolean isValidPage() {
        return valid;
    }

    public boolean isApplied() {
        return applied;
    }

    /** Whether the checked rows of the page are complete (warnings tells them; the pages check their panels). */
    public boolean checkAll(boolean warnings) {
        ConstraintPanel content = getContentPanel();
        // A page never shown has no panel and counts as complete.
        return content == null || content.checkAll(warnings);
    }

    /** Whether a value of the page is being edited. */
    protected boolean isEditing() {
        ConstraintPanel content = getContentPanel();
        return content != null && content.isEditing();
    }

    /** The page is shown or left. */
    void onVisibilityChanged(boolean visible) {
        ConstraintPanel content = getContentPanel();
        if (content != null) {
            content.onVisibilityChanged(visible);
        }
    }
}
