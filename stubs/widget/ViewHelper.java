package widget;

/** Stand-in for Material Components' internals, which the app reaches by their private names: view helpers and their listener type. */
public final class ViewHelper {
    public interface Listener {
    }
}
