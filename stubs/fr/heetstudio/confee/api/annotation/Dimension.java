// Stand-in for Confee's @Dimension annotation: a list of dimension ids.
package fr.heetstudio.confee.api.annotation;

public @interface Dimension
{
}
