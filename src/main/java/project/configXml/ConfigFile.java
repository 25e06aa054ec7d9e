package project.configXml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import org.w3c.dom.Element;

/**
 * The broker's configuration file: its receivers, its license servers and its advanced settings,
 * read with JAXB and written back to the file it was read from.
 */
@XmlRootElement(name = "brokerConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfigFile {
  private static JAXBContext context;

  @XmlTransient
  private File file;
  @XmlElementWrapper(name = "receivers")
  @XmlElement(name = "receiver")
  private List<Receiver> receivers = new ArrayList<>();
  @XmlElementWrapper(name = "servers")
  @XmlElement(name = "licenseServer")
  private List<LicenseServer> servers = new ArrayList<>();
  /** No form edits the advanced settings, so they are kept as read and written back unchanged. */
  @XmlAnyElement
  private Element advanceSetting;

  private static synchronized JAXBContext context() throws JAXBException {
    if (context == null) {
      context = JAXBContext.newInstance(ConfigFile.class);
    }
    return context;
  }

  public static ConfigFile read(File file) throws JAXBException {
    ConfigFile configFile = (ConfigFile) context().createUnmarshaller().unmarshal(file);
    configFile.file = file;
    return configFile;
  }

  /** A marshaller of this file's binding, writing indented XML. */
  public static Marshaller createMarshaller() throws JAXBException {
    Marshaller marshaller = context().createMarshaller();
    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
    return marshaller;
  }

  /** Writes the whole configuration back to the file it was read from. */
  public void write() throws JAXBException {
    createMarshaller().marshal(this, file);
  }

  public File getFile() {
    return file;
  }

  public List<Receiver> getReceivers() {
    return receivers;
  }

  public List<LicenseServer> getServers() {
    return servers;
  }

  public Element getAdvanceSetting() {
    return advanceSetting;
  }
}
