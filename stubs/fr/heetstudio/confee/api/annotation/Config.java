// Stand-in for Confee's @Config annotation: the mod and name of a config file, and whether its defaults are written.
package fr.heetstudio.confee.api.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Config
{
    String modId();

    String name();

    boolean writeDefaults();

    String[] legacyFiles();
}
