/* Stand-in for me.toptas.fancyshowcase:fancyshowcaseview (refused by the registry here): the shape
 * of the highlighted area. */
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
