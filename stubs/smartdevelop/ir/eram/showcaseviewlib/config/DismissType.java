/*
 * Stand-in for the guide view library's (smartdevelop.ir.eram.showcaseviewlib, not served) choice
 * of which taps close the guide, not the library.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    /** a tap outside the target */
    outside,
    /** any tap */
    anywhere,
    /** a tap on the target */
    targetView
}
