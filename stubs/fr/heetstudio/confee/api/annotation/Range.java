// Stand-in for Confee's @Range annotation: the least value of a number option.
package fr.heetstudio.confee.api.annotation;

public @interface Range
{
    double min();
}
