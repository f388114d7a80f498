/*
 * Tells a JIDE table-to-Excel export which value to write for each cell and which numeric data
 * format to use. Numbers, dates and CellValue wrappers become typed cells, and other objects
 * become text; convert and getDataFormat test the same types in the same order.
 */
package ui.utils.table;

import com.jidesoft.hssf.HssfTableUtils;

import java.util.Arrays;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.common.CellValue;

/**
 * Retrieve proper column/cell data for cell table-->excel converter
 */
class CellValueConverter extends HssfTableUtils.DefaultCellValueConverter{

    @Override
    public Object convert(JTable jTable, Object o, int r, int c) {           if (o == null || o instanceof Icon)
            return null;

        if (o instanceof Float || o instanceof Double || o instanceof Date || o instanceof Integer)
            return o;
        // intValue keeps only the low 32 bits, so 4294967301L exports as 5.
        if (o instanceof Long)
            return ((Long)o).intValue();
        // The integer form is used first, then the float form, then the raw value.
        if (o instanceof CellValue){
            CellValue v = ((CellValue)o);
            Integer i = v.getIntValue();
            if (i != null)
                return i;
            Float f = v.getFloatValue();
            if (f != null)
                return f;
            return v.getRawValue();
        }
        if (o instanceof Object[]){
            Object[] vals= (Object[])o;
            // Arrays are written as text: {a, b} gives "[a, b]", and an empty array gives "".
            return vals.length > 0? Arrays.toString( vals): "";   //TODO:Is there a better way to display multiple values cell vals
        }
        return o.toString();
    }

    @Override
    public int getDataFormat(JTable jTable, Object o, int r, int c) {
        if (o == null || o instanceof Icon)
         return -1;

        if (o instanceof Float || o instanceof Double)
            return 2;
        if (o instanceof Integer || o instanceof Long)
            return 1;
        if (o instanceof Date)
            return 22;
        if (o instanceof CellValue){
            CellValue v = ((CellValue)o);
            if (v.getIntValue() != null)
                return 1;
            if (v.getFloatValue() != null)
                return 2;
        }
        // Strings, arrays and CellValues with no numeric form all get this fallback code.
        return 18;
    }     





}
