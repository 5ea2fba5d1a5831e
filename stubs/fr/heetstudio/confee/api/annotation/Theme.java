// Stand-in for Confee's @Theme annotation: the colors of a config screen.
package fr.heetstudio.confee.api.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Theme
{
    int accent();

    int panelBg();

    int panelBgDeep();

    int buttonFace();

    int buttonFaceHover();

    int buttonShadow();

    int outline();

    int toggleOffTrack();

    int titleBarBg();

    int titleBarText();
}
