/*
 * Pairs a compute unit with one of its kernel's arguments so the pair can be shown as its own
 * diagram object. It is labelled by the argument name and qualified as unit name, slash, argument
 * name, e.g. 'vadd_1/in1'.
 */
package ui.fpga.memory;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import fpga.aie.ArrayElementType;

public class ComputeUnitArgument implements DataObject {
    private ComputeUnit computeUnit;
    private KernelArgument argument;

    public ComputeUnitArgument(ComputeUnit computeUnit,
                               KernelArgument argument) {
        this.computeUnit = computeUnit;
        this.argument = argument;
    }

    public ComputeUnit getComputeUnit() {
        return computeUnit;
    }

    public KernelArgument getArgument() {
        return argument;
    }

    @Override
    public String getLabel(Object nameVar) {
        return argument.getName();
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_COMPUTE_UNIT_ARG;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getToolTip(boolean showManageMenu) {
        return "";
    }


    @Override
    public String getName() {
        return argument.getName();
    }

    @Override
    public String getQualifiedName() {
        return computeUnit.getName()  + "/" + argument.getName();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof  ComputeUnitArgument) {
            ComputeUnitArgument cu = (ComputeUnitArgument) obj;
            // Two pairs are equal only when both the unit and the argument are equal. The hash
            // uses the unit alone, which keeps equal pairs on equal hashes while every argument of
            // one unit shares a bucket.
            return (cu.getComputeUnit().equals(this.computeUnit) && cu.getArgument().equals(this.argument));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return computeUnit.hashCode();
    }
}
