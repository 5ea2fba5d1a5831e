// Stand-in for Confee's @RequiresRestart annotation: an option that takes effect at the next start.
package fr.heetstudio.confee.api.annotation;

public @interface RequiresRestart
{
}
