/*
 * Wires the program together: one Model is shared by the Gallery and the Controls, which register
 * as its observers when they are built, and the frame places the controls above the gallery.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Main
{
    public static void main(String[] args) {
        // Luo perusolioita
        JFrame window = new JFrame("Fotag!");
        Model model = new Model();

        Gallery gallery     = new Gallery(model);

        // Luo kontrollit
        Controls controls = new Controls(model);
        // This runs after both views are registered, so the gallery builds its first, still empty,
        // layout from the model.
        model.notifyObservers();

	// Luo juuripaneeli joka päättelee koself, mihin kaikki roikkuu
        JPanel mainpanel = new JPanel(new BorderLayout(0,0));
        window.getContentPane().add(mainpanel);
        mainpanel.add(gallery, BorderLayout.CENTER);
        mainpanel.add(controls, BorderLayout.PAGE_START);

        window.setPreferredSize(new Dimension(1280, 720));
        window.setMinimumSize(new Dimension(320, 180));
        window.pack();
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.setVisible(true);
    }
}
