// Stand-in for Confee's @ItemStack annotation: a list of item stacks in SNBT, and what a bad entry in the file does.
package fr.heetstudio.confee.api.annotation;

import fr.heetstudio.confee.api.OnFileError;

public @interface ItemStack
{
    OnFileError onFileError();
}
