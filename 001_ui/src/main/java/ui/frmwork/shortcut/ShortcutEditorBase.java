package ui.frmwork.shortcut;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutSchema;

import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.shortcuts.ShortcutRegistry;
import ui.icons.IconSet;
import ui.utils.swing.filterlist.FilterableList;

/**
 * Edits the shortcuts of one command (the selected command) in the shortcut schemas: the schema
 * to edit (the active one, which the schema box changes), a field that tells which commands a
 * pressed key is the shortcut of, the list of the shortcuts of the command, and the buttons that
 * add a shortcut (the next key pressed in a dialog) and remove the selected one. A schema that is
 * not editable, or a read-only editor, changes nothing.
 * <p>
 * Subclasses lay the editor out their own way by overriding initComponents and createButtonPanel;
 * they hear of a change of the command or of its shortcuts in selectedCommandChanged.
 */
public class ShortcutEditorBase extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The schemas edited. */
    private final ShortcutRegistry schemaManager;

    /** Whether the editor only shows the shortcuts. */
    private final boolean readOnly;

    /** The buttons that add a shortcut to the command and remove the selected one. */
    protected JButton addButton;
    protected JButton _removeButton;

    /** The shortcuts of the selected command. */
    protected FilterableList shortcutList;

    private JPanel schemaPanel;
    private JPanel filterPanel;
    private JScrollPane listScroll;
    private JComboBox<String> schemaCombo;
    private boolean fillingSchemas;
    private String selectedCommand;

    /** An editor of the schemas of the registry (see ResourceRegistry.getSchemaManager). */
    public ShortcutEditorBase(ResourceRegistry registry, boolean readOnly) {
        this(ResourceRegistry.getSchemaManager(), readOnly);
    }

    public ShortcutEditorBase(ShortcutRegistry schemaManager, boolean readOnly) {
        super(new BorderLayout(0, 4));
        this.schemaManager = schemaManager;
        this.readOnly = readOnly;
        // initComponents is called from this constructor, before a subclass's own field
        // initialisers run, so overrides must not rely on them.
        initComponents();
        JPanel north = new JPanel(new BorderLayout());
        // Each part may be null when an override does not make it.
        if (schemaPanel != null) {
            north.add(schemaPanel, BorderLayout.NORTH);
        }
        if (filterPanel != null) {
            north.add(filterPanel, BorderLayout.SOUTH);
        }
        add(north, BorderLayout.NORTH);
        // A null panel from createButtonPanel leaves the editor without buttons.
        JPanel buttons = createButtonPanel();
        if (buttons != null) {
            add(buttons, BorderLayout.SOUTH);
        }
        // The scroll pane is given the list again, so it shows whatever shortcutList holds once
        // initComponents is done.
        if (listScroll != null && shortcutList != null) {
            listScroll.setViewportView(shortcutList);
        }
        // No command is selected yet, so both buttons start disabled.
        updateEditable();
    }

    //======================================================================
    // Parts
    //======================================================================

    /** Makes the parts of the editor: the schema box, the key finder and the list of shortcuts. */
    protected void initComponents() {
        createSchemaPanel();
        createShortcutFilterPanel();
        createShortcutListPanel();
    }

    /** Makes the box that chooses the schema to edit (the active schema). */
    protected void createSchemaPanel() {
        schemaCombo = new JComboBox<String>();
        // The combo is filled before the listener is added, so filling here sets no schema.
        fillSchemas();
        schemaCombo.addActionListener(event -> {
            Object name = schemaCombo.getSelectedItem();
            // removeAllItems, addItem and setSelectedItem fire action events. fillingSchemas keeps
            // a refill from changing the active schema, and choosing the active schema again does
            // nothing.
            if (!fillingSchemas && name != null && !name.equals(schemaManager.getActiveShortcutSchemaName())) {
                schemaManager.setActiveShortcutSchemaName(name.toString());
                // The list is rebuilt for the new schema, and the buttons follow its editability.
                selectedCommandChanged(false);
                updateEditable();
            }
        });
        schemaPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 0));
        schemaPanel.add(new JLabel("Schema:"));
        schemaPanel.add(schemaCombo);
    }

    private void fillSchemas() {
        // finally clears the flag even if the registry throws, or the combo would ignore every
        // later choice.
        fillingSchemas = true;
        try {
        schemaCombo.removeAllItems();
        for (ShortcutSchema schema : schemaManager.getShortcutSchemas()) {
            schemaCombo.addItem(schema.getName());
        }
        schemaCombo.setSelectedItem(schemaManager.getActiveShortcutSchemaName());
        } finally {
            fillingSchemas = false;
        }
    }

    /** Makes the field that tells which commands the key pressed in it is the shortcut of. */
    protected void createShortcutFilterPanel() {
        final JTextField keyField = new JTextField(12);
        final JLabel found = new JLabel(" ");
        // Not editable, so a key enters no text; the text is set from the stroke.
        keyField.setEditable(false);
        keyField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                // A modifier alone is ignored; the field waits for the key pressed with it.
                if (isModifierKey(event.getKeyCode())) {
                    return;
                }
                KeyStroke stroke = KeyStroke.getKeyStrokeForEvent(event);
                keyField.setText(ResourceRegistry.keyStrokeText(stroke));
                ShortcutSchema schema = getSelectedShortcutSchema();
                // Without an active schema, every key shows "Not assigned".
                List<String> commands = (schema == null) ? new ArrayList<String>()
                        : schema.getCommandsForShortcut(new KeyboardShortcut(stroke));
                found.setText(commands.isEmpty() ? "Not assigned" : String.join(", ", commands));
                // Consumed, so the key bindings of the field and of its windows do not act on it
                // as well.
                event.consume();
            }
        });
        filterPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 0));
        filterPanel.add(new JLabel("Find shortcut:"));
        filterPanel.add(keyField);
        filterPanel.add(found);
    }

    /** Makes the list of the shortcuts of the selected command. */
    protected void createShortcutListPanel() {
        shortcutList = new FilterableList((Resource) null);
        // The remove button follows the list selection.
        shortcutList.addListSelectionListener(event -> updateEditable());
        listScroll = new JScrollPane(shortcutList);
        listScroll.setBorder(BorderFactory.createTitledBorder("Shortcuts"));
        // The scroll pane is added at CENTER here; the constructor adds the other parts.
        add(listScroll, BorderLayout.CENTER);
    }

    /** Makes the buttons that add and remove shortcuts. */
    public JPanel createButtonPanel() {
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING, 4, 0));
        addButton = createAddButton();
        _removeButton = createRemoveButton();
        buttons.add(addButton);
        buttons.add(_removeButton);
        return buttons;
    }

    /** The button that adds a shortcut to the selected command: the next key pressed in a dialog. */
    protected JButton createAddButton() {
        JButton button = new JButton("Add...");
        button.addActionListener(event -> addShortcut());
        return button;
    }

    /** The button that removes the selected shortcut from the selected command. */
    protected JButton createRemoveButton() {
        JButton button = new JButton("Remove");
        button.addActionListener(event -> removeShortcut());
        return button;
    }

    private static boolean isModifierKey(int code) {
        return code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL || code == KeyEvent.VK_ALT
                || code == KeyEvent.VK_META || code == KeyEvent.VK_ALT_GRAPH;
    }

    //======================================================================
    // Editing
    //======================================================================

    /** Whether the selected command's shortcuts can be changed: a command is selected and the schema is editable. */
    protected boolean canEdit() {
        ShortcutSchema schema = getSelectedShortcutSchema();
        // A read-only editor never edits, whatever the schema allows.
        return !readOnly && schema != null && schema.isEditable() && selectedCommand != null;
    }

    /** Enables the buttons as the selection and the schema allow. */
    protected void updateEditable() {
        boolean editable = canEdit();
        if (addButton != null) {
            addButton.setEnabled(editable);
        }
        if (_removeButton != null) {
            // Remove also needs a selected Shortcut in the list.
            _removeButton.setEnabled(editable && shortcutList != null && shortcutList.getSelectedValue() instanceof Shortcut);
        }
    }

    private void addShortcut() {
        if (!canEdit()) {
            return;
        }
        // An array so the anonymous listener can set it; the last non-modifier key pressed wins.
        final KeyStroke[] pressed = new KeyStroke[1];
        final JTextField field = new JTextField(16);
        field.setEditable(false);
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                if (!isModifierKey(event.getKeyCode())) {
                    pressed[0] = KeyStroke.getKeyStrokeForEvent(event);
                    field.setText(ResourceRegistry.keyStrokeText(pressed[0]));
                    event.consume();
                }
            }
        });
        JPanel panel = new JPanel(new BorderLayout(0, 4));
        panel.add(new JLabel("Press the keys of the new shortcut of " + selectedCommand + ":"), BorderLayout.NORTH);
        panel.add(field, BorderLayout.CENTER);
        int answer = JOptionPane.showConfirmDialog(this, panel, "Add Shortcut", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE);
        // Cancel, or OK with no key pressed, changes nothing.
        if (answer != JOptionPane.OK_OPTION || pressed[0] == null) {
            return;
        }
        ShortcutSchema schema = getSelectedShortcutSchema();
        // Copied into an ArrayList because Arrays.asList is fixed-size and add would throw.
        List<Shortcut> shortcuts = new ArrayList<Shortcut>(Arrays.asList(schema.getShortcuts(selectedCommand)));
        KeyboardShortcut shortcut = new KeyboardShortcut(pressed[0]);
        // A key the command already has is not added twice; the list is still rebuilt.
        if (!shortcuts.contains(shortcut)) {
            shortcuts.add(shortcut);
            schema.setShortcuts(selectedCommand, shortcuts);
        }
        selectedCommandChanged(true);
        updateEditable();
    }

    private void removeShortcut() {
        // The value is read first so a null list cannot fail the instanceof check.
        Object value = (shortcutList == null) ? null : shortcutList.getSelectedValue();
        if (!canEdit() || !(value instanceof Shortcut)) {
            return;
        }
        getSelectedShortcutSchema().removeShortcut(selectedCommand, (Shortcut) value);
        selectedCommandChanged(false);
        updateEditable();
    }

    //======================================================================
    // Selection
    //======================================================================

    public ShortcutRegistry getSchemaManager() {
        return schemaManager;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** The schema edited: the active one. */
    public ShortcutSchema getSelectedShortcutSchema() {
        return schemaManager.getActiveShortcutSchema();
    }

    /** The key of the command whose shortcuts are edited; null for none. */
    public String getSelectedCommand() {
        return selectedCommand;
    }

    /** The command whose shortcuts are edited (the subclass is not told: it chose it). */
    public void setSelectedCommand(String command) {
        // Neither the list nor the buttons change; selectCommand also updates them.
        this.selectedCommand = command;
    }

    /** The command to edit is chosen from outside: the list shows its shortcuts. */
    public void selectCommand(String command) {
        setSelectedCommand(command);
        selectedCommandChanged(false);
        updateEditable();
    }

    /** The icon shown beside a shortcut. */
    public ImageIcon getShortcutIcon() {
        return IconSet.SHORTCUT.getIcon();
    }

    /**
     * The command or its shortcuts changed: the list shows the shortcuts of the command, the last
     * one selected when selectLast is set (a shortcut was just added), the first one otherwise.
     */
    protected void selectedCommandChanged(boolean selectLast) {
        if (shortcutList == null) {
            return;
        }
        // A new model each time replaces the list's contents with the schema's shortcuts.
        DefaultListModel<Shortcut> model = new DefaultListModel<Shortcut>();
        ShortcutSchema schema = getSelectedShortcutSchema();
        if (schema != null && selectedCommand != null) {
            for (Shortcut shortcut : schema.getShortcuts(selectedCommand)) {
                model.addElement(shortcut);
            }
        }
        shortcutList.setModel(model);
        if (model.getSize() > 0) {
            // After an add the last shortcut is selected, otherwise the first; an empty list gets
            // no selection.
            shortcutList.setSelectedIndex(selectLast ? model.getSize() - 1 : 0);
        }
    }

    /** The schemas and the shortcuts are read again from the registry. */
    public void reload() {
        if (schemaCombo != null) {
            // schemaCombo is null when an override made no schema box.
            fillSchemas();
        }
        selectedCommandChanged(false);
        updateEditable();
    }
}
