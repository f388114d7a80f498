package ui.data.coregen.config;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.HacgcViewType;

/**
 * The panel of the customize dialog of a core: the pages of the core's customizer (see CorePanel).
 * The view type (basic or advanced) chooses which items of the customizer are shown; changing it
 * builds the pages again. finish writes the values the user entered to the core.
 */
public class CustomizerPanel extends CorePanel {

    private boolean hideDisabledPins;

    public CustomizerPanel(HACGCJModel model, boolean connectionRef) {
        super(model, connectionRef);
    }

    public CustomizerPanel(HACGCJModel model) {
        this(model, false);
    }

    /** Whether the symbol of the core hides the pins that disabled parameters leave unused. */
    public boolean isHideDisabledPins() {
        return hideDisabledPins;
    }

    public void setHideDisabledPins(boolean hide) {
        hideDisabledPins = hide;
        // Kept both in the field and in the settings of the customization.
        model.getCustomization().getSettings().setHideDisabledPins(hide);
    }

    /** Shows the basic or the advanced view of the customizer. */
    public void setViewType(HacgcViewType viewType) {
        model.getCustomization().getSettings().setViewType(viewType);
        // The view type chooses which items are shown, so all page panels are built again and the
        // old ones dropped.
        buildPages();
    }

    /**
     * Ends the customization: with apply the values the user entered are written to the core (and
     * the associations of its interfaces brought up to date), else they are dropped.
     *
     * @param apply whether the values are written to the core
     * @param discard whether the values of the model are dropped
     */
    public void finish(boolean apply, boolean discard) {
        if (apply) {
            // The associations are brought up to date and written before the model is saved.
            fireAssociationChanged(true, true);
            model.saveModel();
        }
        // apply and discard are independent; with both true the model is saved and then its
        // changes dropped.
        if (discard) {
            model.discardChanges();
        }
    }

    /** Sets the parameters of the core back to their defaults and shows them. */
    public void reset() {
        model.resetToDefaults();
        // Shows the defaults in all editors once they are set.
        model.refreshAll();
    }
}
