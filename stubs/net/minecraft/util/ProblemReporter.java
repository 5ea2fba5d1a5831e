// Stand-in for Minecraft's problem reporter: the one that discards every problem.
package net.minecraft.util;

public interface ProblemReporter
{
    ProblemReporter DISCARDING = new ProblemReporter()
    {
    };
}
