package project.configXml;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * A command line of a port, such as the one that starts its license manager.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Command {
  @XmlAttribute
  private COMMAND_KEY key;
  @XmlValue
  private String value;

  Command() {
  }

  Command(COMMAND_KEY key) {
    this.key = key;
  }

  public COMMAND_KEY getKey() {
    return key;
  }

  void setValue(String value) {
    this.value = value;
  }
}
