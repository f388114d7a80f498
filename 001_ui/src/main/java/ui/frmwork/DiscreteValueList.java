package ui.frmwork;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a parameter with a discrete range, read from the native customization database
 * (see ParamState.getDiscreteValues).
 */
public class DiscreteValueList {

    private final List<DiscreteValue> values = new ArrayList<DiscreteValue>();

    /**
     * An empty list.
     */
    public DiscreteValueList() {
    }

    public DiscreteValueList(long cPtr) {
        // The values are copied out here and cPtr is not kept, so later native changes do not show
        // in this list.
        int count = cedcmdi.DiscreteValueList_size(cPtr);
        for (int i = 0; i < count; i++) {
            values.add(new DiscreteValue(cedcmdi.DiscreteValueList_getValue(cPtr, i),
                    cedcmdi.DiscreteValueList_getLabel(cPtr, i)));
        }
    }

    public int size() {
        return values.size();
    }

    public DiscreteValueIterator getIterator() {
        return new DiscreteValueIterator(values);
    }
}
