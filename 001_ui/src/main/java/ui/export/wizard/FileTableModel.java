/*
 * Table model that shows and edits a list of ConstraintFile objects, one row per file. Column
 * count, titles, types and editability all come from PlatformFileColumn, looked up by column
 * index. Cell values are read from and written to the file objects directly.
 */
package ui.export.wizard;

import java.util.List;

import javax.swing.table.AbstractTableModel;

class FileTableModel extends AbstractTableModel {
    
    /**
     * The list is stored by reference, so the row count follows later changes to the list.
     */
    private List<ConstraintFile> files;
    
    public FileTableModel(List<ConstraintFile> files) {
        this.files = files;
    }
    
    @Override
    public String getColumnName(int iColumn) {
        return PlatformFileColumn.fromIndex(iColumn).getTitle();
    }
    
    @Override
    public int getRowCount() {
        return files.size();
    }
    
    @Override
    public int getColumnCount() {
        return PlatformFileColumn.size();
    }
    
    @Override
    public Class<?> getColumnClass(int iColumn) {
        return PlatformFileColumn.fromIndex(iColumn).getType();
    }
    
    @Override
    public Object getValueAt(int iRow, int iColumn) {
        ConstraintFile file = files.get(iRow);
        
        switch ( PlatformFileColumn.fromIndex(iColumn) ) {
        case NAME:
            return file.getPath();
        case ORDER:
            // Order is shown as text: true becomes "Early" and false becomes "Late".
            return file.isEarly() ? "Early" : "Late";
        case SYNTH:
            return file.getSynthFlag();
        case IMPL:
            return file.getImplFlag();
        default:
            return null;
        }
    }
    
    @Override
    public void setValueAt(Object value, int iRow, int iCol) {
        ConstraintFile file = files.get(iRow);
        
        // The name column has no case here, so any value set on it is dropped.
        switch ( PlatformFileColumn.fromIndex(iCol) ) {
        case ORDER:
            // Any text other than "early", in any letter case, makes the file late; a null value
            // also gives late.
            file.setEarly("early".equalsIgnoreCase((String)value));
            break;
        case SYNTH:
            // Only Boolean.TRUE sets the flag; null or any other value clears it.
            file.setSynthFlag(Boolean.TRUE.equals(value));
            break;
        case IMPL:
            file.setImplFlag(Boolean.TRUE.equals(value));
            break;
        }
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return PlatformFileColumn.fromIndex(columnIndex).isEditable();
    }
    
}
