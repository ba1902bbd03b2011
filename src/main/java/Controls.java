/*
 * Builds the top toolbar and turns user input into Model calls. Two grouped radio buttons pick
 * grid or list layout, a 0–5 slider sets the minimum rating filter, and a folder button opens a
 * file chooser and hands the chosen file to the model. Icons are read from classpath resources and
 * scaled before use. The panel registers itself as a model observer but only relayouts and
 * repaints when notified, while the gallery rebuilds its content from the model.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Controls extends JPanel implements Observer
{
    private Model       model;
    private JSlider     rating;
    private JRadioButton grid;
    private JRadioButton list;
    private Image       starImg;
    private Image       gridImg;
    private Image       listImg;
    private Image       folderImg;
    private ImageIcon   starIcon;
    private ImageIcon   gridIcon;
    private ImageIcon   listIcon;
    private ImageIcon   folderIcon;
    private JButton     fileButton;
    private JFileChooser fileChooser;

    public Controls(Model model)
    {
        this.model = model;
        setBackground(Color.cyan);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // The preferred width matches the 1280-pixel window width set in Main, and the minimum
        // width of 320 matches the window's minimum.
        setPreferredSize(new Dimension(1280, 75));
        setMinimumSize(new Dimension(320, 75));
        
        try {
            // Each of the four icons is read from the root of the classpath in its own try block.
            starImg = ImageIO.read(Controls.class.getResource("/star.png"));
        } catch (IOException e) {
        }

        try {
            gridImg = ImageIO.read(Controls.class.getResource("/grid.png"));
        } catch (IOException e) {
        }

        try {
            listImg = ImageIO.read(Controls.class.getResource("/list.png"));
        } catch (IOException e) {
        }

        try {
            folderImg = ImageIO.read(Controls.class.getResource("/folder.jpg"));
        } catch (IOException e) {
        }

        // All four images are scaled to 50 by 50 pixels so the buttons fit inside the
        // 75-pixel-high bar.
        starImg = starImg.getScaledInstance(50, 50, Image.SCALE_SMOOTH);
        gridImg = gridImg.getScaledInstance(50, 50, Image.SCALE_SMOOTH);
        listImg = listImg.getScaledInstance(50, 50, Image.SCALE_SMOOTH);
        folderImg = folderImg.getScaledInstance(50, 50, Image.SCALE_SMOOTH);

        starIcon = new ImageIcon(starImg);
        gridIcon = new ImageIcon(gridImg);
        listIcon = new ImageIcon(listImg);
        folderIcon = new ImageIcon(folderImg);

        // The grid button starts selected because the Model starts with grid set to true, and the
        // toggle logic below relies on the two agreeing.
        grid = new JRadioButton(gridIcon, true);
        grid.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // switchLayout flips the flag rather than setting it, so it is called only when
                // the model is not already in grid mode; clicking the already selected button then
                // changes nothing.
                if (!model.getGrid()) {
                    model.switchLayout();
                }
            }
        });

        list = new JRadioButton(listIcon, false);
        list.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Mirror of the grid handler: it toggles only while the model is still in grid
                // mode.
                if (model.getGrid()) {
                    model.switchLayout();
                }
            }
        });

        // The group makes the two buttons mutually exclusive, so only one view button is selected
        // at a time.
        ButtonGroup views = new ButtonGroup();
        views.add(grid);
        views.add(list);

        // One chooser is kept for the panel's lifetime, so it reopens in the last directory
        // browsed.
        fileChooser = new JFileChooser();

        fileButton = new JButton(folderIcon);
        fileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The dialog is modal and blocks until the user closes it; with a null parent it
                // is not tied to the main window.
                int retval = fileChooser.showOpenDialog(null);
                if (retval == JFileChooser.APPROVE_OPTION) {
                    File file = fileChooser.getSelectedFile();
                    // Only regular files reach the model. Directories and names that do not exist
                    // are ignored. A file that can't be read as a picture is reported.
                    if (file.isFile()) {
                        try {
                            // The model reads the file as a picture and notifies its observers, so
                            // the gallery refreshes right after this call.
                            model.newPic(file.getAbsolutePath(), file.getName(), file.length(), file.lastModified());
                        } catch (IOException ex) {
                            JOptionPane.showMessageDialog(null, ex.getMessage(), "Fotag!", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            }
        });
        
        // The slider covers ratings 0 to 5 and starts at 0, the model's initial filter, so every
        // picture is shown at first.
        rating = new JSlider(0, 5, 0);
        rating.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // This fires on every value change, including each step while dragging, and each
                // call makes the model notify all observers so the gallery refilters.
                model.changeFilter(rating.getValue());
            }
        });
        rating.setPreferredSize(new Dimension(280, 75));
        
        add(grid);
        add(list);
        add(rating);
        add(fileButton);

        model.addObserver(this);
    }

    /**
     * Only relayouts and repaints; this panel reads nothing back from the model.
     */
    public void update(Object observable) {
        this.revalidate();
        this.repaint();
    }
}
