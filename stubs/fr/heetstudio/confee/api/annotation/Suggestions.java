// Stand-in for Confee's @Suggestions annotation: the suggestions offered for a list's entries.
package fr.heetstudio.confee.api.annotation;

import fr.heetstudio.confee.api.SuggestionSource;

public @interface Suggestions
{
    String[] value();

    SuggestionSource[] sources();
}
