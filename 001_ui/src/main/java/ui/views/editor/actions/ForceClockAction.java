/*
 * A force action that hands the signal path, step count and model flag unchanged to the
 * ForceTarget: canApply asks whether a clock can be forced and apply forces it.
 */
package ui.views.editor.actions;

import javax.swing.Action;

import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.views.probes.force.ForceTarget;

class ForceClockAction extends AbstractForceAction
{
    ForceClockAction()
    {
        super();

        String name = "Force Clock";
        String shortDescription = "Force Clock...";
        String longDescription = ResourceHelper.getResourceDescription(UiStrings.PAInputHandler_FORCE_CLOCK);

        // The short description doubles as the action command key, so both read "Force Clock...".
        putValue(Action.ACTION_COMMAND_KEY, shortDescription);

        putValue(Action.SHORT_DESCRIPTION, shortDescription);

        putValue(Action.LONG_DESCRIPTION, longDescription);
    }

    @Override
    public void apply(ForceTarget target, String path, int numSteps, boolean forceModel)
    {
        target.forceClock(path, numSteps, forceModel);
    }

    @Override
    public boolean canApply(ForceTarget target, String path, int numSteps, boolean forceModel)
    {
        return target.canForceClock(path, numSteps, forceModel);
    }
}
