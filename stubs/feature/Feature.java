package feature;

/** Stand-in for Google sign-in (Play services): a feature that a client may require. */
public class Feature {
}
