package ui.utils;

import org.junit.jupiter.api.Test;

/** Checking the pretty names reports a result even when the scan finds no class to check. */
class PrettyNamesTest {

    @Test
    void verifyingWithNoScannedClassesPasses() {
        PrettyNames.verifyPrettyNames();
    }
}
