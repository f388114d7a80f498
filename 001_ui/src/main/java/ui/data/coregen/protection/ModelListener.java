package ui.data.coregen.protection;

import ui.customizerjni.HACGCJModel;

/**
 * Listener of the protection editors: besides the notifications of the customizer's model it hears
 * the data of a SubsystemModel change. A change of the model's values reaches refreshModel, which
 * by default hands on to onDataChanged and then to refreshView; a listener implements whichever of
 * these names it uses.
 */
public interface ModelListener extends ui.customizerjni.ModelListener {

    /** The values of the customizer's model changed. */
    @Override
    default void modelUpdated(HACGCJModel model) {
        // Each default hands on to the next. A listener that overrides refreshModel or
        // onDataChanged without calling on no longer reaches refreshView.
        refreshModel(model);
    }

    /** The values of the customizer's model changed (see modelUpdated). */
    default void refreshModel(HACGCJModel model) {
        onDataChanged();
    }

    /** The data that the listener shows changed. */
    default void onDataChanged() {
        refreshView();
    }

    /** The view is to show its data again. */
    default void refreshView() {
    }
}
