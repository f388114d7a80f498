package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by CellBeanSpec and CellBeanSpecBuilder. For each optional field, the has method tells whether it was
 * set; the getter returns the field's default when it was not.
 */
public interface CellBeanSpecOrBuilder extends MessageOrBuilder {

    /**
     * Only hasTypedColumn separates an explicitly set default message from an unset field.
     */
    boolean hasTypedColumn();

    TypedColumn getTypedColumn();

    TypedColumnOrBuilder getTypedColumnOrBuilder();

    boolean hasValueName();

    String getValueName();

    ByteString getValueNameBytes();

}
