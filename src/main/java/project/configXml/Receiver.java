package project.configXml;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * A server that receives the broker's data, at its URL. A SaaS receiver names its SaaS account.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Receiver {
  @XmlAttribute
  private boolean active;
  @XmlElement
  private String receiverUrl;
  @XmlElement
  private String saas;

  public String getReceiverUrl() {
    return receiverUrl;
  }

  public String getSaas() {
    return saas;
  }

  public boolean isActive() {
    return active;
  }
}
