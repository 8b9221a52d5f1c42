/*
 * Holds the fully qualified annotation name the scope filter checks for.
 */
package app.scope;

public abstract class FqNames {
    public static final U2.c_2 PLATFORM_DEPENDENT = new U2.c_2("kotlin.internal.PlatformDependent");
}
