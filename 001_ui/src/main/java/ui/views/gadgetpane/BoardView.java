/*
 * Builds the board gadget as a form for the project's board. The form holds an optional clickable
 * picture, the name, part and revision, the connections that start on this board, the repository
 * path, the spec URL, the long description and a change log link. The constructors register the
 * view with the current ConfigRegistry for part and board changes on the tab's project. onEvent
 * then rebuilds the whole panel through update, and cleanup removes the registration. Each
 * clickable element gets a small listener class holding this view, so browser windows and
 * connector dialogs open with the view as parent.
 */
package ui.views.gadgetpane;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.PlanAheadBaseTab;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.Board;
import ui.data.prefs.BoardConnection;
import ui.data.prefs.BoardConnector;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.project.Project2;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.utils.swing.label.ResourceLabel;

public class BoardView extends BaseGadgetPane implements FrameworkListener {

    /**
     * Long-description label from the latest build; it is set only when the project has a board.
     */
    private MultilineResourceLabel overviewPane;

    BoardView(ViewType viewType, ViewContext context) {
        super(viewType, context);
        initialize();
    }

    BoardView(ViewType viewType, ViewModel viewModel) {
        super(viewType, viewModel);
        initialize();
    }

    /**
     * Runs after super(...), so context already holds the tab whose project is watched. Both event
     * types are registered on the same project, so onEvent can treat them alike.
     */
    private void initialize() {
        // register with framework to get events
        final Project2 p = ((PlanAheadBaseTab) context.getTab()).getProject();
        ConfigRegistry reg = ConfigRegistry.getCurrentFrameworkInstance();
        reg.addListener(ConfigEventType.PART_MODIFIED, p, this);
        reg.addListener(ConfigEventType.BOARD_MODIFIED, p, this);
    }

    @Override
    protected void init() {
        // Nothing to do
    }

    @Override
    protected void buildPanel() {
        // Everything from the previous build is removed first, because this method runs again on
        // every part or board change.
        contentPanel.clearAll();

        FormBuilder fb = new FormBuilder(false, new Insets(3,3,3,3));
        fb.setOpaque(false);

        Board b = getBoard();
        // With no board only a message label is built, and it is added to fb, which is then put
        // in contentPanel.
        if (b == null) {
            fb.addLabel(0, 0, "Board information is not available.", Strings2.BoardGadget_BOARD_INFORMATION_NOT_AVAILABLE, true);
            contentPanel.addComponent(0, 0, fb, true);
            contentPanel.revalidate();
            return;
        }

        // build the picture of the board
        String boardImage = b.getBoardImage();
        FormBuilder ip;
        // With an image, fb becomes a two-column wrapper: ip holds the text rows at cell (0,0) and
        // the picture sits at (1,0). Without an image, fb itself takes the rows.
        if (StringUtils2.isValid(boardImage)) {
            ip = new FormBuilder();
            ip.setBorder(SwingUtils.createEmptyBorder());
            ip.setOpaque(false);
            fb.addSpanned(0, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 1.0, ip);

            // construct resized icon for point and click to bring up the real icon
            Image image = Toolkit.getDefaultToolkit().getImage(boardImage);
            // Thumbnail bounds are 600 by 300 in the educational environment and 150 by 150
            // otherwise. Each is passed through SwingUtils.scale before IconSet.scaleImage fits
            // the image to them.
            int http_w = AppEnvironment.isEducational() ? SwingUtils.scale(600.0F) : SwingUtils.scale(150.0F);
            int http_l = AppEnvironment.isEducational() ? SwingUtils.scale(300.0F) : SwingUtils.scale(150.0F);
            ImageIcon ic = new ImageIcon(IconSet.scaleImage(new ImageIcon(image), http_w, http_l));
            String imageTip = "Click to view image in a browser window.";
            ResourceLabel pic = new ResourceLabel(ic, Strings2.BoardGadget_CLICK_TO_VIEW_IMAGE_IN_BROWSER_WINDOW);
            pic.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            pic.setToolTipText(ResourceHelper.getResourceDescription(Strings2.BoardGadget_CLICK_TO_VIEW_IMAGE_IN_BROWSER_WINDOW));
            // Clicking the thumbnail opens the full image in a browser through BoardImageListener
            // instead of enlarging it here.
            pic.addMouseListener(new BoardImageListener(this, b));
            pic.setBorder(SwingUtils.createEmptyBorder(3, 7, 3, 3));

            JPanel imagePanel = new JPanel(new BorderLayout());
            imagePanel.setOpaque(false);
            // EAST keeps the picture against the right edge of its cell.
            imagePanel.add(pic, BorderLayout.EAST);

            fb.addComponent(1, 0, imagePanel, true);

            // add the image+board information at the vertical panel
            contentPanel.addComponent(0, 0, fb, true);
        } else {
            // if no image just add the board information at the vertical panel
            ip = fb;
            contentPanel.addAnchored(0, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 1.0, ip);
        }

        // row is the next free form row in ip; each createTabCell takes the current value and
        // advances it, so name, part and revision land on rows 0, 1 and 2.
        int row = 0;
        createTabCell(ip, 0, row++,
                          "Display name: ",
                          b.getDisplayName(),
                          Strings2.BoardGadget_DISPLAY_NAME,
                          true);
        createTabCell(ip, 0, row++,
                          "Board part name: ",
                          b.getActivePartName(),
                          Strings2.BoardGadget_BOARD_PART_NAME,
                          true);
        // Revision passes a null resource, unlike the other rows, which pass a string resource
        // alongside the literal label.
        createTabCell(ip, 0, row++,
                          "Board revision: ",
                          b.getRevision(),
                          (Resource) null,
                          true);

        // make the connector table in place
        ip.addSpanned(0, row, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 1.0,
             new ResourceLabel("Connectors: ", Strings2.BoardGadget_CONNECTORS));

        // Vertical list of connection rows; its component count below tells whether any connection
        // matched.
        JPanel p = new ConnectionsPanel(this);
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.setBorder(getDefaultBorder());
        p.setOpaque(false);

        // Connections are fetched for the whole project holder, so each is filtered by its start
        // connector's board. A connection that only ends on this board is not listed.
        for (Iterator it = Board.getBoardConnections(getProject().getProjectHolder()).iterator(); it.hasNext(); ) {
            BoardConnection bc = (BoardConnection) it.next();

            // include only connections with startConnector on this board
            if (b.equals(bc.getStartConnector().getBoard())) {
                // One horizontal row holding the start link, a grey arrow and the end link,
                // followed by glue that pushes them to the left.
                JPanel cp = new JPanel();
                cp.setBorder(SwingUtils.createEmptyBorder());
                cp.setOpaque(false);
                BoxLayout cpl = new BoxLayout(cp, BoxLayout.X_AXIS);
                cp.setLayout(cpl);

                cp.add(createConnectorLink(bc.getStartConnector()));

                JLabel arrow = new JLabel(IconSet.ARROW_GRAY.getIcon());
                arrow.setBorder(SwingUtils.createEmptyBorder(1, 6, 1, 6));
                arrow.setOpaque(false);
                cp.add(arrow);

                cp.add(createConnectorLink(bc.getEndConnector()));
                cp.add(Box.createHorizontalGlue());

                p.add(cp);
            }
        }
        // Only matched rows have been added to p so far, so zero components means no connection
        // starts on this board.
        if (p.getComponentCount() == 0) {
            p.add(new ResourceLabel("No connections", Strings2.BoardGadget_NO_CONNECTIONS));
        }
        // The list goes in column 1 of the row that holds the Connectors label in column 0, and
        // row then advances.
        ip.addComponent(1, row++, p, true);

        createTabCell(ip, 0, row++,
                          "Repository path: ",
                          b.getRepository(),
                          Strings2.BoardGadget_REPOSITORY_PATH,
                          true);

        // The URL row is built and row advanced only for a valid spec URL; without one, the
        // overview moves up a row.
        if (StringUtils2.isValid(b.getSpecUrl())) {
            ip.addLabel(0, row,
                 "URL: ",
                 Strings2.BoardGadget_URL,
                 false);

            // construct hyperlink button
            HyperlinkButton hyperlink = createButton(b.getSpecUrl(),
                                                     Strings2.BoardGadget_URL,
                                                     new BoardUrlListener(this, b));
            ip.addComponent(1, row++, wrapInCenteredPanel(hyperlink), true);
        }

        ip.addLabelCell(0, row,
                 new ResourceLabel("Board overview: ", Strings2.BoardGadget_BOARD_OVERVIEW),
                 false, true);

        // The overview shares its label's row and does not advance row.
        overviewPane = createBorderedButton(b.getLongDesc(),
                                            Strings2.BoardGadget_BOARD_OVERVIEW);

        ip.addComponent(1, row, overviewPane, true);

        // make hyperlink to change log
        String strPath = b.getChangeLogFilename();
        // The link is shown only when the path is valid and names an existing file.
        File changeLogFile = StringUtils2.isValid(strPath) ? new File(strPath) : null;
        if (changeLogFile != null && changeLogFile.exists()) {
            String changeLogTitle = "Change Log";

            HyperlinkButton changeLogButton = createButton("Changes",
                                                           null,
                                                           new ChangeLogListener(this, strPath));
            // The icon is cleared so only the text shows.
            changeLogButton.setIcon(null);
            // ++row puts the link in column 0 on the row after the overview. With a URL: rows 0 to
            // 2 are tab cells, 3 connectors, 4 repository, 5 URL, 6 overview, so the link lands on
            // row 7.
            ip.addComponent(0, ++row, wrapInCenteredPanel(changeLogButton), true);
        }

        contentPanel.revalidate();
    }

    /**
     * Reads the board from the tab's project on each call, so a rebuild reflects the current
     * board; the result can be null.
     */
    private Board getBoard() {
        Project2 p = ((PlanAheadBaseTab) context.getTab()).getProject();
        Board b = p.getBoard();

        return b;
    }

    @Override
    public void onEvent(ConfigNotification event) {
        // The cast expects a ConfigEventType; initialize registers this view for only the two
        // handled types.
        switch ((ConfigEventType) event.getEventType()) {
            case PART_MODIFIED:
            case BOARD_MODIFIED:
                update();
                break;
            default:
                // Ignore any other events
                break;
        }
    }

    /**
     * Each event triggers a full rebuild rather than an incremental change, so all rows and
     * connections are recreated.
     */
    protected void update() {
        buildPanel();
        contentPanel.revalidate();
    }

    @Override
    public void cleanup() {
        // unregister from receiving framework global events
        final ConfigRegistry reg = ConfigRegistry.getCurrentFrameworkInstance();
        // Balances the addListener calls from initialize, so a discarded view stops receiving
        // project events; the superclass cleanup runs afterwards.
        reg.removeListener(this);
        super.cleanup();
    }

    /**
     * Builds a text-only link for a connector; pressing it opens a ConnectorDialog for that
     * connector through ConnectorListener.
     */
    private HyperlinkButton createConnectorLink(BoardConnector connector) {
        String dialogTitle = "Board Connector";
        String name = connector.getName();
        HyperlinkButton link = createButton(name,
                                            Strings2.BoardGadget_BOARD_CONNECTOR,
                                            new ConnectorListener(this, connector));
        link.setIcon(null);
        link.setOpaque(false);
        return link;
    }
}
