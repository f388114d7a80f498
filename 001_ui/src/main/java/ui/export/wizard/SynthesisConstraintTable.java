/*
 * Synthesis-constraint table; files added here get all three flags true, the same values as the
 * base table.
 */
package ui.export.wizard;

import java.util.List;

class SynthesisConstraintTable extends ConstraintFileTable
{
   final ConstraintFilesDialog dialog;

   SynthesisConstraintTable(ConstraintFilesDialog dialog, String name, List<ConstraintFile> constraints)
   {
      super(dialog, name, constraints);
      this.dialog = dialog;
   }

   @Override
   protected ConstraintFile createConstraintFile(String path)
   {
      return new ConstraintFile(path, true, true, true);
   }

}
