import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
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

    public Item(PicData p) {
        data = p;
        // The picture and three labels are stacked vertically in equal-height rows.
        this.setLayout(new GridLayout(0, 1));
        this.setPreferredSize(new Dimension(100, 150));
        picture = new ImageIcon(data.getPic());
        pic   = new JLabel(picture);
        name = new JLabel(data.getName());
        rating = new JLabel(Integer.toString(data.getRating()));
        dateSize = new JLabel(Long.toString(data.getLastmod()) + " " + Long.toString(data.getSize()));
        add(pic);
        add(name);
        add(rating);
        add(dateSize);
    }
}
