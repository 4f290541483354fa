/* Stand-in for androidx.databinding:databinding-runtime (refused by the registry here): the
 * binding component handed through the generated binding classes (the app declares no instance
 * binding adapters, so it has no members). */
package androidx.databinding;

public interface DataBindingComponent {
}
