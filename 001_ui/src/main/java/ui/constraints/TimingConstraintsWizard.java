package ui.constraints;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import ui.TclConsole;
import ui.data.design.ConstraintSet;
import ui.data.timing.clock.constr.constraints.ConstraintList;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.wizard.ConstraintValues;
import ui.utils.setup.wizard.WizardPage2;
import ui.views.FloorplanView;

/**
 * The timing constraints wizard: it leads through the pages of the constraints that the design
 * lacks (primary clocks, output delays, physically exclusive clock groups), each of which lists
 * the recommended constraints of its group to check and complete. Next applies the checked
 * constraints of the page to the design in memory (as their Tcl commands), so that the later
 * pages see them; Finish applies those of its page too and saves the constraints to the target
 * constraints file, Cancel leaves the design as the last applied page left it.
 */
public class TimingConstraintsWizard extends ui.utils.setup.wizard.WizardPage {

    private static final long serialVersionUID = 1L;

    private static final String TITLE = "Timing Constraints Wizard";

    /** The floorplan view of the design, which the panels take their menus and icons from. */
    final FloorplanView panelContext;

    /** What the wizard recommends about the clocks of the design. */
    final ConstraintRecommendations recommendations;

    /**
     * Pages that the wizard leads to after some of its pages. The program has no such pages (the
     * generated clocks, combinational delays and logically exclusive groups are not asked), so
     * these stay null and Next goes on in the order of the pages.
     */
    WizardPage2 generatedClocksPage;
    WizardPage2 combinationalPage;
    WizardPage2 logicallyExclusivePage;

    private final ConstraintList model;
    private final ConstraintValues constraintValues;

    /** The constraints applied to the design in memory, in the order applied. */
    private final ArrayList<Constraint> currentConstraints = new ArrayList<Constraint>();

    /** The commands of the applied constraints as run, so that a constraint applied again is not made twice. */
    private final Set<String> appliedCommands = new HashSet<String>();

    /** The page that Next leads to; null for the next page in order. */
    private AbstractDialogPage nextPage;

    /**
     * @param view the floorplan view of the design
     * @param model the constraints of the design and those the wizard recommends
     * @param values the values of the recommended constraints as the pages set them
     */
    public TimingConstraintsWizard(FloorplanView view, ConstraintList model, ConstraintValues values) {
        // There is no owner frame when there is no view or it has no main window.
        super(view == null || view.getMainWindow() == null ? null : view.getMainWindow().getFrame(), TITLE);
        this.panelContext = view;
        this.model = model;
        this.constraintValues = values;
        this.recommendations = new ConstraintRecommendations(model);
        // Called after every field is set, so anything initWizard reaches through this wizard sees
        // them.
        initWizard();
    }

    @Override
    protected void setupPages(PageList pages) {
        pages.append(new WelcomePage(this));
        pages.append(new PrimaryClocksPage(this));
        pages.append(new OutputDelaysPage(this));
        pages.append(new PhysicallyExclusiveGroupsPage(this));
    }

    //======================================================================
    // Model
    //======================================================================

    /** The constraints of the design and those the wizard recommends. */
    public ConstraintList getModel() {
        return model;
    }

    /** The constraint set that the tables of the pages take their rows from. */
    public ConstraintSet getConstraintSet() {
        return model;
    }

    public ConstraintValues getConstraintValues() {
        return constraintValues;
    }

    /** Whether the constraints can be changed: the wizard has a design. */
    public boolean isEditable() {
        return model != null;
    }

    /** The constraints applied to the design in memory. */
    public ArrayList<Constraint> getCurrentConstraints() {
        // A copy, so callers cannot change which constraints count as applied.
        return new ArrayList<Constraint>(currentConstraints);
    }

    /**
     * The applied constraints that the model still has checked, as the model now holds them: what
     * the pages before applied, brought up to date.
     */
    public static ArrayList<Constraint> mergeConstraints(ArrayList<Constraint> current, ArrayList<Constraint> all) {
        ArrayList<Constraint> merged = new ArrayList<Constraint>();
        if (current == null || all == null) {
            return merged;
        }
        for (Constraint constraint : current) {
            // indexOf matches by equals, and the model's instance replaces the applied one.
            // Constraints the model lost or unchecked are dropped, and order and uniqueness follow
            // current.
            int index = all.indexOf(constraint);
            Constraint now = (index >= 0) ? all.get(index) : null;
            if (now != null && now.isEnabled() && !merged.contains(now)) {
                merged.add(now);
            }
        }
        return merged;
    }

    /** The checked clocks among the constraints, which the delays and groups of a page refer to. */
    public static ArrayList<Constraint> getRelatedConstraints(ArrayList<Constraint> all) {
        ArrayList<Constraint> related = new ArrayList<Constraint>();
        if (all == null) {
            return related;
        }
        for (Constraint constraint : all) {
            CommandType type = constraint.getCommandType();
            // Only checked create_clock and create_generated_clock constraints count.
            if (constraint.isEnabled() && (type == CommandType.CREATE_CLOCK || type == CommandType.CREATE_GENERATED_CLOCK)) {
                related.add(constraint);
            }
        }
        return related;
    }

    /**
     * Applies the constraints to the design in memory: the commands of those not applied yet are
     * run. With replace, the applied constraints become these (those left out are no longer
     * counted as applied; the design keeps what their commands made).
     */
    public void applyConstraints(ArrayList<Constraint> constraints, boolean replace) {
        // Taken before replace clears the set, so commands run earlier are not run again.
        // Replacing [A, B] with [B, C] runs only C's command.
        Set<String> previous = new HashSet<String>(appliedCommands);
        if (replace) {
            currentConstraints.clear();
            appliedCommands.clear();
        }
        for (Constraint constraint : constraints) {
            // Null entries are skipped, and equals decides whether a constraint is already
            // applied.
            if (constraint == null || currentConstraints.contains(constraint)) {
                continue;
            }
            currentConstraints.add(constraint);
            String command = constraint.getCmdStr();
            // A constraint with a blank command counts as applied without running anything, and
            // equal command strings run once.
            if (command != null && !command.trim().isEmpty() && appliedCommands.add(command) && !previous.contains(command)) {
                TclConsole.getInstance().evalTclCommandSilently(command);
            }
        }
    }

    /** The constraints of the command types are no longer counted as applied. */
    public void removeConstraints(ArrayList<CommandType> types) {
        // appliedCommands keeps their commands, so applying these constraints again does not run
        // them again.
        currentConstraints.removeIf(constraint -> types.contains(constraint.getCommandType()));
    }

    //======================================================================
    // Pages
    //======================================================================

    /** The page that Next leads to; null for the next page in order. */
    public void setNextPage(AbstractDialogPage page) {
        nextPage = page;
    }

    /** The current page when it is a page of constraints; null on the welcome page. */
    public WizardPage getConstraintPage() {
        AbstractDialogPage page = getCurrentPage();
        return (page instanceof WizardPage) ? (WizardPage) page : null;
    }

    /**
     * Next: the current page applies its constraints; when they pass their check, the wizard goes
     * to the page that the current one leads to.
     */
    @Override
    public void next() {
        if (!applyConstraintPage()) {
            return;
        }
        if (nextPage != null) {
            AbstractDialogPage target = nextPage;
            // Cleared before the jump, so a set page serves for one Next only.
            nextPage = null;
            setCurrentPage(target);
        } else {
            super.next();
        }
    }

    /** Applies the constraints of the current page; whether they pass their check. */
    private boolean applyConstraintPage() {
        WizardPage page = getConstraintPage();
        if (page == null) {
            // The welcome page has nothing to apply.
            return true;
        }
        // A page still editing a cell does not move on.
        if (page.isEditing()) {
            return false;
        }
        // Refreshed first, so the check sees the constraints as the page now holds them.
        page.refreshConstraints();
        return page.isValidPage();
    }

    /** See next. */
    public void goNext() {
        next();
    }

    /**
     * Finish: the constraints of the current page are applied as Next applies them, the
     * constraints of the design are saved to its target constraints file, and the wizard closes.
     */
    @Override
    public void onFinishing() {
        // A page that fails its check keeps the wizard open and saves nothing.
        if (!applyConstraintPage()) {
            return;
        }
        // Saving happens only when this wizard applied something.
        if (!currentConstraints.isEmpty()) {
            TclConsole.getInstance().evalTclCommand("save_constraints");
        }
        super.onFinishing();
    }

    @Override
    public void setCurrentPage(AbstractDialogPage page) {
        // Taken before the switch, while the old page is still current.
        WizardPage left = getConstraintPage();
        super.setCurrentPage(page);
        // Staying on the same page does not hide it.
        if (left != null && left != page) {
            left.onVisibilityChanged(false);
        }
        // Only a page whose content is built is reloaded and told it is shown.
        if (page instanceof WizardPage && ((WizardPage) page).getContentPanel() != null) {
            ((WizardPage) page).reload();
            ((WizardPage) page).onVisibilityChanged(true);
        }
    }
}
