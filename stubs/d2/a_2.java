package d2;

/** Stand-in for the Google Mobile Ads SDK: the start-up status handed to a start-up listener. */
public class a_2 {
}
