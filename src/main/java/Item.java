/*
 * Builds one gallery card for a PicData with its thumbnail, name, rating, last-modified value and
 * size, plus a combo box for changing the rating. Picking a rating writes it to the PicData and
 * has the model notify its observers, so the gallery rebuilds every card under the current filter.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class Item extends JPanel
{
    private PicData      data;
    private ImageIcon    picture;
    private JLabel       pic;
    private JLabel       name;
    private JLabel       rating;
    private JLabel       dateSize;
    private JComboBox<Integer> ratingBox;

    public Item(PicData p, Model model) {
        data = p;
        // The picture, three labels and the rating control are stacked vertically in equal-height
        // rows.
        this.setLayout(new GridLayout(0, 1));
        this.setPreferredSize(new Dimension(100, 150));
        picture = new ImageIcon(data.getPic());
        pic   = new JLabel(picture);
        name = new JLabel(data.getName());
        rating = new JLabel(Integer.toString(data.getRating()));
        // The last-modified value is the raw millisecond count passed in from File.lastModified,
        // and the size was already divided by 1024 in PicData.
        dateSize = new JLabel(Long.toString(data.getLastmod()) + " " + Long.toString(data.getSize()));
        ratingBox = new JComboBox<Integer>(new Integer[] {0, 1, 2, 3, 4, 5});
        ratingBox.setSelectedItem(data.getRating());
        // The listener is added after the initial selection, so setting that selection neither
        // writes back nor notifies.
        ratingBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                data.setRating((Integer) ratingBox.getSelectedItem());
                model.notifyObservers();
            }
        });
        add(pic);
        add(name);
        add(rating);
        add(dateSize);
        add(ratingBox);
    }
}
