package ui.data.coregen.config.pages.clockconfig.panel;

import java.util.ArrayList;
import java.util.List;

import ui.utils.table.TableModelBase;

/**
 * The rows of the clock configuration table, with the columns of ValueCache. The names of the
 * clocks that are hidden are kept; their rows are not shown.
 */
public class CacheKey extends TableModelBase<AddrSpace> {

    private final List<String> hidden;

    public CacheKey(List<String> hidden) {
        // A null list becomes an empty one, so isHidden needs no null check. A given list is kept,
        // not copied, so the caller's later changes show here.
        this.hidden = hidden != null ? hidden : new ArrayList<String>();
    }

    /** The names of the clocks whose rows are hidden. */
    public List<String> getHidden() {
        return hidden;
    }

    public boolean isHidden(String name) {
        // A null name is never hidden.
        return name != null && hidden.contains(name);
    }

    @Override
    public int getColumnCount() {
        return ValueCache.getColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        return ValueCache.getColumns().get(column).getTitle();
    }
}
