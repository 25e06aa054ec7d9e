/*
 * Builds a navigable tree of configuration nodes from a ConfigFile, which setConfigUtilityInstance
 * must supply before buildTree runs. buildTree makes a root with three groups: receivers, license
 * servers and advanced settings. Under each license server it adds a node per port, and under each
 * port it adds Commands, Vendors and Log Files groups. Both createNode overloads link a new node
 * to its parent in both directions and return it. Data-backed nodes compute their label through a
 * supplier on every read, so edits to the underlying object show up in the tree.
 */
package broker.configtool.tree;

import broker.configtool.Helper;
import broker.configtool.tree.nodes.ConfigTreeNode;

import project.configXml.Command;
import project.configXml.ConfigFile;
import project.configXml.LicenseServer;
import project.configXml.LogFile;
import project.configXml.Port;
import project.configXml.Receiver;
import project.configXml.Recording;
import project.configXml.Vendor;

public class ConfigTreeBuilder {
  private ConfigFile configUtility;

  public void setConfigUtilityInstance(ConfigFile cfgInstance) {
    this.configUtility = cfgInstance;
  }

  public ConfigTreeNode buildTree() {
    // The root reuses the server-root type code, so the renderer gives it the same icon as the
    // receivers group.
    var rootNode = new StaticNode("Broker", ConfigTreeNode.NODE_SERVER_ROOT);

    // sub-nodes
    var serverRootNode = createNode("OpenLM Servers", ConfigTreeNode.NODE_SERVER_ROOT, rootNode);
    var licenseServerRootNode = createNode("License Servers", ConfigTreeNode.NODE_LICENSE_SERVER_ROOT, rootNode);
    var settingNode = createNode("Advanced Settings", ConfigTreeNode.NODE_SETTING, rootNode);
    // StaticNode extends the raw ConfigTreeNode type, so setData accepts the advanced-settings
    // object without a cast.
    settingNode.setData(configUtility.getAdvanceSetting());

    createNode("Reset", ConfigTreeNode.NODE_RESET, settingNode);
    // The Recording node wraps the same license server list that the loop below walks.
    createNode(new Recording(configUtility.getServers()), settingNode);

    // list of receivers (OpenLM servers)
    for (Receiver receiver : configUtility.getReceivers()) {
      createNode(receiver, serverRootNode);
    }

    // list of license servers
    for (LicenseServer licenseServer : configUtility.getServers()) {
      // add license server to root
      var licenseServerNode = createNode(licenseServer, licenseServerRootNode);

      // sub-ports
      for (Port port : licenseServer.getPorts()) {
        var portNode = createNode(port, licenseServerNode);

        // commands
        ConfigTreeNode commandRootNode = createNode("Commands", ConfigTreeNode.NODE_COMMAND_ROOT, portNode);

        // Uses the shared refresh routine so the command list can be rebuilt later with the same
        // code; clearing a fresh node does nothing here.
        updatePortCommands(port, commandRootNode);

        // vendors
        var vendorRootNode = createNode("Vendors", ConfigTreeNode.NODE_VENDOR_ROOT, portNode);
        for (Vendor vendor : port.getVendors()) {
          createNode(vendor, vendorRootNode);
        }

        // log files
        var logFileRootNode = createNode("Log Files", ConfigTreeNode.NODE_LOG_FILE_ROOT, portNode);
        for (LogFile logFile : port.getLogFiles()) {
          createNode(logFile, logFileRootNode);
        }
      }
    }

    return rootNode;
  }

  /**
   * Clears the group before re-adding, so repeated calls after a port's commands change never
   * leave duplicates.
   */
  public static void updatePortCommands(Port port, ConfigTreeNode commandRootNode ) {
    commandRootNode.removeAll();
    for (Command command : port.getCommands()) {
      createNode(command, commandRootNode);
    }
  }

  public static ConfigTreeNode createNode(String name, int type, ConfigTreeNode parent) {
    var staticNode = new StaticNode(name, type);
    staticNode.setParent(parent);
    parent.addChild(staticNode);
    return staticNode;
  }

  /**
   * Chooses the node type and label by independent instanceof checks, stores the data as payload
   * and attaches the node under parent. For example, an inactive Port 8080 is labelled "Port 8080
   * (disabled)". Data of any other class throws IllegalArgumentException, and null data throws
   * NullPointerException at getClass.
   */
  public static <D> ConfigTreeNode<D> createNode(D data, ConfigTreeNode parent) {
    ConfigTreeNode<D> node = null;
    if (data instanceof Receiver)
      node = new ConfigTreeNode<>(ConfigTreeNode.NODE_RECEIVER, () -> {
        final Receiver receiver = (Receiver) data;
        final String receiverUrl = receiver.getReceiverUrl();
        // A receiver with a non-null SaaS setting is labelled "SaaS"; otherwise the label is
        // host:port parsed from its URL, with " (disabled)" appended when the receiver is
        // inactive.
        return (receiver.getSaas() != null ? "SaaS" : Helper.getHostName(
            receiverUrl) + ":" + Helper.getPort(receiverUrl)) + (receiver.isActive() ? "" : " (disabled)");
      });
    if (data instanceof LicenseServer)
      node = new ConfigTreeNode<>(ConfigTreeNode.NODE_LICENSE_SERVER, () -> ((LicenseServer) data).getHost());
    if (data instanceof Port)
      node = new ConfigTreeNode<>(ConfigTreeNode.NODE_PORT, () -> "Port " + ((Port) data).getPortNumber() + (((Port) data).isIsActive() ? "" : " (disabled)"));
    if (data instanceof LogFile) {
      node = new ConfigTreeNode<>(ConfigTreeNode.NODE_LOG_FILE_DETAIL, () -> ((LogFile) data).getDescription());
    }

    if (data instanceof Command)
      node = new ConfigTreeNode<>(ConfigTreeNode.NODE_COMMAND_DETAIL, () -> ((Command) data).getKey().toString());
    if (data instanceof Vendor)
      node = new ConfigTreeNode<>(ConfigTreeNode.NODE_VENDOR_DETAIL, () -> ((Vendor) data).getVendor());
    if (data instanceof Recording)
      node = new ConfigTreeNode<>(ConfigTreeNode.NODE_RECORDING, () -> "Recording");

    // Only a matched node is linked, so an unsupported type leaves the parent unchanged.
    if (node != null) {
      node.setData(data);
      node.setParent(parent);
      parent.addChild(node);
      return node;
    }
    throw new IllegalArgumentException("No rendering for " + data.getClass().getName());
  }

  /**
   * A label-only node whose name is fixed at construction; getName returns the stored field and
   * never calls the supplier.
   */
  public static class StaticNode extends ConfigTreeNode {
    String name;

    public StaticNode(String name, int type) {
      super(type, () -> name);
      this.name = name;
    }

    @Override
    public String getName() {
      return name;
    }

  }
}
