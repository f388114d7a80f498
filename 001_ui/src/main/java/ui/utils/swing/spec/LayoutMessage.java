package ui.utils.swing.spec;

import com.google.protobuf.GeneratedMessageV3;

/**
 * Base of the table layout messages. It gives the builders of this package, which are not nested in
 * their messages, the two protected names of the protobuf runtime they need: the parent a field builder
 * reports its changes to, and the switch that makes builders create their field builders at once.
 */
abstract class LayoutMessage extends GeneratedMessageV3 {
    private static final long serialVersionUID = 0L;

    /**
     * The parent of a builder that sits in a field of another builder.
     */
    interface Parent extends BuilderParent {
    }

    /**
     * Copied once when this class initializes, so a later change to the runtime's flag does not
     * reach the builders of this package that read it.
     */
    static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

    LayoutMessage() {
    }

    LayoutMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
}
