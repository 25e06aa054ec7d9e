package project.configXml;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * A license server host and the license manager ports the broker watches on it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class LicenseServer {
  @XmlAttribute
  private String host;
  @XmlElement(name = "port")
  private List<Port> ports = new ArrayList<>();

  public String getHost() {
    return host;
  }

  public List<Port> getPorts() {
    return ports;
  }
}
