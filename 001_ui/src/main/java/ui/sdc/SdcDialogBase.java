package ui.sdc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import ui.boards.columns.IpColumn;
import ui.boards.selection.SelectionView;
import ui.data.Design;
import ui.data.common.Folder;
import ui.data.common.collections.StringList;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.views.ProjectView;

/**
 * A field of the SDC dialogs that names objects of the design: a text area holding the names (or
 * an SDC query) that the user types. A field that lists its objects in columns (the clocks of the
 * clock selection, say) also has a browse button: it opens a chooser over those objects, and the
 * names chosen there go into the text area (replacing it, or added to it for a multiple choice).
 */
public class SdcDialogBase extends JPanel {

    private static final long serialVersionUID = 1L;

    protected final ProjectView view;
    private final List<IpColumn> columns;
    private final IpColumn selectionColumn;
    private final boolean multiSelect;
    private final String title;
    private final String summary;
    private final Resource palette;
    private final boolean paletteInitialState;
    private final JTextArea textArea;
    private JButton browseButton;
    private SelectionView selectionView;

    /**
     * @param columns             the columns that the chooser shows of each object; none for a field
     *                            without a chooser
     * @param selectionColumn     the column whose value a chosen object puts in the text area
     * @param purposeIcon         shown before the text area, when given
     * @param selectorIcon        the help of the browse button
     * @param summary             the line above the chooser's objects
     * @param palette             the help of the chooser's filter row
     * @param paletteInitialState whether the chooser's filter row shows at first
     */
    public SdcDialogBase(ProjectView view, ArrayList<IpColumn> columns, IpColumn selectionColumn,
            boolean multiSelect, String title, Component purposeIcon, Resource selectorIcon, String summary,
            Resource palette, boolean paletteInitialState) {
        // A 4-pixel gap between the icon, the text area and the browse button.
        super(new BorderLayout(4, 0));
        this.view = view;
        this.columns = columns != null ? columns : new ArrayList<IpColumn>();
        this.selectionColumn = selectionColumn;
        this.multiSelect = multiSelect;
        this.title = title;
        this.summary = summary;
        this.palette = palette;
        this.paletteInitialState = paletteInitialState;

        // Three rows for a list of names and one row for a single name.
        textArea = new JTextArea(multiSelect ? 3 : 1, 30);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        if (purposeIcon != null) {
            add(purposeIcon, BorderLayout.WEST);
        }
        // Only the multi-name area scrolls. The single-line area is added bare.
        add(multiSelect ? new JScrollPane(textArea) : textArea, BorderLayout.CENTER);

        // The browse button is added only when the chooser has columns to show. The two factory
        // fields pass no columns and get none.
        if (!this.columns.isEmpty()) {
            browseButton = new JButton("...");
            if (selectorIcon != null) {
                browseButton.setToolTipText(selectorIcon.getDescription());
            }
            browseButton.addActionListener(e -> browse());
            add(browseButton, BorderLayout.EAST);
        }
    }

    /** A field for the reference port of a port group: one port name. */
    public static SdcDialogBase createReferenceField(ProjectView view, Design design) {
        // No columns, so this field has no browse button and takes only typed text.
        return new SdcDialogBase(view, null, null, false, "Reference Port", null, null,
                "Reference port of the group", null, false);
    }

    /** A field for the ports of a port group: a list of port names. */
    public static SdcDialogBase createPortListField(ProjectView view, Design design) {
        return new SdcDialogBase(view, null, null, true, "Ports", null, null, "Ports of the group", null, false);
    }

    public JTextArea getTextArea() {
        return textArea;
    }

    /** The names or query that the field holds. */
    public String getValue() {
        return textArea.getText();
    }

    public void setValue(String value) {
        textArea.setText(value);
    }

    @Override
    public boolean requestFocusInWindow() {
        return textArea.requestFocusInWindow();
    }

    /**
     * The chooser's view of the field's objects, made (and filled) when it is first asked for.
     */
    public SelectionView getSelectionView() {
        // The chooser is built and filled once. Later browses reuse the same objects until cleanup
        // clears it.
        if (selectionView == null) {
            selectionView = new SelectionView(view, columns, selectionColumn, multiSelect);
            if (palette != null) {
                selectionView.getFilterField().setToolTipText(palette.getDescription());
            }
            // The filter row's parent panel is the one shown or hidden.
            selectionView.getFilterField().getParent().setVisible(paletteInitialState);
            selectionView.setItems(findObjects());
        }
        return selectionView;
    }

    /**
     * The objects that the chooser offers: the clocks of the design for a clock field (as the SDC
     * commands find them); none for any other field.
     */
    protected List<DataObject> findObjects() {
        // Only a clock field with a project holder finds objects. Any other field gets an empty,
        // unmodifiable list.
        if (selectionColumn != IpColumn.CLOCK || view == null || view.getProjectHolder() == null) {
            return Collections.emptyList();
        }
        StringList names = new StringList();
        SdcCommands.findClocks(view.getProjectHolder(), "*", names);
        List<DataObject> clocks = new ArrayList<DataObject>();
        for (String name : names.getItems()) {
            // Each clock name becomes a Folder of type NONE, so the chooser shows and returns the
            // name.
            clocks.add(new Folder(DataType.NONE, name));
        }
        return clocks;
    }

    /** Opens the chooser; the names chosen go into the text area. */
    private void browse() {
        SelectionView chooser = getSelectionView();
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        if (StringUtils2.isValid(summary)) {
            panel.add(new javax.swing.JLabel(summary), BorderLayout.NORTH);
        }
        panel.add(chooser, BorderLayout.CENTER);
        int answer = JOptionPane.showConfirmDialog(SwingUtilities.getWindowAncestor(this), panel, title,
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Cancel or closing the dialog leaves the text area unchanged.
        if (answer != JOptionPane.OK_OPTION) {
            return;
        }
        List<String> chosen = new ArrayList<String>();
        for (Object value : chooser.getSelectedValues()) {
            chosen.add(String.valueOf(value));
        }
        // OK with nothing chosen also leaves the text unchanged, so an empty choice never clears
        // the field.
        if (chosen.isEmpty()) {
            return;
        }
        String text = String.join(" ", chosen);
        // A multiple choice adds to the text already there. For example, "clk_a " plus chosen
        // clk_b and clk_c gives "clk_a clk_b clk_c". A single choice replaces the text.
        if (multiSelect && StringUtils2.isValid(textArea.getText())) {
            text = textArea.getText().trim() + " " + text;
        }
        textArea.setText(text);
    }

    /** Lets go of what the field holds on to, when its row or dialog goes away. */
    public void cleanup() {
        for (javax.swing.event.CaretListener listener : textArea.getCaretListeners()) {
            textArea.removeCaretListener(listener);
        }
        // Dropping the chooser makes the next browse build it again and look up the clocks anew.
        selectionView = null;
    }
}
