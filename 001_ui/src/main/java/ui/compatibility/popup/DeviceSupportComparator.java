/*
 * Orders strings by where they appear in the toString forms of DeviceFamily.getAllFamilies().
 */
package ui.compatibility.popup;

import java.util.ArrayList;
import java.util.Comparator;

import ui.data.device.family.DeviceFamily;

class DeviceSupportComparator implements Comparator<String> {
    private final ArrayList<String> supportedOrder;

    public DeviceSupportComparator() {
        DeviceFamily[] allFamilies = DeviceFamily.getAllFamilies();
        supportedOrder = new ArrayList<String>(allFamilies.length);

        for (DeviceFamily thisCategory : allFamilies) {
            supportedOrder.add(thisCategory.toString());
        }
    }

    @Override
    public int compare(String o1, String o2) {
        // indexOf gives -1 for a string that is not in the list, so such strings sort before every
        // listed family and tie with one another. A listed A at index 2 comes before a listed B at
        // index 5.
        int index1 = supportedOrder.indexOf(o1);
        int index2 = supportedOrder.indexOf(o2);

        if (index1 < index2) {
            return -1;
        } else if (index1 > index2) {
            return 1;
        } else {
            return 0;
        }
    }
}
