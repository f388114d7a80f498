package ui.data.coregen.config.presets;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;

/**
 * The base of the custom widgets that show a page of their own (the clocking pages): a model panel
 * that tells what kind of widget it is and whether its items can be checked.
 */
public class BaseWidget extends ModelPanel {

    public BaseWidget(HACGCJModel model, HACGCGuiCustomWidget customWidget) {
        super(model, customWidget);
    }

    /** Whether the items of the widget have check boxes. */
    public boolean isCheckable() {
        // Plain widgets have no check boxes; subclasses override this to offer them.
        return false;
    }

    /** The kind of the widget: the class of the custom widget item. */
    public String getType() {
        // Empty, not null, when there is no custom widget, so callers can compare types without a
        // null check.
        return getCustomWidget() != null ? getCustomWidget().getWidgetClass() : "";
    }
}
