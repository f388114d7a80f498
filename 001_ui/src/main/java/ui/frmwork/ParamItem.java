package ui.frmwork;

/**
 * The item of a customization parameter: its id, its value as text and whether the value is valid.
 * It is the descriptor of its parameter too (the kind of its values and their unit), which the
 * parameter's label shows.
 */
public class ParamItem extends ParamDescriptor {

    /** The data type of an item whose value is a string of bits ("0101"). */
    public static final int TYPE_BIT_STRING = 4;

    public ParamItem(long cPtr) {
        super(cPtr);
    }

    public String getId() {
        return cedcmdi.ParamItem_getId(getHandle());
    }

    /**
     * The item reads its name through its own native call, not through ParamDescriptor's.
     */
    public String getName() {
        return cedcmdi.ParamItem_getName(getHandle());
    }

    public String getValue() {
        return cedcmdi.ParamItem_getValue(getHandle());
    }

    /**
     * The numbers are the item's own: TYPE_BIT_STRING is 4, past ParamState's LONG to BOOLEAN, 0
     * to 3.
     */
    public int getDataType() {
        return cedcmdi.ParamItem_getDataType(getHandle());
    }

    public boolean isValid() {
        return cedcmdi.ParamItem_isValid(getHandle());
    }

    /** Why the value is not valid; "" for a valid one. */
    public String getErrorMessage() {
        // Read it only when isValid is false.
        return cedcmdi.ParamItem_getErrorMessage(getHandle());
    }
}
