/*
 * Picks a per-type icon for configuration tree cells after the standard renderer has set the text
 * and selection styling. Each icon is loaded once, when a renderer instance is created.
 */
package broker.configtool.tree;

import broker.configtool.icons.Icons;
import broker.configtool.tree.nodes.ConfigTreeNode;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ConfigTreeNodeRenderer extends DefaultTreeCellRenderer {
  private ImageIcon iconServerRoot = Icons.get("nodeServerRoot.png");
  private ImageIcon iconLicenseServerRoot = Icons.get("nodeLicenseServerRoot.png");
  private ImageIcon iconSetting = Icons.get("setting.png");
  private ImageIcon iconReceiver = Icons.get("addServer.jpg");
  private ImageIcon iconLicenseServer = Icons.get("key.png");

  @Override
  public Component getTreeCellRendererComponent(
      JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    // The superclass sets the cell text from the value's toString, which for configuration nodes
    // is their computed name.
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

    // Values that are not configuration nodes keep whatever icon the superclass chose.
    if (value instanceof ConfigTreeNode) { // Custom icons
      var node = (ConfigTreeNode) value;
      switch (node.getType()) {
        case ConfigTreeNode.NODE_SERVER_ROOT:
          setIcon(iconServerRoot);
          break;
        case ConfigTreeNode.NODE_LICENSE_SERVER_ROOT:
          setIcon(iconLicenseServerRoot);
          break;
        case ConfigTreeNode.NODE_SETTING:
          setIcon(iconSetting);
          break;
        case ConfigTreeNode.NODE_RECEIVER:
          setIcon(iconReceiver);
          break;
        case ConfigTreeNode.NODE_LICENSE_SERVER:
          setIcon(iconLicenseServer);
          break;
        // Every other type, including ports and group nodes that have children, gets the plain
        // leaf icon.
        default:
          setIcon(leafIcon);
      }
    }

    // The one renderer component is reused for every cell, so each call must set the icon again.
    return this;
  }
}
