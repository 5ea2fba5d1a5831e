// Stand-in for Confee's preview context: what the config screen hands a preview.
package fr.heetstudio.confee.api;

public interface PreviewContext
{
    /** @return the dotted path of the option the preview is drawn beside. */
    String path();

    /** @return the value of the option at path, or fallback when it is missing or of another type. */
    <T> T value(String path, Class<T> type, T fallback);

    Theme theme();
}
