/*
 * Empty abstract base over Kotlin's AbstractCollection; it adds no members.
 */
package app.regex;

import kotlin.collections.AbstractCollection;

public abstract class MatchBase extends AbstractCollection {
}
