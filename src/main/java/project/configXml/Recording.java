package project.configXml;

import java.util.List;

/**
 * The recording settings of the broker, which cover all its license servers.
 */
public class Recording {
  private final List<LicenseServer> servers;

  public Recording(List<LicenseServer> servers) {
    this.servers = servers;
  }
}
