package ui.boards.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.views.ProjectView;

/**
 * Asks for the file type of the selected source files (their FILE_TYPE property); the current type
 * of the first file is chosen first.
 */
public class SetSourceTypeDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    /** The file types a source file can be given. */
    static final String[] FILE_TYPES = {
        "Verilog", "Verilog Header", "SystemVerilog", "VHDL", "VHDL 2008", "VHDL 2019",
        "Memory File", "Data Files"
    };

    private final String currentType;
    private JComboBox<String> typeCombo;

    public SetSourceTypeDialog(ProjectView view, String currentType) {
        super(view != null ? view.getMainFrame() : null, "Set File Type");
        this.currentType = currentType;
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(6, 0));
        panel.add(new JLabel("File type:"), BorderLayout.WEST);
        typeCombo = new JComboBox<String>(FILE_TYPES);
        // Not editable, so the selection is always one of FILE_TYPES.
        typeCombo.setEditable(false);
        // A type that is not listed leaves the first entry chosen.
        String match = findType(currentType);
        if (match != null) {
            typeCombo.setSelectedItem(match);
        }
        panel.add(typeCombo, BorderLayout.CENTER);
        return panel;
    }

    /** The listed type that name stands for (ignoring case, spaces and underscores), or null. */
    static String findType(String name) {
        if (name == null) {
            return null;
        }
        String key = name.replace("_", "").replace(" ", "");
        for (String type : FILE_TYPES) {
            if (type.replace(" ", "").equalsIgnoreCase(key)) {
                return type;
            }
        }
        return null;
    }

    /** The chosen file type, as the FILE_TYPE property takes it. */
    public String getSelectedType() {
        return (String) typeCombo.getSelectedItem();
    }
}
