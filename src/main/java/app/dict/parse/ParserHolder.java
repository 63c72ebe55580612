/*
 * Holds one shared ParserHolder instance; the class declares nothing else.
 */
package app.dict.parse;

public class ParserHolder {
    public static final ParserHolder INSTANCE = new ParserHolder();
}
