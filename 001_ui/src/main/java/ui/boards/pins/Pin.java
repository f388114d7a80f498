package ui.boards.pins;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import ui.frmwork.ActionHandler;
import ui.utils.AppEnvironment;

/**
 * The usage data window: how often each resource of the interface (by its resource key) was used,
 * as the usage data file of the settings folder records it, and how often each command handler ran
 * in this session. Tooltips ask it for the count of their resource (see ResourceHelper).
 */
public class Pin extends JFrame {

    private static final long serialVersionUID = 1L;

    /** The file of the usage data, in the settings folder: resource key = count. */
    public static final String DATA_FILE_NAME = "webtalk_data.properties";

    /** The counts by resource key, read on the first request. */
    private static Map<String, Integer> usedCounts;

    /** Opens the window with the usage data. */
    public Pin() {
        super("Usage Data");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        DefaultTableModel model = new DefaultTableModel(new Object[] { "Resource", "Used Count" }, 0) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // File counts come first, sorted by key. Session command counts follow, also sorted, each
        // prefixed "command ".
        for (Map.Entry<String, Integer> entry : getUsedCounts().entrySet()) {
            model.addRow(new Object[] { entry.getKey(), entry.getValue() });
        }
        for (Map.Entry<String, Integer> entry : new TreeMap<String, Integer>(ActionHandler.getCommandUsage()).entrySet()) {
            model.addRow(new Object[] { "command " + entry.getKey(), entry.getValue() });
        }
        JTable table = new JTable(model);
        // The table is read-only, but the user can re-sort it by either column.
        table.setAutoCreateRowSorter(true);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        setSize(500, 600);
        setLocationByPlatform(true);
        setVisible(true);
    }

    /** The number of times the resource of the key was used, or null when the data has no entry for it. */
    public static Integer getUsedCount(String key) {
        // A null key gives null without touching the data.
        return key == null ? null : getUsedCounts().get(key);
    }

    /**
     * Synchronized so the file is read only once, even with several callers. The map is then kept
     * for the rest of the process and never re-read.
     */
    private static synchronized Map<String, Integer> getUsedCounts() {
        if (usedCounts == null) {
            usedCounts = new TreeMap<String, Integer>();
            File file = new File(AppEnvironment.getConfigDirectory(), DATA_FILE_NAME);
            // A missing file leaves an empty map, so every lookup gives null.
            if (file.isFile()) {
                Properties data = new Properties();
                try (InputStream in = new FileInputStream(file)) {
                    data.load(in);
                } catch (IOException e) {
                    // A read error is logged, and whatever entries were loaded before it are still
                    // used.
                    AppEnvironment.logError(e);
                }
                for (String key : data.stringPropertyNames()) {
                    try {
                        // Values are trimmed: " 12 " counts as 12, while "abc" or an empty value
                        // is skipped.
                        usedCounts.put(key, Integer.valueOf(data.getProperty(key).trim()));
                    } catch (NumberFormatException e) {
                        // An entry without a number is no count.
                    }
                }
            }
        }
        return usedCounts;
    }
}
