/*
 * Holds one added repository together with its IP collection, its interface collection and a
 * separate list of IP cores. Each value is stored as given by the constructor or a setter, with no
 * copying or null checks. AddRepositoryDialog reads the repository, IPs and interfaces to build
 * its message and tree.
 */
package ui.boards.widgets;

import java.util.ArrayList;

import ui.data.coregen.InterfaceCollection;
import ui.data.coregen.IpCollection;
import ui.data.coregen.IpCore;
import ui.data.coregen.IpRepositoryEntry;

public class RepositoryEntry {

  private IpRepositoryEntry repository;

  private IpCollection ips;

  private InterfaceCollection interfaces;

  private ArrayList<IpCore> ipList;
  

  /**
   * ipList is kept apart from ips, and nothing here keeps the two in step.
   */
  public RepositoryEntry(IpRepositoryEntry repository, IpCollection ips, InterfaceCollection interfaces, ArrayList<IpCore> ipList) {
    this.repository = repository;
    this.ips = ips;
    this.interfaces = interfaces;
    this.ipList = ipList;
  }

  public IpRepositoryEntry getRepository() {
    return repository;
  }

  public void setRepository(IpRepositoryEntry repository) {
    this.repository = repository;
  }

  public IpCollection getIps() {
    return ips;
  }

  public void setIps(IpCollection ips) {
    this.ips = ips;
  }

  public InterfaceCollection getInterfaces() {
    return interfaces;
  }

  public void setInterfaces(InterfaceCollection interfaces) {
    this.interfaces = interfaces;
  }

  public ArrayList<IpCore> getIpList() {
    return ipList;
  }

  public void setIpList(ArrayList<IpCore> ipList) {
    this.ipList = ipList;
  }
}
