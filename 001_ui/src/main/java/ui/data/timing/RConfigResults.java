package ui.data.timing;

import ui.data.common.NativeObject;

/**
 * UI facade to RConfigTiming results.
 */
public class RConfigResults extends NativeObject implements EntryProvider
{
  /**
   * It is assumed that a native timingi.RConfigTiming results object was provided.
   */
  public RConfigResults(long handle)
  {
    super(handle);
  }

  /**
   * Returns the number of entry names/values.
   */
  @Override
  public int getEntryCount()
  {
    // Entries are the report header entries; settings and corners are not counted.
    return getHeaderCount();
  }

  /**
   * Returns the name of the header entry at the specified index.
   * @param iEntry
   * @return entry name
   */
  @Override
  public String getEntryName(int iEntry)
  {
    return getHeaderName(iEntry);
  }

  /**
   * Returns the value of the header entry at the specified index. 
   * @param iEntry
   * @return entry value
   */
  @Override
  public String getEntryValue(int iEntry)
  {
    return getHeaderValue(iEntry);
  }

  /**
   * Each accessor queries native directly; nothing is cached in this wrapper.
   */
  public boolean hasHeader()
  {
    return timingi.RConfigTiming_hasHeader(handle);
  }

  public int getHeaderCount()
  {
    return timingi.RConfigTiming_headerCount(handle);
  }

  public String getHeaderName(int iIndex)
  {
    return timingi.RConfigTiming_headerName(handle, iIndex);
  }

  public String getHeaderValue(int iIndex)
  {
    return timingi.RConfigTiming_headerVal(handle, iIndex);
  }

  public int getSettingCount()
  {
    return timingi.RConfigTiming_settingCount(handle);
  }

  public String getSettingName(int iIndex)
  {
    return timingi.RConfigTiming_settingName(handle, iIndex);
  }

  public String getSettingValue(int iIndex)
  {
    return timingi.RConfigTiming_settingVal(handle, iIndex);
  }

  public boolean isMultiCorner()
  {
    return timingi.RConfigTiming_multiCorner(handle);
  }

  public int getCornerCount()
  {
    return timingi.RConfigTiming_cornerCount(handle);
  }

  public String getCornerName(int iIndex)
  {
    return timingi.RConfigTiming_cornerName(handle, iIndex);
  }

  public String getCornerMaxPA(int iIndex)
  {
    return timingi.RConfigTiming_cornerMaxPA(handle, iIndex);
  }

  public String getCornerMinPA(int iIndex)
  {
    return timingi.RConfigTiming_cornerMinPA(handle, iIndex);
  }

  public void saveResults(String strFile)
  {
    timingi.RConfigTiming_saveResults(handle, strFile);
  }
}
