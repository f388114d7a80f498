/*
 * Swing action that flips the IP customization dialog between basic and advanced views. It works
 * on one of two model and panel pairs of the shared dialog: the customizer pair when the IP has a
 * customization, otherwise the XPG pair. It reads the current view type from the model and writes
 * the opposite one to the panel. Afterwards the advanced button's text resource is set from the
 * button's own selection state.
 */
package ui.compatibility.popup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.customizerjni.HacgcViewType;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.xpeguajni.XpgViewType;

/** Toggles between basic and advanced views in the IP customization dialog. */
class AdvancedViewAction extends AbstractAction {
    final CustomizeIpDialog dialog;

    AdvancedViewAction(final CustomizeIpDialog dialog) {
        this.dialog = dialog;
        this.putValue(Action.ACTION_COMMAND_KEY, "ipAdvanced");
        this.putValue(Action.SHORT_DESCRIPTION, "Advanced");
        this.putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Strings2.CustomizeCoreDialog_SWITCH_TO_ADVANCED_VIEW));
        this.putValue(Action.LARGE_ICON_KEY, IconSet.CUSTOMIZE_IP.getIcon());
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // The IP's customization decides which pair is toggled; the other pair is left untouched.
        if (this.dialog.ip.getCustomization() != null)
            toggleCustomizerView(e);
        else
            toggleXpegView(e);

        // The label follows the button's selection state, not the view type just read: a selected
        // button offers the switch back to basic.
        if (this.dialog.advancedButton.isSelected())
            this.dialog.advancedButton.setResource(Strings2.CustomizeCoreDialog_SWITCH_TO_BASIC_VIEW);
        else
            this.dialog.advancedButton.setResource(Strings2.CustomizeCoreDialog_SWITCH_TO_ADVANCED_VIEW);
    }

    private void toggleXpegView(final ActionEvent e) {
        // Only a model reporting basic switches the panel to advanced; a missing model or any
        // other view type sends the panel to basic. A null panel means nothing changes.
        if (this.dialog.xpgModel != null && this.dialog.xpgModel.getRoot().getSettings().getViewType() == XpgViewType.XPG_VIEW_BASIC) {
            if (this.dialog.xpgPanel != null)
                this.dialog.xpgPanel.setViewType(XpgViewType.XPG_VIEW_ADVANCED);
        } else if (this.dialog.xpgPanel != null)
            this.dialog.xpgPanel.setViewType(XpgViewType.XPG_VIEW_BASIC);
    }

    private void toggleCustomizerView(final ActionEvent e) {
        // Same rule as toggleXpegView, applied to the customizer model and panel.
        if (this.dialog.customizerModel != null && this.dialog.customizerModel.getCustomization().getSettings().getViewType() == HacgcViewType.HACGC_VIEW_BASIC) {
            if (this.dialog.customizerPanel != null)
                this.dialog.customizerPanel.setViewType(HacgcViewType.HACGC_VIEW_ADVANCED);
        } else if (this.dialog.customizerPanel != null)
            this.dialog.customizerPanel.setViewType(HacgcViewType.HACGC_VIEW_BASIC);
    }
}
