/*
 * Checks the tree built from a copy of the sample configuration in two ways. It compares the label
 * of every node, indented by depth, with the expected outline. It also checks which nodes the
 * renderer gives their own 16-pixel icon instead of the leaf icon.
 */
package broker.configtool;

import static broker.configtool.SwingSupport.copyConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import broker.configtool.tree.ConfigTreeBuilder;
import broker.configtool.tree.ConfigTreeNodeRenderer;
import broker.configtool.tree.nodes.ConfigTreeNode;

import java.nio.file.Path;

import javax.swing.Icon;
import javax.swing.JTree;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import project.configXml.ConfigFile;

class ConfigTreeTest {

  @Test
  void treeLabelsEveryPartOfTheFileAndGivesItsNodesTheirIcons(@TempDir Path folder) throws Exception {
    ConfigTreeBuilder builder = new ConfigTreeBuilder();
    builder.setConfigUtilityInstance(ConfigFile.read(copyConfig(folder).toFile()));
    ConfigTreeNode root = builder.buildTree();

    // Each level adds one space; the receivers sit two spaces deep because their parent node
    // prints no line of its own.
    assertEquals(String.join("\n", "Broker", "  SaaS", "  receiver.example.com:7014",
        "  backup.example.com:7015 (disabled)",
        " License Servers", "  licenses.example.com",
        "   Port 27000", "    Commands", "     start", "    Vendors", "     acmevd", "     toolsd",
        "    Log Files", "     debug log",
        "   Port 27001 (disabled)", "    Commands", "    Vendors", "     legacyd", "    Log Files",
        "   Port 5053", "    Commands", "    Vendors", "    Log Files", "     report log",
        " Advanced Settings", "  Reset", "  Recording"), dump(root, ""));

    JTree tree = new JTree(root);
    ConfigTreeNodeRenderer renderer = new ConfigTreeNodeRenderer();
    ConfigTreeNode licenseServers = root.getChildAt(1);
    // The receivers, license servers and advanced settings nodes, the second receiver, and the
    // first license server host.
    ConfigTreeNode[] withOwnIcon = {root.getChildAt(0), licenseServers, root.getChildAt(2),
        root.getChildAt(0).getChildAt(1), licenseServers.getChildAt(0)};
    for (ConfigTreeNode node : withOwnIcon) {
      Icon icon = iconOf(renderer, tree, node);
      assertNotSame(renderer.getLeafIcon(), icon, node.getName());
      assertEquals(16, icon.getIconWidth(), node.getName());
    }
    // The first port is expected to get the plain leaf icon, even though iconOf renders every node
    // as a non-leaf.
    assertEquals(renderer.getLeafIcon(), iconOf(renderer, tree, licenseServers.getChildAt(0).getChildAt(0)));
  }

  private static Icon iconOf(ConfigTreeNodeRenderer renderer, JTree tree, ConfigTreeNode node) {
    // The arguments are: not selected, expanded, not a leaf, row 0, no focus. The renderer keeps
    // the icon it chose for this node, which getIcon then reads.
    renderer.getTreeCellRendererComponent(tree, node, false, true, false, 0, false);
    return renderer.getIcon();
  }

  /** The node's label and, indented below it, its children's; the receivers node's own label is left out. */
  private static String dump(ConfigTreeNode node, String indent) {
    // The label is omitted only below the root. The omitted node's text then starts empty, so its
    // first child is appended without a leading newline and the receivers' children appear
    // directly under the root's line.
    StringBuilder text = new StringBuilder(node.getType() == ConfigTreeNode.NODE_SERVER_ROOT && !indent.isEmpty()
        ? "" : indent + node.getName());
    for (int i = 0; i < node.getChildCount(); i++) {
      String child = dump(node.getChildAt(i), indent + " ");
      text.append(text.length() == 0 ? "" : "\n").append(child);
    }
    return text.toString();
  }
}
