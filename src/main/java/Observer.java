/**
 * Implementers get update called with the observed object as its argument.
 */
public interface Observer
{
    public void update(Object observable);
}
