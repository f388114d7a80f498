/*
 * A two-row table is sorted by its first column and written by ExportDialog.writeTable into a byte
 * stream. The bytes are then read back as an HSSF workbook, and its first sheet is checked. The
 * checks cover the header, its bold font, the row order of the view rather than the model, and the
 * cell types.
 */
package ui.boards.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;

class ExportDialogTest {

	/** The sheet holds the header and the rows in the order the table shows them, numbers as numbers. */
	@Test
	void writesTheTableAsShown() throws Exception {
		DefaultTableModel model = new DefaultTableModel(new Object[][] { { "b", 2 }, { "a", 10 } },
				new Object[] { "Name", "Count" });
		JTable table = new JTable(model);
		TableRowSorter<DefaultTableModel> sorter = new TableRowSorter<>(model);
		// Sorting column 0 ascending puts "a" first in the view even though it is the second model
		// row, so sheet row 1 must be "a".
		sorter.setSortKeys(Collections.singletonList(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
		table.setRowSorter(sorter);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ExportDialog.writeTable(table, out);

		try (HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray()))) {
			Sheet sheet = workbook.getSheetAt(0);
			assertEquals("Name", sheet.getRow(0).getCell(0).getStringCellValue());
			assertEquals("Count", sheet.getRow(0).getCell(1).getStringCellValue());
			// The header cell's style gives a font index, which is looked up in the workbook to
			// check that the font is bold.
			assertTrue(workbook.getFontAt(sheet.getRow(0).getCell(0).getCellStyle().getFontIndex()).getBold());
			assertEquals("a", sheet.getRow(1).getCell(0).getStringCellValue());
			assertEquals(CellType.NUMERIC, sheet.getRow(1).getCell(1).getCellTypeEnum());
			// The Integer 10 comes back as a numeric cell, read as the double 10.0.
			assertEquals(10.0, sheet.getRow(1).getCell(1).getNumericCellValue());
			assertEquals("b", sheet.getRow(2).getCell(0).getStringCellValue());
		}
	}
}
