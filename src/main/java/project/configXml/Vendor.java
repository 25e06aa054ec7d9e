package project.configXml;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * A vendor served on a port, with its option file. A vendor written without an option file gets
 * an empty one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Vendor {
  @XmlAttribute(name = "name")
  private String vendor;
  @XmlElement
  private OptionFile optionFile = new OptionFile();

  public String getVendor() {
    return vendor;
  }

  public void setVendor(String vendor) {
    this.vendor = vendor;
  }

  public OptionFile getOptionFile() {
    return optionFile;
  }
}
