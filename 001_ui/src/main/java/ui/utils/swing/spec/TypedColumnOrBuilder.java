package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by TypedColumn and TypedColumnBuilder. For each optional field, the has method tells whether it was
 * set; the getter returns the field's default when it was not.
 */
public interface TypedColumnOrBuilder extends MessageOrBuilder {

    boolean hasTypeName();

    String getTypeName();

    /**
     * The type name encoded as UTF-8.
     */
    ByteString getTypeNameBytes();

    /**
     * Tells an explicit 0 from a typeId that was never set; getTypeId returns 0 for both.
     */
    boolean hasTypeId();

    int getTypeId();

}
