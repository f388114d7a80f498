/*
 * Checks that a borrowed wrapper's delete leaves the native vector alive, while the owner's delete
 * frees it once and a repeated delete is harmless.
 */
package ui.data.containers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class StringVectorTest {

  @Test
  void anOwnedVectorIsFreedOnceAndABorrowedOneNever() {
    StringVector owned = new StringVector();
    owned.push_back("a");
    owned.push_back("b");
    assertEquals(2, owned.size());

    long handle = StringVector.getCPtr(owned);
    new StringVector(handle, false).delete();
    assertEquals(2, containersi.StringVector_size(handle));

    owned.delete();
    owned.delete();
    assertEquals(0, StringVector.getCPtr(owned));
    // Once freed, the stale handle is rejected by the native size call with
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> containersi.StringVector_size(handle));
  }
}
