// Stand-in for Confee's @AllowDuplicates annotation: a list that may hold the same entry twice.
package fr.heetstudio.confee.api.annotation;

public @interface AllowDuplicates
{
}
