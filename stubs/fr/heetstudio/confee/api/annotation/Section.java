// Stand-in for Confee's @Section annotation: a class whose fields are grouped in a table of the config file.
package fr.heetstudio.confee.api.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Section
{
}
