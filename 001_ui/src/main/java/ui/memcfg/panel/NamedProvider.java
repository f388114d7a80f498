package ui.memcfg.panel;

import ui.utils.DataProvider;

/**
 * Pairs a name with a data provider; the constructor casts the provider to Func unchecked, so a
 * wrong type only fails where getProvider's result is used.
 */
class NamedProvider<Func extends DataProvider> {
  private String m_name;
  private Func provider;
  final MemCfgPanel owner;
  
  NamedProvider(MemCfgPanel panel, String name,DataProvider provider) {
    this.owner = panel;
    this.m_name = name;
    this.provider = (Func) provider;
  }
  
  String name() {
    return m_name;
  }
  
  Func getProvider() {
    return provider;
  }
}
