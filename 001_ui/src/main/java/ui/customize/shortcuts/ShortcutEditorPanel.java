/*
 * Swing panel that lets the user view, add and remove keyboard shortcuts for the one command
 * selected in a command tree. refreshSelection pulls the selected command from the owner's tree,
 * caches its shortcuts from the active schema in the shortcuts field, and rebuilds the list model
 * that reads that field. The label then shows the chosen shortcut or a no-shortcut text.
 * updateEditable gates the add and remove buttons on a single-command selection in parentPanel's
 * tree, and selection changes in the list call it back through ShortcutSelectionHandler.
 */
package ui.customize.shortcuts;

import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutSchema;
import com.jidesoft.swing.JideBoxLayout;

import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.frmwork.action.CommandItem;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.shortcut.ShortcutEditorBase;
import ui.strings.Strings;
import ui.utils.swing.filterlist.FilterableList;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.tree.BaseCheckTree;

/**
 * Panel for editing shortcuts (add/remove) for a selected command.
 */
@SuppressWarnings("serial")
class ShortcutEditorPanel extends ShortcutEditorBase {
    private static final String noShortcutText = "No shortcut";

    private CommandShortcutsPanel parentPanel;

    private ResourceLabel shortcutLabel;

    /**
     * Shortcuts of the currently selected command; ShortcutListModel reads this field on every
     * call, so replacing the array changes what the list shows once a new model is set.
     */
    Shortcut[] shortcuts = new Shortcut[0];

    /**
     * owner supplies the tree read by refreshSelection, while parentPanel's tree gates
     * updateEditable; the two may be different panels.
     */
    final CommandShortcutsPanel owner;

    public ShortcutEditorPanel(final CommandShortcutsPanel parent, final ResourceRegistry registry, final CommandShortcutsPanel parentPanel) {
        super(registry, false);
        this.owner = parent;
        this.parentPanel = parentPanel;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initComponents() {
        // The schema is made editable first so the panels built next work on a schema that accepts
        // changes.
        this.ensureEditableSchema();
        this.createSchemaPanel();
        this.createShortcutFilterPanel();
        this.createShortcutListPanel();
    }

    /**
     * Creates the button panel for the editor.
     *
     * @return The button panel
     */
    @Override
    public JPanel createButtonPanel() {
        final JPanel buttons = new JPanel();
        buttons.setLayout(new JideBoxLayout(buttons, JideBoxLayout.X_AXIS, 3));

        // The existing-shortcut panel takes the variable width; the add and remove buttons keep
        // fixed sizes.
        buttons.add(this.createExistingShortcutPanel(), JideBoxLayout.VARY);
        this.addButton = this.createAddButton();
        this.addButton.setText("Add...");
        this.addButton.setMnemonic('d');
        buttons.add(this.addButton, JideBoxLayout.FIX);
        this._removeButton = this.createRemoveButton();
        buttons.add(this._removeButton, JideBoxLayout.FIX);

        return buttons;
    }

    /**
     * Updates the 'editable' state of all child components.
     */
    @Override
    protected void updateEditable() {
        // Anything but exactly one selected command, or no parent panel, disables both buttons;
        // otherwise the base class decides.
        if ((this.parentPanel == null) || (this.parentPanel.commandTree.getSelectionCount() != 1)) {
            if (this._removeButton != null) {
                this._removeButton.setEnabled(false);
            }

            if (this.addButton != null) {
                this.addButton.setEnabled(false);
            }
        } else {
            super.updateEditable();
        }

        if ((this._removeButton != null) && (this.addButton != null)) {
            // The label stays enabled while either button is usable; once disabled it falls back
            // to the no-shortcut text with no icon.
            this.shortcutLabel.setEnabled(this._removeButton.isEnabled() || this.addButton.isEnabled());

            if (!this.shortcutLabel.isEnabled()) {
                this.shortcutLabel.setText(ShortcutEditorPanel.noShortcutText);
                this.shortcutLabel.setIcon(null);
            }
        }
    }

    /**
     * Creates the panel for displaying existing shortcuts.
     *
     * @return The existing shortcut panel
     */
    protected JPanel createExistingShortcutPanel() {
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

        this.shortcutList = new FilterableList(((Strings) null).CustomCommandsDialog_CUSTOM_COMMAND_SHORTCUT_LIST);
        this.shortcutLabel = new ResourceLabel(ShortcutEditorPanel.noShortcutText, ((Strings) null).CustomCommandsDialog_NO_SHORTCUT);

        // Selection changes in the list re-run updateEditable through this handler.
        this.shortcutList.addListSelectionListener(new ShortcutSelectionHandler(this));

        panel.add(this.shortcutLabel);

        return panel;
    }

    private void ensureEditableSchema() {
        // When the active schema is read-only, the first editable schema in array order becomes
        // active; if none is editable the active schema stays as it was.
        if (!this.getSchemaManager().getActiveShortcutSchema().isEditable()) {
            ShortcutSchema schema = null;
            final ShortcutSchema schemas[] = this.getSchemaManager().getShortcutSchemas();

            for (int i = 0; i < schemas.length; i++)
                if (schemas[i].isEditable()) {
                    schema = schemas[i];
                    break;
                }

            if (schema != null) {
                this.getSchemaManager().setActiveShortcutSchemaName(schema.getName());
            }
        }
    }

    /**
     * Gets the selected shortcuts for the selected command.
     *
     * @return The selected shortcuts
     */
    public Shortcut[] getSelectedShortcuts() {
        final ShortcutSchema schema = this.getSelectedShortcutSchema();
        // Falls back to an empty array when no schema or no command is selected.
        Shortcut[] shortcuts = new Shortcut[0];

        if (schema != null) {
            final String selectedCmd = this.getSelectedCommand();

            if (selectedCmd != null) {
                shortcuts = schema.getShortcuts(selectedCmd);
            }
        }

        return shortcuts;
    }

    /**
     * Sets the shortcuts for the selected command.
     *
     * @param newShortcuts The shortcuts to set
     */
    public void setShortcuts(final List<Shortcut> newShortcuts) {
        final ShortcutSchema schema = this.getSelectedShortcutSchema();

        if (schema != null) {
            final String selectedCmd = this.getSelectedCommand();

            if (selectedCmd != null) {
                // The command's existing shortcuts are cleared before the new list is set; with no
                // schema or command nothing changes.
                schema.clearShortcuts(selectedCmd);
                schema.setShortcuts(selectedCmd, newShortcuts);
            }
        }
    }

    /**
     * Refreshes the shortcut selection based on the current command selection in the parent panel.
     */
    public void refreshSelection(final boolean selectLastInList) {
        final BaseCheckTree tree = this.owner.getCommandTree();

        // Returns without touching the list unless the tree exists, a schema is selected and
        // exactly one row is selected.
        if ((tree == null) || (this.getSelectedShortcutSchema() == null) || (tree.getSelectionCount() != 1)) {
            return;
        }

        final int[] selRows = tree.getSelectionRows();
        final int firstSelRow = (selRows != null) ? selRows[0] : -1;

        if ((this.shortcutList == null) || (this.shortcutLabel == null)) {
            return;
        }

        final TreePath path = tree.getSelectionPath();
        // Each step tolerates a missing value, so a row that is not a DefaultMutableTreeNode
        // holding a CommandItem yields a null key and takes the clearing branch.
        final Object pathComponentO = (firstSelRow != -1) ? ((path != null) ? tree.getSelectionPath().getLastPathComponent() : null) : null;
        final DefaultMutableTreeNode pathComponent = (pathComponentO instanceof DefaultMutableTreeNode) ? ((DefaultMutableTreeNode) pathComponentO) : null;
        CommandItem selectedCmd = null;

        if (pathComponent != null) {
            selectedCmd = (pathComponent.getUserObject() instanceof CommandItem) ? ((CommandItem) pathComponent.getUserObject()) : null;
        }

        final String selectedCmdKey = (selectedCmd != null) ? selectedCmd.getKey() : null;

        if (selectedCmdKey != null) {
            this.setSelectedCommand(selectedCmdKey);
            this.shortcuts = this.getSelectedShortcuts();
            this.shortcutList.setModel(new ShortcutListModel(this));

            // With three shortcuts the last index is 2; with none it is -1. Otherwise the first
            // entry is selected when there is one.
            if (selectLastInList) {
                final int lastInx = this.shortcutList.getModel().getSize() - 1;
                this.shortcutList.setSelectedIndex(lastInx);
            } else if (this.shortcutList.getModel().getSize() > 0) {
                this.shortcutList.setSelectedIndex(0);
            }

            // update the shortcut label
            final Shortcut selectedShortcut = (Shortcut) this.shortcutList.getSelectedValue();
            // No selected shortcut gives the no-shortcut text with its resource and no icon; a
            // selected one gives its text and the shortcut icon.
            final String shortcutStr = (selectedShortcut != null) ? selectedShortcut.toString() : ShortcutEditorPanel.noShortcutText;
            final ImageIcon shortcutIcon = (selectedShortcut != null) ? this.getShortcutIcon() : null;
            this.shortcutLabel.setTextAndResource(shortcutStr, (selectedShortcut != null) ? null : ((Strings) null).CustomCommandsDialog_NO_SHORTCUT);
            this.shortcutLabel.setIcon(shortcutIcon);
        } else {
            this.setSelectedCommand(null);
            this.shortcutList.setModel(new DefaultListModel());
        }
    }

    @Override
    protected void selectedCommandChanged(final boolean updateShortcutListSelection) {
        // The list is refreshed before the parent updates its state, so any state the parent
        // derives from this editor reflects the refreshed command.
        this.refreshSelection(updateShortcutListSelection);
        this.parentPanel.updateState();
    }
}
