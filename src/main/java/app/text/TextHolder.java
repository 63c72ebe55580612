/*
 * Holds one mutable string; the constructor keeps only the text argument.
 */
package app.text;

public class TextHolder {

    public String text = "";
    public TextHolder(int id, String typeface, String text) {
        this.text = text;
    }
}
