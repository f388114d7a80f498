package ui.frmwork;

import ui.data.common.NativeObject;

/**
 * The state of a customization parameter: its value, the range or the options it may take and
 * whether it can be edited now.
 */
public class ParamState extends NativeObject {

    /** The range types (getRangeType). */
    public static final int NONE = 0;
    /**
     * Compare getRangeType only with these: NetworkRow and ParamDescriptor use other numbers for
     * their kinds.
     */
    public static final int DISCRETE = 1;
    public static final int CONTINUOUS = 2;

    /** The data types (getDataType). */
    public static final int LONG = 0;
    /**
     * The data types are a separate set from the range types: 1 means DOUBLE here, while
     * NetworkRow's DOUBLE is 2.
     */
    public static final int DOUBLE = 1;
    public static final int STRING = 2;
    public static final int BOOLEAN = 3;

    public ParamState(long cPtr) {
        super(cPtr);
    }

    public String getName() {
        return cedcmdi.ParamState_getName(getHandle());
    }

    /** The id of the parameter, which its value is set under. */
    public String getParamId() {
        // Use this id, not getName, when setting the value through ParamContext.setValue.
        return cedcmdi.ParamState_getParamId(getHandle());
    }

    public String getKey() {
        return cedcmdi.ParamState_getKey(getHandle());
    }

    public String getValue() {
        return cedcmdi.ParamState_getValue(getHandle());
    }

    public int getDataType() {
        return cedcmdi.ParamState_getDataType(getHandle());
    }

    public int getRangeType() {
        return cedcmdi.ParamState_getRangeType(getHandle());
    }

    /** The least value of a continuous range, as text (decimal, or hexadecimal with "0x"). */
    public String getMinValue() {
        return cedcmdi.ParamState_getMinValue(getHandle());
    }

    /** The greatest value of a continuous range, as text. */
    public String getMaxValue() {
        return cedcmdi.ParamState_getMaxValue(getHandle());
    }

    /**
     * Same as getMinValue, as text; NumberParser reads it, including a hexadecimal bound such as
     * "0x10".
     */
    public String getMinimum() {
        return getMinValue();
    }

    /**
     * Same as getMaxValue.
     */
    public String getMaximum() {
        return getMaxValue();
    }

    /** The options of a discrete range. */
    public ParamOptionList getOptions() {
        // Each call copies all the options anew, so keep the result instead of calling this in a
        // loop.
        return new ParamOptionList(cedcmdi.ParamState_getOptions(getHandle()));
    }

    /** The values of a discrete range, with their labels. */
    public DiscreteValueList getDiscreteValues() {
        return new DiscreteValueList(cedcmdi.ParamState_getDiscreteValues(getHandle()));
    }

    public boolean getEnabled() {
        return cedcmdi.ParamState_isEnabled(getHandle());
    }

    public boolean isValid() {
        return cedcmdi.ParamState_isValid(getHandle());
    }

    public String getErrorMessage() {
        // Read it only when isValid is false.
        return cedcmdi.ParamState_getErrorMessage(getHandle());
    }
}
