package ui.data.coregen.protection;

import java.util.Vector;

/**
 * The kinds of slaves whose segments a subsystem can be given (see ProtectionParams.SEGMENT_PARAMS).
 */
public class SlaveTypeList {

    private final Vector<String> names;

    public SlaveTypeList(Vector<String> names) {
        // Keeps the vector given, not a copy.
        this.names = names;
    }

    /** The kinds, in the order the parameters are kept. */
    public Vector<String> getNames() {
        // Must not be empty: assignSelected takes the first kind for a slave whose type is none of
        // them.
        return names;
    }

    public boolean contains(String name) {
        return names.contains(name);
    }
}
