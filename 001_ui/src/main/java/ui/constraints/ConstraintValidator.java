/*
 * Validates edits in the combinational constraints table by column: columns 3 to 6 get the panel's
 * error result, and every other column gets null.
 */
package ui.constraints;

import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

class ConstraintValidator implements Validator {
  final CombinationalConstraintsPanel2 panel;

  ConstraintValidator(CombinationalConstraintsPanel2 panel) {
    this.panel = panel;
  }

  @Override
  public ValidationResult validating(ValidationObject object) {
    ValidationResult result = null;

    // Determine the type of validation based on the column
    int columnIndex = panel.getColumnIndex(object);
    // Example: an edit in column 2 returns null, while one in column 4 returns
    // createErrorResult().
    switch (columnIndex) {
      case 3:
      case 4:
      case 5:
      case 6:
        result = panel.createErrorResult();
        break;
      default:
        break;
    }

    return result;
  }
}
