/*
 * Shows a movable popup in which the user picks an IP core from a tree filled with the view's CORE
 * objects, with a hint line below it and an optional side popup of details for the selected core.
 * The constructor builds the widgets, restores the last popup size from preferences, and then
 * loads the tree. In system builder mode the popup also listens to the tree controller, so
 * selection events can show or refresh the details popup. Closing saves both popup sizes back to
 * preferences. The IP_DETAILS_POPUP_CLOSED preference, shared with IpDetailsPopup, decides whether
 * the details open on their own.
 */
package ui.compatibility.popup;

import com.jidesoft.popup.JidePopup;
import com.jidesoft.shortcut.KeyboardShortcut;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.function.Predicate;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.data.prefs.DataType;
import ui.data.common.AppMode;
import ui.data.coregen.IpCoreRef;
import ui.icons.IconSet;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.catalog.IpTreePanel;

public class AddIpPopup extends JidePopup implements ClusterEventListener {

    /**
     * Serves both as the toolbar action id and as the key for looking up the keyboard shortcut
     * shown in the hint.
     */
    public static String SHOW_IP_DETAILS_KEY = "SHOW_RSB_IP_DETAILS";

    private final ProjectView view;
    /**
     * Package-private so ShowIpDetailsAction, PopupFocusListener and PopupKeyListener can reach
     * the details popup and the tree.
     */
    IpDetailsPopup detailsPopup;
    IpTreePanel tree;
    private JLabel hintLabel;

    private Predicate<IpCoreRef> filter;

    /**
     * Set once this popup's parent has been registered as excluded from the details popup, so it
     * is added only once across repeated showings.
     */
    private boolean excludedAdded = false;

    public AddIpPopup(ProjectView view, Predicate<IpCoreRef> filter) {
        this.view = view;
        this.filter = filter;
        setMovable(true);
        setBackToOriginalInsets(new Insets(0, 0, 0, 0));
        // init() must come first, because the size logic below reads tree and hintLabel, which
        // init() creates.
        init();

        int defaultWidth = SwingUtils.scale(285.0F);
        int defaultHeight = SwingUtils.scale(300.0F);

        String defaultSize = "\"" + String.valueOf(defaultWidth) + " " + String.valueOf(defaultHeight) + "\"";

        String value = Preferences.getInstance().getPreference("IP_TREE_IN_POPUP_SIZE",
                                                         defaultSize);
        // A stored value is used only when it splits into exactly two integers; any other value
        // leaves the preferred size unset.
        ArrayList<String> sizes = StringUtils2.split(value, " ");
        if (sizes.size() == 2) {
            try {
                int width = Integer.parseInt(sizes.get(0));
                int height = Integer.parseInt(sizes.get(1));
                // In system builder mode the width is first capped at the first column's width
                // plus 5, then raised to the hint label's width plus 5, so the label wins when the
                // two conflict: a column of 200 and a label of 260 give 205, then 265.
                if (AppMode.isSystemBuilderMode()) {
                    if (width > (tree.getTable().getColumnAt(0).getPreferredWidth() + 5)) {
                        width = tree.getTable().getColumnAt(0).getPreferredWidth() + 5;
                    }
                    if (width < (hintLabel.getPreferredSize().width + 5)) {
                        width = hintLabel.getPreferredSize().width + 5;
                    }
                }
                // Both bounds are exclusive, so a stored 50 or 2000 is ignored.
                if (width > 50 && height > 50 && width < 2000 && height < 2000) {
                    setPreferredSize(new Dimension(width, height));
                }
            } catch (NumberFormatException nfe) {

            }
        }
        // Created after the size restore; it reads its own size from IP_DETAILS_POPUP_SIZE.
        detailsPopup = new IpDetailsPopup(this.view, this);
        if (AppMode.isSystemBuilderMode()) {
            // Only system builder mode listens for tree events, so accepts reacts only there, and
            // hidePopupImmediately must remove it.
            tree.getController().addListener(this);
        }
        tree.getController().loadItems(this.view.getDataStore().getObjects(DataType.CORE).iterator(), this);
    }

    @Override
    public void accepts(final FrameworkEvent evt) {
        if (evt.getType() == 7) {
            if (tree.getController().getSelectedItem() instanceof IpCoreRef) {
                // Details appear on their own only if the user did not close them last time. The
                // preference defaults to true, which means closed, so they stay hidden until they
                // are shown once by the action.
                if (!Preferences.getInstance().getBooleanPreference("IP_DETAILS_POPUP_CLOSED", true)) {
                    showDetailsPopup();
                }
            }
            // Queued with invokeLater so focus moves back to the popup after the current event has
            // been handled.
            SwingUtilities.invokeLater(() -> requestFocusInWindow());
        }
    }

    final void showDetailsPopup() {
        if (tree.getController().getSelectedItem() instanceof IpCoreRef) {
            // A new show happens only when the popup has a top-level ancestor and the details
            // popup does not exist or is hidden; otherwise the details are only refreshed below.
            if ((getTopLevelAncestor() != null) &&
                (detailsPopup.getPopup() == null || !detailsPopup.getPopup().isPopupVisible())) {
                Point scr = getTopLevelAncestor().getLocationOnScreen();
                int x = scr.x + getTopLevelAncestor().getWidth() - 8;
                // The details go 8 px into the ancestor's right edge, or to its left with a 15 px
                // gap if they would pass the screen edge. For example, an ancestor at x 1500 and
                // width 300, with details 400 wide on a 1920 screen, gives 1792; that overflows,
                // so x becomes 1085.
                if (x + detailsPopup.getPreferredWidth() > SwingUtils.getScreenSize().width) {
                    x = scr.x - detailsPopup.getPreferredWidth() - 15;
                }
                // Marks the details as open so that later selection events in accepts show them
                // automatically.
                Preferences.getInstance().setBooleanPreference("IP_DETAILS_POPUP_CLOSED", false);
                detailsPopup.showAtPoint(x, scr.y - 10);
                if (!excludedAdded) {
                    detailsPopup.getPopup().addExcludedComponent(getParent());
                    excludedAdded = true;
                }
            }
            // Runs both after a fresh show and when the details were already visible, so the
            // content follows the current selection.
            if (detailsPopup.getPopup() != null && detailsPopup.getPopup().isPopupVisible()) {
                detailsPopup.refresh((IpCoreRef)tree.getController().getSelectedItem());
            }
        }
    }

    void init() {
        setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));

        setLayout(new BorderLayout(2, 2));
        JLabel selectIpLabel = new ResourceLabel("Add IP", Strings2.CorePickerPopup_ADD_IP);
        // The tree is built before the toolbar because the shortcut binding below attaches to its
        // filter field.
        tree = new AddIpTree(this, view, null, true, filter);
        final Toolbar toolbar = new Toolbar(ViewType.CORE_VIEW, view);
        toolbar.defineAction(SHOW_IP_DETAILS_KEY,
                             IconSet.CLEAN_UP_THIS_CODE, "Show IP Details",
                             Strings2.CorePickerPopup_SHOW_IP_DETAILS
        );
        ShowIpDetailsAction action = new ShowIpDetailsAction(this);
        if (AppMode.isSystemBuilderMode()) {
            toolbar.bindAction(SHOW_IP_DETAILS_KEY, "_systembuilder_view", action, tree.getFilterField());
        }
        toolbar.setOrientation(SwingConstants.HORIZONTAL);
        setFocusable(true);
        setDefaultFocusComponent(this);
        addFocusListener(new PopupFocusListener(this, toolbar));
        tree.getTable().addKeyListener(new PopupKeyListener(this));
        tree.getTable().setupColumns();
        tree.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        String defaultLabelString = "Select and press ENTER or drag and drop, ESC to cancel";
        if (AppMode.isSystemBuilderMode()) {
            defaultLabelString = "ENTER to select, ESC to cancel or Ctrl+Q for IP details";
            String labelString = "ENTER to select, ESC to cancel";
            KeyStroke stroke = ResourceRegistry.getInstance().getKeyStroke(SHOW_IP_DETAILS_KEY);
            // The shortcut part is appended only when the registry holds a keystroke for the
            // action key.
            if (stroke != null) {
                labelString += ", " + new KeyboardShortcut(stroke).toString() + " for IP details";
            }
            hintLabel = new ResourceLabel(labelString, Strings2.CorePickerPopup_ENTER_TO_SELECT_ESC_TO_CANCEL_OR_CTRL);
        } else {
            hintLabel = new ResourceLabel(defaultLabelString,
                                                          Strings2.CorePickerPopup_SELECT_AND_PRESS_ENTER_OR_DRAG_AND_DROP
            );
        }
        add(tree, BorderLayout.CENTER);
        add(hintLabel, BorderLayout.PAGE_END);

        selectIpLabel.setLabelFor(tree);
    }

    public IpTreePanel getTree() {
        return tree;
    }

    @Override
    public void hidePopupImmediately(boolean byUser) {
        tree.getController().removeListener(this);
        if (detailsPopup.getPopup() != null) {
            Dimension size = detailsPopup.getPopup().getSize();
            // Sizes of 50 or less in either direction are not saved. The saved form is width, a
            // space, then height, which is the form the constructors parse.
            if (size.width > 50 && size.height > 50) {
                Preferences.getInstance().setPreference("IP_DETAILS_POPUP_SIZE",
                                                size.width
                                                        + " " + size.height);
            }
            detailsPopup.hidePopup();
        }
        Dimension size = getSize();
        if (size.width > 50 && size.height > 50) {
            Preferences.getInstance().setPreference("IP_TREE_IN_POPUP_SIZE",
                                                size.width
                                                        + " " + size.height);
        }
        super.hidePopupImmediately(byUser);
    }
}
