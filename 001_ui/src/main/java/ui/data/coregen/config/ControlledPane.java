package ui.data.coregen.config;

import java.awt.Component;

import ui.customizerjni.GuiItem;
import ui.customizerjni.HACGCJModel;

/**
 * A group of the customizer that shows one of its groups at a time: the first of them that the
 * model shows (the model shows the group that a parameter's value chooses).
 */
public class ControlledPane extends ClockTreeModel {

    public ControlledPane(HACGCJModel model, GuiItem item) {
        super(model, item);
        // Refreshed once after building, so that only one child group is visible from the start.
        refresh(model);
    }

    @Override
    public void refreshState(HACGCJModel model) {
        super.refreshState(model);
        boolean shownOne = false;
        for (Component component : getComponents()) {
            if (component instanceof ClockTreeModel) {
                GuiItem item = ((ClockTreeModel) component).getBaseParam();
                // Only the first shown child group is visible; any later ones are hidden even when
                // their items are shown.
                boolean show = !shownOne && item != null && item.isShown();
                component.setVisible(show);
                shownOne |= show;
            }
        }
        // Visibility of the children changed, so the layout is worked out again.
        revalidate();
    }
}
