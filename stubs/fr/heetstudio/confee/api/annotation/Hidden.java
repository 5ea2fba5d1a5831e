// Stand-in for Confee's @Hidden annotation: an option the config screen does not show.
package fr.heetstudio.confee.api.annotation;

public @interface Hidden
{
}
