// Stand-in for Confee's choice of what a bad entry in the config file does.
package fr.heetstudio.confee.api;

public enum OnFileError
{
    KEEP
}
