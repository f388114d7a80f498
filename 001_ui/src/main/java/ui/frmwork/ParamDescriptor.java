package ui.frmwork;

import ui.data.common.NativeObject;

/**
 * What the label of a parameter tells of it: its name, the kind of its values and their unit.
 */
public class ParamDescriptor extends NativeObject {

    /** The value types (getValueType). */
    public static final int DISCRETE = 0;
    /**
     * These differ from ParamState's range types, where 1 means DISCRETE, not CONTINUOUS.
     */
    public static final int CONTINUOUS = 1;

    public ParamDescriptor(long cPtr) {
        super(cPtr);
    }

    public String getName() {
        return cedcmdi.ParamDescriptor_getName(getHandle());
    }

    public int getValueType() {
        return cedcmdi.ParamDescriptor_getValueType(getHandle());
    }

    /** The unit of a continuous value ("MHz", ...); "" for none. */
    public String getUnit() {
        return cedcmdi.ParamDescriptor_getUnit(getHandle());
    }
}
