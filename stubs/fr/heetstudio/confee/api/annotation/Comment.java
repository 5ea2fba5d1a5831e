// Stand-in for Confee's @Comment annotation: the comment written above an option.
package fr.heetstudio.confee.api.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Comment
{
    String value();
}
