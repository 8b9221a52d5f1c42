package app.regex;

import Y1.a_2;

/**
 * This class adds no members; all its behaviour is inherited.
 */
public abstract class MatchBase extends a_2 {
}
