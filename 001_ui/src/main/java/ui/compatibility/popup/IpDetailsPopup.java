/*
 * Attached popup titled IP Details that shows an IpStatusPanel for one core. It restores its size
 * from IP_DETAILS_POPUP_SIZE, which AddIpPopup saves when it closes. Closing records
 * IP_DETAILS_POPUP_CLOSED as true, which stops AddIpPopup from opening the details on its own.
 */
package ui.compatibility.popup;

import com.jidesoft.popup.JidePopup;

import java.util.ArrayList;

import ui.data.coregen.IpCoreRef;
import ui.frmwork.Preferences;
import ui.utils.StringUtils2;
import ui.utils.alertpopup.AttachedPopup;
import ui.views.ProjectView;
import ui.views.catalog.IpStatusPanel;

public class IpDetailsPopup extends AttachedPopup {

    private IpStatusPanel tree;
    private ProjectView view;

    public IpDetailsPopup(ProjectView view, JidePopup parent) {
        super("IP Details", parent);
        this.view = view;
        setMovable(true);
        String defaultSize = "400 300";
        String value = Preferences.getInstance().getPreference("IP_DETAILS_POPUP_SIZE",
                                                         defaultSize);
        ArrayList<String> sizes = StringUtils2.split(value, " ");
        if (sizes.size() == 2) {
            try {
                int width = Integer.parseInt(sizes.get(0));
                int height = Integer.parseInt(sizes.get(1));
                // Both bounds are exclusive and lower than the tree popup's limit of 2000; a size
                // out of range leaves the preferred size unset.
                if (width > 50 && height > 50 && width < 1000 && height < 1000) {
                    setPreferredWidth(width);
                    setPreferredHeight(height);
                }
            } catch (NumberFormatException nfe) {
            }
        }
        init();
    }

    @Override
    public void close() {
        Preferences.getInstance().setBooleanPreference("IP_DETAILS_POPUP_CLOSED", true);
        super.close();
    }

    public void refresh(IpCoreRef core) {
        // tree is created by init() in the constructor, so refresh works on any constructed popup.
        tree.showCore(core);
    }

    void init() {
        tree = new IpStatusPanel(view, true);
        tree.setOpaque(false);

        setFocusable(false);
        setContent(tree);
    }
}
