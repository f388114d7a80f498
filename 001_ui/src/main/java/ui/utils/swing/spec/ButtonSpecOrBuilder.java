package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by ButtonSpec and ButtonSpecBuilder. For each optional field, the has method tells whether it was
 * set; the getter returns the field's default when it was not.
 */
public interface ButtonSpecOrBuilder extends MessageOrBuilder {

    java.util.List<ButtonType> getTypeList();

    int getTypeCount();

    /**
     * Index runs from 0 to getTypeCount() - 1.
     */
    ButtonType getType(int index);

}
