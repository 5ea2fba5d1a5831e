// Stand-in for Confee's @Color annotation: an option edited as a color.
package fr.heetstudio.confee.api.annotation;

public @interface Color
{
}
