package ui.data.device;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Base of the device messages (see DeviceProto). It gives their builders, which are not nested in
 * their messages as protoc's are, the protected names of the protobuf runtime they use: the parent
 * that a field builder reports its changes to, the switch that makes builders create their field
 * builders at once, and the check that bytes are UTF-8 text.
 */
public abstract class DeviceMessage extends GeneratedMessageV3 {
    private static final long serialVersionUID = 0L;

    /**
     * The parent of a builder that sits in a field of another builder.
     */
    public interface BuilderParent extends GeneratedMessageV3.BuilderParent {
    }

    /**
     * Copied once when the class loads, so a later change to the runtime's flag does not show
     * here.
     */
    public static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

    protected DeviceMessage() {
    }

    protected DeviceMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Throws IllegalArgumentException when the bytes are not UTF-8 text.
     */
    public static void checkByteStringIsUtf8(ByteString value) {
        // Makes the runtime's protected check callable from the builders, which are not subclasses
        // of the message.
        AbstractMessageLite.checkByteStringIsUtf8(value);
    }
}
