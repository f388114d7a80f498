package ui.frmwork.shortcuts;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutSchema;

import ui.frmwork.shortcut.ShortcutEditorBase;

/**
 * The shortcut page of the settings: the commands of the active shortcut schema (found by the text
 * of the filter field, see Options), each with its shortcuts, and beside them the editor of the
 * shortcuts of the selected command (see ShortcutEditorBase).
 */
public class ShortcutsPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /** How the filter field finds the commands. */
    public static class Options {

        private boolean fromStart = true;

        /** Whether the text must start the name of a command (contained anywhere in it otherwise). */
        public boolean isFromStart() {
            return fromStart;
        }

        public void setFromStart(boolean fromStart) {
            this.fromStart = fromStart;
        }
    }

    private final ShortcutRegistry registry;
    private final Options options = new Options();
    private final JTextField filterField = new JTextField(20);
    private final DefaultListModel<String> commandModel = new DefaultListModel<String>();
    private final JList<String> commandList = new JList<String>(commandModel);
    private final ShortcutEditorBase editor;

    /**
     * @param registry the schemas edited
     * @param readOnly whether the shortcuts are only shown
     */
    public ShortcutsPanel(ShortcutRegistry registry, boolean readOnly) {
        super(new BorderLayout(0, 4));
        this.registry = registry;
        // The list rows show each command's shortcuts (see describe), so the list is repainted
        // whenever the editor's command changes to keep the bracketed shortcuts current.
        editor = new ShortcutEditorBase(registry, readOnly) {
            private static final long serialVersionUID = 1L;

            @Override
            protected void selectedCommandChanged(boolean selectLast) {
                super.selectedCommandChanged(selectLast);
                commandList.repaint();
            }
        };
        commandList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        commandList.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public java.awt.Component getListCellRendererComponent(JList<?> list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                // The model holds bare command names and only the renderer adds the shortcuts, so
                // the selection and the contains check in reloadShortcuts compare plain names.
                return super.getListCellRendererComponent(list, describe((String) value), index, isSelected, cellHasFocus);
            }
        });
        commandList.addListSelectionListener(event -> {
            // Only the settled selection goes to the editor, not each value passed while the mouse
            // drags over the list.
            if (!event.getValueIsAdjusting()) {
                editor.selectCommand(commandList.getSelectedValue());
            }
        });
        // Every edit of the filter text lists the commands again at once.
        filterField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                reloadShortcuts();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                reloadShortcuts();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                reloadShortcuts();
            }
        });
        JPanel filter = new JPanel(new BorderLayout(4, 0));
        filter.add(new JLabel("Search:"), BorderLayout.WEST);
        filter.add(filterField, BorderLayout.CENTER);
        JPanel commands = new JPanel(new BorderLayout(0, 4));
        commands.add(filter, BorderLayout.NORTH);
        commands.add(new JScrollPane(commandList), BorderLayout.CENTER);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, commands, editor);
        split.setResizeWeight(0.6);
        add(split, BorderLayout.CENTER);
        // The filter is still empty here, so every command of the active schema is listed.
        reloadShortcuts();
    }

    public Options getOptions() {
        return options;
    }

    /** The command with its shortcuts, as the list shows it. */
    private String describe(String command) {
        ShortcutSchema schema = registry.getActiveShortcutSchema();
        // No schema or a null value gives no shortcuts, and the row is the bare name.
        Shortcut[] shortcuts = (schema == null || command == null) ? new Shortcut[0] : schema.getShortcuts(command);
        if (shortcuts.length == 0) {
            return command;
        }
        // With shortcuts a and b the row reads "command   [a, b]": three spaces, then the
        // shortcuts joined by ", ".
        StringBuilder text = new StringBuilder(command).append("   [");
        for (int i = 0; i < shortcuts.length; i++) {
            text.append(i == 0 ? "" : ", ").append(shortcuts[i]);
        }
        return text.append(']').toString();
    }

    /** The commands of the active schema are listed again, as the filter field finds them. */
    public void reloadShortcuts() {
        // Read before commandModel.clear(), which empties the selection.
        String selected = commandList.getSelectedValue();
        // Matching ignores case and surrounding spaces; blank text lists every command.
        String text = filterField.getText().trim().toLowerCase();
        ShortcutSchema schema = registry.getActiveShortcutSchema();
        // Sorting a copy leaves the schema's own collection untouched.
        List<String> commands = (schema == null) ? new ArrayList<String>() : new ArrayList<String>(schema.getCommands());
        Collections.sort(commands, String.CASE_INSENSITIVE_ORDER);
        commandModel.clear();
        for (String command : commands) {
            String name = command.toLowerCase();
            if (text.isEmpty() || (options.isFromStart() ? name.startsWith(text) : name.contains(text))) {
                commandModel.addElement(command);
            }
        }
        // A command still listed stays selected; otherwise the editor is cleared so it never edits
        // a command the list hides.
        if (selected != null && commandModel.contains(selected)) {
            commandList.setSelectedValue(selected, true);
        } else {
            editor.selectCommand(null);
        }
    }

    /** The schemas and the commands are read again from the registry (after its edits were dropped, say). */
    public void refresh() {
        // The editor reloads first, then the list is rebuilt, which reselects or clears the
        // editor's command.
        editor.reload();
        reloadShortcuts();
    }
}
