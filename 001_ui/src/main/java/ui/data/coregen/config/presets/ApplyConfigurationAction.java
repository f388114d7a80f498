/*
 * Menu action that applies a saved configuration to the core fixed when the presets menu was
 * built. A fresh ConfigurationApplier first confirms against the dialog held by the
 * PresetsMenuAction. The reset-on-preset property then decides whether the dialog applies it later
 * on the event queue or the applier works on the core at once.
 */
package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.data.common.AppMode;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.config.ConfigurationApplier;

/**
 * Applies a saved configuration to one core after ConfigurationApplier.confirm succeeds. Nothing
 * happens if confirm returns false.
 */
class ApplyConfigurationAction extends AbstractAction
{
    /**
     * Captured at construction, so a later change of list selection does not change which core is
     * applied to.
     */
    final CoreInstance core;

    final PresetsMenuAction presetsAction;

    ApplyConfigurationAction(PresetsMenuAction presetsAction, CoreInstance core)
    {
        this.presetsAction = presetsAction;
        this.core = core;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        ConfigurationApplier ca = new ConfigurationApplier();
        if (ca.confirm(core, presetsAction.dialog))
        {

            if (AppMode.getInstance().getBooleanProperty("ipgui.enableResetonPreset"))
            {
                // The dialog receives the applier itself, with an empty string and false, and runs
                // after the current event finishes.
                SwingUtilities.invokeLater(() ->
                        presetsAction.dialog.applyConfiguration(ca, "", false)
                );

            }
            else
            {
                ca.apply(core);
            }
        }
    }
}
