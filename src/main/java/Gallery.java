/*
 * Shows the model's pictures as Item cards and rebuilds them all from the model on every
 * notification. Only pictures rated at or above the current filter are kept, laid out in three
 * columns in grid mode or one column in list mode.
 */
import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

public class Gallery extends JPanel implements Observer
{
    private Model        model;
    private ArrayList<Item>  items;

    public Gallery(Model model) {
        this.model = model;
        setLayout(new GridLayout(0, 3));
        setBackground(Color.white);
        items = new ArrayList<>();
        reList();
        reFill(3);
        model.addObserver(this);
    }

    public void update(Object observable) {
        reList();
        reFill(3);
        this.revalidate();
        this.repaint();
    }
    
    private void reList() {
        items.clear();
        for (PicData p : model.getPics()) {
            // Example: with filter 3, pictures rated 3, 4 or 5 stay and those rated 0 to 2 are
            // dropped.
            if (p.getRating() >= model.getFilter()) {
                this.items.add(new Item(p, model));
            }
        }
    }

    private void reFill(int cols) {
        if (model.getGrid()) {
            setLayout(new GridLayout(0, cols));
        } else {
            setLayout(new GridLayout(0, 1));
        }
        this.removeAll();
        for (Item i : items) {
            this.add(i);
        }
    }
}
