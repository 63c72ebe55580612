/*
 * Stand-in for the guide view library's (smartdevelop.ir.eram.showcaseviewlib, not served)
 * placement of the message box, not the library.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    /** below the target when it is in the upper half of the view, else above it */
    auto,
    /** centred on the target */
    center
}
