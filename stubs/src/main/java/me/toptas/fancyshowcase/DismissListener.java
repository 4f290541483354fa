/* Stand-in for me.toptas.fancyshowcase:fancyshowcaseview (refused by the registry here). */
package me.toptas.fancyshowcase;

public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
