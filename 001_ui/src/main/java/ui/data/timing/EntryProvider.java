package ui.data.timing;

/**
 * Results that show as a list of named entries (the header of a timing report): their number,
 * and the name and value of the entry at an index.
 */
public interface EntryProvider
{
  /**
   * The getters are meant for indices from 0 to this count minus one.
   */
  int getEntryCount();

  String getEntryName(int iEntry);

  String getEntryValue(int iEntry);
}
