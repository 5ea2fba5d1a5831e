// Stand-in for Confee's sources of suggestions for list entries.
package fr.heetstudio.confee.api;

public enum SuggestionSource
{
    SCOREBOARD_TAGS
}
