package broker.configtool;

import broker.configtool.tree.nodes.ConfigTreeNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import project.configXml.ConfigFile;

/**
 * Opens the tool's window on a copy of the test configuration, and works its forms on the event
 * thread the way a user does, answering the dialogs they open.
 */
class SwingSupport {

  /** A copy of the test configuration in the folder, which the tests may change. */
  static Path copyConfig(Path folder) throws Exception {
    Path config = Files.createDirectories(folder).resolve("config.xml");
    try (InputStream in = SwingSupport.class.getResourceAsStream("/config.xml")) {
      Files.copy(in, config);
    }
    return config;
  }

  static MainWindow open(Path config) throws Exception {
    ConfigFile configFile = ConfigFile.read(config.toFile());
    return onEdt(() -> new MainWindow(configFile));
  }

  /** Selects the node reached from the root by these child indexes; returns what shows beside it. */
  static Component select(MainWindow window, int... childIndexes) throws Exception {
    return onEdt(() -> {
      ConfigTreeNode node = (ConfigTreeNode) window.tree.getModel().getRoot();
      TreePath path = new TreePath(node);
      for (int index : childIndexes) {
        node = node.getChildAt(index);
        path = path.pathByAddingChild(node);
      }
      window.tree.setSelectionPath(path);
      return window.splitPane.getRightComponent();
    });
  }

  @SuppressWarnings("unchecked")
  static <T extends Component> T find(Container container, Predicate<Component> test) {
    for (Component component : container.getComponents()) {
      if (test.test(component)) {
        return (T) component;
      }
      T found = find((Container) component, test);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  static <T extends Component> T named(Container container, String name) {
    return find(container, component -> name.equals(component.getName()));
  }

  static <T> T onEdt(java.util.concurrent.Callable<T> action) throws Exception {
    AtomicReference<T> result = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.set(action.call());
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
    return result.get();
  }

  /**
   * Runs the action on the event thread, answering each option pane that it opens with the
   * answer and each file chooser with the file.
   *
   * @return the messages of the option panes, in the order they were shown
   */
  static List<Object> answering(int answer, File chosen, Runnable action) throws Exception {
    List<Object> messages = Collections.synchronizedList(new ArrayList<>());
    Set<Window> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    Thread answerer = new Thread(() -> {
      while (!Thread.interrupted()) {
        for (Window window : Window.getWindows()) {
          if (window instanceof JDialog && window.isShowing() && answered.add(window)) {
            SwingUtilities.invokeLater(() -> {
              JOptionPane pane = find((JDialog) window, component -> component instanceof JOptionPane);
              if (pane != null) {
                messages.add(pane.getMessage());
                pane.setValue(answer);
              } else {
                JFileChooser chooser = find((JDialog) window, component -> component instanceof JFileChooser);
                chooser.setSelectedFile(chosen);
                chooser.approveSelection();
              }
            });
          }
        }
        try {
          Thread.sleep(20);
        } catch (InterruptedException e) {
          return;
        }
      }
    });
    answerer.start();
    try {
      onEdt(() -> {
        action.run();
        return null;
      });
    } finally {
      answerer.interrupt();
    }
    return messages;
  }

  static List<Object> answering(int answer, Runnable action) throws Exception {
    return answering(answer, null, action);
  }
}
