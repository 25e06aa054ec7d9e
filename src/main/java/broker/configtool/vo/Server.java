package broker.configtool.vo;

/**
 * A row of the servers table: a receiver's name, host and whether it is active.
 */
public class Server {
  private String name;
  private String host;
  private boolean active;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }
}
