// Stand-in for Confee's @Preview annotation: the renderer drawn beside an option, or beside each option of a section.
package fr.heetstudio.confee.api.annotation;

import fr.heetstudio.confee.api.PreviewRenderer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Preview
{
    Class<? extends PreviewRenderer> renderer();
}
