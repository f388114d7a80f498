package ui.frmwork;

/**
 * Wraps a native object that describes its options as a GUI (the options of a design
 * automation, for one): the description of the panel (getData), the model of its parameters, and
 * their values as (id, value) pairs.
 */
public class XGuiObject extends MasterInterfaceRow {

    public XGuiObject(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    /**
     * The key of the events that the framework sends for the object (see ConfigNotification.getKey).
     */
    public static long keyOf(XGuiObject obj) {
        // The key is what getCPtr gives for the wrapper, so events can be matched to it.
        return getCPtr(obj);
    }

    public HXGuiData getData() {
        long data = xguifrmwrki.XGuiObject_getData(getCPtr(this));
        // A native result of 0 means no data and gives null. The wrapper is made with cMemoryOwn
        // false, as are those of getModel and getValues.
        return data == 0L ? null : new HXGuiData(data, false);
    }

    public MasterInterfaceRow getModel() {
        return new MasterInterfaceRow(xguifrmwrki.XGuiObject_getModel(getCPtr(this)), false);
    }

    /**
     * The values of the parameters as (id, value) pairs; the list is a view into the object.
     */
    public PairStrStrVector getValues() {
        // Changes made through the returned list change the object's values.
        return new PairStrStrVector(xguifrmwrki.XGuiObject_getValues(getCPtr(this)), false);
    }
}
