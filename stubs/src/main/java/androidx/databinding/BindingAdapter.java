/* Stand-in for androidx.databinding:databinding-common (refused by the registry here): marks the
 * binding adapters that the generated *BindingImpl classes call. */
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();

    boolean requireAll() default true;
}
