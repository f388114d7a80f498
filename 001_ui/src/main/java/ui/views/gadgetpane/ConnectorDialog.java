/*
 * An OK-only dialog describing one board connector: its name, the board it belongs to, and that
 * board's repository path, spec URL and long description, plus an optional clickable picture. It
 * reuses the BoardView's form helpers through the ConnectorListener that opened it. Its URL and
 * image listeners reach that same view to parent browser windows. The text form and the picture
 * sit side by side in a horizontal box.
 */
package ui.views.gadgetpane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.Board;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.utils.swing.label.ResourceLabel;

class ConnectorDialog extends BaseDialog {

    /**
     * Source of both the connector shown and the BoardView whose helpers build the content.
     */
    final ConnectorListener parentListener;

    ConnectorDialog(ConnectorListener parentListener, Component component, String title) {
        super(component, title);
        // Set before init() runs, because createContentPanel depends on it to find the connector
        // and the view.
        this.parentListener = parentListener;
        setOption(DialogOption.OK_OPTION);
        init();
    }

    @Override
    protected String getDescription() {
        return "This is the interface for one end of an intra-board connection pair.";
    }

    @Override
    protected Resource getHelpText() {
        return Strings2.BoardGadget_THIS_INTERFACE_FOR_ONE_END;
    }

    @Override
    protected Component createContentPanel() {
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.X_AXIS));
        contentPanel.setOpaque(true);

        FormBuilder fb = new FormBuilder(false, new Insets(3, 3, 3, 3));
        fb.setOpaque(true);

        // The board comes from the connector itself, not from the project as in BoardView.
        Board b = parentListener.connector.getBoard();

        // Rows run connector 0, board 1, repository 2, URL 3 and overview 4.
        int row = 0;
        parentListener.owner.createTabCell(fb, 0, row++,
                                           "Connector: ",
                                           parentListener.connector.getName(),
                                           Strings2.BoardGadget_CONNECTOR,
                                           true);

        parentListener.owner.createTabCell(fb, 0, row++,
                                           "Board: ",
                                           b.getDisplayName(),
                                           Strings2.BoardGadget_BOARD,
                                           true);

        parentListener.owner.createTabCell(fb, 0, row++,
                                           "Repository path: ",
                                           b.getRepository(),
                                           Strings2.BoardGadget_REPOSITORY_PATH,
                                           true);

        fb.addLabel(0, row,
                 "URL: ",
                 Strings2.BoardGadget_URL,
                 false);

        // Unlike BoardView, the URL row here is built without checking that the spec URL is valid.
        HyperlinkButton hyperlink = parentListener.owner.createButton(b.getSpecUrl(),
                                                    Strings2.BoardGadget_URL,
                                                    new DialogUrlListener(this, b));
        fb.addComponent(1, row++, parentListener.owner.wrapInCenteredPanel(hyperlink), true);

        fb.addLabelCell(0, row,
                 new ResourceLabel("Board overview: ", Strings2.BoardGadget_BOARD_OVERVIEW),
                 false, true);

        MultilineResourceLabel overviewPane = parentListener.owner.createBorderedButton(b.getLongDesc(),
                                                                   Strings2.BoardGadget_BOARD_OVERVIEW);
        // The overview shares row 4 with its label, and nothing follows it in the form.
        fb.addComponent(1, row, overviewPane, true);

        contentPanel.add(fb);

        String boardImage = b.getBoardImage();
        // The picture is added only for a valid image path, and goes to the right of the form.
        if (StringUtils2.isValid(boardImage)) {
            // construct resized icon for point and click to bring up the real icon
            Image image = Toolkit.getDefaultToolkit().getImage(boardImage);
            // Bounds are 600 by 300 when educational and 150 by 150 otherwise. They are passed to
            // IconSet.scaleImage as given, without the SwingUtils.scale step BoardView applies.
            ImageIcon ic = new ImageIcon(IconSet.scaleImage(new ImageIcon(image),
                                               AppEnvironment.isEducational() ? 600 : 150,
                                               AppEnvironment.isEducational() ? 300 : 150));
            String imageTip = "Click to view image in a browser window.";
            ResourceLabel pic = new ResourceLabel(ic, Strings2.BoardGadget_CLICK_TO_VIEW_IMAGE_IN_BROWSER_WINDOW);
            pic.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            pic.setToolTipText(ResourceHelper.getResourceDescription(Strings2.BoardGadget_CLICK_TO_VIEW_IMAGE_IN_BROWSER_WINDOW));
            // Clicking opens the full image in a browser through DialogImageListener.
            pic.addMouseListener(new DialogImageListener(this, b));
            pic.setBorder(SwingUtils.createEmptyBorder(3, 7, 3, 3));

            JPanel imagePanel = new JPanel(new BorderLayout());
            imagePanel.setOpaque(true);
            imagePanel.add(pic, BorderLayout.EAST);

            contentPanel.add(imagePanel);
        }

        return contentPanel;
    }
}
