package ui.boards.widgets;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import ui.utils.EventDispatcher;

/**
 * Exports a table to a spreadsheet: asks for the file, then writes the header and the rows as the
 * table shows them (in its sort order and column order), numbers as numbers.
 */
public class ExportDialog {

	/** The extension of the spreadsheets written. */
	private static final String EXTENSION = "xls";

	private final Component parent;
	private final JTable table;
	private final File directory;
	private final boolean showWhenDone;

	public ExportDialog(JTable table) {
		// The table itself is the parent of the dialogs.
		this(table, table);
	}

	public ExportDialog(Component parent, JTable table) {
		this(parent, table, null, true);
	}

	/**
	 * @param directory the directory the file chooser starts in; null for the last one used
	 * @param showWhenDone whether the written file is opened afterwards
	 */
	public ExportDialog(Component parent, JTable table, File directory, boolean showWhenDone) {
		this.parent = parent;
		this.table = table;
		this.directory = directory;
		this.showWhenDone = showWhenDone;
	}

	/**
	 * Asks for the file and exports to it; nothing happens when the user cancels.
	 */
	public void showDialog() {
		JFileChooser chooser = new JFileChooser(directory);
		chooser.setDialogTitle("Export to Spreadsheet");
		chooser.setFileFilter(new FileNameExtensionFilter("Spreadsheet (*." + EXTENSION + ")", EXTENSION));
		if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION)
			return;
		String file = chooser.getSelectedFile().getPath();
		// The check ignores case: "data.XLS" is kept, "data" becomes "data.xls". The extension is
		// added before the existence check, so the overwrite question is about the file that will
		// be written.
		if (!file.toLowerCase().endsWith("." + EXTENSION))
			file += "." + EXTENSION;
		// Any answer but Yes, closing the dialog included, cancels the export.
		if (new File(file).exists() && JOptionPane.showConfirmDialog(parent, "The file " + file
				+ " exists. Overwrite it?", "Export to Spreadsheet", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		onExport(file);
	}

	/**
	 * Writes the table to the file, and opens it when asked; an error is shown in a message.
	 */
	public void onExport(String file) {
		// The stream is closed in every case. The file is truncated when opened, so a failed write
		// leaves it empty or partly written.
		try (OutputStream out = new FileOutputStream(file)) {
			writeTable(table, out);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(parent, "Could not write " + file + ": " + e.getMessage(),
					"Export to Spreadsheet", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The file is opened only after a successful write.
		if (showWhenDone)
			EventDispatcher.showExportedFile(file);
	}

	/**
	 * Writes the header and the rows of the table, as shown, to one sheet of a workbook.
	 */
	public static void writeTable(JTable table, OutputStream out) throws IOException {
		// HSSF writes the binary .xls format, which matches EXTENSION.
		try (HSSFWorkbook workbook = new HSSFWorkbook()) {
			Sheet sheet = workbook.createSheet("Table");
			CellStyle headerStyle = workbook.createCellStyle();
			Font bold = workbook.createFont();
			bold.setBold(true);
			headerStyle.setFont(bold);

			Row header = sheet.createRow(0);
			for (int column = 0; column < table.getColumnCount(); column++) {
				Cell cell = header.createCell(column);
				cell.setCellValue(table.getColumnName(column));
				cell.setCellStyle(headerStyle);
			}
			// JTable.getValueAt takes view indices, so the rows and columns come in the order and
			// sort the table shows.
			for (int row = 0; row < table.getRowCount(); row++) {
				// Row 0 of the sheet is the header, so table row n goes to sheet row n + 1.
				Row sheetRow = sheet.createRow(row + 1);
				for (int column = 0; column < table.getColumnCount(); column++) {
					Object value = table.getValueAt(row, column);
					Cell cell = sheetRow.createCell(column);
					// Every Number is stored as a double, so the Integer 42 is written as 42.0. A
					// null value gives an empty text cell; any other value gives its toString.
					if (value instanceof Number)
						cell.setCellValue(((Number) value).doubleValue());
					else if (value instanceof Boolean)
						cell.setCellValue((Boolean) value);
					else
						cell.setCellValue(value == null ? "" : value.toString());
				}
			}
			// The widths are fitted after all rows are written, so they cover the data as well as
			// the header.
			for (int column = 0; column < table.getColumnCount(); column++)
				sheet.autoSizeColumn(column);
			workbook.write(out);
		}
	}
}
