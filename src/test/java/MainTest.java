/*
 * Exercises the application end to end by launching it through Main.main and working its real
 * Swing components. Each test opens a fresh window in start, finds the Controls and Gallery panels
 * by walking the component tree with find, and closes every window afterwards. Images come from
 * PNG files written into a per-test temporary folder. choose feeds them to the app by clicking the
 * folder button while a helper thread answers the file chooser and any error dialog. Assertions
 * then read back Item components, their labels and the gallery's GridLayout.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the window that Main.main opens, through its real components.
 */
public class MainTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Frame    window;
    private Controls controls;
    private Gallery  gallery;

    @Before
    public void start() throws Exception {
        // The newest frame is taken as the last one in getFrames, because frames disposed by
        // earlier tests may still be listed there.
        Main.main(new String[0]);
        Frame[] frames = Frame.getFrames();
        window = frames[frames.length - 1];
        // get(0) throws if no such component exists, so a missing panel fails the test during
        // setup.
        controls = find(window, Controls.class).get(0);
        gallery = find(window, Gallery.class).get(0);
    }

    @After
    public void close() {
        // Disposing every window, not just the frame, also closes any dialog that a failed test
        // left open.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The walk is depth-first in child order and adds a match before its descendants, so
        // get(0) is the first match in tree order; the root itself is never tested.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /** Writes a small PNG with the given name and returns it. */
    File image(String name) throws Exception {
        File file = folder.newFile(name);
        // Writes a blank 8 by 8 RGB image; the rule deletes the folder after each test.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Presses the folder button and approves the given file, or cancels for null, in the chooser.
     * Returns the message of the error dialog that follows, after closing it, or null if none.
     */
    String choose(File file) throws Exception {
        // A one-element array lets the lambda hand the dialog message back, since locals captured
        // by a lambda must be effectively final.
        String[] shown = new String[1];
        Thread approver = new Thread(() -> {
            // Stops the chooser from being answered again while it is still showing across the 20
            // ms polls.
            boolean chosen = false;
            try {
                while (true) {
                    for (Window w : Window.getWindows()) {
                        List<JFileChooser> choosers = find(w, JFileChooser.class);
                        List<JOptionPane> panes = find(w, JOptionPane.class);
                        if (w.isShowing() && !chosen && !choosers.isEmpty()) {
                            JFileChooser chooser = choosers.get(0);
                            // Selection happens on the event thread, where Swing components are
                            // meant to be touched.
                            SwingUtilities.invokeLater(() -> {
                                if (file == null) {
                                    chooser.cancelSelection();
                                } else {
                                    chooser.setSelectedFile(file);
                                    chooser.approveSelection();
                                }
                            });
                            chosen = true;
                        } else if (w.isShowing() && !panes.isEmpty()) {
                            JOptionPane pane = panes.get(0);
                            shown[0] = String.valueOf(pane.getMessage());
                            SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
                            // Returning after the first dialog means at most one message is
                            // captured.
                            return;
                        }
                    }
                    Thread.sleep(20);
                }
            } catch (InterruptedException e) {
            }
        });
        approver.start();
        JButton folderButton = find(controls, JButton.class).get(0);
        // choose relies on the click's handler returning only after the dialogs it opened have
        // closed; only then is the poller stopped.
        SwingUtilities.invokeAndWait(() -> folderButton.doClick());
        // The interrupt ends the sleep of a poller that never saw an error dialog, leaving
        // shown[0] null; join makes its write visible before the read.
        approver.interrupt();
        approver.join();
        return shown[0];
    }

    List<Item> items() {
        return find(gallery, Item.class);
    }

    /** Chooses the rating in the item's own rating control. */
    static void rate(Item item, int value) throws Exception {
        JComboBox<?> box = find(item, JComboBox.class).get(0);
        // The int is boxed to an Integer, so it selects only an entry equal to that Integer.
        SwingUtilities.invokeAndWait(() -> box.setSelectedItem(value));
    }

    static boolean shows(Item item, String text) {
        for (JLabel label : find(item, JLabel.class)) {
            if (text.equals(label.getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startShowsControlsAboveAnEmptyGallery() {
        // The content pane's first child is taken to be the root panel with the BorderLayout.
        JPanel root = (JPanel) ((JFrame) window).getContentPane().getComponent(0);
        BorderLayout layout = (BorderLayout) root.getLayout();
        assertSame(controls, layout.getLayoutComponent(BorderLayout.PAGE_START));
        assertSame(gallery, layout.getLayoutComponent(BorderLayout.CENTER));
        assertTrue(window.isShowing());
        assertEquals(0, items().size());
    }

    @Test
    public void loadAddsOneItemPerImageIgnoresDirectoriesAndReportsOtherFiles() throws Exception {
        File first = image("first.png");
        assertNull(choose(first));
        assertEquals(1, items().size());
        Item item = items().get(0);
        assertTrue(shows(item, "first.png"));
        assertTrue(shows(item, "0"));
        // The expected detail is lastModified, a space, then the size in whole KiB; integer
        // division makes, for example, a 900-byte file show 0.
        assertTrue(shows(item, first.lastModified() + " " + first.length() / 1024));

        choose(image("second.png"));
        assertEquals(2, items().size());
        assertTrue(shows(items().get(1), "second.png"));

        // A directory adds no item, and its dialog result is not checked.
        choose(folder.newFolder("pictures"));
        assertEquals(2, items().size());
        // An empty text file brings up the error dialog whose message choose returns.
        assertEquals("notes.txt is not a picture that can be read.", choose(folder.newFile("notes.txt")));
        assertEquals(2, items().size());
        choose(null);
        assertEquals(2, items().size());
    }

    @Test
    public void listAndGridButtonsSwitchTheColumns() throws Exception {
        choose(image("first.png"));
        choose(image("second.png"));
        // The first radio button in tree order is grid and the second is list.
        JRadioButton grid = find(controls, JRadioButton.class).get(0);
        JRadioButton list = find(controls, JRadioButton.class).get(1);

        SwingUtilities.invokeAndWait(() -> list.doClick());
        assertEquals(1, ((GridLayout) gallery.getLayout()).getColumns());
        assertTrue(list.isSelected());
        assertFalse(grid.isSelected());

        // Clicking the already selected list button keeps one column.
        SwingUtilities.invokeAndWait(() -> list.doClick());
        assertEquals(1, ((GridLayout) gallery.getLayout()).getColumns());

        SwingUtilities.invokeAndWait(() -> grid.doClick());
        assertEquals(3, ((GridLayout) gallery.getLayout()).getColumns());
        assertFalse(list.isSelected());
    }

    @Test
    public void ratingsShowAndTheSliderFiltersByThem() throws Exception {
        choose(image("one.png"));
        choose(image("three.png"));
        rate(items().get(0), 1);
        rate(items().get(1), 3);
        assertTrue(shows(items().get(1), "3"));

        // The slider acts as a minimum rating: items rated below it leave the gallery, so items()
        // no longer finds them.
        JSlider slider = find(controls, JSlider.class).get(0);
        SwingUtilities.invokeAndWait(() -> slider.setValue(2));
        assertEquals(1, items().size());
        assertTrue(shows(items().get(0), "three.png"));

        SwingUtilities.invokeAndWait(() -> slider.setValue(0));
        assertEquals(2, items().size());

        SwingUtilities.invokeAndWait(() -> slider.setValue(2));
        // Lowering the only visible item's rating below the slider removes it at once, so a rating
        // change re-runs the filter.
        rate(items().get(0), 1);
        assertEquals(0, items().size());
    }
}
