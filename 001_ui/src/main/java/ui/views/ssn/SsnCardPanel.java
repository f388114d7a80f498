package ui.views.ssn;

import java.awt.CardLayout;

import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.device.iobank.ConstraintHolder;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

/**
 * Shows the content on the right-hand side of the splitpane in {@link SsnDetailPanel}.
 * Corresponds to the left-hand side that contains the table-of-contents. These panels
 * serve up the content corresponding to each toc item.
 */
class SsnCardPanel extends JPanel implements TreeSelectionListener {

    SsnDetailPanel outer;

    IoBankPanel bankPanel;
    private HtmlPane summaryPane;
    private HtmlPane messagesPane;
    private HtmlPane linksPane;
    private HyperlinkHandler hyperlinkHandler;

    /**
     * Card names must equal the tree labels tested in valueChanged. The Messages section title may
     * carry a count, but its card name stays "Messages".
     */
    SsnCardPanel(SsnDetailPanel outer) {
        super();

        this.outer = outer;

        hyperlinkHandler = new HyperlinkHandler(this.outer);

        setBorder(SwingUtils.createMatteBorder(0, 1, 0, 0, Colors.getBorderColor()));
        setLayout(new CardLayout());

        // Summary section
        String summary = outer.ssnData.getSummary();
        summary = stripHeading(summary);

        final ScrollPaneFactory summarySpf = new ScrollPaneFactory(
                summaryPane = new HtmlPane(summary, null));
        final SectionPanel summary2 = new SectionPanel(this.outer,
                "Summary",
                summarySpf,
                false, false);
        add(summary2, "Summary");

        // Message section
        String msg = outer.ssnData.getMessage();
        msg = stripHeading(msg);
        // Only opening paragraph tags are removed and closing tags stay.
        msg = msg.replace("<p>", "");   // remove paragraphs

        int msgCount = outer.ssnData.getMessageCount();
        final ScrollPaneFactory messagesSpf = new ScrollPaneFactory(
                messagesPane = new HtmlPane(msg, null));
        // With 3 messages the title reads "Messages (3)". With zero messages the count is left
        // out.
        final SectionPanel messages = new SectionPanel(this.outer,
                "Messages"
                        + ((msgCount > 0) ? " (" + msgCount + ")" : ""),
                messagesSpf,
                false, false);
        add(messages, "Messages");

        // Links section
        String link = outer.ssnData.getLink();
        link = stripHeading(link);
        link = link.replace("<p>", "");   // remove paragraphs
        final ScrollPaneFactory linksSpf = new ScrollPaneFactory(
                linksPane = new HtmlPane(link, null));
        final SectionPanel links = new SectionPanel(this.outer, "Links", linksSpf, false, false);
        add(links, "Links");

        // I/O Bank section
        bankPanel = new IoBankPanel(this.outer.viewContainer, this.outer.ssnData);
        final SectionPanel bankDetails = new SectionPanel(this.outer, "I/O Bank Details", bankPanel, false, false);
        add(bankDetails, "I/O Bank Details");
    }

    /**
     * Remove the heading section of the input string.  The heading section
     * is in between the opening and closing "h1" tags and inclusive of the tags itself.
     */
    private String stripHeading(String s) {
        // Both "<h1>" and "</h1>" must occur, with the opening tag first. The 5 is the length of
        // "</h1>". Example: "a<h1>T</h1>b" gives "ab".
        final int ix = s.indexOf("<h1>");
        final int ix2 = s.indexOf("</h1>");
        return s.substring(0, ix) + s.substring(ix2 + 5);
    }

    // A hyperlink listener is required, because clicking on these links can navigate the user elsewhere in the application.
    public void installListeners() {
        summaryPane.addHyperlinkListener(hyperlinkHandler);
        messagesPane.addHyperlinkListener(hyperlinkHandler);
        linksPane.addHyperlinkListener(hyperlinkHandler);
    }

    public void uninstallListeners() {
        summaryPane.removeHyperlinkListener(hyperlinkHandler);
        messagesPane.removeHyperlinkListener(hyperlinkHandler);
        linksPane.removeHyperlinkListener(hyperlinkHandler);
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        // This holds because SsnTree uses single tree selection.
        assert (outer.tree.getSelectionCount() <= 1);

        final TreePath tp = outer.tree.getSelectionPath();
        // A null path, such as after the selection is cleared, leaves the current card showing.
        if (tp != null) {

            assert (tp.getLastPathComponent() instanceof DefaultMutableTreeNode);

            final Object ob = ((DefaultMutableTreeNode) tp.getLastPathComponent()).getUserObject();

            assert (ob != null);

            if (ob.toString().equals("Summary")) {
                ((CardLayout) getLayout()).show(this, "Summary");
            } else if (ob.toString().equals("Messages")) {
                ((CardLayout) getLayout()).show(this, "Messages");
            } else if (ob.toString().equals("I/O Bank Details")
                    || (ob instanceof ConstraintHolder)) {
                ((CardLayout) getLayout()).show(this, "I/O Bank Details");
                // A device entry shows the same card as the I/O Bank entry.
                if (ob instanceof ConstraintHolder) {
                    // expand the selected device's row in the bank tree
                    int ix = bankPanel.indexOf((ConstraintHolder) ob);
                    bankPanel.getTree().expandRow(ix, true);
                }
            } else if (ob.toString().equals("Links")) {
                ((CardLayout) getLayout()).show(this, "Links");
            }
        }
    }
}
