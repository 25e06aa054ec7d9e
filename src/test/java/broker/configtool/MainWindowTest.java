/*
 * Checks the tool's main window end to end. One test starts it through main with a copied test
 * configuration and polls the open frames until it shows. The other builds it directly and
 * inspects the form shown beside the selected tree node. Tree and form reads run on the event
 * thread, and every frame is disposed after each test.
 */
package broker.configtool;

import static broker.configtool.SwingSupport.copyConfig;
import static broker.configtool.SwingSupport.find;
import static broker.configtool.SwingSupport.named;
import static broker.configtool.SwingSupport.onEdt;
import static broker.configtool.SwingSupport.open;
import static broker.configtool.SwingSupport.select;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import broker.configtool.tabs.AbstractTab;
import broker.configtool.tabs.ServersTab;

import java.awt.Component;
import java.awt.Frame;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainWindowTest {

  @AfterEach
  void closeWindows() {
    // Disposed frames stop showing, so the isShowing filter in the next test matches only the
    // window that test started.
    Arrays.stream(Frame.getFrames()).forEach(Frame::dispose);
  }

  @Test
  void startOpensTheFileAsTreeWithTheSelectedNodesForm(@TempDir Path folder) throws Exception {
    MainWindow.main(new String[] {copyConfig(folder).toString()});
    MainWindow window = null;
    // Polls up to 200 times at 50 ms, about ten seconds; if no MainWindow shows by then, window
    // stays null and the first assertion fails.
    for (int tries = 0; window == null && tries < 200; tries++) {
      Thread.sleep(50);
      window = (MainWindow) Arrays.stream(Frame.getFrames())
          .filter(frame -> frame instanceof MainWindow && frame.isShowing()).findFirst().orElse(null);
    }
    // An effectively final copy, so the lambda passed to onEdt can read it.
    MainWindow shown = window;

    assertEquals("Broker", onEdt(() -> shown.tree.getModel().getRoot().toString()));
    // Child 0 of the root must give a servers form that is actually on screen once selected, not
    // just placed in the split pane.
    Component receivers = select(shown, 0);
    assertInstanceOf(ServersTab.class, receivers);
    assertEquals(true, onEdt(receivers::isShowing));
    assertFalse(select(shown, 2) instanceof AbstractTab, "Advanced Settings has no form");
    // With no indexes, select picks the root itself, whose form is also a ServersTab.
    assertInstanceOf(ServersTab.class, select(shown));
  }

  @Test
  void serversTabListsTheReceiversWithoutCommonButtons(@TempDir Path folder) throws Exception {
    // Here the window comes from SwingSupport.open rather than main, so no polling is needed.
    ServersTab tab = (ServersTab) select(open(copyConfig(folder)), 0);

    JTable table = find(tab, component -> component instanceof JTable);
    assertEquals(3, table.getRowCount());
    assertEquals("Host", table.getColumnName(1));
    assertEquals(Arrays.asList("receiver.example.com", "receiver.example.com", true),
        Arrays.asList(table.getValueAt(1, 0), table.getValueAt(1, 1), table.getValueAt(1, 2)));
    assertEquals(false, table.getValueAt(2, 2));
    // The save button's container holds the buttons the form leaves hidden.
    assertFalse(named(tab, "buttonSave").getParent().isVisible());
  }
}
