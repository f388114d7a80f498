package ui.customize.shortcuts;

import com.jidesoft.shortcut.ShortcutSchema;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import ui.frmwork.action.CommandItem;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.utils.swing.tree.BaseCheckTree;

/**
 * The keyboard shortcuts page: the tree of the commands (left) and the editor of the shortcuts of
 * the command selected in it (right).
 */
@SuppressWarnings("serial")
public class CommandShortcutsPanel extends JPanel implements ShortcutPanelHost {

    /** The commands of the active schema, one node each (its user object a CommandItem) */
    final BaseCheckTree commandTree;

    private final ResourceRegistry registry;

    private final ShortcutEditorPanel editorPanel;

    public CommandShortcutsPanel(final ResourceRegistry registry) {
        super(new BorderLayout());
        this.registry = registry;

        // A placeholder model; fillCommands replaces it at the end of the constructor.
        this.commandTree = new BaseCheckTree(new DefaultTreeModel(new DefaultMutableTreeNode("Commands")), null);
        this.commandTree.setRootVisible(false);
        this.commandTree.setShowsRootHandles(true);
        this.commandTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        // Created before the listener and fillCommands, both of which use editorPanel. This panel
        // is passed in as its host.
        this.editorPanel = new ShortcutEditorPanel(this, registry, this);
        // Every change of selection refreshes the editor with false, then updates the buttons.
        this.commandTree.addTreeSelectionListener(event -> this.refreshSelection(false));

        final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(this.commandTree), this.editorPanel);
        // Extra width is split evenly between the tree and the editor.
        split.setResizeWeight(0.5);
        add(split, BorderLayout.CENTER);

        // Runs last, because it reads the schema from editorPanel.
        fillCommands();
    }

    /**
     * Lists the commands of the active schema, sorted by key.
     */
    void fillCommands() {
        final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Commands");
        final ShortcutSchema schema = this.editorPanel.getSelectedShortcutSchema();
        if (schema != null) {
            // Copied before sorting so the schema's own collection is not reordered.
            final List<String> commands = new ArrayList<>(schema.getCommands());
            Collections.sort(commands);
            for (final String command : commands) {
                // The command key serves as both the identifier and the shown name.
                root.add(new DefaultMutableTreeNode(new CommandItem(command, command, schema.getCommandIcon(command))));
            }
        }
        // Replaces the whole model, so the tree shows only the commands of the current schema.
        this.commandTree.setModel(new DefaultTreeModel(root));
        updateState();
    }

    /** @return the tree of the commands */
    public BaseCheckTree getCommandTree() {
        return this.commandTree;
    }

    /** @return the registry whose shortcuts are edited */
    public ResourceRegistry getRegistry() {
        return this.registry;
    }

    /**
     * The editor's buttons follow the selection of the tree: they are enabled for exactly one
     * selected command.
     */
    void updateState() {
        // editorPanel is still null while its own constructor runs, and it receives this panel as
        // its host.
        if (this.editorPanel != null) {
            this.editorPanel.updateEditable();
        }
    }

    @Override
    public void refreshSelection(final boolean flag) {
        this.editorPanel.refreshSelection(flag);
        updateState();
    }

    /** Keeps the edited shortcuts. */
    @Override
    public void onApply() {
        final ShortcutSchema schema = this.editorPanel.getSelectedShortcutSchema();
        if (schema != null) {
            // With no schema selected, there is nothing to commit.
            schema.commit();
        }
    }

    /** Drops the edits: the shortcuts are read again from the registry. */
    @Override
    public void onCancel() {
        // Reloads before refilling, so the tree lists the commands of the schema as read again.
        this.editorPanel.reload();
        fillCommands();
    }
}
