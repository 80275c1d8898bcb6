package app.core;

/**
 * One reading in one language, as DataAdapter reads it.
 */
public class FalRecord {
    /**
     * The id is text, such as "7" for reading seven.
     */
    public String id;
    public String text;
    public String altText;
    public String rText;
}
