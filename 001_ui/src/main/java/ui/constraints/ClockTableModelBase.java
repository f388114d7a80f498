/*
 * Abstract base for clock table models. It converts the command types that a subclass lists into
 * selectable CommandTypes, counts rows directly from the row list, and places a centered,
 * text-free checkbox icon on the header of column 0.
 */
package ui.constraints;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.icons.CheckBoxIcon;

import java.util.ArrayList;

import javax.swing.JLabel;

import ui.data.timing.constraints.model.CommandType;
import ui.data.timing.constraints.model.ConstraintEntry;
import ui.data.design.ConstraintSet;

public abstract class ClockTableModelBase extends ConstraintTableModelBase implements HeaderStyleModel {
    /**
     * One shared style object serves the header of column 0, and its settings are made once in the
     * constructor.
     */
    private CellStyle headerStyle = new CellStyle();

    public ClockTableModelBase(ConstraintSet model) {
        super(model);
        headerStyle.setHorizontalAlignment(JLabel.CENTER);
        headerStyle.setVerticalAlignment(JLabel.CENTER);
        headerStyle.setIcon(new CheckBoxIcon());
        headerStyle.setText("");
    }

    @Override
    public ArrayList<CommandType> getSelectableCommandTypes() {
        ArrayList<ConstraintEntry> command = getCommandTypes();
        int minimal = 1;
        ArrayList<CommandType> result = new ArrayList<CommandType>(minimal);
        for (ConstraintEntry entry : command) {
            // Each entry must be a CommandType, because the following cast depends on it; the
            // assert checks this only when assertions are enabled.
            assert (entry instanceof CommandType);
            result.add((CommandType) entry);
        }
        return result;
    }

    @Override
    public int getRowCount() {
        // A null row list counts as an empty table with 0 rows.
        return rows == null ? 0 : rows.size();
    }

    @Override
    public int getTotalRowCount() {
        return getRowCount();
    }

    @Override
    public ArrayList<ConstraintEntry> getCommandTypes() {
        return null;
    }

    @Override
    public CellStyle getHeaderStyleAt(int row, int column) {
        // A style is given only for column 0 and only once the model has columns; every other
        // header gets null.
        return getColumnCount() > 0 && column == 0 ? headerStyle : null;
    }

    @Override
    public boolean isHeaderStyleOn() {
        return true;
    }

}
