package ui.views.boardchooser;

import com.jidesoft.grid.QuickTableFilterField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.table.AbstractTableModel;

import ui.data.device.fpga.FpgaFamily;
import ui.data.device.part.Part;

/**
 * Model for the FPGA table.
 * 
 */
class PartTableModel extends AbstractTableModel implements Refreshable {

    /** Source of the parts shown in the table */
    private BoardSource partSource;

    /** List of parts currently in the table */
    private List<Part> rows;
    
    /** List of column names */
    private List<String> columnNames;

    /** List of column types */
    private List<Class<?>> columnTypes;

    /** Field for filtering the contents of the table */
    private QuickTableFilterField filterField;

    /** Mapping from the column name to property name. */
    private Map<String, String> columnKeys;


    /**
     * Ctor.
     * @param  partSource {@link BoardSource} providing parts displayed in the table
     */
    public PartTableModel(FpgaTable table, BoardSource partSource) {

        // Fields are allocated before reset(), because reset() runs update(), which clears and
        // refills these lists.
        this.owner = table;
        this.partSource = partSource;
        rows = new ArrayList<>();
        columnNames = new ArrayList<>();
        columnTypes = new ArrayList<>();
        this.columnKeys = new HashMap<>();
        reset();
    }


    @Override
    public int getRowCount() {
        
        return rows.size();
    }
    
        
    @Override
    public int getColumnCount() {
        
        return columnNames.size();
    }
    
        
    @Override
    public String getColumnName(int column) {
        
        return columnNames.get(column);
    }


    @Override
    public Class<?> getColumnClass(int column) {
        
        return columnTypes.get(column);
    }
    
            
    /**
     * The column's class picks the value, not its index, because the number of keyword columns
     * changes on every update.
     */
    @Override
    public Object getValueAt(int row, int column) {
        
        Part part = rows.get(row);
        
        Class type = getColumnClass(column);
        if (type == Part.class) 
            return part;
        else if (type == PinNameColumn.class) 
            return part.getPropertyValue(columnKeys.get(getColumnName(column)));
        else if (type == PinCountColumn.class) 
            return part.getIoPinCount();
        else
            assert false : "should never get here";
        // Reached only for an unknown column type; with assertions off the cell is null.
        return null;
   }
    
    
    /** Return part at the given table row 
     * @param  row row index
     * @return part in the given row; {@code null} for a negative row index
     */
    public Part getPartAt(int row) {
        
        // A negative row gives null. A row at or past the row count still throws from List.get.
        return ( row >= 0 ? rows.get(row) : null );
    }

    
    /**
     * Rebuilds rows and columns from scratch. The columns are always "Part" and "I/O Pin Count"
     * first, then one column per package keyword.
     */
    @Override
    public void update() {
        
        rows.clear();
        columnTypes.clear();
        columnNames.clear();
        columnKeys.clear();
        rows.addAll(partSource.getCandidateDevices());
        
        // Create the column list.
        
        // Part number
		columnNames.add("Part");
        columnTypes.add(Part.class);
        
        // I/O Pin Count
        columnNames.add("I/O Pin Count");
        columnTypes.add(PinCountColumn.class);

        // Keywords of the available families, in family order;
        // each keyword gets only one column.
        
        HashSet available = new HashSet<>(partSource.getCandidateParts());
        // Families keep the order of getFamilies() and are kept only when the candidate parts
        // contain them.
        List<FpgaFamily> families = Arrays.stream(FpgaFamily.getFamilies())
            .filter(available::contains)
            .collect(Collectors.toList());
        List<String> knownKeywords = new ArrayList<>();
        for (FpgaFamily family : families) {
            // A keyword that an earlier family already listed is dropped. A shared keyword
            // therefore gets a single column, labelled by the first family that has it.
            List<String> keywords = family.getPackageKeywords
                (). stream ().filter(k -> !knownKeywords.contains(k)).collect(Collectors.toList());
            knownKeywords.addAll(keywords);
            for (String key : keywords) {
                String colName = family.getKeywordLabel(key);
                // getValueAt finds the property key through the column label, so each label stands
                // for one keyword.
                columnKeys.put(colName, key);    
                columnNames.add(colName);
                columnTypes.add(PinNameColumn.class);
            }
        }

        // A structure change, not a data change, because the column set may differ from the last
        // update.
        fireTableStructureChanged();
    }

    
    @Override
    public void reset () {
        
        update();
    }


    /** Owning table */
    final FpgaTable owner;
}
