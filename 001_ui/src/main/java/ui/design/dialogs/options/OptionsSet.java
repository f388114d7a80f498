package ui.design.dialogs.options;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.AttrSpec;
import ui.data.common.AutomationRule;
import ui.data.experiment.Run;
import ui.data.experiment.Strategy;

/**
 * The options of a run's strategy as an options panel shows them: the options of each step of the
 * strategy (an AutomationRule each), and which strategy they are taken from. A strategy chosen for
 * the run (setStrategy) is shown until it is applied to the run.
 */
public class OptionsSet {

    /** One option: the step (rule) it belongs to and its attribute. */
    public static final class Option {
        /**
         * Option holds its step so the value is read from the step that owns the attribute.
         */
        private final AutomationRule step;
        private final AttrSpec spec;

        Option(AutomationRule step, AttrSpec spec) {
            this.step = step;
            this.spec = spec;
        }

        public AutomationRule getStep() {
            return step;
        }

        public AttrSpec getSpec() {
            return spec;
        }

        /**
         * Read from the step on every call, so this is the step's current value rather than one
         * taken at reload.
         */
        public String getValue() {
            return step.getValueString(spec);
        }
    }

    private Run run;
    private Strategy strategy;
    private final List<AutomationRule> steps = new ArrayList<AutomationRule>();
    private final List<Option> options = new ArrayList<Option>();

    public OptionsSet(Run run, Strategy strategy) {
        this.run = run;
        // A given strategy wins. Otherwise the run's own strategy is shown. With neither, nothing
        // is shown and both lists stay empty.
        setShownStrategy(strategy != null ? strategy : (run != null ? run.getStrategy() : null));
    }

    public Run getRun() {
        return run;
    }

    /** The strategy whose options are shown. */
    public Strategy getStrategy() {
        return strategy;
    }

    /** Whether the options shown are not those of the run's own strategy. */
    public boolean isChosenStrategy() {
        // False while there is no run or nothing is shown.
        return run != null && strategy != null && !strategy.equals(run.getStrategy());
    }

    /** Shows the options of the run's own strategy. */
    public void setRun(Run run) {
        this.run = run;
        // Drops any chosen strategy that has not been applied yet.
        setShownStrategy(run != null ? run.getStrategy() : null);
    }

    /**
     * Shows the options of the strategy chosen for the run, in place of the run's own; they go to
     * the run when the panel applies them.
     *
     * @param design the design of the run (its options are those of the strategy alone)
     */
    public void setStrategy(Object design, Run run, Strategy chosen) {
        this.run = run;
        setShownStrategy(chosen != null ? chosen : (run != null ? run.getStrategy() : null));
    }

    /** The strategy changed: its options are read again when it is the one shown. */
    public void update(Strategy changed) {
        // A change to any other strategy leaves the shown options as they are.
        if (changed != null && changed.equals(strategy)) {
            reload();
        }
    }

    /** Reads the options of the strategy again. */
    public void reload() {
        // Both lists are cleared first, so a null strategy leaves no steps or options from the one
        // shown before.
        steps.clear();
        options.clear();
        if (strategy == null) {
            return;
        }
        for (Iterator<AutomationRule> it = strategy.getAllStepOptions(); it.hasNext();) {
            AutomationRule step = it.next();
            // Null steps are skipped. A step whose attributes are all hidden is still listed in
            // steps but has no options.
            if (step == null) {
                continue;
            }
            steps.add(step);
            for (AttrSpec spec : step.getAttributes()) {
                if (spec.isVisible()) {
                    options.add(new Option(step, spec));
                }
            }
        }
    }

    private void setShownStrategy(Strategy shown) {
        this.strategy = shown;
        reload();
    }

    /** The steps of the strategy, in order. */
    public List<AutomationRule> getSteps() {
        // This is the list itself, so a later reload empties and refills what the caller holds.
        return steps;
    }

    /** The visible options of the step. */
    public List<Option> getOptions(AutomationRule step) {
        List<Option> ofStep = new ArrayList<Option>();
        for (Option option : options) {
            // Steps are matched by identity, so only step objects taken from getSteps find their
            // options.
            if (option.getStep() == step) {
                ofStep.add(option);
            }
        }
        return ofStep;
    }

    /** Every visible option, step by step. */
    public List<Option> getOptions() {
        return options;
    }

    /**
     * Puts the options shown into the run: the run takes the chosen strategy's options, and the
     * options of its own strategy are in it already.
     */
    public void applyTo(Run target) {
        if (target == null || strategy == null) {
            return;
        }
        Strategy own = target.getStrategy();
        // Nothing is copied when the shown strategy is the target's own or the target has none.
        // Either way, the target's strategy is shown afterwards.
        if (own != null && !own.equals(strategy)) {
            own.copyFromStrategy(strategy);
        }
        this.run = target;
        setShownStrategy(target.getStrategy());
    }
}
