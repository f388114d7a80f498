package ui.utils.table;

import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.QuickTableFilterField;

import java.util.List;

import ui.utils.StringUtils2;

/**
 * QuickTableFilterField that, in plain matching mode, allows multiple space separated values
 * in the filter box; a cell matches only if every value matches.
 */
 public class QuickFilterFieldImpl extends QuickTableFilterField{

    public QuickFilterFieldImpl(MultiTableModel model) {
        super(model);
    }

    @Override
    protected boolean compare(String left, String right)
    {

        // Splitting applies only in plain contains mode; with prefix, suffix, wildcard or regex
        // matching the text is passed through whole.
        if (!isFromStart() && !isFromEnd() && !isWildcardEnabled() && !isRegexEnabled() && right.contains(" "))
        {
            List<String> values = StringUtils2.split(right, " ");
            // Every space separated value must match the cell; one miss rejects it.
            for( String value : values)
                if (!super.compare(left, value))
                    return false;
            return true;
        }else
        {
            return super.compare(left, right);
        }


    }
}
