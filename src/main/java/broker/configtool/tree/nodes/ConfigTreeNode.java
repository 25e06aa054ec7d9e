/*
 * A Swing TreeNode that carries an integer type code, an optional data payload, a parent link,
 * ordered children and a supplier that produces its display name. Parent and child links are set
 * through separate calls, so callers must keep the two sides consistent. A node is a leaf exactly
 * when it has no children, whatever its type.
 */
package broker.configtool.tree.nodes;

import java.util.Enumeration;
import java.util.Vector;
import java.util.function.Supplier;

import javax.swing.tree.TreeNode;

public class ConfigTreeNode<D> implements TreeNode {
  public static final int NODE_SERVER_ROOT = 0;
  public static final int NODE_LICENSE_SERVER_ROOT = 1;
  public static final int NODE_SETTING = 2;
  public static final int NODE_RECEIVER = 3;
  public static final int NODE_LICENSE_SERVER = 4;
  public static final int NODE_PORT = 5;
  public static final int NODE_COMMAND_ROOT = 6;
  public static final int NODE_COMMAND_DETAIL = 7;
  public static final int NODE_VENDOR_ROOT = 8;
  public static final int NODE_VENDOR_DETAIL = 9;
  public static final int NODE_LOG_FILE_ROOT = 10;
  public static final int NODE_LOG_FILE_DETAIL = 11;
  public static final int NODE_RESET = 12;
  public static final int NODE_RECORDING = 13;
  /**
   * Evaluated on every getName and toString, so labels are never cached.
   */
  private final Supplier<String> nameFunction;
  protected int type;
  /**
   * Insertion order is the display order.
   */
  protected Vector<ConfigTreeNode<?>> childNodes;
  private D data;
  protected ConfigTreeNode parent;

  public ConfigTreeNode(int type, Supplier<String> nameFunction) {
    this.type = type;
    this.nameFunction = nameFunction;
    childNodes = new Vector<>();
  }

  public void setParent(ConfigTreeNode parent) {
    this.parent = parent;
  }

  public ConfigTreeNode getParent() {
    return parent;
  }

  /**
   * Does not set the child's parent; callers must also call setParent.
   */
  public void addChild(ConfigTreeNode child) {
    childNodes.add(child);
  }

  /**
   * Vector.remove matches by equals, which this class does not override, so the match is by
   * identity; the child's parent link stays set.
   */
  public void removeChild(ConfigTreeNode child) {
    this.childNodes.remove(child);
  }

  public int getChildCount() {
    return childNodes.size();
  }

  /**
   * An index outside 0 to size minus one throws ArrayIndexOutOfBoundsException.
   */
  public ConfigTreeNode getChildAt(int index) {
    return childNodes.elementAt(index);
  }

  /**
   * Returns -1 when the node is not a direct child.
   */
  public int getIndexOfChild(ConfigTreeNode child) {
    return childNodes.indexOf(child);
  }

  public int getType() {
    return type;
  }

  public D getData() {
    return data;
  }

  public void setData(D data) {
    this.data = data;
  }

  public String getName() {
    return nameFunction.get();
  }

  @Override
  public String toString() {
    return getName();
  }

  /**
   * Detached children keep their parent reference.
   */
  public void removeAll() {
    this.childNodes.clear();
  }

  @Override
  public int getIndex(TreeNode child) {
    return childNodes.indexOf(child);
  }

  @Override
  public boolean getAllowsChildren() {
    return true;
  }

  @Override
  public boolean isLeaf() {
    // An empty group such as "Vendors" on a port with no vendors is reported as a leaf.
    return childNodes.isEmpty();
  }

  @Override
  public Enumeration<ConfigTreeNode<?>> children() {
    return childNodes.elements();
  }
}
