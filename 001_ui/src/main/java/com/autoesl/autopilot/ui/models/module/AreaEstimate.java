/*
 * Stores each resource count and its utilization as text. Every setter passes its value through
 * BasedInfo.valueOf, which turns null into the empty string, so no getter ever returns null.
 */
package com.autoesl.autopilot.ui.models.module;

/**
 * The resources that HLS synthesis estimates for a module, each with its share (in percent) of
 * what the part has.
 */
public class AreaEstimate {

  /**
   * All fields start as the empty string, so a resource that is never set reads as blank rather
   * than null or zero.
   */
  private String bram18k = "";
  private String utilBram18k = "";
  private String dsp48e = "";
  private String utilDsp48e = "";
  private String ff = "";
  private String utilFf = "";
  private String lut = "";
  private String utilLut = "";
  private String uram = "";
  private String utilUram = "";

  public String getBram_18k() { return bram18k; }
  /**
   * Values are stored as given, without parsing or trimming; only null is changed, to "".
   */
  public void setBram_18k(String value) { bram18k = BasedInfo.valueOf(value); }
  public String getUtilBram_18k() { return utilBram18k; }
  public void setUtilBram_18k(String value) { utilBram18k = BasedInfo.valueOf(value); }

  public String getDsp48e() { return dsp48e; }
  public void setDsp48e(String value) { dsp48e = BasedInfo.valueOf(value); }
  public String getUtilDsp48e() { return utilDsp48e; }
  public void setUtilDsp48e(String value) { utilDsp48e = BasedInfo.valueOf(value); }

  public String getFf() { return ff; }
  public void setFf(String value) { ff = BasedInfo.valueOf(value); }
  public String getUtilFf() { return utilFf; }
  public void setUtilFf(String value) { utilFf = BasedInfo.valueOf(value); }

  public String getLut() { return lut; }
  public void setLut(String value) { lut = BasedInfo.valueOf(value); }
  public String getUtilLut() { return utilLut; }
  public void setUtilLut(String value) { utilLut = BasedInfo.valueOf(value); }

  public String getUram() { return uram; }
  /**
   * Like the other setters, this one passes its value through valueOf, so setUram(null) stores ""
   * and getUram then returns "".
   */
  public void setUram(String value) { uram = BasedInfo.valueOf(value); }
  public String getUtilUram() { return utilUram; }
  public void setUtilUram(String value) { utilUram = BasedInfo.valueOf(value); }
}
