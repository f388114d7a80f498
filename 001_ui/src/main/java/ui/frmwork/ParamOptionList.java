package ui.frmwork;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a parameter with a discrete range, read from the native customization database
 * (see ParamState.getOptions), or made up by the program.
 */
public class ParamOptionList {

    private final List<ParamOption> options = new ArrayList<ParamOption>();

    public ParamOptionList() {
    }

    public ParamOptionList(long cPtr) {
        // The options are copied once from the native list; later native changes do not show, and
        // each ParamState.getOptions copies again.
        int count = cedcmdi.ParamOptionList_size(cPtr);
        for (int i = 0; i < count; i++) {
            options.add(new ParamOption(cedcmdi.ParamOptionList_getValue(cPtr, i),
                    cedcmdi.ParamOptionList_getLabel(cPtr, i)));
        }
    }

    public void add(ParamOption option) {
        options.add(option);
    }

    public int size() {
        return options.size();
    }

    public ParamOptionIterator getIterator() {
        return new ParamOptionIterator(options);
    }
}
