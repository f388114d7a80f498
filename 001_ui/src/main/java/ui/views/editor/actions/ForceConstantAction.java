/*
 * A force action that hands the signal path, radix and model flag unchanged to the ForceTarget:
 * canApply asks whether a constant can be forced and apply forces it.
 */
package ui.views.editor.actions;

import javax.swing.Action;

import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.views.probes.force.ForceTarget;

class ForceConstantAction extends AbstractForceAction
{
    ForceConstantAction()
    {
        super();

        String name = "Force Constant";
        String shortDescription = "Force Constant...";
        String longDescription = ResourceHelper.getResourceDescription(UiStrings.PAInputHandler_FORCE_CONSTANT);

        putValue(Action.ACTION_COMMAND_KEY, shortDescription);

        putValue(Action.SHORT_DESCRIPTION, shortDescription);

        putValue(Action.LONG_DESCRIPTION, longDescription);
    }

    @Override
    public void apply(ForceTarget target, String signalPath, int radix, boolean forceModel)
    {
        // The int in the third position is forwarded as a radix here, where ForceClockAction
        // forwards the same position as a step count.
        target.forceConstant(signalPath, radix, forceModel);
    }

    @Override
    public boolean canApply(ForceTarget target, String signalPath, int radix, boolean forceModel)
    {
        return target.canForceConstant(signalPath, radix, forceModel);
    }
}
