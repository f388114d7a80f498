/*
 * Implementation-constraint table; files added here get the flags true, false, true instead of the
 * base table's all-true default.
 */
package ui.export.wizard;

import java.util.List;

class ImplementationConstraintTable extends ConstraintFileTable
{
   final ConstraintFilesDialog dialog;

   ImplementationConstraintTable(ConstraintFilesDialog dialog, String name, List<ConstraintFile> constraints)
   {
      super(dialog, name, constraints);
      this.dialog = dialog;
   }

   @Override
   protected ConstraintFile createConstraintFile(String path)
   {
      return new ConstraintFile(path, true, false, true);
   }

}
