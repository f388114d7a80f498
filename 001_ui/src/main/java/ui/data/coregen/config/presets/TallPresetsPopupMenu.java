/*
 * Scrollable popup used for long preset lists; it keeps the base viewport width but fixes the
 * height at 500, so extra items scroll instead of lengthening the menu.
 */
package ui.data.coregen.config.presets;

import java.awt.Dimension;

import ui.actions3.ScrollableMenuList;
import ui.frmwork.resources.Resource;

class TallPresetsPopupMenu extends ScrollableMenuList
{
    final PresetsMenuAction presetsAction;

    TallPresetsPopupMenu(PresetsMenuAction presetsAction, Resource resource)
    {
        super(resource);
        this.presetsAction = presetsAction;
    }


    @Override
    public Dimension getPreferredScrollableViewportSize()
    {
        Dimension d = super.getPreferredScrollableViewportSize();
        d.height = 500;
        return d;
    }
}
