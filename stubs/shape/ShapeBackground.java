package shape;

/** Stand-in for Material Components' internals, which the app reaches by their private names: a shape background that follows an interpolation. */
public interface ShapeBackground {
    void setProgress(float progress);
}
