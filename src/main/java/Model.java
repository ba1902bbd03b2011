import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;

public class Model extends Observable
{
    private ArrayList<Observer> observers = new ArrayList<Observer>();
    private ArrayList<PicData>  pics;
    private int         filter;
    private boolean     grid;

    public Model() {
        filter = 0;
        grid = true;
        pics = new ArrayList<PicData>();
        setChanged();
    }

    /**
     * The picture is appended and observers are notified at once, so views refresh after every
     * add. A file that can't be read as a picture throws and adds nothing.
     */
    public void newPic(String filepath, String name, long size, long lastmod) throws IOException {
        pics.add(new PicData(filepath, name, size, lastmod));
        setChanged();
        notifyObservers();
    }

    /**
     * This returns the live list, so later additions show up whenever a caller reads it again.
     */
    public ArrayList<PicData> getPics() {
        return pics;
    }

    public boolean getGrid() {
        return grid;
    }

    public int getFilter() {
        return filter;
    }

    public void changeFilter(int x) {
        filter = x;
        setChanged();
        notifyObservers();
    }

    public void switchLayout() {
        grid = !grid;
        setChanged();
        notifyObservers();
    }

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /**
     * Observers are called synchronously in registration order. The changed flag is never checked
     * here.
     */
    public void notifyObservers() {
        for(Observer observer : observers){
            observer.update(this);
        }
    }
}
