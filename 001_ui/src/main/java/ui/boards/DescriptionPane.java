/*
 * Customizes the description area below a property table. It builds a bordered panel holding a
 * scrolling three-row multiline label, and fills that label with the resource of the selected
 * property. The owning PropertyTableView provides the table and the property-to-key and
 * key-to-resource maps, and it receives the label and the description panel. Because the
 * superclass constructor already calls createDescriptionArea, the owner reaches that call through
 * a thread-local until the final field is set. owner() reads whichever of the two is available.
 */
package ui.boards;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.label.MultilineResourceLabel;

class DescriptionPane extends PropertyPane {

    /**
     * Reads as null while super(...) runs, so code that can run during that time goes through
     * owner() instead.
     */
    final PropertyTableView owner;

    /** The owner while the superclass constructor runs, before the owner field is set. */
    private static final ThreadLocal<PropertyTableView> CONSTRUCTING = new ThreadLocal<PropertyTableView>();

    DescriptionPane(PropertyTableView aThis, PropertyTable table) {
        // the owner is needed by createDescriptionArea, which may run during super construction
        super(withOwner(aThis, table));
        // Cleared as soon as super returns, so the thread-local neither holds the owner nor hands
        // it to a later construction on the same thread.
        CONSTRUCTING.remove();
        this.owner = aThis;

        // Hands the panel built by the superclass to the owner; it exists only once super has run.
        owner.descriptionPanel = _descriptionPanel;
    }

    @Override
    protected JPanel createDescriptionPanel(JComponent nameLabelPanel, JComponent descriptionArea) {
        JPanel panel = new JPanel(new BorderLayout(0, 0));
        // The Synthetica look and feel gets its own panel border. Other looks get a line border in
        // the pane's border color plus a 1-pixel empty inset.
        panel.setBorder(LookAndFeelManager.isSynthetica() ? BorderProvider.getPanelBorder() :
                BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(getBorderColor()),
                        SwingUtils.createEmptyBorder(1, 1, 1, 1)));
        panel.add(nameLabelPanel, BorderLayout.BEFORE_FIRST_LINE);
        ScrollPaneFactory sp = new ScrollPaneFactory(descriptionArea);
        sp.setBorder(SwingUtils.createEmptyBorder());
        panel.add(sp, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Sets the thread-local as a side effect of evaluating the super argument, which is the only
     * point where code can run before the superclass constructor.
     */
    private static PropertyTable withOwner(PropertyTableView owner, PropertyTable table) {
        CONSTRUCTING.set(owner);
        return table;
    }

    /** The owner, also while the superclass constructor is still running. */
    private PropertyTableView owner() {
        return owner != null ? owner : CONSTRUCTING.get();
    }

    @Override
    protected JComponent createDescriptionArea() {
        PropertyTableView owner = owner();
        // Stored on the owner because updateDescription later swaps the label's resource through
        // owner.helper.
        owner.helper = new MultilineResourceLabel((Resource) null);
        owner.helper.setRows(3);
        return owner.helper;
    }

    @Override
    protected void updateDescription(String name, String description) {
        PropertyTableView owner = owner();
        // With no row selected, the name shows a grey plain-text placeholder and the label is
        // emptied.
        if (owner.table.getSelectedRow() == -1) {
            _nameLabel.setFont(_nameLabel.getFont().deriveFont(Font.PLAIN));
            _nameLabel.setForeground(Color.gray);
            super.updateDescription("Select an option above to see a description of it", "");
            owner.helper.setResource((Resource)null);
        }
        else {
            _nameLabel.setFont(_nameLabel.getFont().deriveFont(Font.BOLD));
            _nameLabel.setForeground(Colors.getLabelForeground());
            super.updateDescription(name, description);
            Property property = owner.table.getSelectedProperty();

            // Cleared first, so a property without a valid key or resource shows nothing rather
            // than the previous property's text.
            owner.helper.setResource(null);

            if (property != null) {
                String propName = owner.keysByProperty.get(property);

                if (StringUtils2.isValid(propName)) {
                    owner.helper.setResource(owner.editorsByKey.get(propName));
                }
            }
        }
        // Lays the content out again so the label's new content takes effect; this is skipped
        // while contentPanel is null.
        if (owner.contentPanel != null) {
            owner.contentPanel.invalidate();
            owner.contentPanel.doLayout();
        }
    }

}
