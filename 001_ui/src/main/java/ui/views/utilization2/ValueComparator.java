/*
 * Orders ValueNodes by descending value.
 */
package ui.views.utilization2;

import java.util.Comparator;

class ValueComparator implements Comparator {

    final UtilizationTreeTablePanel owner;

    ValueComparator(UtilizationTreeTablePanel owner) {
        this.owner = owner;
    }

    /**
     * Larger values sort first: values 5 and 3 give -1, so 5 comes before 3. Equal values, or a
     * NaN on either side, give 0.
     */
    public int compareValues(ValueNode h1, ValueNode h2) {
        float f1 = h1.getValue();
        float f2 = h2.getValue();
        if (f2 > f1) {
            return 1;
        } else if (f1 > f2) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareValues((ValueNode) o1, (ValueNode) o2);
    }
}
