/*
 * Combines a ResourceCheckBox in grid cell (0,0) with a FixedWidthLabel in cell (1,0), and routes
 * their events to three abstract hooks that subclasses implement. The initial selection comes from
 * Preferences under prefKey when that key is valid. A check box action goes through
 * ToggleClickListener, which later calls commitSelection to store the state and set the label bold
 * or plain, then calls onToggled. Label clicks go through ToggleMouseListener: a single click
 * toggles the box or opens the "Show ... Only" popup, and a double click calls onFilterRequested
 * when isActivatable allows it.
 */
package ui.utils.swing.checkbox;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.border.Border;

import ui.actions3.MenuItem;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;

/**
 * A checkbox paired with a label that is shown bold while selected, with a right-click
 * "show only" menu and separate single and double click handling on the label.
 * The label can carry an icon.
 */
public abstract class FilterToggle extends FormBuilder {

    ResourceCheckBox checkBox;
    private JLabel label;
    private final String prefKey;

    public FilterToggle(Resource resource, String prefKey, boolean defaultSelected) {
        this(null, resource, prefKey, defaultSelected);
    }

    public FilterToggle(IconSet icon, Resource resource, String prefKey, boolean defaultSelected) {
        super(false, SwingUtils.defaultFormStyle());

        this.prefKey = prefKey;
        this.checkBox = new ResourceCheckBox(resource);
        // With no valid key the default is used and nothing is read from Preferences.
        var isSelected = StringUtils2.isValid(prefKey) ? Preferences.getInstance().getBoolean(prefKey, defaultSelected) : defaultSelected;
        checkBox.setSelected(isSelected);
        Border checkBoxBorder = SwingUtils.createEmptyBorder(4, 7, 0, 0);
        checkBox.setBorder(checkBoxBorder);
        checkBox.addActionListener(new ToggleClickListener(this));
        addCell(0,0, checkBox, false);

        this.label = new FixedWidthLabel(this, (Resource) null);
        if (icon != null) {
            label.setIcon(iconFor(icon));
        }
        if (isSelected && !LookAndFeelManager.isSynthetica() ) {
            label.setFont(label.getFont().deriveFont(Font.BOLD));
        }
        label.setBorder(SwingUtils.createEmptyBorder(5, 4, 0, 0));
        // Clicks on the label wait DOUBLE_CLICK_DELAY_MS (400 ms) for a second click before being
        // treated as single clicks.
        label.addMouseListener(new ToggleMouseListener(this, DOUBLE_CLICK_DELAY_MS));
        updateFont(checkBox.isSelected());
        addCell(1,0, label, false);
    }

    protected Icon iconFor(IconSet source) {
        return LookAndFeelManager.isSynthetica() ? source.getIcon() : source.getPlainIcon();
    }

    @Override
    public void setCursor(Cursor cursor) {
        //intentionally ignored so the cursor is not passed on to the child components
    }

    /**
     * Builds the menu item text from the label: for "12 Errors" the first space is at index 2, the
     * substring " Errors" is trimmed and capitalized, giving "Show Errors Only"; a label without a
     * space is used whole.
     */
    final void showPopupMenu(MouseEvent event) {
        JPopupMenu menu = new JPopupMenu();

        var text = label.getText();
        int space = text.indexOf(" ");
        if (space > -1) {
            text = text.substring(space, text.length());//drop the first word of the label, e.g. a leading count
        }

        var right_click_menu_string = "Show Only";
        MenuItem showOnly = new MenuItem("Show " + StringUtils2.capitalize(text.trim()) + " Only", HelpStrings.FilterCheckBox_SHOW_ONLY);
        showOnly.addActionListener(new FilterActionListener(this));

        menu.add(showOnly);
        menu.show(label, event.getX(), event.getY());
    }

    public void addActionListener(ActionListener action) {
        checkBox.addActionListener(action);
    }

    protected abstract void onToggled();

    protected abstract boolean isActivatable();

    protected abstract void onFilterRequested();

    /**
     * Stores the current box state under prefKey only when the key is valid, then restyles the
     * label; ToggleClickListener calls this after each toggle.
     */
    public void commitSelection() {
        boolean selected = checkBox.isSelected();
        if (StringUtils2.isValid(prefKey)) {
            Preferences.getInstance().putBoolean(prefKey, selected);
        }
        updateFont(selected);
    }

    private void updateFont(boolean selected) {
        var fontStyle = selected && !LookAndFeelManager.isSynthetica() ? Font.BOLD : Font.PLAIN;
        label.setFont(label.getFont().deriveFont(fontStyle));
        refreshLayout();
    }

    /**
     * The width is the two children side by side plus 7 pixels, e.g. a 20-pixel box and an
     * 80-pixel label give 107; the height comes from the form layout.
     */
    @Override public Dimension getPreferredSize() {
        int height = super.getPreferredSize().height;
        int width =  checkBox.getPreferredSize().width +
                label.getPreferredSize().width + 7;//extra 7 pixels of gap
        return new Dimension(width, height);
    }

    /**
     * A hidden toggle always reports true, whatever its box state.
     */
    public boolean isSelected() {
        return !isVisible() || checkBox.isSelected();
    }

    /**
     * Setting the box directly fires no ActionEvent, so neither the preference nor the label font
     * changes until commitSelection runs.
     */
    public void setSelected(boolean selected) {
        checkBox.setSelected(selected);
    }

    public void doClick() {
        checkBox.doClick();
    }

    // Only updates the label and the layout when the text actually changes.
    public void setText(String title) {
        if ((title == null) ? (label.getText() != null) : !title.equals(label.getText())) {
            label.setText(title);
            refreshLayout();
        }
    }

    /** Lays the toggle out again after its label changed (text or font). */
    private void refreshLayout() {
        revalidate();
        repaint();
    }

    private static final int DOUBLE_CLICK_DELAY_MS = 400;
}
