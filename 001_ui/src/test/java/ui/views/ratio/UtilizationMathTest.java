package ui.views.ratio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A use above what is available reads as more than 100 percent. */
class UtilizationMathTest {

    @Test
    void partLargerThanWholeShowsMoreThan100() {
        assertEquals(UtilizationMath.moreThan100Default(), UtilizationMath.percentText(5f, 4f));
    }
}
