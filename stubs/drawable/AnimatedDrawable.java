package drawable;

/** Stand-in for Material Components' internals, which the app reaches by their private names: a drawable that follows an animated value. */
public interface AnimatedDrawable {
    void setAnimatedValue(float value);
}
