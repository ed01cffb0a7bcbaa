/*
 * Plain pair of an integer index and a text string, with no behaviour.
 */
package app.data;

public class NumberedText {
    public int    index;
    public String text;
}
