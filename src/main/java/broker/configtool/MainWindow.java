/*
 * Opens the configuration file named by the only argument and shows it as a tree on the left of a
 * split pane, with a form for the selected node on the right. Selecting a node looks up a form by
 * the node's type in a map filled once at construction. Each form is initialized with the same
 * ConfigFile and is reloaded with whichever node of its type gets selected. When a form writes the
 * file it fires a "saved" event carrying the node, and the tree model is told that node changed so
 * its label is redrawn.
 */
package broker.configtool;

import broker.configtool.tabs.AbstractTab;
import broker.configtool.tabs.LogFileTab;
import broker.configtool.tabs.ServersTab;
import broker.configtool.tabs.VendorTab;
import broker.configtool.tree.ConfigTreeBuilder;
import broker.configtool.tree.ConfigTreeNodeRenderer;
import broker.configtool.tree.nodes.ConfigTreeNode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

import project.configXml.ConfigFile;

/**
 * The tool's window: the configuration file as a tree, and beside it the form of the selected
 * node. Started with the configuration file's path as its only argument.
 */
public class MainWindow extends JFrame {

  private static Logger logger = Logger.getLogger(MainWindow.class);

  final JTree tree;
  final JSplitPane splitPane;
  private final JPanel emptyPane = new JPanel();
  /**
   * One shared form per node type; a node type without an entry gets emptyPane.
   */
  private final Map<Integer, AbstractTab<?>> tabs = new HashMap<>();

  public MainWindow(ConfigFile configFile) {
    super("Broker Configuration - " + configFile.getFile());
    ConfigTreeBuilder treeBuilder = new ConfigTreeBuilder();
    treeBuilder.setConfigUtilityInstance(configFile);
    DefaultTreeModel treeModel = new DefaultTreeModel(treeBuilder.buildTree());
    tree = new JTree(treeModel);
    tree.setCellRenderer(new ConfigTreeNodeRenderer());
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    // With single selection the last path component is the selected node, or null once the
    // selection is cleared, which showTab turns into the empty pane.
    tree.addTreeSelectionListener(evt -> showTab((ConfigTreeNode) tree.getLastSelectedPathComponent()));

    addTab(ConfigTreeNode.NODE_SERVER_ROOT, new ServersTab(), configFile, treeModel);
    addTab(ConfigTreeNode.NODE_VENDOR_DETAIL, new VendorTab(), configFile, treeModel);
    addTab(ConfigTreeNode.NODE_LOG_FILE_DETAIL, new LogFileTab(), configFile, treeModel);

    splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), emptyPane);
    splitPane.setDividerLocation(260);
    add(splitPane);
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setSize(900, 600);
  }

  private void addTab(int nodeType, AbstractTab<?> tab, ConfigFile configFile, DefaultTreeModel treeModel) {
    tab.init(configFile);
    // AbstractTab fires "saved" with the node as its new value, so nodeChanged repaints just the
    // node whose label may have changed.
    tab.addPropertyChangeListener("saved", evt -> treeModel.nodeChanged((TreeNode) evt.getNewValue()));
    tabs.put(nodeType, tab);
  }

  /** Shows the node's form, or an empty pane for a node that has none. */
  @SuppressWarnings("unchecked")
  private void showTab(ConfigTreeNode node) {
    AbstractTab tab = node == null ? null : tabs.get(node.getType());
    if (tab != null) {
      tab.loadData(node);
    }
    // The divider position is read before the right side is swapped and set again after, so the
    // tree keeps its width whichever form is shown.
    int dividerLocation = splitPane.getDividerLocation();
    splitPane.setRightComponent(tab != null ? tab : emptyPane);
    splitPane.setDividerLocation(dividerLocation);
  }

  public static void main(String[] args) throws Exception {
    // Exactly one argument is required; anything else prints the usage and exits with status 2.
    if (args.length != 1) {
      System.err.println("Usage: MainWindow <configuration file>");
      System.exit(2);
    }
    // The file is read on the main thread, so a read error is thrown out of main before any window
    // exists; the window itself is built on the event dispatch thread.
    ConfigFile configFile = ConfigFile.read(new File(args[0]));
    logger.info("Read " + configFile.getFile());
    SwingUtilities.invokeLater(() -> new MainWindow(configFile).setVisible(true));
  }
}
