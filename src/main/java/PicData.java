/*
 * Holds one loaded picture as a 100 by 100 thumbnail together with its name, size, last-modified
 * value and a rating that starts at 0.
 */
import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

class PicData
{
    private int rating;
    private Image pic;
    private long size;
    private long lastmod;
    private String name;

    public PicData(String filepath, String name, long size, long lastmod) throws IOException {
        pic = ImageIO.read(new File(filepath));
        // ImageIO gives null for a file in no format it can read.
        if (pic == null) {
            throw new IOException(name + " is not a picture that can be read.");
        }
        pic = pic.getScaledInstance(100, 100, Image.SCALE_SMOOTH);
        // Integer division gives whole kilobytes, rounding down: 1536 bytes becomes 1, and a file
        // under 1024 bytes becomes 0.
        this.size = size / 1024;
	this.lastmod = lastmod;
	this.name = name;
        // New pictures start unrated, so with a filter above 0 they stay hidden until they are
        // rated.
        rating = 0;
    }

    public void setRating(int x) {
        rating = x;
    }

    public Image getPic() {
        return pic;
    }

    public int getRating() {
        return rating; 
    }

    public long getSize() {
	return size;
    }

    public long getLastmod() {
	return lastmod;
    }

    public String getName() {
	return name;
    }

}
